package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// refreshNodeMetadata's last step: the countries of the account's available nodes.
class FetchCountryLambda(private val store: NodeStore, private val accountId: String, completion: Continuation<*>?, label: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.countries[accountId] = store.nodes.filter { it.available }.mapNotNull { it.countryCode }.distinct()
    }
}
