/*
 * Implements one flow collector whose emit picks a per-value behavior by caseId and reuses two
 * untyped slots, ownerState and delegate, which each branch casts to what it needs. Some branches
 * forward transformed or filtered values to a downstream collector held in delegate. Others change
 * shared holders, counters or lists and update UI-facing state. Two branches end the upstream by
 * throwing FlowAbortException. The caseId and the types stored in the two slots must be chosen
 * together at construction, because a mismatch shows up only as a cast exception at the first
 * emitted value.
 */
package unnamed

import com.dordebex.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ContinuationHandler : FlowCollector<Any?> {
    val caseId: Int
    val ownerState: Any?
    val delegate: Any?

    constructor(caseId: Int, delegate: Any?, ownerState: Any?, swapped: Boolean) {
        this.caseId = caseId
        this.delegate = delegate
        this.ownerState = ownerState
    }

    constructor(caseId: Int, ownerState: Any?, delegate: Any?) {
        this.caseId = caseId
        this.ownerState = ownerState
        this.delegate = delegate
    }

    /**
     * Builds the distinct-until-changed collector of case 0: previous becomes the holder of the
     * last forwarded value and collector becomes the downstream.
     */
    constructor(source: DistinctFlow, previous: Holder, collector: FlowCollector<Any?>) {
        this.caseId = 0
        this.ownerState = previous
        this.delegate = collector
    }

    override suspend fun emit(value: Any?) {
        when (caseId) {
            // Counts outstanding presses: each PressDown adds one, each PressUp or PressCancel
            // removes one, and the flag is true while the count is positive. For example, down,
            // down, up leaves 1, so the flag stays true.
            10 -> {
                val interaction = value as UserInteraction
                val counter = ownerState as CounterHolder
                if (interaction is PressDown) {
                    counter.count++
                } else if (interaction is PressUp) {
                    counter.count--
                } else if (interaction is PressCancel) {
                    counter.count--
                }
                var pressed = false
                if (counter.count > 0) {
                    pressed = true
                }
                val flow = delegate as Flag
                // Writes and invalidates only when the pressed state changes, so repeated events
                // with the same pressed state cause no redraw.
                if (flow.value != pressed) {
                    flow.value = pressed
                    invalidateNode(flow)
                }
            }
            9 -> {
                startCollecting((value as Number).toInt())
            }
            8 -> {
                val target = (value as PointValue).packed
                val animator = ownerState as PositionAnimator
                // Animate only when both packed values are specified and their low halves differ; otherwise jump to the target.
                if (((animator.currentValue() as PointValue).packed and 0x7fffffff7fffffffL) != 9205357640488583168L
                    && (target and 0x7fffffff7fffffffL) != 9205357640488583168L
                    && Float.fromBits(((animator.currentValue() as PointValue).packed and 0xffffffffL).toInt())
                    != Float.fromBits((target and 0xffffffffL).toInt())
                ) {
                    (delegate as CoroutineScope).launch { animator.animateTo(PointValue(target)) }
                } else {
                    animator.snapTo(PointValue(target))
                }
            }
            // Press events go straight to the node when it is ready and are queued in pending
            // otherwise; every other interaction drives a highlight whose alpha follows the most
            // recent still-active hover, focus or drag.
            7 -> {
                val interaction = value as UserInteraction
                val isPress = interaction is PressEvent
                val ua = ownerState as InteractionNode
                if (isPress) {
                    if (ua.isReady) {
                        ua.emitMessage(interaction as PressEvent)
                    } else {
                        ua.pending.add(interaction)
                    }
                } else {
                    val scope = delegate as CoroutineScope
                    var state = ua.selectedState
                    var targetAlpha = 0f
                    // The progress state is created lazily on the first non-press interaction, and
                    // a redraw is requested once, when it is attached.
                    if (state == null) {
                        val flag = ua.flag
                        val owner = ua.owner
                        state = ProgressState()
                        state.flag = flag
                        state.owner = owner
                        state.value = animatedFloat(0.0f)
                        state.items = ArrayList<Any?>()
                        requestRedraw(ua)
                        ua.selectedState = state
                    }
                    val items = state.items as ArrayList<Any?>
                    if (interaction is HoverStarted) {
                        items.add(interaction)
                    } else if (interaction is HoverEnded) {
                        items.remove(interaction.enter)
                    } else if (interaction is FocusGained) {
                        items.add(interaction)
                    } else if (interaction is FocusLost) {
                        items.remove(interaction.focus)
                    } else if (interaction is DragStarted) {
                        items.add(interaction)
                    } else if (interaction is DragStopped) {
                        items.remove(interaction.start)
                    } else {
                        // Any interaction outside these six kinds returns here, before the
                        // latest-interaction comparison, so the highlight is left untouched.
                        if (interaction !is DragCancelled) {
                            return
                        }
                        items.remove(interaction.start)
                    }
                    // The last list entry wins. After hover start then focus gain, the target is
                    // 0.1 with a 45 ms linear fade. When focus is lost, the hover entry is last
                    // again and the target returns to 0.08 with the default spec.
                    val latest = items.lastOrNull() as UserInteraction?
                    if (latest != state.latest) {
                        if (latest != null) {
                            (state.owner as AlphaSource).current()
                            val isHover = latest is HoverStarted
                            if (isHover) {
                                targetAlpha = 0.08f
                            } else if (latest is FocusGained) {
                                targetAlpha = 0.1f
                            } else if (latest is DragStarted) {
                                targetAlpha = 0.16f
                            }
                            var spec = TweenDefaults.DEFAULT
                            if (!isHover) {
                                if (latest is FocusGained) {
                                    spec = FadeSpec(45, 0, EasingCurves.LINEAR)
                                } else if (latest is DragStarted) {
                                    spec = FadeSpec(45, 0, EasingCurves.LINEAR)
                                }
                            }
                            scope.launch { state.fadeTo(targetAlpha, spec) }
                        } else {
                            // When the list empties, the fade-out uses a 150 ms linear spec only
                            // if the interaction that was last active was a drag; otherwise it
                            // uses the default spec.
                            val previous = state.latest as UserInteraction?
                            var spec = TweenDefaults.DEFAULT
                            if (previous !is HoverStarted && previous !is FocusGained && previous is DragStarted) {
                                spec = FadeSpec(150, 0, EasingCurves.LINEAR)
                            }
                            scope.launch { state.fadeOut(spec) }
                        }
                        // Recording latest here means a later event that leaves the same last
                        // entry starts no new animation.
                        state.latest = latest
                    }
                }
            }
            6 -> {
                val next = delegate as FlowCollector<Boolean>
                // Emits true only when the setting's value under MATCH_KEY equals the string held
                // in ownerState.
                val matches = (value as Setting).get(SettingKeys.MATCH_KEY) == ownerState as String
                next.emit(matches)
            }
            5 -> {
                val next = delegate as FlowCollector<String?>
                val filter = value as FilterConfig
                // A whitelist with no apps produces the warning text; every other configuration
                // emits null.
                val message = if (filter.mode == FilterMode.WHITELIST && filter.apps.isEmpty()) {
                    (ownerState as EngineDispatcher).context.getString(R.string.app_filter_empty_warning)
                } else {
                    null
                }
                next.emit(message)
            }
            4 -> {
                handleUpdate(value as SessionUpdate)
            }
            // Tracks focus only: the flag is true while at least one FocusGained has no matching
            // FocusLost. Other interactions leave the list unchanged but still rewrite the flag.
            3 -> {
                val interaction = value as UserInteraction
                val list = ownerState as ArrayList<Any?>
                if (interaction is FocusGained) {
                    list.add(interaction)
                } else if (interaction is FocusLost) {
                    list.remove(interaction.focus)
                }
                val flag = delegate as MutableValue<Boolean>
                flag.value = list.isNotEmpty()
            }
            2 -> {
                val condition = delegate as suspend (Any?) -> Boolean
                if (condition(value)) {
                    // Keep the first matching value and stop the upstream.
                    (ownerState as Holder).value = value
                    throw FlowAbortException(this)
                }
            }
            // Forwards values while the predicate accepts them; the first rejected value is
            // dropped and ends collection.
            1 -> {
                val accepted = ownerState as suspend (Any?) -> Boolean
                var emitted = false
                if (accepted(value)) {
                    val next = delegate as FlowCollector<Any?>
                    next.emit(value)
                    emitted = true
                }
                // Stop the upstream as soon as a value is rejected.
                if (!emitted) {
                    throw FlowAbortException(this)
                }
            }
            0 -> {
                val holder = ownerState as Holder
                val current = holder.value
                // EmptyMarker.NONE marks that nothing has been forwarded yet, so the first value
                // always passes; later values pass only when they differ from the last one
                // forwarded.
                if (current === EmptyMarker.NONE || current != value) {
                    holder.value = value
                    val next = delegate as FlowCollector<Any?>
                    next.emit(value)
                }
            }
            else -> {
                val next = delegate as FlowCollector<BytesRecord>
                val s = value as StatsSnapshot?
                val record = if (s != null) {
                    BytesRecord(s.bytesSent, s.bytesReceived, s.packetsSent, s.packetsReceived)
                } else {
                    BytesRecord()
                }
                next.emit(record)
            }
        }
    }

    /**
     * Only a positive value can trigger START, and the flag keeps it from being sent again while
     * it stays true; zero or negative values do nothing.
     */
    suspend fun startCollecting(mode: Int) {
        if (mode > 0) {
            val state = ownerState as FlagHolder
            // Send the start command only for the first subscriber.
            if (!state.value) {
                state.value = true
                val next = delegate as FlowCollector<Any?>
                next.emit(ShareCommand.START)
            }
        }
    }

    suspend fun handleUpdate(update: SessionUpdate) {
        val holder = ownerState as Holder
        val repo = delegate as EngineDispatcher
        val connection = repo.connection
        // An update without a server is ignored entirely, so the holder keeps the previous update
        // for the next comparison.
        val server = update.server ?: return
        val previous = holder.value as SessionUpdate?
        var previousServer: Server? = null
        if (previous != null) {
            previousServer = previous.server
        }
        var settingsChanged = false
        // With no previous server, the server counts as changed. Settings count as changed only
        // when a previous update exists and its config, options or revision differ. So the first
        // update refreshes server details but never triggers a reconnect.
        val serverChanged = !(previousServer != null && server.sameAs(previousServer))
        if (previous != null && (update.config != previous.config || update.options != previous.options || update.revision != previous.revision)) {
            settingsChanged = true
        }
        // The holder is updated before any side effect, so the next update is compared against
        // this one even if a later call throws.
        holder.value = update
        if (serverChanged || settingsChanged) {
            val details = repo.serverDetails
            val resolved = repo.servers.resolve(server, true)
            details.update(resolved)
        }
        if (settingsChanged && !server.isDisabled()) {
            val access = repo.accessState.state.value as AccessState
            // The reconnect logic is skipped while access is restricted for the EXPIRED reason.
            if (access !is AccessRestricted || access.reason != AccessReason.EXPIRED) {
                val state = repo.connectionState.state.value as ConnectionState
                val current = connection.currentServer.state.value as Server?
                if (repo.autoReconnect.value as Boolean) {
                    repo.disconnect()
                    connection.stop()
                    repo.refresh()
                } else if ((state is Connected || state is Connecting) && (current == null || !current.sameAs(server))) {
                    connection.connect(server)
                }
            }
        }
    }
}
