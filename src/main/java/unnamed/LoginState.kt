package unnamed


// The login screen's states: a pair code being made, the code shown, an error.
object PairingLoading

data class PairState(val code: String, val expiresIn: Int)

data class ErrorMessage(val id: Int)
