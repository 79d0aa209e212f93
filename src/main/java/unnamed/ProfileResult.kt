package unnamed

// A downloaded subscription profile: the node lines as the backend sends them.
data class ProfileResult(val profile: String)
