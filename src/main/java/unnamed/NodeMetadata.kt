package unnamed

// A server address with the country and availability the panel reports for it.
data class NodeMetadata(val address: String, val countryCode: String?, val available: Boolean)
