/*
 * Body of the session refresh call: the refresh token alone.
 */
package com.dordebex.app.data.remote.dto

data class RefreshRequestDto(val refreshToken: String)
