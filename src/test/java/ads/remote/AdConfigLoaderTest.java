/*
 * Checks how AdConfigLoader.parseAdConfig turns a server answer into a NetworkAdWrapper and unit
 * limits. The parse helper wraps one config object in a fixed answer that adds a frequency entry
 * for configId c1 and unit-wide limits, then hands it over with the unit's key and an empty reject
 * list. The first test checks partner and format names and the conversion of seconds to
 * milliseconds. The second checks that an answer without configId throws yet still records the
 * unit's limits in SkipAdGate.
 */
package ads.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads.core.KeyRejectList;
import app.ads.dispatch.AdFormat;
import app.ads.dispatch.AdPartner;
import app.ads.dispatch.NetworkAdWrapper;
import app.ads3.SkipAdGate;
import app.ads3.SkipAdUnit;
import app.support.AppUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ad-unit configuration as the server answers it: partner, format, and seconds become ms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigLoaderTest {

    @Before
    public void prefs() {
        // Before each test, AppUtils.preferences is pointed at the pub_star_prefs store of
        // Robolectric's application.
        AppUtils.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("pub_star_prefs", 0);
    }

    private static NetworkAdWrapper parse(String unit, String config) throws Exception {
        // The answer is relaxed JSON (unquoted keys, single quotes), which org.json accepts; the
        // fixed part sets 3 impressions per 3600 s for c1 and 10 per 86400 s for the whole unit.
        JSONObject answer = new JSONObject("{data:{config:" + config + ",frequency:[{configId:'c1',maxImpressionsPerUser:3,"
                + "maxImpressionTime:3600}],adUnitConfig:{maxImpressionsPerUser:10,maxImpressionTime:86400}}}");
        return AdConfigLoader.parseAdConfig(answer, new KeyRejectList(unit, new ArrayList()));
    }

    @Test
    public void partnerFormatAndTimesInMilliseconds() throws Exception {
        NetworkAdWrapper w = parse("parse-unit", "{configId:'c1',adFormat:'interstitial',partnerId:'pangle',partnerUnitId:'p1',"
                + "maxImpressionsPerUser:3,maxImpressionTime:3600,refreshTime:60}");
        assertEquals(AdPartner.Pangle, w.network);
        assertEquals(AdFormat.Interstitial, w.format);
        assertEquals("p1", w.placementId);
        assertEquals("c1", w.sourceTag);
        // refreshTime 60 s becomes 60000 ms, and maxImpressionTime 3600 s becomes 3600000 ms.
        assertEquals(60000L, w.timeDelay);
        assertEquals(3600000L, w.timeoutMillis);
        // cacheMillis carries the impression cap 3 as it stands, unconverted.
        assertEquals(3L, w.cacheMillis);
        // The unit-wide adUnitConfig limits land under the unit key: 10 impressions, 86400 s as
        // 86400000 ms, and zero for the last two fields.
        assertEquals(new SkipAdUnit(10, 86400000L, 0, 0), ((HashMap) SkipAdGate.skipAdUnits.getValue()).get("parse-unit"));

        // Each row holds the partnerId and adFormat as sent, then the AdPartner and AdFormat
        // constant names they must map to; for example fan/open gives Fan/App_Open and house gives
        // Direct.
        String[][] names = {{"max", "banner", "MAX", "Banner"}, {"admob", "native", "Admob", "Native"},
                {"unity", "rewarded", "Unity", "Rewarded"}, {"fan", "open", "Fan", "App_Open"},
                {"ortb", "video", "ORTB", "Custom"}, {"house", "native", "Direct", "Native"}};
        for (String[] n : names) {
            NetworkAdWrapper each = parse("parse-unit", "{configId:'c1',adFormat:'" + n[1] + "',partnerId:'" + n[0] + "',partnerUnitId:'p1'}");
            // The sent name is the assertion message, so a failing row names itself.
            assertEquals(n[0], AdPartner.valueOf(n[2]), each.network);
            assertEquals(n[1], AdFormat.valueOf(n[3]), each.format);
            // Times the answer leaves out stay -1.
            assertEquals(-1L, each.timeDelay);
            assertEquals(-1L, each.timeoutMillis);
        }
    }

    @Test
    public void answerWithoutConfigIdIsNoAdButItsLimitsApply() {
        // An empty config has no configId, so parsing throws ViewClickListener instead of
        // returning a wrapper.
        ViewClickListener noAd = assertThrows(ViewClickListener.class, () -> parse("skipped-unit", "{}"));
        assertFalse(noAd.getShouldSave());
        // Even with no ad, the unit's limits from adUnitConfig are stored.
        assertEquals(new SkipAdUnit(10, 86400000L, 0, 0), ((HashMap) SkipAdGate.skipAdUnits.getValue()).get("skipped-unit"));
    }
}
