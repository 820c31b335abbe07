/*
 * Gathers stateless helpers in a companion object around an abstract base whose open lifecycle
 * hooks do nothing by default, while subclasses must supply loadData and release. The helpers
 * convert between org.json values, Bundles and Android's streaming JsonReader and JsonWriter, with
 * the read and write functions recursing into each other for nested values. Several int
 * conversions come in inverse pairs: toWorkState with convertWorkState, and toNetworkType with
 * fromNetworkType. Other helpers manage VPN profiles through ProfileManager, fetch and split a
 * server list, detect image types with Glide parsers, inspect the network and ping a host; the
 * only shared mutable state is the four cached reflection fields used below API 23.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.WrappedDrawable
import app.speedtest.callbacks.AdActivityBase
import app.work.UriTrigger
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.model.ServerTQC
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ProfileManager
import model.ServerDetail
import model.ServerEntry
import prefs.AppSettings
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StringWriter
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashSet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Utility functions for the application.
 */
abstract class AppUtils {

    /**
     * Each hook has an empty body and isReady answers false, so a subclass overrides only the
     * hooks it needs; loadData and release have no default.
     */
    open fun prepare() {}

    open fun onStart() {}

    open fun onStop() {}

    open fun isReady(): Boolean = false

    abstract fun loadData()

    abstract fun release()

    companion object {

        // Removes every profile ProfileManager holds. The profiles are copied into a separate list
        // first, so removing them does not change the collection the loop walks; with no profiles
        // nothing happens.
        @JvmStatic
        fun refreshProfiles(context: SpeedTestAppTQC) {

            val profiles = ArrayList<VpnProfile>()
            profiles.addAll(ProfileManager.getInstance(context).profiles)
            for (g in profiles) {
                ProfileManager.getInstance(context).removeProfile(context, g)
            }
        }

        // Writes the bitmap as PNG to the path, creating or overwriting the file, and use closes
        // the stream even if compress throws. The quality value 100 has no effect on lossless PNG.
        @JvmStatic
        fun saveBitmap(path: String, bitmap: Bitmap): File {
            val file = File(path)
            FileOutputStream(file).use {out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            return file
        }

        // Cached handle for the reflective setLayoutDirection(int) used below API 23. It is null
        // when the lookup failed or after a failed invoke.
        @JvmField
        var layoutDirectionMethod: Method? = null
        // Set after the first lookup attempt, whether it succeeded or not, so the lookup runs at
        // most once per process.
        @JvmField
        var layoutDirectionMethodFetched = false
        // Same cache for getLayoutDirection(), used by getLayoutDirectionCompat.
        @JvmField
        var getLayoutDirectionMethod: Method? = null
        // Marks that the getLayoutDirection() lookup has been attempted.
        @JvmField
        var getLayoutDirectionFetched = false

        // Applies a layout direction and reports whether it took. On API 23 and above
        // DrawableCompat gives the answer. Below that the hidden Drawable method is called through
        // the cached handle: a call that succeeds gives true, and an absent method or an earlier
        // failed call gives false.
        @JvmStatic
        fun setLayoutDirectionCompat(drawable: Drawable, layoutDirection: Int): Boolean {
            return if (Build.VERSION.SDK_INT >= 23) {
                DrawableCompat.setLayoutDirection(drawable, layoutDirection)

            } else {
                // Only the first call looks the method up; the flag is set outside the try, so a
                // missing method is not searched for again.
                if (!layoutDirectionMethodFetched) {
                    try {
                        layoutDirectionMethod =
                            Drawable::class.java.getDeclaredMethod("setLayoutDirection", Int::class.java)
                        layoutDirectionMethod!!.setAccessible(true)
                    } catch (e: NoSuchMethodException) {
                        Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e)
                    }
                    layoutDirectionMethodFetched = true
                }
                if (layoutDirectionMethod != null) {
                    try {
                        layoutDirectionMethod!!.invoke(drawable, layoutDirection)
                        true
                    } catch (e: Exception) {
                        Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e)
                        // Clearing the handle makes every later call return false without trying
                        // the invoke again.
                        layoutDirectionMethod = null
                        false
                    }

                } else {
                    false
                }
            }
        }

        // Writes an int count, then each trigger's URI string and its descendants flag;
        // deserializeTriggers reads them back in this order. Two triggers give 2, uri1, flag1,
        // uri2, flag2. An empty set gives a zero-length array with no stream header.
        @JvmStatic
        fun serializeTriggers(
            triggers: Set<UriTrigger>
        ): ByteArray {
            return if (triggers.isEmpty()) {
                ByteArray(0)
            } else ByteArrayOutputStream()
                .use { baos ->
                    ObjectOutputStream(baos).use { oos ->
                        oos.writeInt(triggers.size)
                        for (trigger in triggers) {
                            oos.writeUTF(trigger.uri.toString())
                            oos.writeBoolean(trigger.triggersForDescendants)
                        }
                    }

                    // Runs after the inner use block has closed, and so flushed, the
                    // ObjectOutputStream; inside that block the buffered bytes might not yet be in
                    // baos.
                    baos.toByteArray()
                }
        }

