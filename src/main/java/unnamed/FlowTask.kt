/*
 * Routes values from several flows through one collector class whose behaviour is picked by tag,
 * with four untyped slots that mean different things for each tag. Tag 0 runs only the latest
 * transform, tag 1 starts or ends an input session, and tag 2 turns interaction events into
 * counters and flags on an AdState. Tag 3 emits the names whose versions changed since the last
 * array, and every other tag applies an app filter config after a short debounce. State that must
 * outlast a single emit call lives in the Ref objects passed in, and emit updates it on each
 * value.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FlowTask : FlowCollector<Any?> {
    /**
     * Selects the branch in emit; the typed constructors fix it to 3 or 4, while the generic
     * constructor accepts any value, with unknown values falling to applyState.
     */
    val tag: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(holder: Ref.ObjectRef<*>, collector: FlowCollector<Any?>, names: Array<String>, ids: IntArray) {
        // Tag 3 slots: names and ids are parallel arrays, and the holder keeps the last version
        // array, null until the first emit.
        tag = 3
        second = holder
        fourth = collector
        first = names
        third = ids
    }

    constructor(second: Any?, first: Any?, third: Any?, fourth: Any?, tag: Int) {
        this.tag = tag
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    /**
     * Tag 4 slots: skipNext suppresses action on the first config, the holder keeps the last
     * config seen, and the key is matched against error results.
     */
    constructor(skipNext: Ref.BooleanRef, holder: Ref.ObjectRef<*>, manager: ConnectionManager, key: String) {
        tag = 4
        first = skipNext
        second = holder
        third = manager
        fourth = key
    }

    suspend fun applyState(config: AppFilterConfig) {
        val holder = second as Ref.ObjectRef<Any?>
        val manager = third as ConnectionManager
        val state = manager.connectionState
        val skipNext = first as Ref.BooleanRef
        // The first config after construction is only recorded as the baseline; nothing is stopped
        // or restarted for it.
        if (skipNext.element) {
            skipNext.element = false
            holder.element = config
            return
        }
        // Repeats of an equal config are dropped, so only real changes reach the connection.
        if (config == holder.element) return
        holder.element = config
        val value = state.value
        // An error tagged with this key is reset to IdleState; since that is neither connecting
        // nor connected, the check below then returns.
        if (value is ErrorResult && value.key == fourth as String?) {
            state.value = IdleState
        }
        val currentState = state.value
        if (currentState !is ConnectingState && currentState !is ConnectedState) return
        // Debounces: any newer config that arrives during these 600 ms replaces holder.element,
        // which turns this call into a no-op.
        delay(600L)
        // Only apply the config if no newer one arrived during the delay
        if (holder.element == config) {
            val profile = manager.profile.value
            if (profile != null) {
                // A whitelist with no apps would let nothing through, so the connection is stopped
                // rather than restarted; with a null profile neither happens.
                if (config.mode == FilterMode.WHITELIST && config.apps.isEmpty()) {
                    manager.stop()
                } else {
                    manager.restart(profile)
                }
            }
        }
    }

    /**
     * The first call emits every name; later calls emit only the names whose version changed and
     * emit nothing if none changed. Example: ids [2, 0], stored [5, 1, 7], new [5, 1, 8] gives
     * only names[0], because index 2 went from 7 to 8.
     */
    suspend fun collectChangedKeys(versions: IntArray) {
        val names = first as Array<String>
        val collector = fourth as FlowCollector<Any?>
        val holder = second as Ref.ObjectRef<Any?>
        val previous = holder.element
        if (previous == null) {
            val set = names.toSet();
            collector.emit(set);
        } else {
            val ids = third as IntArray
            val list = ArrayList<String>()
            var index = 0
            for (name in names) {
                val stored = holder.element ?: throw IllegalStateException("Required value was null.")
                val storedVersions = stored as IntArray
                // ids[index] picks the slot in both version arrays for this name, so ids needs an
                // entry for each name.
                val id = ids[index]
                if (storedVersions[id] != versions[id]) {
                    list.add(name)
                }
                index++
            }
            if (!list.isEmpty()) {
                val set = list.toSet()
                collector.emit(set)
            }
        }
        // The new array becomes the baseline for the next comparison, including when nothing was
        // emitted.
        holder.element = versions
    }

    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                // The earlier transform is cancelled and joined before the new launch, so it has
                // finished before the next one starts.
                val previousJob = (second as Ref.ObjectRef<Job?>).element
                if (previousJob != null) {
                    previousJob.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                    previousJob.join()
                }
                (second as Ref.ObjectRef<Job?>).element = (first as CoroutineScope).launch {
                    (third as ScopedTransformFlow).transform(fourth as FlowCollector<Any?>, value)
                }
            }
            1 -> {
                val booleanValue = value as Boolean
                val config = third as InputConfig
                val state = second as InputState
                // A false value, or a true one while the state is inactive, ends the session.
                if (booleanValue && state.isActive()) InputSessions.start(first as InputService, state, config.currentValue(), fourth as InputHandler, config.options)
                else InputSessions.end(state)
            }
            2 -> {
                val interaction = value
                val thirdCount = third as Ref.IntRef
                val secondCount = first as Ref.IntRef
                val pressCount = second as Ref.IntRef
                // Each counter goes up on its start event and down on the matching end event; SubA
                // raises the press count, and both RouteA and RouteB lower it.
                if (interaction is SubA) {
                    pressCount.element++
                } else {
                    if (interaction is RouteB) {
                        pressCount.element--
                    } else {
                        if (interaction is RouteA) {
                            pressCount.element--
                        } else {
                            if (interaction is SubD) {
                                secondCount.element++
                            } else {
                                if (interaction is SubE) {
                                    secondCount.element--
                                } else {
                                    if (interaction is SubF) {
                                        thirdCount.element++
                                    } else if (interaction is SubG) {
                                        thirdCount.element--
                                    }
                                }
                            }
                        }
                    }
                }
                // A flag stays true while its counter is positive. For example, two SubA followed
                // by one RouteA leave a count of 1, so the state is still pressed.
                val pressed = pressCount.element > 0
                val hovered = secondCount.element > 0
                val focused = thirdCount.element > 0
                val adState = fourth as AdState
                // Several flags can change from one event, but invalidate is called at most once.
                var dispatched = false
                if (adState.isPressed != pressed) {
                    adState.isPressed = pressed
                    dispatched = true
                }
                if (adState.isHovered != hovered) {
                    adState.isHovered = hovered
                    dispatched = true
                }
                if (adState.isFocused != focused) {
                    adState.isFocused = focused
                    dispatched = true
                }
                if (dispatched) DrawInvalidator.invalidate(adState)
            }
            3 -> collectChangedKeys(value as IntArray)
            else -> applyState(value as AppFilterConfig)
        }
    }
}
