package unnamed

// A subscription's traffic from its Subscription-Userinfo header, in bytes; a total of 0 is unlimited.
data class ProfileLookupResult(val used: Long, val total: Long)