        // Pass-throughs to DrawableCompat, so tint calls share one entry point; setTintList
        // accepts null to clear the tint list.
        @JvmStatic
        fun setTintColor(drawable: Drawable, color: Int) {
            DrawableCompat.setTint(drawable, color)
        }

        @JvmStatic
        fun setTintList(drawable: Drawable, tint: ColorStateList?) {
            DrawableCompat.setTintList(drawable, tint)
        }

        @JvmStatic
        fun setTintMode(drawable: Drawable, tintMode: PorterDuff.Mode) {
            DrawableCompat.setTintMode(drawable, tintMode)

        }

        // Shares the PNG at imagePath through a system chooser. The content URI comes from the
        // app's FileProvider, and the intent grants the receiving app read access to it.
        @JvmStatic
        fun shareImage(context: AdActivityBase, imagePath: String) {
            // getUriForFile throws IllegalArgumentException when the file is under no root
            // configured for that authority, and the authority must equal the one the provider is
            // declared with.
            val imageFile = File(imagePath)
            // The content URI of the file under the app's FileProvider.
            val imageUri: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imageFile)
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, imageUri)
                putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_image))
                type = "image/png"
                // Without this flag the receiving app could not open the content URI.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.getString(R.string.share_chooser_title)
                )
            )

        }

        // Inverse of toWorkState: 1..6 come back as 0..5, so 4 gives 3. Zero throws
        // NullPointerException with the message state, and any other value throws
        // NoWhenBranchMatchedException.
        @JvmStatic
        fun convertWorkState(input: Int): Int {
            if (input == 0) throw NullPointerException("state")
            val ordinal = input - 1
            return when (ordinal) {
                0, 1, 2, 3, 4, 5 -> ordinal
                else -> throw NoWhenBranchMatchedException()
            }
        }



        // Flattens the top level of a JSON object into strings: nested objects and arrays become
        // their JSON text, and an explicit null becomes the text null. {"a":1,"b":[2]} gives a to
        // "1" and b to "[2]". Invalid JSON, or JSON that is not an object, gives an empty map.
        @JvmStatic
        fun parseJsonToMap(json: String): Map<String, String> {
            return try {
                val jsonObject = JSONObject(json)
                val map = mutableMapOf<String, String>()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Get the value and manually convert to String
                    val value = jsonObject.opt(key)
                    map[key] = value?.toString() ?: ""
                }
                map
            } catch (e: Exception) {
                // Return an empty map if JSON is invalid
                emptyMap()
            }
        }

        // Reads the stored unit choice under TAG_SETTING_UNIT, or 0 when none has been saved.
        @JvmStatic
        fun getUnitSetting(): Int {
            return AppSettings.settings.getInt("TAG_SETTING_UNIT", 0)
        }


        // On API 23 and above the drawable is returned unchanged. Below that DrawableCompat.wrap
        // supplies a wrapper, so the tint helpers here take effect on older platforms.
        @JvmStatic
        fun wrapDrawable(drawable: Drawable): Drawable =
            if (Build.VERSION.SDK_INT >= 23) {
                drawable
            } else {

                DrawableCompat.wrap(drawable)
            }




        // Writes 1 and then the parcelable's data, or only 0 for null; a reader must read that int
        // first to learn whether data follows. The flags passed to writeToParcel are 1.
        @JvmStatic
        fun Parcel.writeParcelable(parcelable: Parcelable?) {
            if (parcelable != null) {
                writeInt(1)
                parcelable.writeToParcel(this, 1)
            } else {
                writeInt(0)
            }
        }

        // Shifts 0..5 up by one, so 0 gives 1 and 5 gives 6. Any other index, negative ones
        // included, also gives 1.
        @JvmStatic
        fun mapIndexToValue(index: Int): Int = when (index) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> 1
        }

        // Converts a JSON object into a Bundle key by key, recursing for nested objects and arrays
        // of objects; null input returns null. Booleans, Ints, Longs, Doubles and Strings are
        // stored with their own put methods. Other values are logged and left out, including the
        // JSONObject.NULL that org.json stores for an explicit null.
        @JvmStatic
        fun toBundle(json: JSONObject?): Bundle? {
            if (json == null) {
                return null
            }

            val iterator = json.keys()
            val bundle = Bundle()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = json.opt(key)
                if (value == null) {

                } else {
                    when (value) {
                        is Boolean -> bundle.putBoolean(key, value)
                        is Double -> bundle.putDouble(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Long -> bundle.putLong(key, value)
                        is String -> bundle.putString(key, value)

                        is JSONArray -> {
                            // An empty array offers no element type to choose an array kind from,
                            // so its key is skipped silently.
                            if (0 == value.length()) {

                            } else {
                                val length = value.length()
                                var type: Any? = null
                                var index = 0
                                // The first non-null element fixes the kind of the whole array;
                                // [null, true, 1] becomes a boolean array.
                                while (type == null && index < length) {
                                    type = if (!value.isNull(index)) value.opt(index) else null
                                    index++
                                }
                                if (type == null) {
                                    // Reached when every element is null; the key is left out of
                                    // the bundle.
                                    Log.w("AppUtils", "Expected JSONArray with at least 1 non-null element for key:$key")
                                } else {
                                    when (type) {
                                        is JSONObject -> {
                                            // Null slots stay null, and each object slot is turned
                                            // into its own Bundle by recursion.
                                            val bundles = arrayOfNulls<Bundle>(length)
                                            for (bundleIndex in 0..<length) {
                                                bundles[bundleIndex] = if (!value.isNull(bundleIndex)) toBundle(value.optJSONObject(
                                                        bundleIndex
                                                    )
                                                ) else null
                                            }
                                            bundle.putParcelableArray(key, bundles)
                                        }

                                        is CharSequence -> {
                                            val strings = arrayOfNulls<String>(length)
                                            for (bundleIndex in 0..<length) {
                                                // optString turns non-string elements into text, so
                                                // ["a", 3] stores "a" and "3".
                                                strings[bundleIndex] = if (!value.isNull(bundleIndex)) value.optString(
                                                    bundleIndex
                                                ) else null
                                            }
                                            bundle.putStringArray(key, strings)
                                        }

                                        is Number -> {
                                            // optDouble yields NaN for nulls and for anything it
                                            // cannot read as a number, so [null, 3] becomes NaN,
                                            // 3.0.
                                            val doubles = DoubleArray(value.length())
                                            for (bundleIndex in 0..<length) {
                                                doubles[bundleIndex] = value.optDouble(bundleIndex)
                                            }
                                            bundle.putDoubleArray(key, doubles)
                                        }

                                        is Boolean -> {
                                            // optBoolean yields false for nulls and for elements
                                            // it cannot read as booleans.
                                            val booleans = BooleanArray(length)
                                            for (bundleIndex in 0..<length) {
                                                booleans[bundleIndex] = value.optBoolean(bundleIndex)
                                            }
                                            bundle.putBooleanArray(key, booleans)
                                        }

                                        else -> Log.w("AppUtils", "JSONArray with unsupported type " + type.javaClass.canonicalName + " for key:" + key)
                                    }
                                }
                            }
                        }

                        is JSONObject -> bundle.putBundle(key, toBundle(value))
                        else -> Log.w("AppUtils", "Unsupported type for key:$key")
                    }
                }
            }
            return bundle
        }

        // Appends each array element as a string to out and returns that same list, creating a new
        // list when out is null. A null array adds nothing.
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(jsonArray: JSONArray?, out: ArrayList<String>?): List<String> {
            var out = out
            if (out == null) {
                out = ArrayList<String>()
            }

            if (jsonArray != null) {
                for (i in 0..<jsonArray.length()) {
                    out.add(jsonArray.getString(i))
                }
            }

            return out
        }

        // Reads one JSON array of strings and leaves the reader after its closing bracket. An
        // element that is an object, array, boolean or null makes nextString throw
        // IllegalStateException.
        @JvmStatic
        @Throws(IOException::class)
        fun readStringList(reader: JsonReader): ArrayList<String> {
            val result = ArrayList<String>()
            reader.beginArray()
            while (reader.hasNext()) {
                result.add(reader.nextString())
            }
            reader.endArray()
            return result
        }

        // Reads one array into a JSONArray, handing nested arrays and objects to itself and
        // readJsonObject. Numbers always come in as doubles, so [1] becomes [1.0], and a JSON null
        // throws IllegalStateException.
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonArray(reader: JsonReader): JSONArray {
            val result = JSONArray()
            reader.beginArray()
            while (reader.hasNext()) {
                val token = reader.peek()
                when (token) {
                    JsonToken.BEGIN_ARRAY -> result.put(readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT -> result.put(readJsonObject(reader))
                    JsonToken.BOOLEAN -> result.put(reader.nextBoolean())
                    JsonToken.NUMBER -> result.put(reader.nextDouble())
                    JsonToken.STRING -> result.put(reader.nextString())
                    else -> throw IllegalStateException("unexpected json token: $token")
                }
            }
            reader.endArray()
            return result
        }

        // Returns the object under key. If the key is absent or holds a non-object, a fresh empty
        // object is stored and returned, so {"a":5} with key a becomes {"a":{}}.
        @JvmStatic
        @Throws(JSONException::class)
        fun getOrCreateObject(key: String, parent: JSONObject): JSONObject {
            try {
                return parent.getJSONObject(key)
            } catch (e: JSONException) {
                val created = JSONObject()
                parent.put(key, created)
                return created
            }
        }

        // Reads one object, taking each name before peeking its value. Nested values recurse,
        // numbers become doubles ({"n":2} gives 2.0), and a null value throws
        // IllegalStateException.
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonObject(reader: JsonReader): JSONObject {
            val result = JSONObject()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                val token = reader.peek()
                when (token) {
                    JsonToken.BEGIN_ARRAY -> result.put(name, readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT -> result.put(name, readJsonObject(reader))
                    JsonToken.BOOLEAN -> result.put(name, reader.nextBoolean())
                    JsonToken.NUMBER -> result.put(name, reader.nextDouble())
                    JsonToken.STRING -> result.put(name, reader.nextString())
                    else -> throw IllegalStateException("unexpected json token: $token")
                }
            }
            reader.endObject()
            return result
        }

        // Writes each element in order, recursing for nested objects and arrays. Any other element
        // type, JSONObject.NULL included, throws JSONException, which is rethrown as IOException;
        // what was written before stays in the writer.
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonArray(writer: JsonWriter, json: JSONArray) {
            try {
                writer.beginArray()
                for (i in 0..<json.length()) {
                    val value = json.get(i)

                    when (value) {
                        is String -> {
                            writer.value(value)
                        }

                        is Number -> {
                            writer.value(value)
                        }

                        is Boolean -> {
                            writer.value(value)
                        }

                        is JSONObject -> {
                            writeJsonObject(writer, value)
                        }

                        is JSONArray -> {
                            writeJsonArray(writer, value)
                        }

                        else -> throw JSONException("unable to write field: $value")
                    }


                }
                writer.endArray()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        // Each value is written after writer.name(key), so nested structures land under their key.
        // An unsupported value fails as in writeJsonArray and surfaces as IOException.
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonObject(writer: JsonWriter, json: JSONObject) {
            try {
                writer.beginObject()
                for (key in json.keys()) {
                    val value = json.get(key)
                    when (value) {
                        is String -> {
                            writer.name(key).value(value)
                        }

                        is Number -> {
                            writer.name(key).value(value)
                        }

                        is Boolean -> {
                            writer.name(key).value(value)
                        }

                        is JSONObject -> {
                            writeJsonObject(writer.name(key), value)
                        }

                        is JSONArray -> {
                            writeJsonArray(writer.name(key), value)
                        }

                        else -> throw JSONException("unable to write field: $value")
                    }
                }
                writer.endObject()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        // Renders the object through writeValue into a StringWriter. Null input, or an IOException
        // while writing (after it is logged), gives null.
        @JvmStatic
        fun toJsonString(json: JSONObject?): String? {
            if (json != null) {
                val out = StringWriter()
                try {
                    val writer = JsonWriter(out)
                    writeValue(writer, json)
                    writer.close()
                } catch (e: IOException) {
                    Log.e("AppUtils", "Error when writing JSON.", e)
                    return null
                }

                return out.toString()
            }

            return null
        }

        /**
         * Follows all keys but the last through nested JSON objects.
         *
         * @param json The root JSON object.
         * @param keys The chain of keys.
         * @return The object that holds the last key, or null if a step is missing.
         */
        @JvmStatic
        fun getNestedObject(json: JSONObject?, keys: Array<String>): JSONObject? {
            var current: JSONObject? = json

            // Loop through all keys except the last one to find the container
            for (i in 0 until keys.size - 1) {
                // A missing step makes optJSONObject return null, and the next pass returns null.
                if (current == null) return null
                current = current.optJSONObject(keys[i])
            }

            // Keys [a, b, c] give json.a.b. With one key or none the loop does not run, and json
            // itself is returned.
            return current
        }


        // Writes any value: null and unknown types become JSON null, Maps become objects and Lists
        // become arrays, with each entry written again through writeValue. Entries whose key is
        // not a String are dropped, so a map of 1 to "x" and "k" to 2 writes {"k":2}.
        @JvmStatic
        @Throws(IOException::class)
        fun writeValue(writer: JsonWriter, value: Any?) {
            if (value == null) {
                writer.nullValue()
            } else if (value is Number) {
                writer.value(value)
            } else if (value is Boolean) {
                writer.value(value)
            } else if (value is String) {
                writer.value(value)
            } else if (value is JSONObject) {
                writeJsonObject(writer, value)
            } else if (value is Map<*, *>) {
                writer.beginObject()
                for ((key, value1) in value) {
                    if (key is String) {
                        writeValue(writer.name(key), value1)
                    }
                }
                writer.endObject()
            } else if (value is List<*>) {
                writer.beginArray()
                for (entry in value) {
                    writeValue(writer, entry)
                }
                writer.endArray()
            } else {
                writer.nullValue()
            }
        }

        // Imports a profile only when none with the given name exists. The config text is parsed
        // as UTF-8 with ConfigParser and converted into a profile, which is then added and saved.
        // Every exception is printed and swallowed, so callers get no sign that the import failed.
        @JvmStatic
        fun importConfigProfile(config: String, name: String, context: SpeedTestAppTQC) {
            try {
                // A profile with this name already exists, so nothing is parsed or saved.
                val p: VpnProfile? = ProfileManager.getInstance(context).getProfileByName(name)
                if (p != null){
                    return
                }


                // Setup the VpnProfile
                // Then Import the Configuration
                val ba = config.toByteArray(Charsets.UTF_8)
                val bais = ByteArrayInputStream(ba)
                val reader = BufferedReader(InputStreamReader(bais))

                var cp = ConfigParser()
                cp.parseConfig(reader)

                val profile = cp.convertProfile()


                val pm = ProfileManager.getInstance(context)
                // Name, user name and password are set after parsing and override whatever the
                // parsed config set.
                profile.mName = name
                profile.mUsername = "vpn"
                profile.mPassword = "vpn"

                // The profile is added before saveProfileList runs, so the list that is written
                // includes it.
                pm.addProfile(profile)
                pm.saveProfileList(context)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Reads the layout serializeTriggers writes and keeps the triggers in read order in a
        // LinkedHashSet. Empty input returns an empty set without opening an ObjectInputStream,
        // which would fail on the missing header. An IOException part way through is printed, and
        // the triggers read so far are returned.
        @JvmStatic
        fun deserializeTriggers(
            bytes: ByteArray
        ): LinkedHashSet<UriTrigger> {
            val result = LinkedHashSet<UriTrigger>()
            if (bytes.isEmpty()) {
                return result
            }

            ByteArrayInputStream(bytes).use { bais ->
                try {
                    ObjectInputStream(bais).use { ois ->
                        val size = ois.readInt()
                        for (i in 0..<size) {
                            val trigger = UriTrigger(
                                Uri.parse(ois.readUTF()), ois.readBoolean()
                            )
                            result.add(trigger)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            return result
        }


        /**
         * Fetches bitmap from the view
         */
        @JvmStatic
        fun captureLayoutBitmap(constraintLayout: ConstraintLayout): Bitmap {
            // The layout must already be laid out, because a zero width or height makes
            // createBitmap throw IllegalArgumentException. ARGB_8888 takes four bytes per pixel,
            // so 1080 by 1920 needs 8,294,400 bytes.
            val bitmap = Bitmap.createBitmap(
                constraintLayout.width,
                constraintLayout.height, Bitmap.Config.ARGB_8888
            )
            // draw paints the view tree onto the bitmap's canvas at once.
            constraintLayout.draw(Canvas(bitmap))
            return bitmap
        }

        /**
         * Clear the color filter of the drawable and its children if it is a wrapper
         */
        @JvmStatic
        fun clearColorFilterRecursive(drawable: Drawable) {
            // On API 23 and above only this drawable is cleared. Below that the call also reaches
            // an InsetDrawable's child, a WrappedDrawable's inner drawable and every non-null
            // child of a DrawableContainer.
            if (Build.VERSION.SDK_INT >= 23) {
                drawable.clearColorFilter()
            } else {
                drawable.clearColorFilter()
                if (drawable is InsetDrawable) {
                    clearColorFilterRecursive(drawable.drawable!!)
                } else if (drawable is WrappedDrawable) {
                    clearColorFilterRecursive(drawable.wrappedDrawable)
                } else if (drawable is DrawableContainer) {

                    // Children come from the container's constant state; when that state is null,
                    // no child is visited.
                    val cs = drawable.constantState as DrawableContainer.DrawableContainerState?
                    if (cs != null){
                        val count = cs.childCount
                        for (i in 0 until count) {
                            val d = cs.getChild(i)
                            if (d != null) {
                                clearColorFilterRecursive(d)
                            }
                        }
                    }


                }
            }
        }

        /**
         * indexOfDelimiter: Finds where a date value starts or ends within the full date string.
         * If findDelimiter is FALSE, it returns the index of the next date character (digit, letter or ':').
         * If TRUE, it returns the index of the next delimiter.
         */
        @JvmStatic
        fun indexOfDelimiter(startIndex: Int, endIndex: Int, value: String, findDelimiter: Boolean): Int {
            // Delimiters are tab and printable ASCII from space to '~', except digits, letters and
            // ':'. Other control characters, and characters at 127 or above, count as date
            // characters.
            fun isDelimiterCharacter(symbol: Char): Boolean {
                return ((symbol >= ' ' || symbol == '\t') && symbol < 127.toChar() && !(symbol <= '9' && symbol >= '0') && !(symbol <= 'z' && symbol >= 'a') && !(symbol <= 'Z' && symbol >= 'A') && symbol != ':')
            }

            // On "Sun, 06 Nov": from 0 with findDelimiter false the result is 0; from 1 with true
            // it is 3 (the comma); from 4 with false it is 5.
            var index = startIndex
            while (index < endIndex) {
                val symbol = value[index++]
                if (isDelimiterCharacter(symbol) == findDelimiter) {
                    return index - 1
                }
            }

            return endIndex // Nothing found before endIndex

        }

        // Downloads the whole response body as UTF-8 text with a GET, using 10-second connect and
        // read timeouts. A non-200 status prints the code and gives null. Any exception, a timeout
        // included, is printed and gives null. The call blocks, so it belongs off the main thread.
        @JvmStatic
        fun fetchServerList(): String? {
            return try {
                // The address comes from the speedtest.vpn.url system property, or from the fixed
                // HTTPS address when that property is unset.
                val url = URL(System.getProperty("speedtest.vpn.url", "https://www.vpngate.net/api/iphone/"))
                val connection = (url.openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connectTimeout = 10000
                    readTimeout = 10000
                }

                val result = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val reader = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8))
                    reader.use {
                        it.readText()
                    }
                } else {
                    println("Request failed: ${connection.responseCode}")
                    null
                }

                // Disconnect has its own try, so a failure there does not throw away a body
                // already read.
                try {
                    connection.disconnect()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                result
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Reads the direction that setLayoutDirectionCompat sets. On API 23 and above
        // DrawableCompat answers. Below that the hidden getLayoutDirection() is called through the
        // cached handle; an absent method or a failed call gives 0, and a failed call also clears
        // the handle.
        @JvmStatic
        fun getLayoutDirectionCompat(drawable: Drawable): Int {
            return if (Build.VERSION.SDK_INT >= 23) {
                DrawableCompat.getLayoutDirection(drawable)

            } else {
                if (!getLayoutDirectionFetched) {
                    try {
                        getLayoutDirectionMethod =
                            Drawable::class.java.getDeclaredMethod("getLayoutDirection")
                        getLayoutDirectionMethod!!.setAccessible(true)
                    } catch (e: NoSuchMethodException) {
                        Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e)
                    }
                    getLayoutDirectionFetched = true
                }
                if (getLayoutDirectionMethod != null) {
                    try {
                        getLayoutDirectionMethod!!
                            .invoke(drawable) as Int
                    } catch (e: Exception) {
                        Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e)
                        getLayoutDirectionMethod = null
                        0
                    }
                } else {
                    0
                }
            }
        }

        /**
         * Gets the human-readable mobile network type (2G, 3G, 4G, 5G).
         */
        @JvmStatic
        @SuppressLint("MissingPermission")
        fun getNetworkTypeName(context: SpeedTestAppTQC): String {
            // The default label stays for unlisted types, when permission is missing on API 24 and
            // above, or when anything throws. From API 30 dataNetworkType replaces networkType.
            // Below API 24 no permission check runs first, so a SecurityException is caught and
            // the default label is returned.
            var name = "Mobile Network"
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val typeId: Int

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // N = 24
                    // Without the phone state permission the default name is kept
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                        return name
                    }
                    typeId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        tm.dataNetworkType
                    } else {
                        tm.networkType
                    }
                } else {
                    typeId = tm.networkType
                }

                name = when (typeId) {
                    TelephonyManager.NETWORK_TYPE_GPRS -> "2G (GPRS)"
                    TelephonyManager.NETWORK_TYPE_EDGE -> "2.5G (EDGE)"
                    TelephonyManager.NETWORK_TYPE_UMTS -> "3G (UMTS)"
                    TelephonyManager.NETWORK_TYPE_HSDPA -> "3.5G (HSDPA)"
                    TelephonyManager.NETWORK_TYPE_HSUPA -> "3.5G (HSUPA)"
                    TelephonyManager.NETWORK_TYPE_LTE -> "4G/LTE"
                    TelephonyManager.NETWORK_TYPE_HSPAP -> "3.5G (HSPA+)"
                    20 -> "5G" // NR
                    else -> name
                }
            } catch (e: Exception) {
                // Silently fail and return "Mobile Network" to prevent crashes
            }
            return name
        }




        /**
         * Returns the orientation reported by the first parser that recognises the stream,
         * or [ImageHeaderParser.UNKNOWN_ORIENTATION].
         */
        @Throws(IOException::class)
        @JvmStatic
        fun getOrientationFromStream(
            parsers: List<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ArrayPool
        ): Int {
            if (`is` == null) {
                return ImageHeaderParser.UNKNOWN_ORIENTATION
            }

            // A stream that cannot mark is wrapped in RecyclableBufferedInputStream, which takes
            // its buffer from byteArrayPool, so each parser can rewind to the same start.
            var stream: InputStream = `is`
            if (!stream.markSupported()) {
                stream = RecyclableBufferedInputStream(stream, byteArrayPool)
            }

            // Read limit of 5242880 bytes (5 × 1024 × 1024). If a parser reads beyond it, the mark
            // is lost and reset can throw IOException.
            stream.mark(5242880)
            for (parser in parsers) {
                try {
                    val orientation = parser.getOrientation(stream, byteArrayPool)
                    if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                        return orientation
                    }
                } finally {
                    // In finally, so the stream returns to the mark before the next parser and
                    // also after a result is returned or a parser throws.
                    stream.reset()
                }
            }
            // Also returned when the parser list is empty.
            return ImageHeaderParser.UNKNOWN_ORIENTATION
        }

        /**
         * Returns the type reported by the first parser that recognises the stream.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun getImageType(
            parsers: List<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ArrayPool
        ): ImageType {
            if (`is` == null) {
                return ImageType.UNKNOWN
            }
            // Same mark-and-reset scheme as getOrientationFromStream, asking each parser for a
            // type; a parser's IOException propagates after the reset.
            var stream: InputStream = `is`
            if (!stream.markSupported()) {
                stream = RecyclableBufferedInputStream(stream, byteArrayPool)
            }

            stream.mark(5242880)
            for (parser in parsers) {
                try {
                    val result = parser.getType(stream)
                    if (result != ImageType.UNKNOWN) {
                        return result
                    }
                } finally {
                    stream.reset()
                }
            }
            return ImageType.UNKNOWN
        }

        /**
         * Returns the type reported by the first parser that recognises the buffer.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun getImageTypeFromBuffer(parsers: List<ImageHeaderParser>, byteBuffer: ByteBuffer?): ImageType {
            if (byteBuffer == null) {
                return ImageType.UNKNOWN
            }

            for (parser in parsers) {
                try {
                    val result = parser.getType(byteBuffer)
                    if (result != ImageType.UNKNOWN) {
                        return result
                    }
                } finally {
                    // Rewinding to position 0 lets the next parser read from the start, and the
                    // buffer is also left rewound after a result is returned; the limit is not
                    // changed.
                    byteBuffer.position(0)
                }
            }
            return ImageType.UNKNOWN
        }

        // Maps 0 to 1 and 1 to 2; any other value throws IllegalArgumentException.
        @JvmStatic
        fun toBackoffPolicy(state: Int): Int {
            when (state) {
                0 -> return 1
                1 -> return 2
                else -> throw IllegalArgumentException("Could not convert " + state + " to BackoffPolicy")
            }
        }

        // Inverse of fromNetworkType: 0..4 give 1..5. For 5 the result is 6 only on API 30 and
        // above; on older versions the when ends without returning and the throw after it runs,
        // just as for any value outside 0..5.
        @JvmStatic
        fun toNetworkType(state: Int): Int {
            when (state) {
                0 -> return 1
                1 -> return 2
                2 -> return 3
                3 -> return 4
                4 -> return 5
                5 -> if (Build.VERSION.SDK_INT >= 30) return 6
                else -> throw IllegalArgumentException("Could not convert " + state + " to NetworkType")
            }
            throw IllegalArgumentException("Could not convert " + state + " to NetworkType")
        }

        // 0 gives 1 and 1 gives 2; everything else throws IllegalArgumentException.
        @JvmStatic
        fun toOutOfQuotaPolicy(state: Int): Int {
            when (state) {
                0 -> return 1
                1 -> return 2
                else -> throw IllegalArgumentException("Could not convert " + state + " to OutOfQuotaPolicy")
            }
        }

        // Inverse of convertWorkState: 0..5 give 1..6, so 2 gives 3. Other values throw
        // IllegalArgumentException.
        @JvmStatic
        fun toWorkState(state: Int): Int {
            when (state) {
                0 -> return 1
                1 -> return 2
                2 -> return 3
                3 -> return 4
                4 -> return 5
                5 -> return 6
                else -> throw IllegalArgumentException("Could not convert " + state + " to State")
            }
        }

        /**
         * Checks whether the connected Wi-Fi network is unsecured (open or WEP).
         */
        @JvmStatic
        fun isOpenWifiConnected(context: Context): Boolean {
            // Without fine location permission the result is false, and no connection or scan data
            // is read.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }

            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifiManager.connectionInfo

            // From API 31 the current connection reports its security type directly, and only OPEN
            // and WEP count as unsecured.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val securityType = info.currentSecurityType
                securityType ==  WifiInfo.SECURITY_TYPE_OPEN ||
                        securityType == WifiInfo.SECURITY_TYPE_WEP
            } else {

                // getSSID quotes UTF-8 names, so the quotes are removed before comparing with the
                // unquoted ScanResult.SSID.
                val currentSsid = wifiManager.connectionInfo.ssid?.replace("\"", "")

                // Only the first scan result with the current SSID is checked
                val result = wifiManager.scanResults.firstOrNull { it.SSID == currentSsid }
                // Below S, a network counts as unsecured if its capabilities name "OPEN" or "WEP",
                // or do not name WPA. If no scan result matches, the result is false.
                result != null && (result.capabilities.contains("OPEN")
                        || !result.capabilities.contains("WPA")
                        || result.capabilities.contains("WEP"))
            }
        }



        @JvmStatic
        fun parseServer(attributes: Map<String, String?>): ServerTQC {
            val url = attributes["url"]
            val lat = attributes["lat"]?.toDouble()
            val lon = attributes["lon"]?.toDouble()
            val name = attributes["name"]
            val country = attributes["country"]
            val cc = attributes["cc"]
            val sponsor = attributes["sponsor"]
            val id = attributes["id"]
            val host = attributes["host"]
            return ServerTQC(url ?: "",
                lat ?: 0.0,
                lon ?: 0.0,
                name ?: "",
                country ?: "",
                cc ?: "",
                sponsor ?: "",
                id ?: "",
                host ?: "")
        }

        // Alternates characters starting with a; a must be as long as b or one longer, otherwise
        // IllegalArgumentException is thrown. "ace" and "bd" give "abcde".
        @JvmStatic
        fun interleave(a: String, b: String): String {
            if (a.length - b.length !in 0..1) throw IllegalArgumentException("Invalid input received")

            return buildString(a.length + b.length) {
                for (i in a.indices) {
                    append(a[i])
                    // Skipped only in the last step when a is one longer, so a's final character
                    // is appended alone.
                    if (b.length > i) append(b[i])
                }
            }
        }

        // Inverse of toNetworkType: 1..5 give 0..4, so 3 gives 2, and 6 gives 5 on API 30 and
        // above. Zero throws NullPointerException. Code 6 on older versions, and any other code,
        // throws IllegalArgumentException.
        @JvmStatic
        fun fromNetworkType(networkType: Int): Int {
            if (networkType == 0) throw NullPointerException("networkType")
            val ordinal = networkType - 1
            return when (ordinal) {
                0, 1, 2, 3, 4 -> ordinal
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == 6)
                        5
                    else throw IllegalArgumentException("Could not convert $networkType to int")
                }
            }
        }

        // Turns comma-separated text into ServerEntry objects after dropping the first line as a
        // header. Blank lines and lines with fewer than 15 fields are skipped. A 16th field, when
        // present, holds Base64 text of a JSON array of objects with ip and location.
        @JvmStatic
        fun parseServerList(data: String): List<ServerEntry> {
            val lines = data.lines()
            if (lines.isEmpty()) return emptyList()

            return lines.drop(1).mapNotNull { line ->
                if (line.isBlank()) return@mapNotNull null

                // A plain comma split, so a value containing a comma moves every later column;
                // each value is trimmed.
                val c = line.split(",").map { it.trim() }
                if (c.size < 15) return@mapNotNull null

                val details: List<ServerDetail> = if (c.size > 15) {
                    try {
                        // A failure to decode or read the array, a missing ip or location
                        // included, is printed and gives the entry an empty location list; the
                        // line itself is kept.
                        val decoded = String(Base64.decode(c[15], Base64.DEFAULT), Charsets.UTF_8)
                        val array = JSONArray(decoded)
                        List(array.length()) { i ->
                            val obj = array.getJSONObject(i)
                            ServerDetail(obj.getString("ip"), obj.getString("location"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emptyList()
                    }
                } else ArrayList()

                // Columns 0 to 14 fill the constructor by position. A numeric column that does not
                // parse becomes 0, so "abc" in column 7 gives 0 and the line is still kept.
                ServerEntry(
                    c[0], c[1], c[2].toIntOrNull() ?: 0, c[3].toIntOrNull() ?: 0, c[4].toLongOrNull() ?: 0,
                    c[5], c[6], c[7].toIntOrNull() ?: 0, c[8].toLongOrNull() ?: 0, c[9].toLongOrNull() ?: 0,
                    c[10].toLongOrNull() ?: 0, c[11], c[12], c.getOrNull(13), c.getOrNull(14) ?: "",
                    locations = details
                )
            }
        }

        /**
         * Performs a single ICMP ping and returns the time in milliseconds.
         * @return Response time in ms, or -1 if timeout/error.
         */
        @JvmStatic
        fun ping(ip: String): Long {
            // Runs the system ping binary for one packet and reads its output until the end. The
            // value after "time=" is cut at the next space and truncated, so time=14.2 gives 14.
            // No time line leaves -1, and any exception, an unparsable time included, is printed
            // and gives -1.
            return try {
                // "-c 1" sends only 1 packet; the address is passed as a single argument
                val process = Runtime.getRuntime().exec(arrayOf("/system/bin/ping", "-c", "1", ip))
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                var line: String?
                var time = -1L

                while (reader.readLine().also { line = it } != null) {
                    // Expected format: "64 bytes from x.x.x.x: icmp_seq=1 ttl=55 time=14.2 ms"
                    if (line!!.contains("time=")) {
                        val timePart = line!!.substring(line!!.indexOf("time=") + 5)
                        time = timePart.split(" ")[0].toFloat().toLong()
                    }
                }
                reader.close()
                process.destroy()
                time
            } catch (e: Exception) {
                e.printStackTrace()
                -1L
            }
        }
    }
}
