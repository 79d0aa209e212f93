// Stand-in for Compose's effects: LaunchedEffect, DisposableEffect, rememberCoroutineScope, collectAsState.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class Effects {
    // A scope on the main looper; a failure is rethrown there, as an uncaught one would crash the app.
    public static CoroutineScope mainScope() {
        return CoroutineScopeKt.plus(CoroutineScopeKt.MainScope(), CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, error) -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error instanceof RuntimeException) throw (RuntimeException) error;
                if (error instanceof Error) throw (Error) error;
                throw new RuntimeException(error);
            });
            return Unit.INSTANCE;
        }));
    }

    // LaunchedEffect(key) { block }: block is a suspend CoroutineScope.() -> Unit, i.e. a Function2(scope, continuation).
    public static void launchedEffect(Composer composer, Object block, Object key) {
        composer.startReplaceableGroup(1036442245);
        boolean changed = composer.changed(key);
        if (composer.rememberedValue() == ComposerEmpty.EMPTY || changed) {
            composer.updateRememberedValue(new LaunchedEffectImpl((Function2) block));
        }
        composer.endReplaceableGroup(false);
    }

    // DisposableEffect(key) { effect }: effect is a Function1(DisposableEffectScope) returning a DisposableResult.
    public static void disposableEffect(Object key, Object effect, Composer composer) {
        composer.startReplaceableGroup(-1371986847);
        boolean changed = composer.changed(key);
        if (composer.rememberedValue() == ComposerEmpty.EMPTY || changed) {
            composer.updateRememberedValue(new DisposableEffectImpl((Function1) effect));
        }
        composer.endReplaceableGroup(false);
    }

    // The callers remember the result themselves, so this must not touch the slot table.
    public static Object createCoroutineScope(Composer composer) {
        return new RememberedCoroutineScope();
    }

    public static MutableState collectAsState(StateFlow flow, Composer composer) {
        composer.startReplaceableGroup(-1439883919);
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerEmpty.EMPTY) {
            remembered = SnapshotState.mutableStateOf(flow.getValue());
            composer.updateRememberedValue(remembered);
        }
        MutableState state = (MutableState) remembered;
        FlowCollector collector = (value, continuation) -> {
            state.setValue(value);
            return Unit.INSTANCE;
        };
        // collect never returns normally, so the block hands its continuation straight on.
        Function2<Object, Object, Object> block = (scope, continuation) -> flow.collect(collector, (Continuation) continuation);
        // The effect is keyed on the flow alone, but Compose's collectAsState also keys on its
        // coroutine context, which this stub does not take.
        launchedEffect(composer, block, flow);
        composer.endReplaceableGroup(false);
        return state;
    }
}
