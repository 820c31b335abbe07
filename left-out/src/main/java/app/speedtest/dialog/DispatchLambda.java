/*
 * Routes one-argument callbacks from many screens through a single Function1 type. The constructor
 * stores an integer kind and a target object, and invoke switches on kind, casts the target and
 * the argument to the types that branch expects, and runs that body. The branches cover
 * server-list membership, ad timing and countdown text, work-future completion, file-store
 * cleanup, transition-name filtering, in-app update prompts and usage-rule matching. A kind paired
 * with the wrong target fails with ClassCastException on the first call, not at construction. Any
 * kind above 11, or any negative kind, reaches the default usage-rule branch.
 */
package app.speedtest.dialog;

import android.content.IntentSender;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.c0_2;
import androidx.work.impl.utils.futures.SettableFuture;

import app.coroutines.Canceller;
import registry.AbtBridge;
import app.speedtest.callbacks.AdRule;
import app.speedtest.callbacks.AppUsageResult;
import app.speedtest.callbacks.FileStore;
import ads.Frequency;
import app.speedtest.callbacks.NoOpHolder;
import app.speedtest.callbacks.StoreError;
import app.speedtest.callbacks.UnitCallback;
import app.speedtest.callbacks.ViewCompatHolder;
import app.speedtest.ui.UsageMonitorFragment;
import app.update.UpdateInfo;
import app.update.UpdateManager;
import app.update.UpdateOptions;
import app.util.KotlinChecks;
import app.util.StringUtils;
import app.work.WorkCompleter;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.model.ServerTQC;

import io.weldero.mobile.ads.directad.FullDirectAdActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

