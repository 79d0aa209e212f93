package com.dordebex.app.data.local.entity

/** The device's row of the `session` table: sign-in state, plan and tokens. */
data class SessionEntity(
    val deviceId: String,
    val authState: String,
    val userPlan: String,
    val isLinked: Boolean,
    val telegramId: Long? = null,
    val pendingAuthToken: String? = null,
    val planDisplayName: String? = null,
    val planExpiresAt: Long? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val accessExpiresAt: Long? = null,
    val refreshExpiresAt: Long? = null,
    val shortUuid: String? = null,
    val panelUserUuid: String? = null,
    val email: String? = null,
    val subscriptionUrl: String? = null,
)
