/*
 * Launches MainActivity under Robolectric, optionally with a VIEW intent, and checks what it
 * injects, which screen its Compose host shows and which events reach the deep-link bus. launch()
 * builds and sets up the activity and keeps its controller, which later intents go through.
 * screen() reads the host's text dump, whose first line is the screen marker. next() reads one
 * event from a bus channel.
 */
package com.dordebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AndroidKeyStore;
import unnamed.BarStyleListenerView;
import unnamed.ComponentHolder;
import unnamed.ComposeHostView;
import unnamed.DependencyContainer;
import unnamed.EventChannel;
import unnamed.ScreensKt;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    private MainActivity launch(String uri) {
        // Only a non-null uri turns the intent into ACTION_VIEW with data; launch(null) gives a
        // plain intent with no action or data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (uri != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        // AndroidKeyStore.install() comes before setup(), which runs the activity through create,
        // start and resume.
        AndroidKeyStore.install();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private static String screen(MainActivity activity) {
        return ScreensKt.screen(ComposeHostView.of(activity)).trim();
    }

    // The next event waiting on a channel, or null when none comes.
    private static Object next(EventChannel channel) throws Exception {
        return BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> TimeoutKt.withTimeoutOrNull(200, (s, c) -> FlowKt.first(channel, c), cont));
    }

    @Test
    public void startsInjectedWithContentAndOneBarListener() {
        MainActivity activity = launch(null);
        DependencyContainer container = (DependencyContainer) ((ComponentHolder) activity.getApplication()).componentInstance();
        // assertSame checks that the activity's fields hold the exact objects the container's
        // providers return, so the activity was injected from the application's
        // DependencyContainer.
        assertSame(container.remoteConfigClientProvider.get(), activity.savedStateHelper);
        assertSame(container.mainDispatcherProvider.get(), activity.deepLinkBus);
        assertEquals("#MAIN", screen(activity).split("\n")[0]);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int listeners = 0;
        // Counts the BarStyleListenerView children of the decor view. Exactly one must be added,
        // and it must be GONE, so it takes no space on screen.
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof BarStyleListenerView) {
                listeners++;
                assertEquals(View.GONE, child.getVisibility());
            }
        }
        assertEquals(1, listeners);
        // Recreation keeps the retained component and reuses the listener view's decor check.
        controller.recreate();
        assertEquals("#MAIN", screen(controller.get()).split("\n")[0]);
    }

    @Test
    public void paymentCallbackEmitsUriAndOpensMain() throws Exception {
        MainActivity activity = launch("dordebex://payment_callback?status=ok");
        assertEquals("#MAIN", screen(activity).split("\n")[0]);
        // The callback URI is emitted unchanged, query included, while the screen stays on main.
        assertEquals(Uri.parse("dordebex://payment_callback?status=ok"), next(activity.deepLinkBus.paymentCallbacks));
    }

    @Test
    public void openAndPairLinksNavigate() throws Exception {
        // %20 encodes spaces, so the code arrives as " AB12 " and must show trimmed as AB12.
        MainActivity activity = launch("dordebex://pair?code=%20AB12%20");
        // The settings screen's TV-pairing section takes the trimmed code off the bus and shows it.
        String settings = screen(activity);
        assertTrue(settings, settings.startsWith("#SETTINGS\n") && settings.contains("\n  AB12\n"));
        // onNewIntent routes the new intent and replaces the activity's intent.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("dordebex://open"));
        // newIntent delivers to the same activity instance, so the original activity's host is
        // read again below.
        controller.newIntent(open);
        assertEquals("#MAIN", screen(activity).split("\n")[0]);
        assertSame(open, activity.getIntent());
    }

    @Test
    public void blankCodeUnknownHostAndOtherSchemeEmitNothing() throws Exception {
        MainActivity activity = launch("dordebex://pair?code=%20%20");
        // Each of these must be ignored: pair without a code, an unknown host, another scheme, and
        // a host other than pair that carries a code.
        for (String uri : new String[] {"dordebex://pair", "dordebex://elsewhere", "https://open", "dordebex://settings?code=X"}) {
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }
        // A valid pair link sent with ACTION_MAIN emits nothing either, so only ACTION_VIEW
        // intents are routed.
        controller.newIntent(new Intent(Intent.ACTION_MAIN, Uri.parse("dordebex://pair?code=Z9")));
        assertEquals("#MAIN", screen(activity).split("\n")[0]);
        // Each check waits its own 200 ms in next(); a null from all three channels shows that
        // nothing was emitted.
        assertNull(next(activity.deepLinkBus.pairingCodes));
        assertNull(next(activity.deepLinkBus.navigation));
        assertNull(next(activity.deepLinkBus.authCallbacks));
    }
}
