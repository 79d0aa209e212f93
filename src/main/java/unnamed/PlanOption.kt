package unnamed

// One duration the purchase sheet offers; without a payment URL it cannot be bought.
data class PlanOption(@JvmField val id: String, @JvmField val title: String, @JvmField val price: String, @JvmField val details: String, @JvmField val botPaymentUrl: String?)
