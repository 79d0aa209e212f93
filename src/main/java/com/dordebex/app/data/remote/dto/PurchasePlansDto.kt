/*
 * The list of purchasable plans, which may be null.
 */
package com.dordebex.app.data.remote.dto

data class PurchasePlansDto(val plans: List<PurchasePlanDto>?)
