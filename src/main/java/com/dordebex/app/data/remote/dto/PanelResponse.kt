package com.dordebex.app.data.remote.dto

// The panel API wraps each answer in a "response" field.
data class PanelResponse<T>(val response: T)
