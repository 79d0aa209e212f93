/*
 * A panel node: its address, optional country code, disabled and connected flags.
 */
package com.dordebex.app.data.remote.dto

data class PanelNodeDto(val address: String, val countryCode: String?, val isDisabled: Boolean, val isConnected: Boolean)
