package com.dordebex.app.data.remote.dto

// A pair code for the TV to show, valid for expiresIn seconds.
data class TvPairCreateResponseDto(val code: String, val expiresIn: Int)
