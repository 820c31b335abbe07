package io.weldero.mobile.ads.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.google.ads.interactivemedia.v3.api.AdsManager;

import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.Frequency;
import ads.mediation.adapters.InterstitialAdWrapper;
import app.ads.core.KeyRejectList;
import app.ads.dispatch.AdFormat;
import app.ads.dispatch.AdPartner;
import app.ads.dispatch.NetworkAdWrapper;
import app.ads3.SkipAdGate;
import app.ads3.SkipAdUnit;
import app.ads.player.BasicAdPlayerView;
import app.ads.player.OutStreamAd;
import app.support.AppUtils;

import io.weldero.mobile.ads.ima.outstream.IMAOutStreamActivity;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules a source's load and show rest on: frequency caps per time window and the reject list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdRulesTest {
    private static final long HOUR = 3600000L;
    private final List<String> rejectList = new ArrayList<>();
    private final List<ErrorCode> errors = new ArrayList<>();

    @Before
    public void prefs() {
        AppUtils.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("pub_star_prefs", 0);
    }

    // A source as NetworkAdWrapper builds it from the unit's config: 3 impressions per hour.
    private InterstitialAdWrapper source(String unit, String partnerUnit, AdPartner partner, int adType) {
        NetworkAdWrapper config = new NetworkAdWrapper(partner, AdFormat.Interstitial, partnerUnit, -1L, HOUR, 3L,
                unit + "-" + partner, false, new KeyRejectList(unit, rejectList));
        InterstitialAdWrapper ad = new InterstitialAdWrapper(config.timeDelay, config.timeoutMillis, config.cacheMillis, partnerUnit, adType);
        ad.loader = config.listener;
        ad.adData = config;
        return ad;
    }

    @Test
    public void capCountsImpressionsInTheWindowAndResetsAfterIt() {
        InterstitialAdWrapper ad = source("cap-unit", "cap-partner-unit", AdPartner.Admob, 4);
        ad.recordImpression();
        ad.recordImpression();
        assertTrue(ad.shouldShowAd());
        ad.recordImpression();
        assertFalse(ad.shouldShowAd());
        // Each network counts its own impressions, even for the same partner unit.
        assertTrue(source("cap-unit", "cap-partner-unit", AdPartner.Pangle, 0).shouldShowAd());

        // A window that has passed counts again from zero.
        ad.frequencyRecords.put("cap-partner-unit", new Frequency(HOUR, 3L, System.currentTimeMillis() - HOUR - 1, 3L));
        assertTrue(ad.shouldShowAd());
        assertEquals(0L, ((Frequency) ad.frequencyRecords.get("cap-partner-unit")).countShow);

        // The unit's own cap (adUnitConfig): full inside its window, free again after it.
        HashMap units = (HashMap) SkipAdGate.skipAdUnits.getValue();
        units.put("cap-unit", new SkipAdUnit(2L, HOUR, 2L, System.currentTimeMillis() - 1000));
        assertFalse(ad.shouldShowAd());
        units.put("cap-unit", new SkipAdUnit(2L, HOUR, 2L, System.currentTimeMillis() - HOUR));
        assertTrue(ad.shouldShowAd());
        assertEquals(0L, ((SkipAdUnit) units.get("cap-unit")).currentShow);
    }

    @Test
    public void capWindowStaysWhereItsFirstImpressionOpenedIt() {
        InterstitialAdWrapper ad = source("window-unit", "window-partner-unit", AdPartner.Admob, 4);
        long start = System.currentTimeMillis() - HOUR + 60000;
        ad.frequencyRecords.put("window-partner-unit", new Frequency(HOUR, 3L, start, 2L));
        ad.recordImpression();
        assertFalse(ad.shouldShowAd());
        // The third impression fills the window; it does not open a new hour.
        assertEquals(start, ((Frequency) ad.frequencyRecords.get("window-partner-unit")).timeStart);
    }

    @Test
    public void failedSourceJoinsTheRejectListOnceAndTheErrorCarriesIt() {
        InterstitialAdWrapper ad = source("reject-unit", "reject-partner-unit", AdPartner.Admob, 4);
        AdLoaderListener listener = new AdLoaderListener() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onError(ErrorCode error) {
                errors.add(error);
            }
        };
        ad.notifyLoadError(listener, ErrorCode.REJECT_BY_FREQUENCY);
        assertEquals(List.of(), rejectList);
        ad.notifyLoadError(listener, ErrorCode.LOADED_ERROR);
        ad.onShowFailed(new AdRequest.Builder(RuntimeEnvironment.getApplication()).build());
        assertEquals(List.of("reject-unit-Admob"), rejectList);
        assertEquals(List.of(ErrorCode.REJECT_BY_FREQUENCY, ErrorCode.LOADED_ERROR), errors);
        assertSame(rejectList, ErrorCode.LOADED_ERROR.getRejectList$lib_ads_release());
    }

    @Test
    public void readyOutStreamAdWithoutDelegateShowsWithoutReportingAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OutStreamAd ad = new OutStreamAd("out-stream-unit", 0L);
        ad.container = new BasicAdPlayerView(activity);
        ad.adsManager = (AdsManager) Proxy.newProxyInstance(AdsManager.class.getClassLoader(),
                new Class<?>[] {AdsManager.class}, (proxy, method, args) -> null);
        ad.loaded = true;
        ad.load(new AdRequest.Builder(activity).adShowedListener(new AdShowedListener() {
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdHide(RewardModel reward) {
            }

            @Override
            public void onError(ErrorCode error) {
                errors.add(error);
            }
        }).build());
        assertEquals(IMAOutStreamActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of(), errors);
    }
}
