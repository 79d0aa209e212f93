/*
 * Backend answer envelope: success flag, optional payload, optional message.
 */
package com.dordebex.app.data.remote.dto

data class ApiResponse<T>(val success: Boolean, val data: T?, val message: String? = null)
