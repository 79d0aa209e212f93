/*
 * Request body carrying the pair code to confirm.
 */
package com.dordebex.app.data.remote.dto

data class TvPairConfirmRequestDto(val code: String)
