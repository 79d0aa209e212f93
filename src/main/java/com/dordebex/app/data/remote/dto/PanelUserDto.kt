package com.dordebex.app.data.remote.dto

// A user record on a VPN server panel; usedTraffic in bytes.
data class PanelUserDto(
    val id: Long, val username: String?, val email: String?, val status: String?, val createdAt: Long, val usedTraffic: Long,
) {
    // How well the record matches the signed-in account: one point each for the name and the email.
    fun label(name: String?, email: String?): Int =
        (if (name != null && name == username) 1 else 0) + (if (email != null && email == this.email) 1 else 0)
}
