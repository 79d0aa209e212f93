package com.dordebex.app.data.remote.dto

// A traffic limit in GB; zero or less is unlimited.
data class PurchasePlanDto(val trafficLimit: Long, val deviceLimit: Int, val durations: List<PurchaseDurationDto>)
