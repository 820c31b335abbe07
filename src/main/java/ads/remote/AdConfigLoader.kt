/*
 * Downloads a remote ad configuration as text and turns its parsed JSON into a NetworkAdWrapper
 * for one AdUnit. On the way, parseAdConfig updates two shared stores, the per-unit frequency
 * entries in SkipConfigHolder and the per-unit SkipAdUnit limits in SkipAdGate, and queues
 * SkipStateSaver work on the WeldeRoAd IO scope. Those updates happen before the config block is
 * checked, so they remain even when parsing then throws. fetch blocks the calling thread on
 * network I/O.
 */
package ads.remote

import ads.Frequency
import app.ads.dispatch.AdFormat
import app.ads.dispatch.AdPartner
import app.ads.dispatch.NetworkAdWrapper
import app.ads3.SkipAdGate
import app.ads3.SkipAdUnit
import app.ads3.SkipConfigHolder
import app.ads3.SkipStateSaver
import adbinding.LanguageBinding
import io.weldero.mobile.ads.pub.WeldeRoAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.AdUnit
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AdConfigLoader(val client: LanguageBinding) {

    companion object {
        @JvmField
        val executor: ExecutorService = Executors.newCachedThreadPool()

        @JvmStatic
        fun fetch(url: String): String {
            // The connection is released in finally, whether reading succeeds or throws.
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                val reader = BufferedReader(InputStreamReader(conn.inputStream))
                val response = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    response.append(line)
                }
                return response.toString()
            } finally {
                conn.disconnect()
            }
        }

        @JvmStatic
        fun parseAdConfig(j: JSONObject, adUnit: AdUnit): NetworkAdWrapper {
            // getJSONObject and getJSONArray throw if data, config or frequency is missing, before
            // any shared state is touched.
            val data = j.getJSONObject("data")
            val config = data.getJSONObject("config")
            val freq = data.getJSONArray("frequency")

            val skipList = ArrayList<CancelListener>()
            for (i in 0 until freq.length()) {
                val obj = freq.getJSONObject(i)
                val id = obj.getString("configId")
                var count = 0L
                // A missing or non-numeric limit falls back to 0; the time is converted from
                // seconds to milliseconds, so 30 becomes 30000.
                try { count = obj.getLong("maxImpressionsPerUser") } catch (_: Exception) {}
                var time = 0L
                try { time = obj.getLong("maxImpressionTime") * 1000 } catch (_: Exception) {}
                skipList.add(CancelListener(id, count, time))
            }

            var shouldSave = false
            @Suppress("UNCHECKED_CAST")
            val existing = (SkipConfigHolder.skipConfigUnits.value as HashMap<String, CopyOnWriteArrayList<Pair<String, Frequency>>>)[adUnit.id]
            if (existing != null) {
                val prevSize = existing.size
                // Drops stored entries absent from the new frequency list. shouldSave is true only
                // if something was removed.
                // A stored entry is kept while the list still names its config with the same limits.
                existing.retainAll { CancelListener(it.first, it.second.maxShow, it.second.maxTime) in skipList }
                @Suppress("UNCHECKED_CAST")
                WeldeRoAd.instance.ioScope.launch(block = SkipStateSaver(2, null, 1) as suspend CoroutineScope.() -> Unit)
                shouldSave = existing.size != prevSize
            }

            if (data.has("adUnitConfig")) {
                val adCfg = data.getJSONObject("adUnitConfig")
                var count = 0L
                try { count = adCfg.getLong("maxImpressionsPerUser") } catch (_: Exception) {}
                var time = 0L
                try { time = adCfg.getLong("maxImpressionTime") } catch (_: Exception) {}

                @Suppress("UNCHECKED_CAST")
                val map = SkipAdGate.skipAdUnits.value as HashMap<String, SkipAdUnit>
                var skip = map[adUnit.id]
                // A new SkipAdUnit is put straight into the shared map, so later calls find and
                // update the same object.
                if (skip == null) {
                    skip = SkipAdUnit(count, if (time > 0) time * 1000 else time, 0L, 0L)
                    map[adUnit.id] = skip
                }

                val newTime = if (time > 0) time * 1000 else time
                // Counters reset when either limit changed or either is zero or negative; an
                // unchanged positive pair such as 5 shows per 3600000 ms keeps its current
                // progress.
                if (skip.maxShow != count || skip.maxTime != newTime || count <= 0 || newTime <= 0) {
                    skip.maxShow = count
                    skip.maxTime = newTime
                    skip.currentShow = 0L
                    skip.startTime = 0L
                }
                @Suppress("UNCHECKED_CAST")
                WeldeRoAd.instance.ioScope.launch(block = SkipStateSaver(2, null, 0) as suspend CoroutineScope.() -> Unit)
            }

            // Reached only after the stores above were updated and saves queued, so those changes
            // stand even though parsing ends here; the exception carries shouldSave.
            if (!config.has("configId")) throw ViewClickListener(shouldSave)

            val type = config.getString("adFormat")
            val configId = config.getString("configId")
            // -1 marks a value that is omitted or not numeric, while adFormat, partnerId and
            // partnerUnitId are required and throw when absent.
            var refreshTime = -1L
            var maxImpressionsRemote = -1L
            var maxTime = -1L
            try { maxImpressionsRemote = config.getLong("maxImpressionsPerUser") } catch (_: Exception) {}
            try { maxTime = config.getLong("maxImpressionTime") } catch (_: Exception) {}
            try { refreshTime = config.getLong("refreshTime") } catch (_: Exception) {}
            val network = config.getString("partnerId")
            val unitId = config.getString("partnerUnitId")

            // Matching is exact and case-sensitive; any other partner id, including "MAX", maps to
            // Direct.
            val adSource = when (network) {
                "max" -> AdPartner.MAX
                "admob" -> AdPartner.Admob
                "pangle" -> AdPartner.Pangle
                "unity" -> AdPartner.Unity
                "fan" -> AdPartner.Fan
                "ortb" -> AdPartner.ORTB
                else -> AdPartner.Direct
            }

            // Unrecognised format strings fall back to Custom instead of failing.
            val fmt = when (type) {
                "banner" -> AdFormat.Banner
                "rewarded" -> AdFormat.Rewarded
                "open" -> AdFormat.App_Open
                "native" -> AdFormat.Native
                "interstitial" -> AdFormat.Interstitial
                else -> AdFormat.Custom
            }

            // Positive times become milliseconds (a refresh of 30 gives 30000); -1 and other
            // non-positive values pass through unchanged, as does the impression cap.
            return NetworkAdWrapper(
                adSource,
                fmt,
                unitId,
                if (refreshTime > 0) refreshTime * 1000 else refreshTime,
                if (maxTime > 0) maxTime * 1000 else maxTime,
                maxImpressionsRemote,
                configId,
                shouldSave,
                adUnit
            )
        }
    }
}
