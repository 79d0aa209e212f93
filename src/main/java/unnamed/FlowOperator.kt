/*
 * Implements several flow operators in one class, with the behaviour of collect picked by kind.
 * The three-argument constructor sets kind directly, and the action constructor always uses kind
 * 2. Most kinds wrap the downstream collector together with operand in a collector object and
 * collect upstream through it; any result other than the suspended marker becomes Unit. Kind 2
 * runs a start action on a SafeCollector before collecting upstream. Kind 4 collects through a
 * ForwardingCollector and ends quietly when that collector aborts. Kind 5 combines an array of
 * flows inside a scoped coroutine. Kinds 2 and 4 keep their resume state in their own continuation
 * frames, switched by label.
 */
package unnamed

/** Flow operators selected by [kind]. */
class FlowOperator : FlowProducer {

    /**
     * Chooses the collect branch; values above 9 fall to the RouteRepository branch.
     */
    val kind: Int
    /**
     * A FlowProducer, a Flow, or, for kind 5, an array of FlowProducer, depending on kind.
     */
    val upstream: Any?
    val operand: Any?

    constructor(kind: Int, upstream: Any?, operand: Any?) {
        this.kind = kind
        this.upstream = upstream
        this.operand = operand
    }

    /**
     * Used for the start-action operator, so kind is fixed at 2 and operand holds the action.
     */
    constructor(action: CollectorAction, upstream: FlowProducer) {
        kind = 2
        operand = action
        this.upstream = upstream
    }

