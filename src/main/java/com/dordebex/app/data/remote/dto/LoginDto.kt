package com.dordebex.app.data.remote.dto

// A bot login started: its token and the bot link that carries it.
data class LoginDto(val token: String, val url: String)
