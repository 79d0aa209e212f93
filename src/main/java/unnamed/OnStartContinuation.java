// FlowOperator.collect's frame for onStart (kind 2) and takeWhile (kind 4): the stage, the result it resumes with,
// and what a resume restores.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class OnStartContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public FlowOperator owner;
    public FlowCollector<?> collector;
    public SafeCollector safeCollector;
    public ContinuationHandler abortCollector;
    private final FlowOperator operator;

    public OnStartContinuation(FlowOperator operator, Continuation<?> completion) {
        // Resumes in the completion's context, so the re-entered collect runs with the caller's
        // dispatcher and job.
        super(completion, completion.getContext());
        this.operator = operator;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Kept on the frame, which collect receives as its continuation, so the resumed stage can
        // read the value it resumes with.
        this.result = result;
        // Setting the sign bit flags this frame as resumed, while the lower bits keep the stage
        // number.
        label |= Integer.MIN_VALUE;
        // Only onStart's label 1 reads the collector passed back in.
        return operator.collect(collector != null ? collector : (value, k) -> null, this);
    }
}
