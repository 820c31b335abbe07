package io.weldero.mobile.ads.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ads.mediation.adapters.InterstitialAdWrapper;
import app.ads.core.KeyRejectList;
import app.ads.dispatch.AdPartner;
import app.ads.dispatch.NetworkAdWrapper;
import app.ads3.SkipPreferenceLoader;
import app.work.AdConstants;
import host.AppHostRunner;
import localserver.LocalServer;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.interfaces.InitAdListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad layer as the screens use it, against the local server's ad configuration and the SDKs
 * (whose stand-ins answer no fill): init, then each format ends in its listener's failure callback.
 */
@RunWith(AppHostRunner.class)
public class AdLayerJobsTest {
    private static LocalServer server;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private AppCompatActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void device() {
        // A device has an ANDROID_ID (the test-device check reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    private void init() throws InterruptedException {
        WeldeRoAdManager.getInstance().setInitAdListener(new InitAdListener() {
            @Override
            public void onDone() {
                events.add("init done");
            }

            @Override
            public void onError(ErrorCode error) {
                events.add("init " + error);
            }
        }).init(activity);
        assertTrue("init: " + events, waitFor(() -> events.contains("init done")));
        events.clear();
    }

    /** The layer as a screen finds it: initialised once for the process. */
    private void initialised() throws InterruptedException {
        if (!WeldeRoAd.instance.initInProgress) {
            init();
        }
    }

    private AdShowedListener showed(String name) {
        return new AdShowedListener() {
            @Override
            public void onAdShowed() {
                events.add(name + " showed");
            }

            @Override
            public void onAdHide(RewardModel reward) {
                events.add(name + " hide");
            }

            @Override
            public void onError(ErrorCode error) {
                events.add(name + " " + error);
            }
        };
    }

    /** The partners whose configuration the unit was answered with, in order (a later retry's entry repeats some). */
    private static List<AdPartner> partnersTried(String unit) {
        List<AdPartner> out = new ArrayList<>();
        for (Object entry : WeldeRoAd.instance.pendingRequests) {
            if (((KeyRejectList) entry).key.equals(unit)) {
                for (Object source : ((KeyRejectList) entry).adList) {
                    if (!out.contains(((NetworkAdWrapper) source).network)) {
                        out.add(((NetworkAdWrapper) source).network);
                    }
                }
            }
        }
        return out;
    }

    @Test
    public void initCompletesAfterTheSdksAndTheInfoStep() throws Exception {
        // As after a start of the process, so the info step runs whatever test ran before (the
        // SDKs keep the inits they counted: they init once per process).
        WeldeRoAd.instance.initInProgress = false;
        WeldeRoAd.instance.initialized = false;
        init();
        assertTrue(WeldeRoAd.instance.initialized);
        assertTrue(WeldeRoAd.instance.initAttempts >= 2);
    }

    @Test
    public void interstitialBeforeATestRunsItsContinuation() throws Exception {
        initialised();
        MainActivityTQC main = Robolectric.buildActivity(MainActivityTQC.class).create().get();
        main.showInterstitial(() -> {
            events.add("closed");
            return Unit.INSTANCE;
        }, () -> {
            events.add("no ad");
            return Unit.INSTANCE;
        });
        assertTrue(events.toString(), waitFor(() -> events.contains("no ad")));
        assertEquals(View.GONE, main.binding.loadingLayout.getVisibility());
        assertEquals(List.of(AdPartner.Admob, AdPartner.Pangle, AdPartner.Unity), partnersTried(AdConstants.idInter));
    }

    @Test
    public void nativeBannerAndAppOpenEndInNoAd() throws Exception {
        initialised();
        FrameLayout nativeBox = new FrameLayout(activity);
        FrameLayout bannerBox = new FrameLayout(activity);
        // As SpeedTestFragment2, ConnectFragment and the splash (load, then show) call them.
        WeldeRoAdManager.getAdController().loadAndShow(AdConstants.idNative, new NativeAdRequest.Builder(activity)
                .sizeType(NativeAdRequest.Type.Medium).withView(nativeBox).adShowedListener(showed("native"))
                .colorCTA(0xff3366ff).backgroundResource(2131231468).build());
        WeldeRoAdManager.getAdController().loadAndShow(AdConstants.idBanner, new BannerAdRequest.Builder(activity)
                .tag(BannerAdRequest.AdTag.Medium).withView(bannerBox).adShowedListener(showed("banner"))
                .colorCTA(0xff3366ff).backgroundResource(2131231468).build());
        WeldeRoAdManager.getAdController().load(activity, AdConstants.idOpen, new AdLoaderListener() {
            @Override
            public void onLoaded() {
                events.add("open loaded");
            }

            @Override
            public void onError(ErrorCode error) {
                events.add("open " + error);
                WeldeRoAdManager.getAdController().show(activity, AdConstants.idOpen, null, showed("open show"));
            }
        });
        assertTrue(events.toString(), waitFor(() -> events.size() >= 4));
        assertTrue(events.toString(), events.containsAll(List.of("native NO_AD", "banner NO_AD", "open NO_AD", "open show SHOW_ERROR")));
        assertEquals(4, events.size());
        assertEquals(0, nativeBox.getChildCount());
        assertEquals(0, bannerBox.getChildCount());
        // Unity serves no native and no app-open: it is skipped like a partner without fill.
        assertEquals(List.of(AdPartner.Admob, AdPartner.Pangle, AdPartner.Unity), partnersTried(AdConstants.idNative));
        assertEquals(List.of(AdPartner.Admob, AdPartner.Pangle, AdPartner.Unity), partnersTried(AdConstants.idOpen));
    }

    @Test
    public void cappedSourceIsSkippedByTheNextRequestsAlsoAfterARestart() throws Exception {
        initialised();
        String unit = "capped-inter";
        WeldeRoAdManager.getAdController().loadAndShow(unit, new AdRequest.Builder(activity).adShowedListener(showed("first")).build());
        assertTrue(events.toString(), waitFor(() -> events.contains("first NO_AD")));
        // The server's first source for the unit serves its cap (3 an hour), as its SDK reports.
        KeyRejectList entry = (KeyRejectList) WeldeRoAd.instance.pendingRequests.stream()
                .filter(e -> ((KeyRejectList) e).key.equals(unit)).findFirst().get();
        NetworkAdWrapper admob = (NetworkAdWrapper) entry.adList.get(0);
        InterstitialAdWrapper ad = new InterstitialAdWrapper(admob.timeDelay, admob.timeoutMillis, admob.cacheMillis, admob.placementId, 4);
        ad.loader = admob.listener;
        ad.adData = admob;
        for (int i = 0; i < 3; i++) {
            AdRequest request = new AdRequest.Builder(activity).build();
            ad.onShown(request);
            ad.closeAd(request);
        }
        assertFalse(ad.shouldShowAd());

        WeldeRoAd.instance.pendingRequests.remove(entry);
        WeldeRoAdManager.getAdController().loadAndShow(unit, new AdRequest.Builder(activity).adShowedListener(showed("next")).build());
        assertTrue(events.toString(), waitFor(() -> events.contains("next NO_AD")));
        assertEquals(List.of(AdPartner.Pangle, AdPartner.Unity), partnersTried(unit));
        // What the next process reads back.
        assertTrue(waitFor(() -> String.valueOf(SkipPreferenceLoader.CONFIG_LOADER.invoke()).contains("capped-inter-admob")));
    }
}
