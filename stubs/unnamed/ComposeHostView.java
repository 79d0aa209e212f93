// Stand-in for Compose's ComposeView: owns the composition, its node tree, and recomposes when a read state changes.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class ComposeHostView extends FrameLayout {
    public static final int ROOT_KEY = 200;

    // The host composing right now (main thread only); states read then register it.
    public static ComposeHostView composing;

    public final ComposerImpl composer = new ComposerImpl();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ComposableBlock content;
    public LayoutNode root = new LayoutNode();
    public boolean scheduled, disposed, busy;
    // The back callbacks (BackHandler, a sheet's dismiss) the last pass registered, and the pass's own; the last one takes the back key.
    public List<Function0<?>> backHandlers = new ArrayList<>(), nextBack;

    public ComposeHostView(Context context) { super(context); }

    // The host an activity's content is (the start command and the tests read and tap it).
    public static ComposeHostView of(android.app.Activity activity) {
        return (ComposeHostView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The parent is ignored, so locals provided above this view do not reach its content, unlike
     * ComposeView, whose composition becomes a child of the parent.
     */
    public void setParentCompositionContext(Object parent) {}

    public void setContent(ComposableBlock content) {
        this.content = content;
        disposed = false;
        recompose();
    }

    // Composes the whole content again now, under the root locals.
    public void recompose() {
        if (content == null || disposed) return;
        if (busy) {
            scheduleRecompose(); // asked during a pass (or its effects): go again after it
            return;
        }
        Context context = getContext();
        // Only these four locals are provided at the root, while ComposeView also provides others
        // such as the lifecycle owner, saved-state owner and density.
        CompositionLocal[] keys = {Locals.CONTEXT, Locals.CONFIGURATION, Locals.VIEW_MODEL_STORE_OWNER, w7.c_2};
        Object[] values = {context, context.getResources().getConfiguration(), context, context.getResources()};
        // Only the content's reads count, not those of effects run once the pass is over.
        Function2<Object, Object, Object> body = (c, changed) -> {
            Composer composer = (Composer) c;
            ComposeHostView outer = composing;
            composing = this;
            try {
                composer.startGroup(ROOT_KEY);
                CompositionLocals.provide(composer, keys, values, content);
                composer.endGroup();
            } finally {
                composing = outer;
            }
            return Unit.INSTANCE;
        };
        LayoutNode next = new LayoutNode();
        busy = true;
        nextBack = new ArrayList<>();
        try {
            composer.composeRoot(next, body);
        } finally {
            busy = false;
        }
        root = next;
        backHandlers = nextBack;
    }

    // Many writes before the main looper runs make one pass.
    public void scheduleRecompose() {
        if (scheduled || disposed) return;
        scheduled = true;
        handler.post(() -> {
            scheduled = false;
            recompose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (disposed) {
            disposed = false;
            recompose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposed = true;
        composer.dispose();
        root = new LayoutNode();
    }

    // The node tree as text: one line per node with text or a click, nested.
    public String dump() {
        StringBuilder out = new StringBuilder();
        root.dump(out, 0);
        return out.toString();
    }

    // The system back: the newest back callback runs; false when there is none.
    public boolean back() {
        if (backHandlers.isEmpty()) return false;
        backHandlers.get(backHandlers.size() - 1).invoke();
        return true;
    }

    // Types into the text field with this label: its onValueChange gets the text.
    public boolean type(String label, String text) {
        LayoutNode field = root.field(label);
        if (field == null) return false;
        field.input.invoke(text);
        return true;
    }

    public LayoutNode findByText(String text) { return findByText(text, false); }

    // The first node with this text, exact before containing; tappable: only one whose tap reaches an enabled click.
    LayoutNode findByText(String text, boolean tappable) {
        LayoutNode found = root.find(text, true, tappable);
        return found != null ? found : root.find(text, false, tappable);
    }

    // Runs the click handler nearest above the first node with this text whose tap reaches an enabled click.
    public boolean click(String text) {
        LayoutNode node = findByText(text, true);
        if (node == null) return false;
        node.nearestClick().onClick.invoke();
        return true;
    }
}
