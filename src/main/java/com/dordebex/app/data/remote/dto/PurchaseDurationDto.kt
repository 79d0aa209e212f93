/*
 * One purchasable duration in days, its prices and a bot payment link.
 */
package com.dordebex.app.data.remote.dto

data class PurchaseDurationDto(val days: Int, val prices: List<PurchasePriceDto>, val botPaymentUrl: String?)
