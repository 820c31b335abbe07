/*
 * Turns ad events into JSON metric payloads and sends them in the background. report writes a
 * debug log for most events, maps the event ordinal to a metric name, and builds JSON from the
 * dimensions and an optional earning. It then submits an AdReportTask to a shared two-thread pool
 * with a shared callback. reportRequest fills the dimensions from global SDK state for a request
 * event and skips five listed ad ids.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.ads3.AdHelper;
import app.ads3.TqcLogger;

import com.google.android.gms.internal.measurement.AdReportTask;

import listeners.AdShowedListener2;

import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public abstract class EventReporter {
    /**
     * Two fixed threads serve every report, so further submissions wait in the executor's
     * unbounded queue, and tasks may finish in a different order than they were submitted.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    public static final AdShowedListener2 callbackHandler = new AdShowedListener2(1);

    public static String buildPayload(AdDimensions adDimensions, String metric, EarningValue earningValue) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("appId", adDimensions.appId);
            jSONObject.put("adUnitId", adDimensions.adId);
            jSONObject.put("appVersion", adDimensions.appVersion);
            jSONObject.put("metric", metric);
            jSONObject.put("partnerId", adDimensions.partnerId);
            jSONObject.put("platform", "Android");
            jSONObject.put("adFormat", adDimensions.format);
            jSONObject.put("country", adDimensions.country);
            jSONObject.put("device", adDimensions.device);
            String configId = adDimensions.configId;
            // configId is left out when empty, which is its value when the constructor mask
            // defaults it; a null partnerId, format or country drops that key, because
            // JSONObject.put removes the key for a null value.
            if (configId.length() > 0) {
                jSONObject.put("configId", configId);
            }
            // earningValue is optional; when it is given, its amount and currency add two keys.
            if (earningValue != null) {
                jSONObject.put("earningValue", earningValue.value);
                jSONObject.put("earningCurrency", earningValue.currency);
            }
            String payload = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(payload, "toString(...)");
            return payload;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void report(AdEvent2 event, AdDimensions adDimensions, EarningValue earningValue) {
        // Loader_Error and Show_Error skip the debug log, which is written only when TqcLogger
        // debugging is on; every event still reaches the ordinal switch.
        if (event != AdEvent2.Loader_Error && event != AdEvent2.Show_Error) {
            String message = event.name() + " : " + adDimensions;
            Intrinsics.checkNotNullParameter(message, "message");
            if (TqcLogger.IS_DEBUG || TqcLogger.debugOverride) {
                Log.d("TQC-4", message);
            }
        }
        int ordinal = event.ordinal();
        AdShowedListener2 handler = callbackHandler;
        ExecutorService executorService = executor;
        // Ordinals 0 to 6 each name a metric and submit one task, and any other ordinal sends
        // nothing. The order of the AdEvent2 constants therefore decides the metric, so reordering
        // that enum changes what is reported.
        switch (ordinal) {
            case 0:
                executorService.submit(new AdReportTask(buildPayload(adDimensions, "click", earningValue), 2, handler));
                break;
            case 1:
                executorService.submit(new AdReportTask(buildPayload(adDimensions, "pa_inventory", earningValue), 2, handler));
                break;
            case 2:
                executorService.submit(new AdReportTask(buildPayload(adDimensions, "view_ability", earningValue), 2, handler));
                break;
            case 3:
                executorService.submit(new AdReportTask(buildPayload(adDimensions, "est_earning", earningValue), 2, handler));
                break;
            case 4:
                executorService.submit(new AdReportTask(buildPayload(adDimensions, "sdk_request", earningValue), 2, handler));
                break;
            case 5:
                executorService.submit(new AdReportTask(buildPayload(adDimensions, "pa_request", earningValue), 2, handler));
                break;
            case 6:
                executorService.submit(new AdReportTask(buildPayload(adDimensions, "impression", earningValue), 2, handler));
                break;
            default:
                break;
        }
    }

    /**
     * Reports a Requests event for adId using the global app key, version, device and country,
     * while the five listed ids return with no report. Mask 682 leaves adSource, partnerId and
     * format null and configId empty, so the payload has no partnerId, adFormat or configId key.
     */
    public static void reportRequest(String adId) {
        AdEvent2 event = AdEvent2.Requests;
        Intrinsics.checkNotNullParameter(adId, "adId");
        switch (adId) {
            case "1233/99228313580":
                return;
            case "1233/99228313581":
                return;
            case "1233/99228313582":
                return;
            case "1233/99228313583":
                return;
            case "1233/99228313584":
                return;
            default:
                break;
        }
        String appId = WeldeRoAd.apiKey;
        WeldeRoAd weldeRoAd = WeldeRoAd.instance;
        String appVersion = weldeRoAd.appVersion;
        String country = AdHelper.getCountryCode();
        String device = weldeRoAd.device;
        report(event, new AdDimensions(appId, null, adId, null, country, null, appVersion, device, null, 682), null);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
