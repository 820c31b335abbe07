/*
 * Downloads a JSON array of countries over HTTP and turns each element into a Country with its
 * common name, PNG flag URL and two-letter code. The request is synchronous. A network error, a
 * non-success status, a missing body or malformed JSON all end in an empty list rather than an
 * exception. The response is closed on each exit path.
 */
package app.speedtest;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import com.zalravex.solution.speed.test.model.Country;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CountryFetcher {
    public static List fetchCountries() {
        List emptyList = CollectionsKt.emptyList();
        try {
            Request.Builder builder = new Request.Builder();
            // The URL comes from the system property speedtest.countries.url when it is set, and
            // otherwise from the default shown.
            builder.url(System.getProperty("speedtest.countries.url", "https://restcountries.com/v3.1/all"));
            // execute() blocks the calling thread until the response arrives.
            Response response = new OkHttpClient().newCall(builder.build()).execute();
            try {
                if (!response.isSuccessful()) {
                    CloseableKt.closeFinally(response, null);
                    return emptyList;
                }
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    CloseableKt.closeFinally(response, null);
                    return emptyList;
                }
                JSONArray array = new JSONArray(responseBody.string());
                ArrayList list = new ArrayList();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.getJSONObject(i);
                    JSONObject nameObject = item.optJSONObject("name");
                    // optString returns an empty string for a missing "common", so this is null
                    // only when "name" is absent or not an object. Only those entries are skipped;
                    // an empty common name is kept.
                    String commonName = nameObject != null ? nameObject.optString("common") : null;
                    // Entries without a common name are skipped
                    if (commonName != null) {
                        JSONObject flagsObject = item.optJSONObject("flags");
                        String flagUrl = flagsObject != null ? flagsObject.optString("png") : null;
                        if (flagUrl == null) {
                            flagUrl = "";
                        }
                        // A missing cca2 gives an empty code, just as a missing flag image gives
                        // an empty URL.
                        String code = item.optString("cca2", "");
                        Country.Name name = new Country.Name(commonName);
                        Country.Flags flags = new Country.Flags(flagUrl);
                        Intrinsics.checkNotNull(code);
                        list.add(new Country(name, flags, code));
                    }
                }
                CloseableKt.closeFinally(response, null);
                return list;
            } catch (Throwable th) {
                // Closes the response with the failure attached, then rethrows
                CloseableKt.closeFinally(response, th);
                throw th;
            }
        } catch (Exception unused) {
            return emptyList;
        }
    }
}
