/*
 * Supplies RecyclerView rows for past speed test results held in a CopyOnWriteArrayList of
 * ResultSpeedTest. onCreateViewHolder inflates the row, checks each required child and builds a
 * PrivacyBinding on a ResultViewHolder. onBindViewHolder formats upload and download with
 * SpeedFormatter.formatSpeed using the unit stored in AppSettings.settings and shows latency and
 * save time. It also picks a transport icon from isLte and the ssid label, shows a loading
 * animation on the last row while showLoading is set, and attaches a BannerClickListener carrying
 * the row's result.
 */
package app.filter;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;


import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import privacy.PrivacyBinding;
import app.ads.display.BannerClickListener;
import tasks.RefreshTask;
import format.SpeedFormatter;
import prefs.AppSettings;

public final class ResultHistoryAdapter extends RecyclerView.Adapter {
    public final RefreshTask listener;
    /**
     * The caller's list object itself; changes made through it need notify calls on this adapter
     * before RecyclerView shows them.
     */
    public final List results;
    /**
     * Defaults to false and affects only the last row at bind time, so toggling it needs that row
     * rebound to show or hide the animation.
     */
    public boolean showLoading;

    public ResultHistoryAdapter(CopyOnWriteArrayList resultSpeedTests, RefreshTask historyAdapterListener) {
        super();
        Intrinsics.checkNotNullParameter(resultSpeedTests, "resultSpeedTests");
        Intrinsics.checkNotNullParameter(historyAdapterListener, "historyAdapterListener");
        this.results = resultSpeedTests;
        this.listener = historyAdapterListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.results.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        List list = this.results;
        ResultSpeedTest resultSpeedTest = (ResultSpeedTest) list.get(i);
        PrivacyBinding privacyBinding = holder.binding;
        AppCompatTextView appCompatTextView = (AppCompatTextView) privacyBinding.uploadText;
        float upload = (float) resultSpeedTest.getUpload();
        SharedPreferences sharedPreferences = AppSettings.settings;
        // A null settings raises UninitializedPropertyAccessException, so AppSettings must be set
        // up before any row binds.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The unit comes from TAG_SETTING_UNIT, with 0 when the key has never been written; upload
        // and download each reread it, so both use the same unit unless it changes in between.
        appCompatTextView.setText(SpeedFormatter.formatSpeed(upload, sharedPreferences.getInt("TAG_SETTING_UNIT", 0)));
        float download = (float) resultSpeedTest.getDownload();
        SharedPreferences sharedPreferences2 = AppSettings.settings;
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        String formatNETWork = SpeedFormatter.formatSpeed(download,
                sharedPreferences2.getInt("TAG_SETTING_UNIT", 0));
        ((AppCompatTextView) privacyBinding.downloadText).setText(formatNETWork);
        ((AppCompatTextView) privacyBinding.latencyText).setText(String.valueOf(resultSpeedTest.getLatency()));
        ((AppCompatTextView) privacyBinding.timeText).setText(resultSpeedTest.formatTimeSaveNew().replace(" ", "\n"));
        // Only rows flagged isLte use ssid as a network-type label; other rows get a fixed icon
        // whatever their ssid.
        if (resultSpeedTest.isLte()) {
            String ssid = resultSpeedTest.getSsid();
            // The null check is required because a Java switch on a null String throws
            // NullPointerException; null gets its own fixed icon instead.
            if (ssid != null) {
                // Unknown network types fall back to the same icon as Wi-Fi.
                int i2 = 2131231282;
                // Matching is exact and case-sensitive, as with String.equals; the three 3.5G
                // labels share one resource, and EDGE and GPRS share another.
                switch (ssid) {
                    case "5G":
                        i2 = 2131231272;
                        break;
                    case "4G/LTE":
                        i2 = 2131231271;
                        break;
                    case "3.5G (HSDPA)":
                    case "3.5G (HSUPA)":
                    case "3.5G (HSPA+)":
                        i2 = 2131231269;
                        break;
                    case "3G (UMTS)":
                        i2 = 2131231270;
                        break;
                    case "2.5G (EDGE)":
                    case "2G (GPRS)":
                        i2 = 2131231268;
                        break;
                }
                ((AppCompatImageView) privacyBinding.transportIcon).setImageResource(i2);
            } else {
                ((AppCompatImageView) privacyBinding.transportIcon).setImageResource(2131231271);
            }
        } else {
            ((AppCompatImageView) privacyBinding.transportIcon).setImageResource(2131231282);
        }
        // Example: with five results and showLoading true, only i = 4 is set VISIBLE (0); every
        // other row is set GONE (8), which also clears the animation from recycled holders.
        if (this.showLoading && i == list.size() - 1) {
            ((LottieAnimationView) privacyBinding.loadingView).setVisibility(0);
        } else {
            ((LottieAnimationView) privacyBinding.loadingView).setVisibility(8);
        }
        // Passes this adapter, kind 3 and the row's own result, so the handler receives the item
        // rather than only a position.
        holder.itemView.setOnClickListener(new BannerClickListener(this, 3, resultSpeedTest));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).
                inflate(2131558542, parent, false);
        // The holder is created before the lookups; if a lookup fails, the holder is discarded and
        // the exception is thrown.
        ResultViewHolder resultViewHolder = new ResultViewHolder(inflate);
        // i2 tracks the ID under test so the exception below names the first missing view;
        // imv_wifi and ivImageType are only checked, not kept.
        int i2 = R.id.imv_wifi;
        if (((LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.imv_wifi)) != null) {
            i2 = R.id.ivImageType;
            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivImageType)) != null) {
                i2 = R.id.ivTransportType;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivTransportType);
                if (appCompatImageView != null) {
                    i2 = R.id.loading_view;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.loading_view);
                    if (lottieAnimationView != null) {
                        i2 = R.id.txtLate;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txtLate);
                        if (appCompatTextView != null) {
                            i2 = R.id.txtPing;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txtPing);
                            if (appCompatTextView2 != null) {
                                i2 = R.id.txt_Download;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_Download);
                                if (appCompatTextView3 != null) {
                                    i2 = R.id.txt_Upload;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_Upload);
                                    if (appCompatTextView4 != null) {
                                        // The arguments follow the lookup order after the root, so
                                        // any reordering of the lookups must keep this call
                                        // matching PrivacyBinding's parameters.
                                        resultViewHolder.binding = new PrivacyBinding(
                                                (ConstraintLayout) inflate, appCompatImageView,
                                                lottieAnimationView, appCompatTextView,
                                                appCompatTextView2, appCompatTextView3, appCompatTextView4);
                                        return resultViewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
