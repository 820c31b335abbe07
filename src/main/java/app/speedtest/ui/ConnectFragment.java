/*
 * Runs the VPN connect screen. onCreateView builds a binding from the required child views.
 * onViewCreated listens for local ACTION_CHANGE_IP broadcasts, wires six click listeners, loads a
 * banner ad and installs connectionCallback as the shared network client's hostRef; onDestroyView
 * removes the hostRef and the receiver. toggleConnection either opens the disconnect activity or,
 * after a one-time acceptance check, calls startVpnConnection, which maps the selected server to a
 * VPN profile, shows the connecting panel and starts LaunchVPN. showSpeedResult shows the
 * connected panel, fills in the row for the last connected server and starts a background task;
 * both panel methods need onCreateView to have run.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import common.LoadingDialog;
import holder.FragmentHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.work.AdConstants;
import app.speedtest.signals.FragmentConnectBinding;
import app.speedtest.dialog.InfoDialog;
import fragments.FragmentRef;
import format.SpeedFormatter;
import listeners.AdShowedCallback;
import model.ServerDetail;
import model.ServerEntry;
import prefs.AppSettings;
import app.traffic.VpnUsageManager;

import com.airbnb.lottie.LottieAnimationView;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.activities.DisconnectVPN;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Connect screen with three mutually exclusive panels (idle, connecting, connected), switched by
 * showConnectingState and showSpeedResult. Every view access goes through binding, which exists
 * only after onCreateView; reading it earlier throws through Intrinsics.throwUninitializedPropertyAccessException.
 */
public final class ConnectFragment extends BaseFragment {
    /**
     * Assigned once, at the end of onCreateView, after all required views were found; a failed
     * lookup throws before this field is written. Until then it is null, and each read below
     * checks it and throws the Kotlin uninitialized-property exception naming "binding" rather
     * than a plain NullPointerException.
     */
    public FragmentConnectBinding binding;
    public AppSettings settings;
    /**
     * Lazy holder for the usage manager: the first getStatsModel call runs the lambda, which asks
     * SpeedTestAppTQC.instance for its network client, and later calls return that same cached
     * object. Building the fragment therefore does not read the application instance.
     */
    public final Lazy statsModel;

    /**
     * Created once per fragment instance, so the same object becomes the network client's hostRef
     * in each onViewCreated and is removed in each onDestroyView. It holds this fragment together
     * with the value 7.
     */
    public final FragmentRef connectionCallback;
    /**
     * Registered for ACTION_CHANGE_IP in onViewCreated and unregistered in onDestroyView.
     * LocalBroadcastManager tracks receivers by object, so both calls must pass this one final
     * instance for the unregister to find the registration.
     */
    public final SystemEventReceiver ipChangeReceiver;
    /**
     * Loading dialog of the "add time" rewarded ad; DismissAdTask and StopTestTask close it.
     */
    public LoadingDialog adController2;

    public ConnectFragment() {
        super();

        this.statsModel = LazyKt.lazy(() -> SpeedTestAppTQC.instance.getNetworkClient());
        this.connectionCallback = new FragmentRef(this, 7);
        this.ipChangeReceiver = new SystemEventReceiver(0);
    }

    /**
     * Turns a millisecond count into zero-padded hours:minutes:seconds; the fragment argument is
     * not read. Integer division drops sub-second remainders, and hours do not wrap at 24.
     * Example: 3,723,500 ms gives 3,723 s, so hours = 3723 / 3600 = 1, minutes = (3723 % 3600) /
     * 60 = 123 / 60 = 2 and seconds = 3723 % 60 = 3, which yields "01:02:03". At 360,000,000 ms
     * hours is 100, and because %02d is only a minimum width the result is "100:00:00".
     */
    public static final String formatDuration(ConnectFragment fragment, long millis) {
        long durationInSeconds = millis / 1000;
        long hours = durationInSeconds / 3600;
        long minutes = (durationInSeconds % 3600) / 60;
        long seconds = durationInSeconds % 60;
        return String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
    }

