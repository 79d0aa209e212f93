/*
 * A backend session: access token, refresh token and account id.
 */
package com.dordebex.app.data.remote.dto

data class SessionDto(val token: String, val refreshToken: String, val accountId: String)
