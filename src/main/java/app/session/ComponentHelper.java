/*
 * Gathers several unrelated helpers. It builds byte strings from UTF-8 text, raw bytes or hex,
 * opens HTTP GET connections and picks a remote or local resource version. It also draws chart
 * indicator dots, summarizes list preferences, creates containers and rewraps registered
 * components. Only createContainer reads the variant field; the other methods ignore it.
 */
package app.session;

import bytestring.ImmutableBytes;
import charsets.TextCharsets;
import chartdata.DotDataSet;
import chartutil.ChartUtils;
import components.ComponentFactoryWrapper;
import components.RegisteredComponent;
import containers.ContainerFactory;
import containers.OrderedTreeMap;
import hexcodec.HexDigit;
import moduleselect.ModuleSelection;
import modules.ModulePolicy;
import modules.VersionSource;
import network.FetchResult;
import prefs.SummarySource;
import runtime.KotlinChecks;
import shapes.ShapeDrawer;
import app.work.AdConstants;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentHelper implements ContainerFactory, ShapeDrawer, SummarySource, ModulePolicy {
    public static ComponentHelper instance = null;
    public final int variant;

    public ComponentHelper(int variant) {
        this.variant = variant;
    }

    /**
     * Keeps the original string in the result's utf8 field alongside its UTF-8 bytes.
     */
    public static ImmutableBytes stringToBytes(String str) {
        KotlinChecks.checkNotNullParameter(str, "<this>");
        byte[] bytes = str.getBytes(TextCharsets.UTF_8);
        KotlinChecks.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        ImmutableBytes result = new ImmutableBytes(bytes);
        result.utf8 = str;
        return result;
    }

    /**
     * Sends a GET and connects before returning, so connection failures surface here as
     * IOException.
     */
    public static FetchResult openHttpConnection(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new FetchResult(httpURLConnection);
    }

    /**
     * Copies the whole input, so later writes to bArr do not reach the returned bytes.
     */
    public static ImmutableBytes copyBytes(byte[] bArr) {
        int length = bArr.length;
        ImmutableBytes empty = ImmutableBytes.EMPTY;
        com.bumptech.glide.c_2.e(bArr.length, 0, length);
        AdConstants.checkBounds(length, bArr.length);
        // The range runs from 0 to length, so a 3-byte input yields bytes 0, 1 and 2.
        byte[] copyOfRange = Arrays.copyOfRange(bArr, 0, length);
        KotlinChecks.checkNotNullExpressionValue(copyOfRange, "copyOfRange(...)");
        return new ImmutableBytes(copyOfRange);
    }

    /**
     * Each byte takes two characters. An odd length throws IllegalArgumentException before any
     * decoding. An empty string yields an empty array, because length becomes -1 and the loop is
     * skipped.
     */
    public static ImmutableBytes hexToBytes(String str) {
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException(KotlinChecks.withPrefix(str, "Unexpected hex string: ").toString());
        }
        byte[] bArr = new byte[str.length() / 2];
        // This is the last byte index. The loop covers 0 through it inclusive and stops once next
        // passes it.
        int length = bArr.length - 1;
        if (length >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                int charIndex = index * 2;
                // high nibble from the first char, low nibble from the second
                bArr[index] = (byte) ((HexDigit.decode(str.charAt(charIndex + 1)) + (HexDigit.decode(str.charAt(charIndex)) << 4)) & 255);
                if (next > length) {
                    break;
                }
                index = next;
            }
        }
        return new ImmutableBytes(bArr);
    }

    @Override
    public final ModuleSelection resolveResource(Context context, String str, VersionSource versionSource) {
        ModuleSelection result = new ModuleSelection();
        result.remoteVersion = versionSource.getRemoteVersion(context, str, true);
        if (result.remoteVersion != 0) {
            result.selection = 1;
            return result;
        }
        result.localVersion = versionSource.getLocalVersion(context, str);
        if (result.localVersion != 0) {
            result.selection = -1;
        }
        return result;
    }

    @Override
    public final void drawIndicatorDot(Canvas canvas, DotDataSet dataSet, float x, float y, Paint paint) {
        float size = dataSet.shapeSize;
        float halfSize = size / 2.0f;
        float holeRadius = ChartUtils.dpToPx(0.0f);
        // If dpToPx(0) is 0, a size of 10 gives a stroke of 5 drawn at radius 2.5. The ring then
        // covers radius 0 to 5, the full half-size.
        float strokeWidth = (size - holeRadius * 2.0f) / 2.0f;
        float halfStroke = strokeWidth / 2.0f;
        if (size > 0.0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(x, y, halfStroke + holeRadius, paint);
            int holeColor = dataSet.holeColor;
            // 1122867 marks "no color": the hole is left unfilled
            if (holeColor != 1122867) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(holeColor);
                canvas.drawCircle(x, y, holeRadius, paint);
            }
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, halfSize, paint);
        }
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        // With no selected entry this returns the string resource, otherwise the entry. A preference
        // that is not a ListPreference throws ClassCastException at the cast.
        return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.mContext.getString(2131952411) : listPreference.getEntry();
    }

    @Override
    public Object createContainer() {
        // Variant 3 gives a ConcurrentHashMap, 4 an OrderedTreeMap and any other variant an
        // ArrayDeque. Each call returns a new container.
        switch (this.variant) {
            case 3:
                return new ConcurrentHashMap<>();
            case 4:
                return new OrderedTreeMap();
            default:
                return new ArrayDeque<>();
        }
    }

    // Rebuilds every named component with its factory wrapped; unnamed ones pass through unchanged.
    public List buildComponents(ComponentRegistrar componentRegistrar) {
        ArrayList list = new ArrayList<>();
        for (RegisteredComponent component : (List<RegisteredComponent>) componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                // The wrapper receives the name, 19 and the original component, which then lives
                // on inside it.
                ComponentFactoryWrapper factory = new ComponentFactoryWrapper(name, 19, component);
                int type = component.type;
                Set publishedEvents = component.publishedEvents;
                Set providedInterfaces = component.providedInterfaces;
                Set dependencies = component.dependencies;
                int instantiation = component.instantiation;
                // Type, events, interfaces, dependencies and instantiation are copied over, so
                // only the factory differs from the original.
                component = new RegisteredComponent(name, providedInterfaces, dependencies, instantiation, type, factory, publishedEvents);
            }
            // The order from getComponents is kept, and unnamed components are added as the same
            // objects.
            list.add(component);
        }
        return list;
    }
}
