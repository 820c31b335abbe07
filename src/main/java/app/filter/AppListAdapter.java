/*
 * Supplies RecyclerView rows that show per-app data usage from a list of AppInfoTQC.
 * onCreateViewHolder inflates the row layout, looks up each required child and stores the views it
 * needs in an OutStreamAdPlayerBinding kept on an AppViewHolder. onBindViewHolder then fills in
 * the icon, the name and three byte counts formatted by SpeedFormatter.formatBytes. It picks Wi-Fi
 * or mobile figures by the useWifi flag and attaches an ItemClickListener of kind 0 that carries
 * the row position and item.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.model.AppInfoTQC;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import adplayer.OutStreamAdPlayerBinding;
import app.tasks.TaskQueue;
import format.SpeedFormatter;

public final class AppListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list object itself, so adding or removing entries elsewhere changes
     * getItemCount and needs a matching notify call on this adapter.
     */
    public final List apps;
    public final TaskQueue listener;
    /**
     * Starts false, so mobile figures are shown until a caller sets it; rows already on screen
     * keep their old numbers until they are rebound.
     */
    public boolean useWifi;
    public AppListAdapter(ArrayList listApp, TaskQueue appAdapterListener) {
        super();
        Intrinsics.checkNotNullParameter(listApp, "listApp");
        Intrinsics.checkNotNullParameter(appAdapterListener, "appAdapterListener");
        this.apps = listApp;
        this.listener = appAdapterListener;
        this.useWifi = false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder either returns an AppViewHolder or throws.
        AppViewHolder holder = (AppViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppInfoTQC appInfoTQC = (AppInfoTQC) this.apps.get(i);
        OutStreamAdPlayerBinding outStreamAdPlayerBinding = holder.binding;
        ((ImageView) outStreamAdPlayerBinding.iconView).setImageDrawable(appInfoTQC.getDrawableIcon());
        ((TextView) outStreamAdPlayerBinding.nameView).setText(appInfoTQC.getNameApp());
        // The three text views always receive total, foreground and background values from the
        // same network, so a row never mixes Wi-Fi and mobile figures.
        if (this.useWifi) {
            ((TextView) outStreamAdPlayerBinding.totalDataView).setText(SpeedFormatter.formatBytes(appInfoTQC.getSizeTotalWifi()));
            ((TextView) outStreamAdPlayerBinding.foregroundDataView).setText(SpeedFormatter.formatBytes(appInfoTQC.getSizeForegroundWifi()));
            ((TextView) outStreamAdPlayerBinding.backgroundDataView).setText(SpeedFormatter.formatBytes(appInfoTQC.getSizeBackGroundWifi()));
        } else {
            ((TextView) outStreamAdPlayerBinding.totalDataView).setText(SpeedFormatter.formatBytes(appInfoTQC.getSizeTotalMobile()));
            ((TextView) outStreamAdPlayerBinding.foregroundDataView).setText(SpeedFormatter.formatBytes(appInfoTQC.getSizeForegroundMobile()));
            ((TextView) outStreamAdPlayerBinding.backgroundDataView).setText(SpeedFormatter.formatBytes(appInfoTQC.getSizeBackGroundMobile()));
        }
        // The else branch clears the badge explicitly because holders are recycled; without it, a
        // row reused from a system app would keep that app's badge.
        if (appInfoTQC.isSystemApp()) {
            ((ImageView) outStreamAdPlayerBinding.systemIconView).setImageResource(2131231267);
        } else {
            ((ImageView) outStreamAdPlayerBinding.systemIconView).setImageDrawable(null);
        }

        // A new listener is set on every bind so the captured position and item match the current
        // row; the position is the bind-time index and goes stale if the list shifts without a
        // rebind.
        holder.itemView.setOnClickListener(new ItemClickListener(this, i, appInfoTQC, 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only for layout parameters.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(2131558541, parent, false);
        // i2 is updated before each lookup so that, when the chain falls through, it holds the
        // first missing ID; for example, a layout without app_size leaves i2 at R.id.app_size for
        // the exception below.
        int i2 = R.id.app_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.app_name);
        if (textView != null) {
            i2 = R.id.app_size;
            // app_size and, further down, imageView8 are only checked for presence and are not
            // stored in the binding.
            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.app_size)) != null) {
                i2 = R.id.ic_app;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ic_app);
                if (imageView != null) {
                    i2 = R.id.ic_system_app;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ic_system_app);
                    if (imageView2 != null) {
                        i2 = R.id.imageView8;
                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView8)) != null) {
                            i2 = R.id.txt_app_background_data;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_app_background_data);
                            if (textView2 != null) {
                                i2 = R.id.txt_app_fg_data;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_app_fg_data);
                                if (textView3 != null) {
                                    i2 = R.id.txt_app_total_data;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_app_total_data);
                                    if (textView4 != null) {
                                        // Assumes the inflated root is a ConstraintLayout; any
                                        // other root type fails this cast rather than the
                                        // missing-view check.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        OutStreamAdPlayerBinding outStreamAdPlayerBinding = new OutStreamAdPlayerBinding();
                                        outStreamAdPlayerBinding.nameView = textView;
                                        outStreamAdPlayerBinding.iconView = imageView;
                                        outStreamAdPlayerBinding.systemIconView = imageView2;
                                        outStreamAdPlayerBinding.backgroundDataView = textView2;
                                        outStreamAdPlayerBinding.foregroundDataView = textView3;
                                        outStreamAdPlayerBinding.totalDataView = textView4;
                                        AppViewHolder appViewHolder = new AppViewHolder(constraintLayout);
                                        appViewHolder.binding = outStreamAdPlayerBinding;
                                        return appViewHolder;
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
