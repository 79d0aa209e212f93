package unnamed

import androidx.lifecycle.ViewModel

// A ViewModel over the traffic log; its screen's issue fills it.
class SubscriptionRepository(val trafficDao: SubscriptionDao) : ViewModel()
