package unnamed;

import android.content.Context;

import com.dordebex.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * MainActivity's two context-available listeners: kind 0 restores the AppCompat delegate's state,
 * kind 1 injects the activity once.
 */
public final class ContextReadyListener implements Function1<Context, Unit> {
    public final MainActivity activity;
    public final int kind;

    public ContextReadyListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Context context) {
        if (kind == 0) {
            activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        } else if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponentImpl) activity.componentInstance()).injectMainActivity(activity);
        }
        return Unit.INSTANCE;
    }
}
