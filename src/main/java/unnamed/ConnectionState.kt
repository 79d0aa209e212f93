package unnamed

// The VPN connection's state, as ConnectionManager holds it and the VPN service reports it.
sealed class ConnectionState {
    data object Idle : ConnectionState()
    data object Connecting : ConnectionState()
    data object Connected : ConnectionState()
    data class Error(val message: String) : ConnectionState()
    data object Reconnecting : ConnectionState()
}
