/*
 * A single suspend function object whose work is chosen by kind, with primary, secondary and the
 * Long field reused for different purposes in each branch. The public constructors fix the kind: 1
 * for text classification and 3 for sending a channel event, while the second one accepts any
 * kind. invoke casts its fields and the argument to the types its branch expects, so a worker
 * built with a kind that doesn't match its fields fails with a cast error.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class SuspendWorker private constructor(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val timeoutMillis: Long,
    val owner: ActionOwner?,
) : suspend (Any?) -> Unit {

    constructor(timeoutMillis: Long, helper: ClassificationHelper, text: CharSequence) :
        this(1, helper, text, timeoutMillis, null)

    constructor(primary: Any?, timeoutMillis: Long, secondary: Any?, kind: Int) :
        this(kind, primary, secondary, timeoutMillis, null)

    constructor(owner: ActionOwner, timeoutMillis: Long, channel: EventChannel, event: ChannelEvent) :
        this(3, channel, event, timeoutMillis, owner)

    override suspend fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // The delay is awaited before anything is emitted, and the press is always emitted
                // before its release.
                val sink = secondary as InteractionSink
                (primary as PressDelay).delayOnce()
                val press = Press(timeoutMillis)
                val release = PressRelease(press)
                sink.emit(press)
                sink.emit(release)
            }
            1 -> {
                // Callers must pass a TextClassifier as the argument for this kind.
                val classifier = argument as TextClassifier
                ClassificationHelper.collectText(
                    primary as ClassificationHelper,
                    secondary as CharSequence,
                    timeoutMillis,
                    classifier,
                )
            }
            2 -> {
                val controller = primary as ScrollController
                val session = argument as ScrollSession
                // The target comes from the controller, and the animation starts at 0 and runs
                // toward it.
                val target = controller.scaleFor(timeoutMillis)
                val step = ScrollStepAction(secondary as ScrollHost, controller, session, 6)
                animateTo(0.0f, target, 0.0f, defaultSpring(0.0f, 0.0f, null, 7), step)
            }
            // Only the third constructor sets owner, so a kind-3 worker made any other way fails
            // at the non-null cast.
            3 -> {
                // Runs the owner's pending action first, if any, before sending the event.
                (owner as ActionOwner).pendingAction?.invoke()
                (primary as EventChannel).send(secondary as ChannelEvent)
            }
            else -> {
                // Any kind outside 0–3 lands here, and the sink may be null.
                val sink = secondary as InteractionSink?
                val holder = primary as StateHolder
                val previous = holder.value as Press?
                if (previous != null) {
                    val cancel = PressCancel(previous)
                    if (sink != null) {
                        sink.emit(cancel)
                    }
                    holder.value = null
                }
                val press = Press(timeoutMillis)
                if (sink != null) {
                    sink.emit(press)
                }
                // The holder is updated even when there is no sink.
                holder.value = press
            }
        }
    }
}
