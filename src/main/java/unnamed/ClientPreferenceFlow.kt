package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The promo banner items as a flow, read again through the client on each change. */
class ClientPreferenceFlow(kind: Int, data: Flow<Preferences>, client: RemoteConfigClient) :
    Flow<Any?> by data.map({ client.fetchPromoBanner() })
