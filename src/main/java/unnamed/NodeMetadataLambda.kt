/*
 * Pairs each source, by its string form, with the country the map gives that address and with
 * whether the address is outside the unavailable set.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// refreshNodeMetadata's enrich step: each server address with its panel country and availability.
class NodeMetadataLambda(
    private val sources: List<Any>,
    repository: RouteRepository,
    private val countryByAddress: Map<String, String?>,
    private val unavailable: Set<String>,
    completion: Continuation<*>?,
    label: Int,
) : suspend (CoroutineScope) -> List<NodeMetadata> {
    /**
     * An address missing from the map gets a null country; source order and duplicates carry
     * through.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        sources.map { val address = it.toString(); NodeMetadata(address, countryByAddress[address], address !in unavailable) }
}
