package unnamed

// The VPN connection's state, as ConnectionManager holds it and the VPN service reports it. The other files name
// the same states: DisconnectedState (StoppedState; IdleState is Idle), ConnectingState (Connecting),
// ConnectedState (Connected), ErrorResult; Java's instanceof tests the top-level classes.
sealed class ConnectionState {
    data object Idle : DisconnectedState()
    data object Connecting : ConnectingState()
    data object Connected : ConnectedState()
    data class Error(override val message: String, override val key: String? = null) : ErrorResult()
    // The tunnel is being recovered on another server: a connect in progress for the screens.
    data object Reconnecting : ConnectingState()
}

sealed class DisconnectedState : ConnectionState()
sealed class ConnectingState : ConnectionState()
sealed class ConnectedState : ConnectionState()
sealed class ErrorResult : ConnectionState() {
    abstract val message: String
    abstract val key: String?
}

typealias IdleState = ConnectionState.Idle
typealias StoppedState = DisconnectedState
typealias Connecting = ConnectingState
typealias Connected = ConnectedState
