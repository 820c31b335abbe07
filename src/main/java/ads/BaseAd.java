package ads;

import app.ads.dispatch.NetworkAdWrapper;

import analytics.internal.MultiDelegate;

import app.report.AdDimensions;
import app.report.AdEvent2;
import app.report.EarningValue;
import app.report.EventReporter;

import tracking.AdLog;
import tracking.DeviceInfo;

import com.apm.insight.b.l;

import checks.KotlinChecks;

import text.JsonUtils;
import text.StringUtils;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.ManagedAd;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import model.AdUnit;

/**
 * Base for one ad unit. It holds the cap settings and load and show hooks, and reports ad events.
 */
public abstract class BaseAd {

    public boolean loaded;

    public NetworkAdWrapper adData;

    public final long refreshTimeout;

    public final long impressionMax;

    public final long impressionWindow;

    public final String adUnitId;

    public MultiDelegate loader = null;

    public AdShowedListener showedListener;

    /**
     * Starts at -1 until a show time is recorded.
     */
    public long lastShowTime = -1;

    public BaseAd(String adId, long refreshTimeout, long impressionMax, long impressionWindow) {
        KotlinChecks.checkNotNullParameter(adId, "id");
        this.adUnitId = adId;
        this.refreshTimeout = refreshTimeout;
        this.impressionMax = impressionMax;
        this.impressionWindow = impressionWindow;
    }

    public abstract void load(AdRequest request);

    /**
     * Network unit id of the loaded ad, unlike adUnitId, which toString prints as PartnerID. Null
     * until adData is set.
     */
    public final String getAdUnitId() {
        NetworkAdWrapper adAdWrapper = this.adData;
        if (adAdWrapper != null) {
            return adAdWrapper.adModel.getId();
        }
        return null;
    }

    public abstract void showInternal(AdRequest request, boolean force);

    /**
     * Public shows are never forced.
     */
    public final void show(AdRequest request) {
        showInternal(request, false);
    }

    public final void trackEvent(AdEvent2 event, EarningValue value) {
        // Only these four events are logged. Viewability logs the full description.
        if (event == AdEvent2.Viewability || event == AdEvent2.Loader_Error || event == AdEvent2.Show_Error || event == AdEvent2.Pa_Inventories) {
            if (event == AdEvent2.Viewability) {
                AdLog.logSecondary(event.name() + " : " + this);
            } else {
                // Cut the description before the show counter and close it again
                String description = this.toString();
                // If the key is absent, the full description is logged unchanged.
                int index = StringUtils.indexOf(description, "\"CountAdShow\"", 0, false, 6);
                if (index != -1) {
                    String head = description.substring(0, index);
                    KotlinChecks.checkNotNullExpressionValue(head, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    description = l.a(StringUtils.trim(head).toString(), "\n}");
                }
                AdLog.logSecondary(event.name() + " : " + description);
            }
        }

        if (event == AdEvent2.Est_Earning) {
            AdLog.logSecondary(event.name() + " : earning : " + value);
        }
        NetworkAdWrapper data = this.adData;
        String adUnit = this.adUnitId;
        KotlinChecks.checkNotNullParameter(adUnit, "adUnit");
        // Nothing is reported before adData is set.
        if (data != null) {
            AdUnit unit = data.adModel;
            // These unit ids are never reported
            if (!KotlinChecks.areEqual(unit.getId(), "1233/99228313581") && !KotlinChecks.areEqual(unit.getId(), "1233/99228313582")
                    && !KotlinChecks.areEqual(unit.getId(), "1233/99228313584") && !KotlinChecks.areEqual(unit.getId(), "1233/99228313583")
                    && !KotlinChecks.areEqual(unit.getId(), "1233/99228313580")) {
                String appKey = WeldeRoAd.appKey;
                WeldeRoAd weldeRoAd = WeldeRoAd.instance;
                String appId = weldeRoAd.appId;
                String network = data.network.name();
                String unitId = unit.getId();
                String deviceId = DeviceInfo.currentId();
                String format;
                // Depends on the enum's ordinal order. Ordinal 2 and ordinals above 6 report as
                // "vast", so reordering the enum changes reported formats.
                switch (data.format.ordinal()) {
                    case 0:
                        format = "interstitial";
                        break;
                    case 1:
                        format = "rewarded";
                        break;
                    case 3:
                        format = "native";
                        break;
                    case 4:
                        format = "open";
                        break;
                    case 5:
                        format = "banner";
                        break;
                    case 6:
                        format = "custom";
                        break;
                    default:
                        format = "vast";
                        break;
                }
                String appVersion = weldeRoAd.appVersion;
                // Both the network unit id and adUnitId are sent.
                EventReporter.report(event, new AdDimensions(appKey, network, unitId, adUnit, deviceId, format, appId, appVersion, data.placement, 128), value);
            }
        }
    }

    @Override
    public final String toString() {
        // Every concrete subclass must be a ManagedAd, or this cast fails. trackEvent calls
        // toString for error events.
        ManagedAd managedAd = (ManagedAd) this;
        Frequency frequency = (Frequency) managedAd.frequencies.get(managedAd.adUnitId);
        // CountAdShow is the next show's number: 1 with no frequency entry, 4 when countShow is 3.
        // ImpressionPer prints window/max, e.g. "60/3".
        return JsonUtils.trimIndent(
                "\n        {\n" +
                        "            \"AdUnit\": \"" +
                        this.getAdUnitId() +
                        "\",\n" +
                        "            \"Type\": \"" +
                        (adData != null ? adData.network : null) +
                        "\",\n" +
                        "            \"Format\": \"" +
                        (adData != null ? adData.format : null) +
                        "\",\n" +
                        "            \"PartnerID\": \"" +
                        adUnitId +
                        "\",\n" +
                        "            \"Refresh/Timeout\": \"" +
                        refreshTimeout +
                        "\",\n" +
                        "            \"ImpressionPer\": \"" +
                        impressionWindow +
                        '/' +
                        impressionMax +
                        "\"\n" +
                        "            \"CountAdShow\": \"" +
                        ((frequency != null ? frequency.countShow : 0L) + 1L) +
                        "\"\n" +
                        "        }\n" +
                        "    "
        );
    }
}
