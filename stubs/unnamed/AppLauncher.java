// The start command's host (stands in for a device): boots MainActivity under Robolectric, prints the
// screen as text, then takes `tap <text>`, `link <uri>`, `approve [telegram id]` (the bot approves the pending
// sign-in), `disable <address>` (the panel disables that node), `min_version <n>` (the backend's lowest served
// version, and its release), `type <label> <text>` (into a text field), `back`, `dump` and `quit` on standard
// input. The device grants what the app asks for, has three launcher apps, and its main looper's clock follows
// real time.
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dordebex.app.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static ActivityController<MainActivity> controller;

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
        BackendServer backend = new BackendServer();
        String url = backend.start();
        System.setProperty("dordebex.backend.url", url);
        // The connectivity probe goes through the core to the backend stand-in.
        System.setProperty("dordebex.probe.urls", url + "generate_204");
        DeviceHost.online(RuntimeEnvironment.getApplication());
        DeviceHost.installApps(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        print(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            } else if (line.startsWith("tap ")) {
                if (!ComposeHostView.of(activity).click(line.substring(4))) {
                    System.out.println("nothing to tap: " + line.substring(4));
                }
            } else if (line.startsWith("link ")) {
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(line.substring(5))));
            } else if (line.equals("approve") || line.startsWith("approve ")) {
                // The bot approves the pending sign-in (as the Telegram user given, 1 by default), once the app's
                // request reached the backend; the app polls every 3 s: let that time pass, and its answer come.
                settle();
                String account = backend.approvePending(line.length() > 8 ? Long.parseLong(line.substring(8).trim()) : 1);
                System.out.println(account == null ? "no sign-in is pending" : "approved: account " + account);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
                settle();
            } else if (line.startsWith("disable ")) {
                String address = line.substring(8).trim();
                backend.panelNodes.stream().filter(n -> address.equals(n.get("address"))).forEach(n -> n.put("isDisabled", true));
            } else if (line.startsWith("type ")) {
                // type <label> <text>: the longest leading words that name a text field are its label, the rest its text.
                String rest = line.substring(5);
                boolean typed = false;
                for (int i = rest.length(); i > 0 && !typed; i = rest.lastIndexOf(' ', i - 1)) {
                    typed = ComposeHostView.of(activity).type(rest.substring(0, i), i < rest.length() ? rest.substring(i + 1) : "");
                }
                if (!typed) System.out.println("no text field: " + rest);
            } else if (line.equals("back")) {
                activity.onBackPressed();
            } else if (line.startsWith("min_version ")) {
                // The backend publishes the lowest app version it still serves (1.2.3 as 1002003), and that
                // version's release with its package (any bytes stand for the APK).
                long version = Long.parseLong(line.substring(12).trim());
                backend.minVersion = version;
                backend.latestRelease = "v" + version / 1_000_000 + "." + version / 1000 % 1000 + "." + version % 1000;
                backend.releasePackage = new byte[100_000];
            } else if (!line.equals("dump")) {
                System.out.println("commands: tap <text>, type <label> <text>, link <uri>, approve [telegram id], disable <address>, min_version <n>, back, dump, quit");
                continue;
            }
            print(activity);
        }
        controller.pause().stop().destroy();
        backend.stop();
    }

    // Lets the app's calls to the backend answer, and the main looper run what they resume.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(150);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static long clock = System.nanoTime();

    // One step of the device: started services run, permission requests are granted, and the main looper's clock
    // catches up with real time (the wait for a command included), so that what came due runs.
    private static void step(MainActivity activity) {
        DeviceHost.deliver(activity.getApplication());
        DeviceHost.answer(activity);
        long now = System.nanoTime();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofNanos(now - clock));
        clock = now;
    }

    // Lets a command's background work settle for a second.
    private static void print(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            step(activity);
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A page the app opens shows in another app (the browser, Telegram).
        for (Intent opened; (opened = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (opened.getData() != null) System.out.println("opened: " + opened.getDataString());
            // The user comes back from it.
            controller.pause().resume();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.print(activity.isFinishing() ? "[activity finished]\n" : ComposeHostView.of(activity).dump());
        System.out.println("> ");
    }
}
