package com.dordebex.app.data.remote.dto

// A login's (or pair code's) state: PENDING, APPROVED with the new session, or EXPIRED.
data class AuthStatusDto(val status: String, val session: SessionDto?)