    /**
     * Switches to the connected panel, then fills in the server row. The panel switch runs even
     * when the fragment has no context. Only the server lookup after the context check needs the
     * fragment to be attached. Every view it touches comes from fragment.binding, so a call before
     * onCreateView throws.
     */
    public static final void showSpeedResult(ConnectFragment fragment) {
        FragmentConnectBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding.layoutIdle).setVisibility(8);
        FragmentConnectBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding2.layoutConnecting).setVisibility(8);
        FragmentConnectBinding binding3 = fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding3.layoutConnected).setVisibility(0);
        FragmentConnectBinding binding4 = fragment.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding4.layoutServer).setVisibility(0);
        FragmentConnectBinding binding5 = fragment.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((View) binding5.viewBackgroundSelect).setVisibility(0);
        FragmentConnectBinding binding6 = fragment.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding6.layoutStats).setVisibility(0);
        FragmentConnectBinding binding7 = fragment.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FrameLayout) binding7.frameBanner).setVisibility(0);
        FragmentConnectBinding binding8 = fragment.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) binding8.imageViewResult).setImageResource(2131231378);
        FragmentConnectBinding binding9 = fragment.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) binding9.imageViewResult).setVisibility(0);
        FragmentConnectBinding binding10 = fragment.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding10.lottieResult).setVisibility(4);
        FragmentConnectBinding binding11 = fragment.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding11.lottieResult).cancelAnimation();
        FragmentConnectBinding binding12 = fragment.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding12.lottieNetwork).setVisibility(4);
        FragmentConnectBinding binding13 = fragment.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding13.lottieNetwork).cancelAnimation();
        FragmentConnectBinding binding14 = fragment.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding14.lottieNetwork).setFrame(0);
        FragmentConnectBinding binding15 = fragment.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding15.lottieResult).setFrame(0);
        FragmentConnectBinding binding16 = fragment.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding16.textVpnTimeValue).setEnabled(true);
        // When the fragment is detached, the panels stay switched but the server row keeps
        // whatever text it had, and no background task is launched.
        if (fragment.getContext() == null) {
            return;
        }
        // When no last connected profile is returned, only the panels change; the row text is left
        // untouched.
        VpnProfile currentProfile = ProfileManager.getLastConnectedVpn();
        if (currentProfile != null) {
            SpeedTestAppTQC app = SpeedTestAppTQC.instance;
            // The app's listeners list is a raw List, and each element is cast to ServerEntry only
            // as the loop reaches it.
            List servers = app.listeners;
            Iterator it = servers.iterator();
            Object found;
            // Find the server whose profile name matches the active profile
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
                ServerEntry entry = (ServerEntry) found;
                // A profile name matches either countryCode + name (e.g. "US" + "1" ->
                // "US1") or the bare countryCode. The first entry in list order that matches wins.
                if (Intrinsics.areEqual(currentProfile.getName(), entry.countryCode + entry.name) || Intrinsics.areEqual(currentProfile.getName(), entry.countryCode)) {
                    break;
                }
            }
            // With no matching entry there is no text update and no background task.
            ServerEntry server = (ServerEntry) found;
            if (server != null) {
                // Two outcomes follow. A selected server with at least one location shows that
                // location's details. An unselected server, or one whose locations list is empty,
                // falls through to the server-level text below.
                if (server.selected) {
                    List details = server.locations;
                    if (!details.isEmpty()) {
                        Iterator it2 = details.iterator();
                        Object foundDetail;
                        while (true) {
                            if (!it2.hasNext()) {
                                foundDetail = null;
                                break;
                            }
                            foundDetail = it2.next();
                            String key = ((ServerDetail) foundDetail).code;
                            // Intrinsics.areEqual is a null-safe equals, so a location matches
                            // when its code equals SpeedTestAppTQC.accountSave, and two nulls
                            // count as equal. The first match in list order wins.
                            if (Intrinsics.areEqual(SpeedTestAppTQC.accountSave, key)) {
                                break;
                            }
                        }
                        ServerDetail detail = (ServerDetail) foundDetail;
                        // If no location code matches, the method returns without writing any text
                        // and without reaching the server-level fallback, so the row keeps its
                        // previous contents.
                        if (detail != null) {
                            FragmentConnectBinding binding17 = fragment.binding;
                            if (binding17 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextView) binding17.textServerName).setText(detail.name);
                            FragmentConnectBinding binding18 = fragment.binding;
                            if (binding18 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextView) binding18.textServerCode).setText(detail.code);
                            FragmentConnectBinding binding19 = fragment.binding;
                            if (binding19 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            StringBuilder stringBuilder = new StringBuilder();
                            SharedPreferences s = AppSettings.settings;
                            if (s == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settings");
                                throw null;
                            }
                            // The unit index from TAG_SETTING_UNIT (default 0) controls both the
                            // number formatting here and the label chosen next. Both reads use the
                            // same key and default, and AppSettings.settings must already be
                            // initialised or the uninitialized-property exception is thrown.
                            String formattedSpeed = SpeedFormatter.formatSpeed(server.speed * 1.0f, s.getInt("TAG_SETTING_UNIT", 0));
                            StringBuilder stringBuilder2 = stringBuilder.append(formattedSpeed).append(' ');
                            SharedPreferences prefs = AppSettings.settings;
                            if (prefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settings");
                                throw null;
                            }
                            int speedUnit = prefs.getInt("TAG_SETTING_UNIT", 0);
                            // Unit index 0 maps to "Mbps", 1 to "KB/s" and any other value to
                            // "MB/s". Example: unit 1 and ping 45 give text of the form
                            // "<formatted speed> KB/s | Ping: 45 ms", where the number is whatever
                            // formatSpeed returns.
                            String unitName = speedUnit != 0 ? (speedUnit != 1) ? "MB/s" : "KB/s" : "Mbps";
                            StringBuilder stringBuilder3 = stringBuilder2.append(unitName).append(" | Ping: ").append(server.ping).append(" ms");
                            ((AppCompatTextView) binding19.textPingValue).setText(stringBuilder3.toString());
                            // Launches ReadSpeedTask on the fragment's ioScope with the matched
                            // location, this fragment and the server. EmptyCoroutineContext adds
                            // nothing to the scope's context, and CoroutineStart.DEFAULT schedules
                            // the task immediately. The return that follows keeps the fallback
                            // branch from overwriting the location text.
                            BuildersKt.launch(fragment.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReadSpeedTask(detail, fragment, server, null));
                            return;
                        }
                        return;
                    }
                }
                // Fallback for an unselected server or one without locations: shows the entry's
                // own name and country code, with the speed and ping text built in the same format
                // as above.
                FragmentConnectBinding binding20 = fragment.binding;
                if (binding20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding20.textServerName).setText(server.name);
                FragmentConnectBinding binding21 = fragment.binding;
                if (binding21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding21.textServerCode).setText(server.countryCode);
                FragmentConnectBinding binding22 = fragment.binding;
                if (binding22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                StringBuilder speedBuilder = new StringBuilder();
                SharedPreferences s2 = AppSettings.settings;
                if (s2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                String speedUnitFormatted = SpeedFormatter.formatSpeed(server.speed * 1.0f, s2.getInt("TAG_SETTING_UNIT", 0));
                StringBuilder speedStringBuilder = speedBuilder.append(speedUnitFormatted).append(' ');
                SharedPreferences speedPrefs = AppSettings.settings;
                if (speedPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                int speedUnitValue = speedPrefs.getInt("TAG_SETTING_UNIT", 0);
                String speedUnitText = speedUnitValue != 0 ? (speedUnitValue != 1) ? "MB/s" : "KB/s" : "Mbps";
                StringBuilder pingStringBuilder = speedStringBuilder.append(speedUnitText).append(" | Ping: ").append(server.ping).append(" ms");
                ((AppCompatTextView) binding22.textPingValue).setText(pingStringBuilder.toString());
                // The fallback launches ConnectionSpeedLauncher with the server and the fragment
                // rather than ReadSpeedTask, because there is no matched location to pass.
                BuildersKt.launch(fragment.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionSpeedLauncher(server, fragment, null));
            }
        }
    }

    /**
     * Acts on the live VPN state, not on which panel is showing. An active VPN opens the
     * DisconnectVPN activity. Otherwise, and only while the fragment is attached to a context, a
     * connection is either started or first gated by a dialog.
     */
    public final void toggleConnection() {
        if (VpnStatus.isVPNActive()) {
            // The Intent targets DisconnectVPN by class and is started with startActivity, so this
            // fragment receives no result from the disconnect prompt.
            Intent intent = new Intent(getContext(), DisconnectVPN.class);
            startActivity(intent);
        } else {
            Context context = getContext();
            if (context != null) {
                SharedPreferences prefs = AppSettings.settings;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // TAG_VPN_SAVE_ACCEPT_URL defaults to false. Until that preference becomes true,
                // each connect attempt shows an InfoDialog built with the value 5, with a
                // FragmentHolder listener holding this fragment and 8, instead of connecting. This
                // method never writes the flag; once it is true, startVpnConnection runs directly.
                if (!prefs.getBoolean("TAG_VPN_SAVE_ACCEPT_URL", false)) {
                    InfoDialog dialog = new InfoDialog(context, 5);
                    dialog.listener = new FragmentHolder(this, 8);
                    dialog.show();
                } else {
                    startVpnConnection();
                }
            }
        }
    }

    /**
     * Inflates the layout through the fragment's own getLayoutInflater(); the inflater parameter
     * is only null-checked. attachToRoot is false, so container only supplies layout parameters
     * and the fragment framework attaches the returned root itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View layoutView = getLayoutInflater().inflate(2131558529, container, false);
        // Each required child is looked up in turn; the first missing id is reported below
        int viewId = 2131361999;
        ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(layoutView, 2131361999);
        if (iconImageView != null) {
            viewId = 2131362065;
            LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(layoutView, 2131362065);
            if (layoutTop != null) {
                viewId = 2131362067;
                LinearLayout layoutConnected = (LinearLayout) ViewBindings.findChildViewById(layoutView, 2131362067);
                if (layoutConnected != null) {
                    viewId = 2131362084;
                    LinearLayout layoutConnecting = (LinearLayout) ViewBindings.findChildViewById(layoutView, 2131362084);
                    if (layoutConnecting != null) {
                        viewId = 2131362091;
                        LinearLayout layoutServer = (LinearLayout) ViewBindings.findChildViewById(layoutView, 2131362091);
                        if (layoutServer != null) {
                            viewId = 2131362093;
                            LinearLayout layoutIdle = (LinearLayout) ViewBindings.findChildViewById(layoutView, 2131362093);
                            if (layoutIdle != null) {
                                viewId = 2131362346;
                                ImageView imageViewResult = (ImageView) ViewBindings.findChildViewById(layoutView, 2131362346);
                                if (imageViewResult != null) {
                                    viewId = 2131362347;
                                    ImageView imageViewIconresult = (ImageView) ViewBindings.findChildViewById(layoutView, 2131362347);
                                    if (imageViewIconresult != null) {
                                        viewId = 2131362402;
                                        FrameLayout frameBanner = (FrameLayout) ViewBindings.findChildViewById(layoutView, 2131362402);
                                        if (frameBanner != null) {
                                            viewId = 2131362403;
                                            FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(layoutView, 2131362403);
                                            if (frameBottom != null) {
                                                viewId = 2131362411;
                                                LinearLayout layoutStats = (LinearLayout) ViewBindings.findChildViewById(layoutView, 2131362411);
                                                if (layoutStats != null) {
                                                    viewId = 2131362433;
                                                    LottieAnimationView lottieNetwork = (LottieAnimationView) ViewBindings.findChildViewById(layoutView, 2131362433);
                                                    if (lottieNetwork != null) {
                                                        viewId = 2131362436;
                                                        LottieAnimationView lottieResult = (LottieAnimationView) ViewBindings.findChildViewById(layoutView, 2131362436);
                                                        if (lottieResult != null) {
                                                            viewId = 2131362755;
                                                            View viewHeaderBackground = ViewBindings.findChildViewById(layoutView, 2131362755);
                                                            if (viewHeaderBackground != null) {
                                                                viewId = 2131362756;
                                                                RelativeLayout relativeNetwork = (RelativeLayout) ViewBindings.findChildViewById(layoutView, 2131362756);
                                                                if (relativeNetwork != null) {
                                                                    viewId = 2131362827;
                                                                    AppCompatTextView textPingValue = (AppCompatTextView) ViewBindings.findChildViewById(layoutView, 2131362827);
                                                                    if (textPingValue != null) {
                                                                        viewId = 2131362832;
                                                                        TextView textServerCode = (TextView) ViewBindings.findChildViewById(layoutView, 2131362832);
                                                                        if (textServerCode != null) {
                                                                            viewId = 2131362837;
                                                                            TextView dataUsedText = (TextView) ViewBindings.findChildViewById(layoutView, 2131362837);
                                                                            if (dataUsedText != null) {
                                                                                viewId = 2131362838;
                                                                                TextView valueTestUpload = (TextView) ViewBindings.findChildViewById(layoutView, 2131362838);
                                                                                if (valueTestUpload != null) {
                                                                                    viewId = 2131362840;
                                                                                    TextView durationText = (TextView) ViewBindings.findChildViewById(layoutView, 2131362840);
                                                                                    if (durationText != null) {
                                                                                        viewId = 2131362848;
                                                                                        TextView textDownloadTitle = (TextView) ViewBindings.findChildViewById(layoutView, 2131362848);
                                                                                        if (textDownloadTitle != null) {
                                                                                            viewId = 2131362856;
                                                                                            TextView textServerName = (TextView) ViewBindings.findChildViewById(layoutView, 2131362856);
                                                                                            if (textServerName != null) {
                                                                                                viewId = 2131362859;
                                                                                                TextView stateText = (TextView) ViewBindings.findChildViewById(layoutView, 2131362859);
                                                                                                if (stateText != null) {
                                                                                                viewId = 2131362869;
                                                                                                TextView textServerCountry = (TextView) ViewBindings.findChildViewById(layoutView, 2131362869);
                                                                                                if (textServerCountry != null) {
                                                                                                viewId = 2131362870;
                                                                                                TextView textServerCity = (TextView) ViewBindings.findChildViewById(layoutView, 2131362870);
                                                                                                if (textServerCity != null) {
                                                                                                viewId = 2131362872;
                                                                                                TextView timerText = (TextView) ViewBindings.findChildViewById(layoutView, 2131362872);
                                                                                                if (timerText != null) {
                                                                                                viewId = 2131362873;
                                                                                                TextView descriptionText = (TextView) ViewBindings.findChildViewById(layoutView, 2131362873);
                                                                                                if (descriptionText != null) {
                                                                                                viewId = 2131362901;
                                                                                                TextView textUploadTitle = (TextView) ViewBindings.findChildViewById(layoutView, 2131362901);
                                                                                                if (textUploadTitle != null) {
                                                                                                viewId = 2131362909;
                                                                                                TextView textVpnTimeValue = (TextView) ViewBindings.findChildViewById(layoutView, 2131362909);
                                                                                                if (textVpnTimeValue != null) {
                                                                                                viewId = 2131362925;
                                                                                                View viewBackgroundSelect = ViewBindings.findChildViewById(layoutView, 2131362925);
                                                                                                if (viewBackgroundSelect != null) {
                                                                                                // Reached only when every lookup succeeded. The
                                                                                                // inflated root must be a ConstraintLayout, or the
                                                                                                // cast throws ClassCastException.
                                                                                                ConstraintLayout rootView = (ConstraintLayout) layoutView;
                                                                                                FragmentConnectBinding markantActive = new FragmentConnectBinding();
                                                                                                markantActive.layoutTop = layoutTop;
                                                                                                markantActive.layoutConnected = layoutConnected;
                                                                                                markantActive.layoutConnecting = layoutConnecting;
                                                                                                markantActive.layoutServer = layoutServer;
                                                                                                markantActive.layoutIdle = layoutIdle;
                                                                                                markantActive.imageViewResult = imageViewResult;
                                                                                                markantActive.frameBanner = frameBanner;
                                                                                                markantActive.frameBottom = frameBottom;
                                                                                                markantActive.layoutStats = layoutStats;
                                                                                                markantActive.lottieNetwork = lottieNetwork;
                                                                                                markantActive.lottieResult = lottieResult;
                                                                                                markantActive.viewHeaderBackground = viewHeaderBackground;
                                                                                                markantActive.relativeNetwork = relativeNetwork;
                                                                                                markantActive.textPingValue = textPingValue;
                                                                                                markantActive.textServerCode = textServerCode;
                                                                                                markantActive.valueTestUpload = valueTestUpload;
                                                                                                markantActive.textDownloadTitle = textDownloadTitle;
                                                                                                markantActive.textServerName = textServerName;
                                                                                                markantActive.textServerCountry = textServerCountry;
                                                                                                markantActive.textServerCity = textServerCity;
                                                                                                markantActive.textUploadTitle = textUploadTitle;
                                                                                                markantActive.textVpnTimeValue = textVpnTimeValue;
                                                                                                markantActive.viewBackgroundSelect = viewBackgroundSelect;
                                                                                                markantActive.dataUsedText = dataUsedText;
                                                                                                markantActive.durationText = durationText;
                                                                                                markantActive.stateText = stateText;
                                                                                                markantActive.timerText = timerText;
                                                                                                markantActive.descriptionText = descriptionText;
                                                                                                // The binding is stored only after all its fields
                                                                                                // are set, so the panel methods never see a partly
                                                                                                // filled binding.
                                                                                                binding = markantActive;
                                                                                                Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                                                                                                return rootView;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Failure path: getResourceName turns the last attempted id into its resource name.
        // Example: if every view before the server row was found but the server row lookup
        // returned null, viewId still holds that row's id and the exception message names it. The
        // binding field is not assigned on this path.
        String missingId = layoutView.getResources().getResourceName(viewId);
        // The NullPointerException propagates out of onCreateView, so a layout missing any
        // required view makes the fragment's view creation fail.
        throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // Clears the usage manager's host set in onViewCreated, so the shared manager holds no
        // callback into a destroyed view.
        super.onDestroyView();
        // A fragment's view can be destroyed while the fragment lives on; the next onViewCreated
        // installs the hostRef and registers the receiver again for the new view.
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        // hostRef is cleared whatever it currently holds, not only when it still points at this
        // fragment's connectionCallback.
        app.getNetworkClient().hostRef = null;
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.ipChangeReceiver);
        }
    }

    /**
     * Runs after onCreateView, so binding is set. The steps are the receiver, the click listeners,
     * the banner, then the usage hookup. hostRef is assigned before refreshState is called, so
     * anything refreshState reports through hostRef reaches this fragment's callback.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(context);
            // Only intents sent through LocalBroadcastManager within this app process with the
            // action ACTION_CHANGE_IP reach ipChangeReceiver. Registration is skipped when there
            // is no context.
            IntentFilter filter = new IntentFilter("ACTION_CHANGE_IP");
            broadcast.registerReceiver(this.ipChangeReceiver, filter);
        }

        FragmentConnectBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) binding.imageViewResult).setOnClickListener(new ActionClickListener(this, 0));

        FragmentConnectBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding2.lottieResult).setOnClickListener(new ActionClickListener(this, 1));

        FragmentConnectBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding3.textDownloadTitle).setOnClickListener(new ActionClickListener(this, 2));

        FragmentConnectBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((View) binding4.viewHeaderBackground).setOnClickListener(new ActionClickListener(this, 3));

        FragmentConnectBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RelativeLayout) binding5.relativeNetwork).setOnClickListener(new ActionClickListener(this, 4));

        FragmentConnectBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding6.textVpnTimeValue).setOnClickListener(new ActionClickListener(this, 5));

        // The banner is loaded only while attached. It requests a Medium banner under
        // AdConstants.idBanner, drawn into frameBanner, with an AdShowedCallback(4) listener and a
        // CTA color and background taken from resources. showConnectingState hides frameBanner and
        // showSpeedResult shows it again.
        Context context6 = getContext();
        if (context6 != null) {
            WeldeRoAdController controller = getAdController();
            String adUnitId = AdConstants.idBanner;
            BannerAdRequest.Builder builder = new BannerAdRequest.Builder(context6).tag(BannerAdRequest.AdTag.Medium);
            FragmentConnectBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            BannerAdRequest request = builder.withView((FrameLayout) binding7.frameBanner).adShowedListener(new AdShowedCallback(4)).colorCTA(ResourcesCompat.getColor(getResources(), 2131099777, null)).backgroundResource(2131231468).build();
            controller.loadAndShow(adUnitId, request);
        }

        SpeedTestAppTQC app7 = SpeedTestAppTQC.instance;
        // Paired with onDestroyView, which sets hostRef back to null.
        app7.getNetworkClient().hostRef = this.connectionCallback;
        getStatsModel().refreshState();
    }

    /**
     * Counts one rewarded "add time" ad against the saved ad count once its reward was given.
     */
    public final void setLimitAdsCount() {
        // Decrements the shared counter on the application instance and saves the new value under
        // "save_count_ads"; there is no check that keeps it from going below zero. Example: an
        // adCount of 3 becomes 2 and 2 is written; an adCount of 0 becomes -1.
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        app.adCount--;
        AppSettings.putLong(app.adCount, "save_count_ads");
    }

    /**
     * The first call triggers the lazy lookup of the network client, and the cast requires that
     * client to be a VpnUsageManager.
     */
    public final VpnUsageManager getStatsModel() {
        return (VpnUsageManager) this.statsModel.getValue();
    }

    /**
     * Connects to the first server in the app's listeners list whose selected flag is set,
     * scanning in list order. If no server is selected, nothing happens.
     */
    public final void startVpnConnection() {
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        List servers = app.listeners;
        Iterator it = servers.iterator();
        ServerEntry server;
        while (true) {
            if (!it.hasNext()) {
                server = null;
                break;
            }
            Object next = it.next();
            if (((ServerEntry) next).selected) {
                server = (ServerEntry) next;
                break;
            }
        }

        if (server != null) {
            // The combined countryCode + name profile name is looked up first, then the bare
            // countryCode, as in showSpeedResult. Without a profile nothing changes.
            VpnProfile profile = ProfileManager.getInstance(getContext())
                    .getProfileByName(server.countryCode + server.name);
            if (profile == null) {
                profile = ProfileManager.getInstance(getContext()).getProfileByName(server.countryCode);
            }
            if (profile == null) {
                return;
            }
            // The connecting panel is shown before LaunchVPN starts, so the screen reflects the
            // attempt while the launch activity is in front.
            showConnectingState();
            Intent intent = new Intent(getContext(), LaunchVPN.class);
            // LaunchVPN from the de.blinkt.openvpn library looks the profile up by the UUID passed
            // in the shortcutProfileUUID extra; startReason carries a label for why the start
            // happened.
            intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", profile.getUUIDString());
            intent.putExtra("de.blinkt.openvpn.startReason", ".api.ConnectVPN call");
            intent.setAction("android.intent.action.MAIN");
            startActivity(intent);
        }
    }

    /**
     * Switches to the connecting panel and is the counterpart of showSpeedResult.
     * startVpnConnection calls it before starting LaunchVPN, and like showSpeedResult it throws if
     * binding has not been created.
     */
    public final void showConnectingState() {
        FragmentConnectBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding.layoutIdle).setVisibility(8);

        FragmentConnectBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding2.layoutConnected).setVisibility(4);

        FragmentConnectBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding3.layoutConnecting).setVisibility(0);

        FragmentConnectBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding4.layoutServer).setVisibility(0);

        FragmentConnectBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The name comes from a string resource and the code is "...", as placeholders until
        // showSpeedResult writes the real server row.
        String connectingServerName = getString(2131952147);
        ((TextView) binding5.textServerName).setText(connectingServerName);

        FragmentConnectBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding6.textServerCode).setText("...");

        FragmentConnectBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((View) binding7.viewBackgroundSelect).setVisibility(8);

        FragmentConnectBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding8.layoutStats).setVisibility(8);

        FragmentConnectBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FrameLayout) binding9.frameBanner).setVisibility(8);

        FragmentConnectBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) binding10.imageViewResult).setImageResource(2131231377);

        FragmentConnectBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) binding11.imageViewResult).setVisibility(4);

        FragmentConnectBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding12.lottieNetwork).setVisibility(0);

        FragmentConnectBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding13.lottieResult).setVisibility(0);

        FragmentConnectBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding14.lottieNetwork).setFrame(0);

        FragmentConnectBinding binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding15.textVpnTimeValue).setEnabled(false);

        FragmentConnectBinding binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding16.lottieNetwork).playAnimation();

        FragmentConnectBinding binding17 = this.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding17.lottieResult).setFrame(0);

        // The result animation is visible but held on frame 0 and cancelled, so only the network
        // animation moves during connecting.
        FragmentConnectBinding binding18 = this.binding;
        if (binding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding18.lottieResult).cancelAnimation();
    }
}
