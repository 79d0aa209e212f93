package com.dordebex.app.data.remote.dto

// A device signed in to the account; the times are epoch seconds.
data class LinkedDeviceDto(
    val deviceId: String, val deviceName: String?, val deviceModel: String?, val platform: String?, val lastSeenAt: Long?, val linkedAt: Long?,
)
