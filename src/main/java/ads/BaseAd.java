/*
 * Holds one ad slot's ids and limits together with its network wrapper. It logs selected ad events
 * and forwards every event to EventReporter, using dimensions taken from the wrapper. Subclasses
 * supply load and showInternal, and show, loadAd and showAd only forward to those two. trackEvent
 * uses toString to describe the slot, so the field order in toString and its CountAdShow line
 * shape the logged text.
 */
package ads;

import app.ads.dispatch.NetworkAdWrapper;

import analytics.internal.MultiDelegate;

import app.report.AdDimensions;
import app.report.AdEvent2;
import app.report.EarningValue;
import app.report.EventReporter;

import app.ads3.AdHelper;
import app.ads3.TqcLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import model.AdUnit;

public abstract class BaseAd {

    public boolean loaded;

    /**
     * Null until a network is attached. getAdUnitId, toString and trackEvent all check for null
     * before they read it.
     */
    public NetworkAdWrapper adData;

    public final long refreshTimeout;

    /**
     * Printed after impressionWindow in toString's ImpressionPer entry, so a window of 60 and a
     * max of 3 read "60/3".
     */
    public final long impressionMax;

    public final long impressionWindow;

    public final String adUnitId;

    /**
     * The same id as adUnitId, under the name the io.weldero base class reads.
     */
    public final String partnerId;

    public MultiDelegate loader = null;

    public AdShowedListener showedListener;

    /**
     * Starts at -1 before any show time is stored.
     */
    public long lastShowTime = -1;

    public BaseAd(String adId, long refreshTimeout, long impressionMax, long impressionWindow) {
        // Throws at once if adId is null, so adUnitId and partnerId are never null.
        Intrinsics.checkNotNullParameter(adId, "id");
        this.adUnitId = adId;
        this.partnerId = adId;
        this.refreshTimeout = refreshTimeout;
        this.impressionMax = impressionMax;
        this.impressionWindow = impressionWindow;
    }

    public abstract void load(AdRequest request);

    /**
     * Returns the network's unit id from adData, which can differ from the adUnitId field, or null
     * when no wrapper is attached.
     */
    public final String getAdUnitId() {
        NetworkAdWrapper adAdWrapper = this.adData;
        if (adAdWrapper != null) {
            return adAdWrapper.adModel.getId();
        }
        return null;
    }

    public abstract void showInternal(AdRequest request, boolean force);

    public final void show(AdRequest request) {
        // Same as loadAd with showAfterLoad set to false.
        showInternal(request, false);
    }

    /**
     * The io.weldero base class names the load showInternal loadAd.
     */
    public final void loadAd(AdRequest request, boolean showAfterLoad) {
        showInternal(request, showAfterLoad);
    }

    /**
     * The io.weldero base class names the show load showAd.
     */
    public final void showAd(AdRequest request) {
        load(request);
    }

    public final void trackEvent(AdEvent2 event, EarningValue value) {
        // Only these four events are logged with the ad description. Every event, logged or not,
        // still reaches the reporting step below.
        if (event == AdEvent2.Viewability || event == AdEvent2.Loader_Error || event == AdEvent2.Show_Error || event == AdEvent2.Pa_Inventories) {
            if (event == AdEvent2.Viewability) {
                TqcLogger.logSecondary(event.name() + " : " + this);
            } else {
                // Cut the description before the show counter and close it again
                String description = this.toString();
                // For a description ending in "ImpressionPer": "60/3", then "CountAdShow": "2" and
                // }, the head stops just before the counter's quote. Trimming drops the newline
                // and indent, the comma goes, and "\n}" closes the object.
                int index = StringsKt.indexOf(description, "\"CountAdShow\"", 0, false);
                // If the counter text is missing, the full description is logged.
                if (index != -1) {
                    String head = description.substring(0, index);
                    Intrinsics.checkNotNullExpressionValue(head, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    // The comma before the counter goes too, so the cut description stays valid JSON.
                    description = StringsKt.removeSuffix(StringsKt.trim((CharSequence) head).toString(), ",") + "\n}";
                }
                TqcLogger.logSecondary(event.name() + " : " + description);
            }
        }

        if (event == AdEvent2.Est_Earning) {
            TqcLogger.logSecondary(event.name() + " : earning : " + value);
        }
        // Reporting needs adData; with no wrapper attached, nothing is sent.
        NetworkAdWrapper data = this.adData;
        String adUnit = this.adUnitId;
        // Throws if adUnitId is null, which the constructor already rules out.
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        if (data != null) {
            AdUnit unit = data.adModel;
            // These unit ids are never reported
            if (!Intrinsics.areEqual(unit.getId(), "1233/99228313581") && !Intrinsics.areEqual(unit.getId(), "1233/99228313582")
                    && !Intrinsics.areEqual(unit.getId(), "1233/99228313584") && !Intrinsics.areEqual(unit.getId(), "1233/99228313583")
                    && !Intrinsics.areEqual(unit.getId(), "1233/99228313580")) {
                String appId = WeldeRoAd.apiKey;
                WeldeRoAd weldeRoAd = WeldeRoAd.instance;
                String network = data.network.name();
                String unitId = unit.getId();
                String country = AdHelper.getCountryCode();
                String format;
                // Maps the format's ordinal to a label. Ordinal 2 and any ordinal above 6 fall to
                // "vast", so reordering the format enum changes the reported labels.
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
                String device = weldeRoAd.device;
                // Both the network unit id and adUnitId are sent, in EventReporter.reportRequest's
                // order; the config id is the wrapper's source tag.
                EventReporter.report(event, new AdDimensions(appId, network, unitId, adUnit, country, format, appVersion, device, data.sourceTag, 0), value);
            }
        }
    }

    @Override
    public final String toString() {
        // Every concrete subclass must be an io.weldero BaseAd, or this cast fails. trackEvent calls
        // toString for error events. Its records are keyed by partnerId.
        io.weldero.mobile.ads.base.BaseAd managedAd = (io.weldero.mobile.ads.base.BaseAd) this;
        Frequency frequency = (Frequency) managedAd.frequencyRecords.get(managedAd.partnerId);
        // trimIndent drops the leading and trailing blank lines and the eight spaces every line
        // shares, which leaves the keys indented by four.
        return StringsKt.trimIndent(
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
                        "\",\n" +
                        "            \"CountAdShow\": \"" +
                        ((frequency != null ? frequency.countShow : 0L) + 1L) +
                        "\"\n" +
                        "        }\n" +
                        "    "
        );
    }
}
