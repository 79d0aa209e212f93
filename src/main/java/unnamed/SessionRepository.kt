package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel

// The main screen's ViewModel; its screen's issue fills it.
class SessionRepository(
    val connectionManager: ConnectionManager,
    val routeRepository: RouteRepository,
    val connectionRepository: ConnectionRepository,
    val config: RemoteConfigClient,
    val exchangeRates: ExchangeRateRepository,
    val purchases: PurchaseRepository,
    val serverRepository: ServerRepository,
    val ranker: RecordRanker,
    val deepLinkBus: MainDispatcher,
    val bootHelper: BootReceiverHelper,
    val context: Context,
) : ViewModel()
