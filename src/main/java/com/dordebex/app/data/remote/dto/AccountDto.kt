package com.dordebex.app.data.remote.dto

// status is AUTHENTICATED for a signed-in account; plan is FREE_TRIAL, PAID or ADMIN, paid until expiresAt (epoch ms).
// telegramId is set once the account signed in through the bot; trafficLimit in bytes (0: unlimited), timeLimit in
// seconds of connection (none: unlimited); panelId is the VPN server panel that holds the account's panel users;
// minVersion is the lowest app version the backend still serves.
data class AccountDto(
    val accountId: String?, val status: String?, val plan: String?, val name: String?, val email: String?,
    val telegramId: Long? = null, val planName: String? = null, val expiresAt: Long? = null,
    val trafficLimit: Long? = null, val deviceLimit: Int? = null, val panelId: Long? = null, val timeLimit: Long? = null,
    val minVersion: Long? = null,
)
