package com.dordebex.app.data.remote.dto

// status is AUTHENTICATED for a signed-in account; plan is FREE_TRIAL, PAID or ADMIN.
data class AccountDto(val accountId: String?, val status: String?, val plan: String?, val name: String?, val email: String?)
