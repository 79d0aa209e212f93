package com.dordebex.app.data.remote.dto

// The amount is text as the backend sends it; the currency is RUB, USD or XTR (stars).
data class PurchasePriceDto(val currency: String, val amount: String?)
