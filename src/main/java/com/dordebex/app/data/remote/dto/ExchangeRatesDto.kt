package com.dordebex.app.data.remote.dto

// Rates per one unit of the base currency.
data class ExchangeRatesDto(val result: String?, val rates: Map<String, Double>?)