/** Shared one-argument lambda; {@code kind} selects which body runs on {@code target}. */
public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Branch selector read on every invoke; it is final, so one instance always runs the same
     * body.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch, cast to a different type in each case; the no-argument
     * constructor fills it with NoOpHolder.callback for kind 2.
     */
    public final Object target;

    /**
     * Builds the kind-2 instance, which ignores its argument and returns whatever
     * NoOpHolder.callback's invoke returns.
     */
    public DispatchLambda() {
        super(1);
        this.kind = 2;
        this.target = NoOpHolder.callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // z holds the default branch's match result and starts false, so an empty rule list yields
        // false; z2 is only used by kind 5.
        boolean z = false;
        boolean z2;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ServerTQC serverTQC = (ServerTQC) obj;
                // Kind 0 is a predicate that is true when the dialog's pendingItems already holds
                // the given server.
                return Boolean.valueOf(((LanguageDialog) obj2).pendingItems.contains(serverTQC));
            case 1:
                // Remaining time, rounded down to whole seconds
                long remaining = 105000 - ((Number) obj).longValue() / 1000L * 1000L;
                // The input is truncated to whole seconds before subtracting, so 102000 through
                // 102999 all give 3000 and 45000 through 45999 all give 60000; showAd fires only
                // for those two values, and any other input just returns Unit.
                if (remaining == 3000 || remaining == 60000) {
                    ((UsageMonitorFragment) obj2).showAd();
                }
                return Unit.INSTANCE;
            case 2:
                // Kind 2 drops the argument and returns the callback's own result.
                return ((UnitCallback) obj2).invoke();
            case 3:
                IntRange range = (IntRange) obj;
                // Kind 3 hands the given IntRange and the target text to StringUtils.matchAt and
                // returns its result unchanged.
                return StringUtils.matchAt((CharSequence) obj2, range);
            // Kind 4 cancels the target Canceller and ignores the argument.
            case 4:
                ((Canceller) obj2).cancel();
                return Unit.INSTANCE;
            case 5:
                Throwable th = (Throwable) obj;
                WorkCompleter workCompleter = (WorkCompleter) obj2;
                // Kind 5 completes a work future from a finished job. A null throwable means
                // normal completion, which requires the future to be done already; otherwise
                // IllegalArgumentException is thrown.
                if (th == null) {
                    if (workCompleter.future.isDone()) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    if (!z2) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                } else if (th instanceof CancellationException) {
                    // Cancellation is mirrored as cancel(true), not stored as an exception.
                    workCompleter.future.cancel(true);
                } else {
                    SettableFuture settableFuture = workCompleter.future;
                    // Other failures are unwrapped one level, so an exception wrapping an
                    // IOException stores the IOException; a throwable without a cause is stored as
                    // is.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        th = cause;
                    }
                    settableFuture.setException(th);
                }
                return Unit.INSTANCE;
            case 6:
                Map.Entry entry = (Map.Entry) obj;
                Collection collection = (Collection) obj2;
                View view = (View) entry.getValue();
                WeakHashMap weakHashMap = ViewCompatHolder.transitionNameMap;
                // Kind 6 keeps a map entry only when its view's transition name is in the target
                // collection; a view with no transition name passes only if the collection
                // contains null.
                if (!CollectionsKt.contains(collection, ViewCompat.getTransitionName(view))) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            case 7:
                Throwable th2 = (Throwable) obj;
                // Kind 7 runs when a FileStore finishes. An error, if any, is offered to the
                // errors channel without suspending, and the store is then removed from the shared
                // instances map whatever the outcome.
                if (th2 != null) {
                    ((FileStore) obj2).errors.trySend(new StoreError(th2));
                }
                Object obj3 = FileStore.lock;
                FileStore fileStore = (FileStore) obj2;
                // The removal is keyed by the file's absolute path and holds FileStore.lock, so it
                // is serialized against any other block holding that lock.
                synchronized (obj3) {
                    FileStore.instances.remove(fileStore.file().getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 8:
                long longValue = ((Number) obj).longValue();
                FullDirectAdActivity fullDirectAdActivity = (FullDirectAdActivity) obj2;
                // Kind 8 updates a countdown label from the milliseconds left. Integer division
                // truncates, so 4500 shows "4s", or "Reward in 4 seconds" when the mode value is
                // "rewarded".
                if (longValue > 0) {
                    // Visibility 0 is View.VISIBLE; the label c is made visible whenever the view
                    // returned by h is not.
                    if (FullDirectAdActivity.h(fullDirectAdActivity).getVisibility() != 0) {
                        ((TextView) fullDirectAdActivity.c.getValue()).setVisibility(0);
                    }
                    if (!KotlinChecks.areEqual((String) fullDirectAdActivity.e.getValue(), "rewarded")) {
                        ((TextView) fullDirectAdActivity.c.getValue()).setText((longValue / 1000) + "s");
                    } else {
                        ((TextView) fullDirectAdActivity.c.getValue()).setText("Reward in " + (longValue / 1000) + " seconds");
                    }
                } else {
                    // At zero or below, only the rewarded mode gets new text; any other mode keeps
                    // whatever the label last showed.
                    if (FullDirectAdActivity.h(fullDirectAdActivity).getVisibility() != 0) {
                        ((TextView) fullDirectAdActivity.c.getValue()).setVisibility(0);
                    }
                    if (KotlinChecks.areEqual((String) fullDirectAdActivity.e.getValue(), "rewarded")) {
                        ((TextView) fullDirectAdActivity.c.getValue()).setText("Rewarded");
                    }
                }
                return Unit.INSTANCE;
            case 9:
                // Kind 9 renders one element for a collection's string form; an element that is
                // the collection itself prints as a marker, which stops endless recursion.
                if (obj == ((Collection) obj2)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
            case 10:
                UpdateInfo updateInfo = (UpdateInfo) obj;
                // Kind 10 acts only when updateAvailability equals 2; any other value returns Unit
                // without touching the activity.
                if (updateInfo.updateAvailability == 2) {
                    // Update options validation; both flags are always set here
                    byte b = (byte) 0;
                    byte b2 = (byte) (b | 1);
                    byte b3 = (byte) (b2 | 2);
                    if (b3 != 3) {
                        StringBuilder sb = new StringBuilder();
                        if ((b3 & 1) == 0) {
                            sb.append(" appUpdateType");
                        }
                        if ((b3 & 2) == 0) {
                            sb.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                    }
                    // There are two gates: a pending intent must exist for these options, and
                    // stalenessDays must be at least 4, so a value of 3 does nothing.
                    if (updateInfo.getPendingIntent(new UpdateOptions(1, false)) != null && updateInfo.stalenessDays >= 4) {
                        boolean z4 = MainActivityTQC.active;
                        MainActivityTQC mainActivityTQC = (MainActivityTQC) obj2;
                        UpdateManager updateManager = (UpdateManager) mainActivityTQC.appUpdateManagerLazy.getValue();
                        // A launcher is registered under the key "in_app_update" on the activity's
                        // registry each time this branch passes its gates.
                        ActivityResultLauncher registerForActivityResult = mainActivityTQC.getActivityResultRegistry().register("in_app_update", new c0_2(3), new AbtBridge());
                        // b4 also ends as 3, so the check below never throws.
                        byte b4 = (byte) ((byte) ((byte) (b | 1) | 2) | 2);
                        if (b4 != 3) {
                            StringBuilder sb2 = new StringBuilder();
                            if ((b4 & 1) == 0) {
                                sb2.append(" appUpdateType");
                            }
                            if ((b4 & 2) == 0) {
                                sb2.append(" allowAssetPackDeletion");
                            }
                            throw new IllegalStateException("Missing required properties:".concat(sb2.toString()));
                        }
                        UpdateOptions updateOptions = new UpdateOptions(1, false);
                        // intentLaunched is set before the launch, so a second callback carrying
                        // the same UpdateInfo does not start the flow again.
                        if (registerForActivityResult != null && updateInfo.getPendingIntent(updateOptions) != null && !updateInfo.intentLaunched) {
                            updateInfo.intentLaunched = true;
                            // The launch request carries no fill-in intent and zero flag values.
                            IntentSender intentSender = updateInfo.getPendingIntent(updateOptions).getIntentSender();
                            registerForActivityResult.launch(new IntentSenderRequest(intentSender, null, 0, 0));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 11:
                // Kind 11 matches a usage result by exact package name against the target string.
                return Boolean.valueOf(KotlinChecks.areEqual(((AppUsageResult) obj).packageName, (String) obj2));
            default:
                // Any other kind tests whether some AdRule in the target list has the same package
                // name and the same maxTime and maxShow as the result's frequency; the first full
                // match ends the loop. For example, a rule with 60 and 3 matches a frequency of 60
                // and 3 but not one of 60 and 2.
                AppUsageResult appUsageResult = (AppUsageResult) obj;
                ArrayList arrayList = (ArrayList) obj2;
                if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        AdRule adRule = (AdRule) it.next();
                        if (KotlinChecks.areEqual(appUsageResult.packageName, adRule.packageName)) {
                            Frequency frequency = (Frequency) appUsageResult.frequency;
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
     * Pairs a branch number with the object that branch casts target to; nothing is checked here.
     */
    public DispatchLambda(Object obj, int i) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
