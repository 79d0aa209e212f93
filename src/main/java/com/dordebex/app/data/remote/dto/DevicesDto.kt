package com.dordebex.app.data.remote.dto

// The account's devices, the one asking (currentDeviceId) among them; deviceLimit 0 is unlimited.
data class DevicesDto(val devices: List<LinkedDeviceDto>, val currentDeviceId: String?, val deviceLimit: Int)
