package host;

import android.app.Activity;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import java.io.File;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app as a device would, with the local server standing in for the app's
 * servers. The app's files are kept in target/launcher-data between runs. -Dtap=Start,Skip taps those texts in
 * turn, each after the screen has settled (see Host.tap for the forms of a step). -Dtraffic=<package>:<Wi-Fi
 * bytes>:<mobile bytes>,... installs those apps with that traffic. -Dboot starts as a device that has just
 * booted. Prints the screen reached and saves it as target/screen.png.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {DeviceTraffic.class, DeviceTraffic.Stats.class, DeviceTraffic.Totals.class})
public class AppLauncher {
    private static final File DATA = new File("target/launcher-data");
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        System.setProperty("host.data", DATA.getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("host.data");
        server.stop();
    }

    @Test
    public void run() throws Exception {
        install(System.getProperty("traffic", ""));
        Host host = new Host();
        // -Dboot: the device has just booted (with the kept data); no screen opens until a step needs one
        boolean opened = !Boolean.getBoolean("boot");
        if (opened) {
            host.launch();
        } else {
            host.boot();
        }
        // the start waits for the app's Remote Config fetch (here Firebase Analytics, which has no Play services
        // to answer it, holds each fetch for 5 s)
        host.runUntil(() -> SpeedTestAppTQC.isRunning, 120000);
        long settle = Long.getLong("settle", 8000);
        host.run(settle);
        String taps = System.getProperty("tap", "");
        int n = 0;
        for (String text : taps.split(",")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            // an alarm or data through the phone needs no screen of the app
            boolean screenless = text.trim().equalsIgnoreCase("alarm") || text.trim().startsWith("data:");
            if (!opened && !screenless) {
                // the user opens the app from the launcher
                opened = true;
                host.launch();
                host.run(settle);
            }
            screen(host, new File("target/screen-" + (n++) + ".png"));
            if (host.current() == null && !screenless) {
                System.out.println("tap: " + text.trim() + ": no screen is left for this step (every screen of the app has closed)");
                break;
            }
            System.out.println("tap: " + text.trim());
            host.tap(text.trim());
            host.run(settle);
        }
        screen(host, new File("target/screen.png"));
        host.keepData(DATA);
    }

    /** Installs each app of package:wifi:mobile,... with a launcher entry and gives it that much traffic today. */
    private static void install(String traffic) {
        DeviceTraffic.install();
        int uid = 10100;
        for (String app : traffic.split(",")) {
            String[] f = app.trim().split(":");
            if (f.length < 3) {
                continue;
            }
            DeviceTraffic.installApp(f[0], f[0], ++uid, false);
            DeviceTraffic.give(uid, Long.parseLong(f[1]), 0, Long.parseLong(f[2]), 0);
        }
    }

    private static void screen(Host host, File file) throws Exception {
        Activity activity = host.current();
        if (activity == null) {
            System.out.println("screen: none (no screen of the app is open)");
            System.out.println("notifications: " + host.notifications());
            return;
        }
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("texts: " + host.texts());
        System.out.println("notifications: " + host.notifications());
        host.screenshot(file);
        System.out.println("screenshot: " + file);
    }
}
