/*
 * Collects shared helpers for ad requests and device state: it maps banner and native requests to
 * a background resource, a CTA color and a size type, parses a full-screen notification from JSON,
 * and hashes text with MD5. refreshGeoCountry stores a country code and its fetch time in
 * AppUtils.preferences, and getCountryCode reads that code back. checkTestDevice sets
 * TqcLogger.debugOverride, and while that flag is set md5Hex returns its input unhashed.
 */
package app.ads3

import app.device.DeviceEntry
import app.network.HttpClient
import app.ads.banner.FullScreenAd
import app.support.AppUtils
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import android.content.Context
import android.net.Uri
import android.provider.Settings
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object AdHelper {
    /**
     * Request types other than BannerAdRequest and NativeAdRequest yield -1, here and in
     * getAdColorCta alike.
     */
    @JvmStatic
    fun getAdBackgroundResource(adRequest: AdRequest)=when(adRequest){
       is BannerAdRequest-> adRequest.backgroundResource
       is NativeAdRequest-> adRequest.backgroundResource
        else->-1
    }

    @JvmStatic
    fun getAdColorCta(adRequest: AdRequest)=when(adRequest){
         is BannerAdRequest-> adRequest.colorCTA
         is NativeAdRequest-> adRequest.colorCTA
         else->-1
    }
    //lấy mã nước đang sử duụng

    @JvmStatic
    fun getCountryCode(): String {
        return try {
           val countryGeoDefault=Locale.getDefault().country
            // The saved code is written by refreshGeoCountry; until then, and on a null read or an
            // exception, the default locale's country is returned, so the result is never null.
            AppUtils.preferences.getString("TAG_SAVE_GEO",countryGeoDefault)
                ?: Locale.getDefault().country
        } catch (e: Exception) {
            e.printStackTrace()
            Locale.getDefault().country
        }
    }
    //ad debug 


    @JvmStatic
    fun md5Hex(message: String): String {
        val override = TqcLogger.debugOverride
        // checkTestDevice sets this flag when the device is on the test list, and the message then
        // comes back unhashed.
        return if (override) {
            message
        } else {
            md5(message)
        }
    }

    // MD5 of the message as lowercase hex, without the debug override
    private fun md5(message: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(message.toByteArray(Charsets.UTF_8))
            val byteArray = digest.digest()
            val md5Hex = StringBuffer()
            for (b in byteArray) {
                // Masking with 0xFF turns a signed byte into 0..255, and the loop pads to two
                // digits: byte -1 gives ff, byte 10 gives a, which is padded to 0a, so a digest
                // becomes 32 hex characters.
                var h = Integer.toHexString(0xFF and b.toInt());
                while (h.length < 2) {
                    h = "0$h";
                }
                md5Hex.append(h);
            }
            md5Hex.toString()
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
    @JvmStatic
    fun getAdSizeType(adRequest: AdRequest): NativeAdRequest.Type {
        // A banner's tag is mapped onto the native size types; unknown tags and other request
        // types fall back to Small.
        return when(adRequest){
          is NativeAdRequest->adRequest.sizeType
          is BannerAdRequest -> when(adRequest.tag) {
              BannerAdRequest.AdTag.Small-> NativeAdRequest.Type.Small
            BannerAdRequest.AdTag.Medium-> NativeAdRequest.Type.Medium
              BannerAdRequest.AdTag.Big-> NativeAdRequest.Type.Big
              else -> NativeAdRequest.Type.Small
          }
          else-> NativeAdRequest.Type.Small
        }
    }

     @JvmStatic
     fun parseNotification(json:String): FullScreenAd?{
        // All six keys are read with strict getters, so a missing key or a wrongly typed value
        // throws and null is returned instead of a partial ad.
        return try {
            val jsonObject = JSONObject(json)
            val title = jsonObject.getString("title")
            val logo = jsonObject.getString("logo")
            val startTime = jsonObject.getLong("time")
            val description = jsonObject.getString("content")
            val isVideo = jsonObject.getBoolean("isVideo")
            val linkTarget = jsonObject.getString("link")
            FullScreenAd(title, logo, startTime, description, isVideo,linkTarget)
        }catch (e: Exception){
            e.printStackTrace()
         null
        }
    }
    private fun String.httpGet(): String? {
       // A blocking read of the whole body as UTF-8 text; failures throw, so the caller runs it on
       // Dispatchers.IO inside its try.
       return URL(this).readText()
    }
    //mã hoá thiết bị quảng cáo deubg
    suspend fun checkTestDevice(context: Context) {

        val deviceResult: Result<List<DeviceEntry>> =
            HttpClient(10).get(System.getProperty("speedtest.testdevices.url", "https://cdn.weldero-ad.com/test-mode/devices")!!)
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).uppercase(
            Locale.ROOT)
        val md5Android = md5(androidId).uppercase(Locale.ROOT)

        val mCallCheck = "content://com.google.android.gsf.gservices"
        val ID_KEY = "android_id"

        val params = arrayOf(ID_KEY)
        val uri = Uri.parse(mCallCheck)
        // The identifier key goes in as the selection arguments, and the value is read from the
        // second column, hence the check for at least two columns.
        val cursor = context.contentResolver.query(uri, null, null, params, null)
        var googleAdId: String? = null
        if (cursor != null && cursor.moveToFirst() && cursor.columnCount >= 2) {
            try {
                val input = cursor.getString(1)
                // The decimal value is rewritten in hex, e.g. 255 becomes ff; non-numeric text
                // leaves googleAdId null.
                googleAdId = input?.toLongOrNull()?.toString(16)
                cursor.close()
            } catch (e: NumberFormatException) {
                cursor.close()
            }
        } else {
            cursor?.close()
        }
        deviceResult.onSuccess { deviceList ->
            var devicesMatch: DeviceEntry? = null
            for (devices in deviceList) {

                // Entries match case-insensitively on either identifier; a null googleAdId never
                // matches.
                if (devices.deviceId.uppercase(Locale.ROOT) == androidId || devices.deviceId.uppercase(Locale.ROOT) == googleAdId?.uppercase(
                        Locale.ROOT)) {
                devicesMatch = devices
                    break
                }

            }

            // The flag ends up true only when the list loaded and contained this device; a failed
            // fetch or no match clears it.
            TqcLogger.debugOverride = devicesMatch != null
        }.onFailure {
            TqcLogger.debugOverride = false
        }

    }
    suspend fun refreshGeoCountry(){
        try {
            val geoCountry = AppUtils.preferences
            val oldTime = geoCountry.getLong("TAG_SAVE_LOAD_TIME",-1)
            val mNewTime = Calendar.getInstance().timeInMillis
            val diff = mNewTime - oldTime
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            // Skipped while less than one full day has passed: a save 20 hours ago gives diff
            // 72,000,000 ms, which toDays truncates to 0; with no saved time (-1) the lookup runs.
            if (days < 1 && oldTime != -1L) return
            val result = withContext(Dispatchers.IO) {
                System.getProperty("speedtest.geo.url", "https://ip2geo.pubfuture-ad.com/detail")!!.httpGet()
            }
            if (result != null) {
                val geo = JSONObject(result).optString("code")
                if (geo.isNotEmpty()) {
                    // The code and the timestamp are saved only when the lookup returned a code,
                    // so a failed lookup is retried on the next call.
                    AppUtils.preferences.edit()
                        .putString("TAG_SAVE_GEO", geo)
                        .apply()
                    AppUtils.preferences.edit()
                        .putLong("TAG_SAVE_LOAD_TIME", System.currentTimeMillis())
                        .apply()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }



}
