/*
 * Handles clicks for views of ConnectFragment, with one listener per action code passed at
 * construction. Codes 0 and 1 toggle the connection through the fragment when its stats model
 * allows it. Code 2 opens a fixed web page in another app. Codes 3 and 4 flip the top panel of the
 * fragment's binding between shown and hidden. Any other code shows a loading dialog and asks the
 * fragment's ad controller to load and show a rewarded ad. Each branch returns at once, so only
 * one action runs per click.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.database.DependencyProvider;
import app.speedtest.signals.FragmentConnectBinding;
import app.work.AdConstants;
import common.TwoButtonBinding;
import common.LoadingDialog;
import io.weldero.mobile.ads.base.AdRequest;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chosen once per listener; codes 0 and 1 act the same, as do codes 3 and 4.
     */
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
                // Throws if the listener was built with a null fragment; the name is only the
                // message text.
                Intrinsics.checkNotNullParameter(connectFragment, "this$0");
                // When canConnect() is false the click does nothing and gives no feedback.
                if (connectFragment.getStatsModel().canConnect()) {
                    connectFragment.toggleConnection();
                    return;
                }
                return;
            case 1:
                ConnectFragment connectFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(connectFragment2, "this$0");
                if (connectFragment2.getStatsModel().canConnect()) {
                    connectFragment2.toggleConnection();
                    return;
                }
                return;
            case 2:
                ConnectFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.vpngate.net/en/"));
                // startActivity throws ActivityNotFoundException if no installed app can view the
                // link.
                fragment.startActivity(intent);
                return;
            case 3:
                ConnectFragment connectFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(connectFragment3, "this$0");
                FragmentConnectBinding fragmentConnectBinding = connectFragment3.binding;
                // binding is a lateinit property, so this throws
                // UninitializedPropertyAccessException before it is set; the throw null after it
                // is never reached.
                if (fragmentConnectBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a visible panel is hidden and a gone or
                // invisible one is shown.
                if (((LinearLayout) fragmentConnectBinding.layoutTop).getVisibility() == 0) {
                    FragmentConnectBinding fragmentConnectBinding2 = connectFragment3.binding;
                    if (fragmentConnectBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearLayout) fragmentConnectBinding2.layoutTop).setVisibility(8);
                    return;
                }
                FragmentConnectBinding fragmentConnectBinding3 = connectFragment3.binding;
                if (fragmentConnectBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) fragmentConnectBinding3.layoutTop).setVisibility(0);
                return;
            case 4:
                ConnectFragment connectFragment4 = this.owner;
                Intrinsics.checkNotNullParameter(connectFragment4, "this$0");
                FragmentConnectBinding fragmentConnectBinding4 = connectFragment4.binding;
                if (fragmentConnectBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each branch reads binding again and checks it again, so the same rule holds on
                // both the hide path and the show path.
                if (((LinearLayout) fragmentConnectBinding4.layoutTop).getVisibility() == 0) {
                    FragmentConnectBinding fragmentConnectBinding5 = connectFragment4.binding;
                    if (fragmentConnectBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearLayout) fragmentConnectBinding5.layoutTop).setVisibility(8);
                    return;
                }
                FragmentConnectBinding fragmentConnectBinding6 = connectFragment4.binding;
                if (fragmentConnectBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) fragmentConnectBinding6.layoutTop).setVisibility(0);
                return;
            default:
                ConnectFragment connectFragment5 = this.owner;
                Intrinsics.checkNotNullParameter(connectFragment5, "this$0");
                // The provider gets the fragment and 6. It is built even when no context is found
                // below.
                DependencyProvider dependencyProvider = new DependencyProvider(connectFragment5, 6);
                Context context = connectFragment5.getContext();
                // When the fragment has no context, neither the dialog nor the ad request is made.
                if (context != null) {
                    LoadingDialog loadingDialog = new LoadingDialog(context, 3);
                    // Stored on the fragment so that DismissAdTask and StopTestTask can dismiss
                    // this dialog later; a new click replaces the reference to an earlier one.
                    connectFragment5.adController2 = loadingDialog;
                    loadingDialog.show();
                    // The ad is loaded and shown with AdConstants.idReward. The showed-listener gets
                    // both the fragment and the provider built above.
                    connectFragment5.getAdController().loadAndShow(AdConstants.idReward, new AdRequest.Builder(context).adShowedListener(new TwoButtonBinding(connectFragment5, dependencyProvider)).build());
                    return;
                }
                return;
        }
    }
}