    @Suppress("UNCHECKED_CAST")
    override fun collect(collector: FlowCollector<*>, continuation: Continuation<*>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // Each wrapping kind differs only in the wrapper class, the operand type and the
                // integer tag passed with it.
                val collected = (upstream as FlowProducer).collect(ServerCollector(collector, operand as ServerRepository, 0), continuation)
                return if (collected === suspended) collected else Unit
            }
            1 -> {
                val collected = (upstream as Flow).collect(ServerCollector(collector, operand as ProfileRepository, 3), continuation)
                return if (collected === suspended) collected else Unit
            }
            2 -> {
                // Runs the start action on a safe collector, then collects the upstream.
                var downstream: FlowCollector<*> = collector
                // A frame whose label has the sign bit set is this operator being resumed, so the
                // bit is cleared and the frame is reused; otherwise a new frame wraps the caller's
                // continuation.
                val frame = if (continuation is OnStartContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    OnStartContinuation(this, continuation)
                }
                val frameResult = frame.result
                val safeCollector: ContinuationImpl
                val owner: FlowOperator
                when (frame.label) {
                    0 -> {
                        ResultKt.throwOnFailure(frameResult)
                        // The safe collector is built on the downstream and the frame's context,
                        // and the action emits through it, not through the raw downstream.
                        val created = SafeCollector(downstream, frame.storedContext!!)
                        val started = try {
                            val action = operand as CollectorAction
                            // The owner, the downstream and the safe collector are saved in the
                            // frame so that label 1 can restore them after the action suspends.
                            frame.owner = this
                            frame.collector = downstream
                            frame.safeCollector = created
                            frame.label = 1
                            action.invoke(created, frame)
                        } catch (e: Throwable) {
                            // If the start action throws, the safe collector is released before
                            // the error goes on to the caller.
                            created.releaseIntercepted()
                            throw e
                        }
                        if (started === suspended) {
                            return suspended
                        }
                        owner = this
                        safeCollector = created
                    }
                    1 -> {
                        safeCollector = frame.safeCollector
                        downstream = frame.collector
                        owner = frame.owner
                        try {
                            ResultKt.throwOnFailure(frameResult)
                        } catch (e: Throwable) {
                            // A failure delivered on resume also releases the safe collector
                            // before it is rethrown.
                            safeCollector.releaseIntercepted()
                            throw e
                        }
                    }
                    2 -> {
                        ResultKt.throwOnFailure(frameResult)
                        return Unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // This release is reached on both paths, whether the action finished at once or
                // after a resume.
                safeCollector.releaseIntercepted()
                val source = owner.upstream as FlowProducer
                // The saved fields are cleared before the upstream collection, and label 2 makes a
                // later resume only check the result and return.
                frame.owner = null
                frame.collector = null
                frame.safeCollector = null
                frame.label = 2
                if (source.collect(downstream, frame) === suspended) {
                    return suspended
                }
                return Unit
            }
            3 -> {
                val flag = SuccessFlag()
                // A new SuccessFlag is made on each collect, so separate collections never share
                // that state.
                val collected = (upstream as FlowProducer).collect(CollectorWrapper(flag, collector, operand as SuspendFunction2, 2), continuation)
                return if (collected === suspended) collected else Unit
            }
            4 -> {
                // Collects until the forwarding collector aborts the flow.
                val frame = if (continuation is AbortableContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    AbortableContinuation(this, continuation)
                }
                val frameResult = frame.result
                val abortCollector: ForwardingCollector
                val abort: AbortFlowException
                // Label 1 means the upstream collection suspended and has now resumed; a normal
                // result ends with Unit.
                if (frame.label != 0) {
                    if (frame.label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    abortCollector = frame.abortCollector
                    abort = try {
                        ResultKt.throwOnFailure(frameResult)
                        return Unit
                    } catch (e: AbortFlowException) {
                        e
                    }
                } else {
                    ResultKt.throwOnFailure(frameResult)
                    val source = upstream as FlowOperator
                    // The forwarding collector applies the predicate operand and sends values on
                    // to the downstream collector; it is saved in the frame so that a resume can
                    // check who raised the abort.
                    abortCollector = ForwardingCollector(1, operand as SuspendPredicate, collector)
                    abort = try {
                        frame.abortCollector = abortCollector
                        frame.label = 1
                        if (source.collect(abortCollector, frame) === suspended) {
                            return suspended
                        }
                        return Unit
                    } catch (e: AbortFlowException) {
                        e
                    }
                }
                // Only an abort raised by this collector ends the flow quietly.
                if (abort.owner !== abortCollector) {
                    throw abort
                }
                // After a quiet abort this throws if the collecting job has been cancelled, so a
                // cancellation is not hidden by the abort.
                JobKt.ensureActive(frame.storedContext!!)
                return Unit
            }
            5 -> {
                val flows = upstream as Array<FlowProducer>
                val transform = TransformLambda(3, null, operand as SuspendFunction3)
                // The combine block gets the flows, the wrapped transform and the downstream
                // collector.
                val block = CombineBlock(flows, transform, collector, null)
                // The scope coroutine uses the caller's context and continuation.
                val scopeCoroutine = FlowScopeCoroutine(continuation.context, continuation, 0)
                // startUndispatched runs the block in the calling thread until its first
                // suspension, then continues it within the scope coroutine.
                var combined = UndispatchedKt.startUndispatched(scopeCoroutine, true, scopeCoroutine, block)
                if (combined !== suspended) {
                    combined = Unit
                }
                return if (combined === suspended) combined else Unit
            }
            6 -> {
                // The three ForwardingCollector kinds pass false as their last argument, along
                // with tag 5, 6 or 11.
                val collected = (upstream as Flow).collect(ForwardingCollector(5, collector, operand as SessionRepository, false), continuation)
                return if (collected === suspended) collected else Unit
            }
            7 -> {
                val collected = (upstream as FlowProducer).collect(ForwardingCollector(6, collector, operand as String, false), continuation)
                return if (collected === suspended) collected else Unit
            }
            8 -> {
                // Tag 16 goes with a MessageEmitter operand here, while kinds 0, 1 and the last
                // kind use tags 0, 3 and 18 with repository operands.
                val collected = (upstream as FlowProducer).collect(ServerCollector(collector, operand as MessageEmitter, 16), continuation)
                return if (collected === suspended) collected else Unit
            }
            9 -> {
                val collected = (upstream as Flow).collect(ForwardingCollector(11, collector, operand as UsageRepository, false), continuation)
                return if (collected === suspended) collected else Unit
            }
            else -> {
                val collected = (upstream as Flow).collect(ServerCollector(collector, operand as RouteRepository, 18), continuation)
                return if (collected === suspended) collected else Unit
            }
        }
    }
}
