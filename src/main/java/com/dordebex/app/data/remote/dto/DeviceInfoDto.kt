package com.dordebex.app.data.remote.dto

// What a device says about itself when it starts a login or a pairing.
data class DeviceInfoDto(val deviceName: String?, val deviceModel: String?, val platform: String)
