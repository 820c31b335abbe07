/*
 * Checks that a failed ad load's retry asks again with the reject list of its own unit, not
 * whatever list the shared error constant holds by then. For eight units it sets
 * ErrorCode.LOADED_ERROR's list to that unit's failed source, passes the error to an
 * AdListenerAdapter, and at once swaps in another unit's list. It then pumps the main looper until
 * all eight listeners have reported an error, and checks the requests kept in
 * WeldeRoAd.instance.pendingRequests: each retry-* key must carry the very list object made for
 * its unit.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.support.AppUtils;
import localserver.LocalServer;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A failed load's retry (AdControllerImpl.load's listener) keeps its own unit's reject list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RejectListRetryTest {
    /**
     * One LocalServer serves every test in the class, started before the first and stopped after
     * the last.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void retryAsksWithTheListItsSourceReportedWhileOtherUnitsFail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.preferences = app.getSharedPreferences("pub_star_prefs", 0);
        // The poll loop below reads the size of this list while the listeners add to it.
        List<String> noAd = new CopyOnWriteArrayList<>();
        List<List<String>> own = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // The key is "retry-" plus the index, so charAt(6) gives the digit back later; this
            // works for single-digit indexes only, 0 to 7 here.
            String unit = "retry-" + i + "-inter";
            AdRequest request = new AdRequest.Builder(app).adLoaderListener(new AdLoaderListener() {
                @Override
                public void onLoaded() {
                }

                @Override
                public void onError(ErrorCode error) {
                    noAd.add(unit + " " + error);
                }
            }).build();
            // The unit's first source failed: it is on the unit's list, which the error carries...
            List<String> list = new ArrayList<>(List.of(unit + "-admob"));
            own.add(list);
            // The list is set on the shared error constant, so its value at the time of onError is
            // what this unit reported.
            ErrorCode.LOADED_ERROR.setRejectList$lib_ads_release(list);
            new AdListenerAdapter(request, WeldeRoAd.instance, unit, 0).onError(ErrorCode.LOADED_ERROR);
            // ...until another unit's source fails.
            ErrorCode.LOADED_ERROR.setRejectList$lib_ads_release(new ArrayList<>(List.of("other-unit-admob")));
        }
        // Fifteen seconds cap the wait, after which the count assertion fails.
        long end = System.currentTimeMillis() + 15000;
        while (noAd.size() < 8 && System.currentTimeMillis() < end) {
            // idleFor moves Robolectric's main-looper clock 50 ms and runs what was due, such as
            // delayed retries; the short sleep lets background work go on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(8, noAd.size());
        // Each unit's sources were asked for with its own list (the next partners answered).
        int answered = 0;
        for (Object entry : WeldeRoAd.instance.pendingRequests) {
            String key = ((KeyRejectList) entry).key;
            if (key.startsWith("retry-")) {
                // assertSame demands the identical list object, not just equal contents;
                // key.charAt(6) minus '0' turns "retry-3-inter" into index 3.
                assertSame(key, own.get(key.charAt(6) - '0'), ((KeyRejectList) entry).rejectList);
                answered++;
            }
        }
        // Exactly eight retry-* requests must be found, one per unit.
        assertEquals(8, answered);
    }
}
