package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.database.DependencyProvider;
import app.speedtest.signals.FragmentConnectBinding;
import app.work.AdUnits;
import common.TwoButtonBinding;
import helpers.AdLoadingDialog;
import io.weldero.mobile.ads.base.AdRequest;

/**
 * One listener class serves several views on ConnectFragment, and the action code picks the
 * behaviour. Codes 0 and 1 are handled identically, as are 3 and 4.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ConnectFragment owner;

    public ActionClickListener(ConnectFragment connectFragment, int action) {
        this.action = action;
        this.owner = connectFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConnectFragment connectFragment = this.owner;
                F6.i_2.f(connectFragment, "this$0");
                // A click while the stats model is not ready is dropped, not queued.
                if (connectFragment.getStatsModel().isReady()) {
                    connectFragment.toggleConnection();
                    return;
                }
                return;
            case 1:
                ConnectFragment connectFragment2 = this.owner;
                F6.i_2.f(connectFragment2, "this$0");
                if (connectFragment2.getStatsModel().isReady()) {
                    connectFragment2.toggleConnection();
                    return;
                }
                return;
            case 2:
                ConnectFragment fragment = this.owner;
                F6.i_2.f(fragment, "this$0");
                // Opens the fixed page through an ACTION_VIEW intent.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.vpngate.net/en/"));
                fragment.startActivity(intent);
                return;
            case 3:
                ConnectFragment connectFragment3 = this.owner;
                F6.i_2.f(connectFragment3, "this$0");
                FragmentConnectBinding fragmentConnectBinding = connectFragment3.binding;
                // Every access to binding is null-checked separately, and a null binding ends in
                // an exception rather than a silent return.
                if (fragmentConnectBinding == null) {
                    F6.i_2.m("binding");
                    throw null;
                }
                // Visibility 0 is VISIBLE and 8 is GONE, so each click flips the panel between
                // shown and removed from layout.
                if (((LinearLayout) fragmentConnectBinding.expandPanel).getVisibility() == 0) {
                    FragmentConnectBinding fragmentConnectBinding2 = connectFragment3.binding;
                    if (fragmentConnectBinding2 == null) {
                        F6.i_2.m("binding");
                        throw null;
                    }
                    ((LinearLayout) fragmentConnectBinding2.expandPanel).setVisibility(8);
                    return;
                }
                FragmentConnectBinding fragmentConnectBinding3 = connectFragment3.binding;
                if (fragmentConnectBinding3 == null) {
                    F6.i_2.m("binding");
                    throw null;
                }
                ((LinearLayout) fragmentConnectBinding3.expandPanel).setVisibility(0);
                return;
            case 4:
                ConnectFragment connectFragment4 = this.owner;
                F6.i_2.f(connectFragment4, "this$0");
                FragmentConnectBinding fragmentConnectBinding4 = connectFragment4.binding;
                if (fragmentConnectBinding4 == null) {
                    F6.i_2.m("binding");
                    throw null;
                }
                if (((LinearLayout) fragmentConnectBinding4.expandPanel).getVisibility() == 0) {
                    FragmentConnectBinding fragmentConnectBinding5 = connectFragment4.binding;
                    if (fragmentConnectBinding5 == null) {
                        F6.i_2.m("binding");
                        throw null;
                    }
                    ((LinearLayout) fragmentConnectBinding5.expandPanel).setVisibility(8);
                    return;
                }
                FragmentConnectBinding fragmentConnectBinding6 = connectFragment4.binding;
                if (fragmentConnectBinding6 == null) {
                    F6.i_2.m("binding");
                    throw null;
                }
                ((LinearLayout) fragmentConnectBinding6.expandPanel).setVisibility(0);
                return;
            default:
                ConnectFragment connectFragment5 = this.owner;
                F6.i_2.f(connectFragment5, "this$0");
                DependencyProvider dependencyProvider = new DependencyProvider(connectFragment5, 6);
                Context context = connectFragment5.getContext();
                // A fragment with no context shows neither the dialog nor the ad.
                if (context != null) {
                    AdLoadingDialog loadingDialog = new AdLoadingDialog(context, 3);
                    // The dialog is stored before it is shown so StopTestTask and DismissAdTask
                    // can dismiss this same instance later. A later click replaces the reference.
                    connectFragment5.adController2 = loadingDialog;
                    loadingDialog.showDialog();
                    // The ad is loaded and shown with AdUnits.adUnitId. The showed-listener gets
                    // both the fragment and the provider built above.
                    connectFragment5.getAdController().loadAndShow(AdUnits.adUnitId, new AdRequest.Builder(context).adShowedListener(new TwoButtonBinding(connectFragment5, dependencyProvider)).build());
                    return;
                }
                return;
        }
    }
}
