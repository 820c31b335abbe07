package app.speedtest.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.speedtest.ProfileProvider;
import app.util.SessionStore;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.model.LoginInfo;
import com.zalravex.solution.speed.test.model.ResponseData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: MainActivityTQC started as Android would start it, time passing on the main looper
 * while the app's background work runs on its own threads, taps on shown texts, intents it sends.
 */
public final class MainScreen {
    public final ActivityController<MainActivityTQC> controller;
    public final MainActivityTQC activity;

    private MainScreen(Intent intent) {
        // The user allowed location and Wi-Fi state (the start gate asks for them otherwise).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE");
        controller = Robolectric.buildActivity(MainActivityTQC.class, intent).setup().visible();
        activity = controller.get();
    }

    public static MainScreen start() throws InterruptedException {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivityTQC.class));
    }

    public static MainScreen start(Intent intent) throws InterruptedException {
        MainScreen screen = new MainScreen(intent);
        run(500);
        return screen;
    }

    public SpeedTestFragment gauge() {
        return (SpeedTestFragment) activity.speedTestFragment.getValue();
    }

    public SpeedTestFragment2 history() {
        return (SpeedTestFragment2) activity.speedTestFragment2.getValue();
    }

    /** Lets about this much time pass on the main looper. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Lets time pass until the condition holds; fails after the given real time. */
    public static void waitFor(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            run(100);
        }
    }

    /** The next activity the app started (the intent Android would deliver), waiting for it. */
    public Intent nextStartedActivity(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a started activity", millis, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Delivers an intent for MainActivityTQC to the running one (FLAG_ACTIVITY_REORDER_TO_FRONT). */
    public void deliver(Intent intent) throws InterruptedException {
        controller.newIntent(intent);
        run(500);
    }

    public void close() {
        controller.pause().stop().destroy();
    }

    public List<String> texts() {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view, top to bottom as laid out. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** Clicks the first shown view under root whose text is this text, as a user's tap would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\": " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Signs in a new account on the local server as the app saves a login. */
    public static ResponseData signIn(String email) throws Exception {
        ResponseData data = ProfileProvider.getApiService().register(new LoginInfo(email, "secret-1")).execute().body();
        SessionStore.saveUser(RuntimeEnvironment.getApplication(), data, false);
        return data;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
