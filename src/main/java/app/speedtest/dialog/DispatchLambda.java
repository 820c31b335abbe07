/*
 * Runs one of several one-argument callbacks, chosen by the kind stored at construction, casting
 * the stored target and the argument to the types that branch expects. Branches handle server-list
 * membership, an ad-timing trigger, a countdown label in a full-screen ad, an in-app update prompt
 * through Play Core, and package-name and ad-rule matching over Pair values. A kind that does not
 * fit its target fails with ClassCastException when invoked.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import ads.Frequency;
import app.speedtest.callbacks.AdRule;
import app.speedtest.ui.UsageMonitorFragment;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.model.ServerTQC;

import io.weldero.mobile.ads.directad.FullDirectAdActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shared one-argument lambda; {@code kind} selects which body runs on {@code target}. */
public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Branch number fixed at construction; invoke reads it on every call.
     */
    public final int kind;
    public final Object target;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // z is the default branch's result and stays false unless a rule matches.
        boolean z = false;
        boolean z2;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ServerTQC serverTQC = (ServerTQC) obj;
                // Kind 0 is true when the dialog's pendingItems contains the server.
                return Boolean.valueOf(((LanguageDialog) obj2).pendingItems.contains(serverTQC));
            case 1:
                // Remaining time, rounded down to whole seconds
                long remaining = 105000 - ((Number) obj).longValue() / 1000L * 1000L;
                // Inputs from 102000 to 102999 give 3000, and inputs from 45000 to 45999 give
                // 60000; only those trigger showAd.
                if (remaining == 3000 || remaining == 60000) {
                    ((UsageMonitorFragment) obj2).showAd();
                }
                return Unit.INSTANCE;
            case 8:
                long longValue = ((Number) obj).longValue();
                FullDirectAdActivity fullDirectAdActivity = (FullDirectAdActivity) obj2;
                if (longValue > 0) {
                    // The message label is made visible when it is not VISIBLE (0), then shows the
                    // whole seconds left: 4500 gives "4s", or "Reward in 4 seconds" when appName
                    // is "rewarded".
                    if (FullDirectAdActivity.getMessageView(fullDirectAdActivity).getVisibility() != 0) {
                        ((TextView) fullDirectAdActivity.messageView.getValue()).setVisibility(0);
                    }
                    if (!Intrinsics.areEqual((String) fullDirectAdActivity.appName.getValue(), "rewarded")) {
                        ((TextView) fullDirectAdActivity.messageView.getValue()).setText((longValue / 1000) + "s");
                    } else {
                        ((TextView) fullDirectAdActivity.messageView.getValue()).setText("Reward in " + (longValue / 1000) + " seconds");
                    }
                } else {
                    // At zero or below, only the rewarded case changes the text, to "Rewarded".
                    if (FullDirectAdActivity.getMessageView(fullDirectAdActivity).getVisibility() != 0) {
                        ((TextView) fullDirectAdActivity.messageView.getValue()).setVisibility(0);
                    }
                    if (Intrinsics.areEqual((String) fullDirectAdActivity.appName.getValue(), "rewarded")) {
                        ((TextView) fullDirectAdActivity.messageView.getValue()).setText("Rewarded");
                    }
                }
                return Unit.INSTANCE;
            case 10:
                AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
                // 2 is UpdateAvailability.UPDATE_AVAILABLE in Play Core; any other state skips the
                // prompt.
                if (updateInfo.updateAvailability() == 2) {
                    // The options ask for an immediate update that may not delete asset packs; the
                    // same object is used both for the check and for starting the flow.
                    AppUpdateOptions updateOptions = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(false).build();
                    // The update is requested only when the immediate flow is allowed and
                    // stalenessDays is at least 4. With 3 days nothing happens.
                    Integer stalenessDays = updateInfo.clientVersionStalenessDays();
                    if (updateInfo.isUpdateTypeAllowed(updateOptions) && stalenessDays != null && stalenessDays >= 4) {
                        boolean z4 = MainActivityTQC.active;
                        MainActivityTQC mainActivityTQC = (MainActivityTQC) obj2;
                        // The AppUpdateManager comes from the activity's lazy holder.
                        AppUpdateManager updateManager = (AppUpdateManager) mainActivityTQC.appUpdateManager.getValue();
                        // startUpdateFlow needs no result launcher; one can only be registered
                        // before the activity starts, not from this callback.
                        updateManager.startUpdateFlow(updateInfo, mainActivityTQC, updateOptions);
                    }
                }
                return Unit.INSTANCE;
            case 11:
                // Kind 11 is true when the pair's first value equals the target package name.
                return Boolean.valueOf(Intrinsics.areEqual(((Pair) obj).getFirst(), (String) obj2));
            default:
                // Other kinds treat the argument as a pair of package name and Frequency. They
                // return true when any AdRule in the list has that package and equal maxTime and
                // maxShow; an empty list gives false.
                Pair appUsageResult = (Pair) obj;
                ArrayList arrayList = (ArrayList) obj2;
                if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        AdRule adRule = (AdRule) it.next();
                        if (Intrinsics.areEqual(appUsageResult.getFirst(), adRule.packageName)) {
                            Frequency frequency = (Frequency) appUsageResult.getSecond();
                            if (frequency.maxTime == adRule.maxTime && frequency.maxShow == adRule.maxShow) {
                                z = true;
                                break;
                            }
                        }
                    }
                }
                return Boolean.valueOf(z);
        }
    }

    /**
     * kind must be a value handled by invoke. Values other than 0, 1, 8, 10 and 11 fall into the AdRule
     * branch.
     */
    public DispatchLambda(Object obj, int i) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
