/*
 * A FlowCollector that converts each value by case before passing it to the wrapped collector,
 * taking the conversion from owner.
 */
package unnamed

import com.dordebex.app.data.local.entity.UsageEntity

// The repositories' map collectors, by case: the app filter's mode from its preferences (0), the plan's usage
// from its row (3); the other cases (16, 18) pass each value on unchanged.
@Suppress("UNCHECKED_CAST")
class ServerCollector(collector: FlowCollector<*>, private val owner: Any, private val case: Int) : FlowCollector<Any?> {
    private val next = collector as FlowCollector<Any?>

    /**
     * owner must match case, a ServerRepository for 0 and a ProfileRepository for 3, or the cast
     * throws on the first value.
     */
    override suspend fun emit(value: Any?) = next.emit(
        when (case) {
            0 -> (owner as ServerRepository).filterMode(value as Setting)
            3 -> (owner as ProfileRepository).toUsageRecord(value as UsageEntity?)
            else -> value
        },
    )
}

// The operand of FlowOperator's kind 8: any value.
typealias MessageEmitter = Any
