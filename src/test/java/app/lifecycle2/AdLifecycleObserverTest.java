package app.lifecycle2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.work.AdConstants;
import host.AppHostRunner;
import io.weldero.mobile.ads.interfaces.InitAdListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;
import io.weldero.mobile.ads.pub.WeldeRoAdManager;
import localserver.LocalServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app coming back to the front (ProcessLifecycleOwner, from the manifest's provider) asks for the app-open ad. */
@RunWith(AppHostRunner.class)
public class AdLifecycleObserverTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void backToTheFrontAsksTheAdLayerForTheAppOpenAd() throws Exception {
        // A device has an ANDROID_ID (the ad layer's test-device check reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        boolean[] ready = new boolean[1];
        WeldeRoAdManager.getInstance().setInitAdListener(new InitAdListener() {
            @Override
            public void onDone() {
                ready[0] = true;
            }

            @Override
            public void onError(ErrorCode error) {
            }
        }).init(screen.get());
        for (int i = 0; i < 300 && !ready[0]; i++) {
            idle(50);
        }
        assertTrue(ready[0]);

        screen.pause().stop();
        // ProcessLifecycleOwner tells of the background 700 ms after the last activity stopped
        idle(1000);
        WeldeRoAd.instance.adController.loadedAds.clear();
        screen.start().resume();
        idle(500);
        // the show was asked for (no fill: nothing shows) and the screen carries on
        assertTrue(WeldeRoAd.instance.adController.loadedAds.containsKey(AdConstants.idOpen));
        assertFalse(screen.get().isFinishing());
    }
}
