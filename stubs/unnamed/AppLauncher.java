// The start command's host (stands in for a device): boots MainActivity under Robolectric, prints the
// screen as text, then takes `tap <text>`, `link <uri>`, `back`, `dump` and `quit` on standard input.
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.dordebex.app.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AndroidKeyStore.install();
        // The device already gave this app the VPN consent.
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        // The device is online: its network has internet.
        android.net.ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        BackendServer backend = new BackendServer();
        System.setProperty("dordebex.backend.url", backend.start());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        print(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            } else if (line.startsWith("tap ")) {
                if (!host(activity).click(line.substring(4))) {
                    System.out.println("nothing to tap: " + line.substring(4));
                }
            } else if (line.startsWith("link ")) {
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(line.substring(5))));
            } else if (line.equals("back")) {
                activity.onBackPressed();
            } else if (!line.equals("dump")) {
                System.out.println("commands: tap <text>, link <uri>, back, dump, quit");
                continue;
            }
            print(activity);
        }
        controller.pause().stop().destroy();
        backend.stop();
    }

    private static ComposeHostView host(MainActivity activity) {
        return (ComposeHostView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void print(MainActivity activity) throws InterruptedException {
        // Background work (the backend's answers) gets a moment to reach the screen.
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.print(activity.isFinishing() ? "[activity finished]\n" : host(activity).dump());
        System.out.println("> ");
    }
}
