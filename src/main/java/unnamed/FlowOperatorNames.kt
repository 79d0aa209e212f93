package unnamed

// FlowOperator's names for ContinuationHandler and for its takeWhile frame.
typealias ForwardingCollector = ContinuationHandler
typealias AbortableContinuation = OnStartContinuation
