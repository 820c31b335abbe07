package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of running the app under Robolectric, as a device would do it: starts the manifest's launcher
 * activity, lets time pass on the main looper while background work runs, starts the activities the app asks for
 * (and takes down the ones it finishes; one asked to come to the front comes with onNewIntent), creates, starts and
 * stops the services the app asks for, passes a user's tap to the view (or link) that shows a text, types into a field,
 * answers the system's permission request, and reads and draws the screen: the current activity's window and the
 * dialogs and popups over it, only what lies on the screen, with the permission request and the toasts since the last step.
 */
public final class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    static final String PERMISSIONS = "host-granted-permissions";
    private int startId;
    /** The system's usage-access settings screen, while the app has it open for a result. */
    private Intent usageAccess;
    /** The system's share sheet, while it is shown over the app (a tap outside it, the next step, closes it). */
    private Intent chooser;
    /** Google's account picker (a stand-in: Play services has none here), while the app has it open for a result. */
    private Intent googleSignIn;
    private int toastsSeen;
    /** Bytes that a data:<bytes> step lets in over mobile data, spread over the time that passes next. */
    private long incoming;

    /** Starts the activity that the manifest names as launcher. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return current();
    }

    /**
     * A device that has just booted: the manifest's BOOT_COMPLETED receivers get it (in the app's process, named after
     * its package as Android does; WorkManager runs work only there). No activity starts.
     */
    public void boot() {
        app.getApplicationInfo().processName = app.getPackageName();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            app.sendBroadcast(new Intent(boot).setClassName(app, receiver.activityInfo.name));
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets about this much time pass, in steps, following the app's activity changes. */
    public void run(long millis) throws InterruptedException {
        long bytes = incoming;
        incoming = 0;
        for (long t = 0; t < millis; t += 50) {
            DeviceTraffic.Totals.receive(bytes * Math.min(t + 50, millis) / millis - bytes * t / millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            follow();
        }
    }

    /** Lets time pass until the condition holds (checked every 100 ms), for at most this long; says whether it held. */
    public boolean runUntil(BooleanSupplier condition, long maxMillis) throws InterruptedException {
        for (long t = 0; t < maxMillis; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * One step of a user: "Allow" or "Don't allow" answers a pending permission request, "#id" taps the shown view
     * with that resource id name, "field=text" types the text into the field with that hint or id name, any other
     * text taps the topmost shown view (or else link) with that text or content description; a view inside a
     * scrolling container is scrolled into view first.
     */
    public void tap(String step) {
        toastsSeen = shadowOf(app).getShownToasts().size();
        chooser = null;
        if (step.equalsIgnoreCase("alarm")) {
            alarm();
            return;
        }
        if (step.startsWith("data:")) {
            incoming = Long.parseLong(step.substring(5));
            return;
        }
        if (googleSignIn != null && (step.contains("@") && !step.contains("=") || step.equalsIgnoreCase("Cancel"))) {
            answerGoogleSignIn(step);
            return;
        }
        ShadowActivity.PermissionsRequest request = pending();
        boolean answers = step.equalsIgnoreCase("Allow") || step.equalsIgnoreCase("Don't allow");
        if (answers && request != null) {
            answer(request, step.equalsIgnoreCase("Allow"));
            return;
        }
        if (answers && usageAccess != null) {
            answerUsageAccess(step.equalsIgnoreCase("Allow"));
            return;
        }
        int eq = step.indexOf('=');
        String field = eq > 0 ? step.substring(0, eq) : null;
        View view = step.startsWith("#") ? find(step, v -> step.substring(1).equals(idName(v)))
                : field != null ? find(step, v -> v instanceof EditText && (field.equalsIgnoreCase(String.valueOf(((EditText) v).getHint())) || field.equals(idName(v))))
                : find(step, v -> v instanceof TextView && step.equalsIgnoreCase(((TextView) v).getText().toString().trim())
                        || v.getContentDescription() != null && step.equalsIgnoreCase(v.getContentDescription().toString()));
        if (view == null && field == null && !step.startsWith("#")) {
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0; i--) {
                if (tapLink(windows.get(i), step)) {
                    return;
                }
            }
        }
        if (view == null) {
            throw new IllegalStateException("nothing shows \"" + step + "\" on " + current().getClass().getName() + ": " + texts());
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        if (field != null) {
            view.requestFocus();
            // {code} is the verification code the local server last sent, as its user reads it from the mail
            ((EditText) view).setText(step.substring(eq + 1).replace("{code}", String.valueOf(LocalServer.lastCode())));
            return;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * The topmost shown view that matches whose tap something takes (it or a parent is clickable), else the topmost one;
     * a view wholly covered by what lies over it in its window is not reached, as a touch there goes to that.
     */
    private View find(String step, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            find(windows.get(i), match, false, found);
        }
        if (found.removeIf(Host::covered) && found.isEmpty()) {
            throw new IllegalStateException("\"" + step + "\" is wholly covered by what lies over it on " + current().getClass().getName() + ": " + texts());
        }
        for (View view : found) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return view;
                }
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Whether the views drawn over this one in its window (later or higher siblings of it and of its parents) that take
     * a touch or paint a background cover every point of it (of its scrolling container, while it is scrolled out).
     */
    private static boolean covered(View view) {
        Rect area = new Rect();
        for (View v = view; !v.getGlobalVisibleRect(area); v = (View) v.getParent()) {
            // scrolled out of view: the container it would be scrolled into
        }
        List<Rect> covers = new ArrayList<>();
        for (View c = view; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup parent = (ViewGroup) c.getParent();
            for (int i = 0, at = parent.indexOfChild(c); i < parent.getChildCount(); i++) {
                View s = parent.getChildAt(i);
                if (s.getZ() > c.getZ() || s.getZ() == c.getZ() && i > at) {
                    covers(s, covers);
                }
            }
        }
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                int px = area.left + area.width() * (2 * x + 1) / 8, py = area.top + area.height() * (2 * y + 1) / 8;
                if (covers.stream().noneMatch(r -> r.contains(px, py))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void covers(View view, List<Rect> out) {
        Rect r = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(r)) {
            return;
        }
        if (view.isClickable() || view.getBackground() != null && view.getBackground().getOpacity() != PixelFormat.TRANSPARENT) {
            out.add(r);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                covers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The request the app has made that the user has not answered yet, if any. */
    private ShadowActivity.PermissionsRequest pending() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        return request == null || answered.contains(request) ? null : request;
    }

    /** Grants or denies the requested permissions and hands the result to the activity, as the system's dialog does. */
    private void answer(ShadowActivity.PermissionsRequest request, boolean allow) {
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
        }
        // the dialog pauses the activity while it is shown; its result ends the request, so the app may ask again
        stack.peek().pause();
        ReflectionHelpers.setField(current(), "mHasCurrentPermissionsRequest", false);
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        stack.peek().resume();
    }

    /** Switches the app's usage access on (or leaves it off) and goes back to the app, as the user does in Settings. */
    private void answerUsageAccess(boolean allow) {
        if (allow) {
            app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        Intent screen = usageAccess;
        usageAccess = null;
        stack.peek().resume();
        shadowOf(current()).receiveResult(screen, Activity.RESULT_CANCELED, null);
    }

    /**
     * Answers Google's account picker as the user does: an email signs in with that account (an ID token whose claims
     * name it; the local server reads only the claims), "Cancel" goes back with no account.
     */
    private void answerGoogleSignIn(String step) {
        Intent picker = googleSignIn;
        googleSignIn = null;
        stack.peek().resume();
        if (step.equalsIgnoreCase("Cancel")) {
            shadowOf(current()).receiveResult(picker, Activity.RESULT_CANCELED, null);
            return;
        }
        String email = step.trim().toLowerCase(Locale.ROOT);
        String id = Long.toString(email.hashCode() & 0xffffffffL);
        long expiry = System.currentTimeMillis() / 1000 + 3600;
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(("{\"iss\":\"https://accounts.google.com\",\"sub\":\"" + id + "\",\"email\":\"" + email
                        + "\",\"email_verified\":true,\"exp\":" + expiry + "}").getBytes(StandardCharsets.UTF_8)) + ".unsigned";
        // the account and status extras that GoogleSignIn.getSignedInAccountFromIntent reads from the picker's result
        // (zaa is play-services-auth's factory: id, ID token, email, display, given and family name, photo, expiry, obfuscated id, scopes)
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken, email, email.substring(0, email.indexOf('@')), null, null, null,
                expiry, id, new HashSet<>(Arrays.asList(new Scope("openid"), new Scope("email"), new Scope("profile"))));
        shadowOf(current()).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
    }

    /** Moves the device's clock on to the next alarm that the app has set and fires it, as the alarm manager does. */
    private void alarm() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) {
            throw new IllegalStateException("the app has set no alarm");
        }
        // an RTC alarm is set in wall-clock time (the app reads the real clock), the others in time since boot
        boolean rtc = next.getType() == AlarmManager.RTC || next.getType() == AlarmManager.RTC_WAKEUP;
        long wait = next.getTriggerAtMs() - (rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime());
        System.out.println("alarm: clock moved on " + Duration.ofMillis(Math.max(0, wait)));
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, wait)));
        alarms.fireAlarm(next);
    }

    /** The notifications the app has posted and not cancelled (title: text), as the notification shade lists them. */
    public List<String> notifications() {
        List<String> out = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            out.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return out;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The texts shown on the current screen, top to bottom as laid out. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View window : windows()) {
            collect(window, out);
        }
        if (pending() != null) {
            out.add("Allow");
            out.add("Don't allow");
        }
        if (chooser != null) {
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            out.add("Share: " + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
            out.add(sent.getType() + " " + sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        if (googleSignIn != null) {
            out.add("Google sign-in: choose an account");
        }
        if (usageAccess != null) {
            out.add("Usage access: permit usage access");
            out.add("Allow");
            out.add("Don't allow");
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (Toast toast : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            if (text != null) {
                out.add(text);
            } else if (toast.getView() != null) {
                collect(toast.getView(), out);
            }
        }
        return out;
    }

    /** Draws the current screen (with its dialogs and popups, each where its window asks) into a PNG file. */
    public void screenshot(File file) throws IOException {
        List<View> windows = windows();
        View root = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (View window : windows) {
            // Views draw their running animations at the window's drawing time, which only a device's frames set.
            Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
            if (attachInfo != null) {
                ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            }
            Rect at = new Rect(screen);
            if (window != root) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), screen, lp.x, lp.y, at);
                // The window manager keeps a window on the screen.
                at.offset(Math.min(0, screen.right - at.right), Math.min(0, screen.bottom - at.bottom));
                at.offset(Math.max(0, -at.left), Math.max(0, -at.top));
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The windows of the current screen, bottom to top: the activity's own, then the dialogs and popups over it
     * (those added after it, and its own ones added before it was shown, as in its onResume).
     */
    private List<View> windows() {
        View decor = current().getWindow().getDecorView();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> out = new ArrayList<>();
        out.add(decor);
        for (int i = 0, at = all.indexOf(decor); at >= 0 && i < all.size(); i++) {
            if (i != at && all.get(i).getVisibility() == View.VISIBLE && (i > at || activityOf(all.get(i).getContext()) == current())) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    private static Context activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Keeps the app's files (preferences, databases) in a folder for the next run, as a device keeps them (not the
     * cache), and beside them the permissions granted and usage access (in PERMISSIONS, which AppHostRunner takes out again).
     */
    public void keepData(File folder) throws IOException, PackageManager.NameNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        delete(folder);
        copyTree(app.getDataDir(), folder);
        delete(new File(folder, "cache"));
        List<String> granted = new ArrayList<>();
        for (String p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (app.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            }
        }
        if (app.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
            granted.add(AppOpsManager.OPSTR_GET_USAGE_STATS);
        }
        Files.write(new File(folder, PERMISSIONS).toPath(), granted);
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }

    static void copyTree(File from, File to) {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                copyTree(f, target);
            } else {
                try {
                    // copied beside it, then put in its place at once: the app's own threads may be writing it meanwhile
                    to.mkdirs();
                    File copy = new File(to, f.getName() + ".host-copy");
                    Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    Files.move(copy.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause();
            }
            // a running activity asked to come to the front (or, single top, that is on top) comes with the new intent
            for (ActivityController<? extends Activity> running : stack) {
                boolean front = (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0
                        || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && running == stack.peek();
                if (front && running.get().getClass() == cls && !running.get().isFinishing()) {
                    stack.remove(running);
                    stack.push(running.newIntent(intent).resume());
                    return;
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controller.visible();
            stack.push(controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getAction() != null && next.getAction().startsWith("com.google.android.gms.auth.")) {
                // Google's sign-in: its account picker covers the app until the user answers
                stack.peek().pause();
                googleSignIn = next;
                continue;
            }
            if (next.getComponent() != null) {
                start(next);
            } else if (Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(next.getAction())) {
                // the system's settings screen covers the app until the user goes back
                stack.peek().pause();
                usageAccess = next;
            } else if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser = next;
            }
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> stopped = next.getComponent() == null ? null : services.remove(next.getComponent().getClassName());
            if (stopped != null) {
                stopped.destroy();
            }
        }
        services.values().removeIf(c -> shadowOf(c.get()).isStoppedBySelf() && c.destroy() != null);
        // a request for permissions that are all granted is answered at once, with no dialog
        ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : pending();
        if (request != null && Arrays.stream(request.requestedPermissions).allMatch(p -> app.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED)) {
            answer(request, true);
        }
        boolean resumeTop = false;
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            resumeTop = true;
        }
        // Activities below the top that finished go too.
        stack.removeIf(c -> {
            if (c.get().isFinishing() && c != stack.peek()) {
                c.stop().destroy();
                return true;
            }
            return false;
        });
        if (resumeTop && !stack.isEmpty()) {
            stack.peek().resume();
        }
    }

    /** Creates a service of the manifest the first time it is started, and hands it each start, as Android does. */
    private void startService(Intent intent) {
        try {
            if (intent.getComponent() == null) {
                return;
            }
            app.getPackageManager().getServiceInfo(intent.getComponent(), 0);
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        } catch (PackageManager.NameNotFoundException e) {
            // not a service of the manifest: Android starts nothing
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the shown views that match, topmost first; below the screen, those inside a scrolling container count too. */
    private static void find(View view, Predicate<View> match, boolean scrolled, List<View> out) {
        if (view.getVisibility() != View.VISIBLE || !scrolled && !shown(view)) {
            return;
        }
        if (match.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean scrolls = scrolled || view.canScrollVertically(1) || view.canScrollVertically(-1);
            // the last child draws on top and takes the touch first
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                find(group.getChildAt(i), match, scrolls, out);
            }
        }
    }

    /** Visible and at least partly on the screen (pages of a pager beside the current one are not). */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect());
    }

    /** Clicks a link (a clickable span) showing this text, if a shown text view holds one. */
    private static boolean tapLink(View view, String text) {
        if (!shown(view)) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                String shown = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().trim();
                if (text.equalsIgnoreCase(shown)) {
                    span.onClick(view);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapLink(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (!shown(view)) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // as drawn: a password's dots, capitals where the style asks for them (its lines on one, as the texts: line is one)
            String text = (tv.getTransformationMethod() == null ? tv.getText()
                    : tv.getTransformationMethod().getTransformation(tv.getText(), tv)).toString().trim().replace('\n', ' ');
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
