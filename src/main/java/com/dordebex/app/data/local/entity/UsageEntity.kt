package com.dordebex.app.data.local.entity

/** A row of the `usage` table: traffic and time used against the plan's limits. */
data class UsageEntity(
    val id: Long,
    val bytesUsed: Long,
    val bytesLimit: Long,
    val timeUsedSeconds: Long,
    val timeLimitSeconds: Long,
    val lastConnectedAt: Long?,
)
