package com.dordebex.app.data.local.entity

/** A row of the `traffic_log` table: one finished session. The id comes from AUTOINCREMENT when it is 0. */
data class TrafficLogEntity(
    val bytesUsed: Long,
    val timeUsedSeconds: Long,
    val serverId: String,
    val timestamp: Long,
    val isAuthenticated: Boolean,
    val id: Long = 0,
)
