package unnamed

// The account's plan; the order is the one the account card's labels and colours follow.
enum class SubscriptionType { FREE_TRIAL, PAID, ADMIN, EXPIRED }
