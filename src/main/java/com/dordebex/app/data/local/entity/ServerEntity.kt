package com.dordebex.app.data.local.entity

/** A row of the `servers` table: one VLESS endpoint with its Reality settings. */
data class ServerEntity(
    val id: String,
    val name: String,
    val address: String,
    val port: Int,
    val uuid: String,
    val flow: String,
    val security: String,
    val sni: String,
    val fingerprint: String,
    val publicKey: String,
    val shortId: String,
    val network: String,
    val path: String,
    val mode: String,
    val spx: String,
    val country: String,
    val isOnline: Boolean,
)
