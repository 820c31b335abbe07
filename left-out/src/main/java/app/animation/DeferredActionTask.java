/*
 * Runs one deferred action against target, chosen by kind, with position as that action's integer
 * argument. The actions are: blinking a speedometer label, reporting a font failure, passing the
 * int to a RecyclerView or other owners, retrying a package-info fetch with growing delays,
 * delivering window visibility or audio focus changes, or calling cancel on a
 * SystemForegroundService field. Each case casts target to its own type, so a kind paired with the
 * wrong target throws ClassCastException when run. Kind 4 is the only case that holds state: it
 * writes its result into the owner and may submit a new kind 4 task with the next attempt number.
 */
package app.animation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.common.api.internal.y_2;
import com.google.android.gms.internal.ads.LF;
import com.google.android.gms.internal.ads.MF;
import com.google.android.gms.internal.ads.Ud;
import com.google.android.gms.internal.ads.Vd;
import com.google.android.gms.internal.ads.Zd;
import com.google.android.gms.internal.ads.bG;
import com.google.android.gms.internal.ads.c5_2;
import com.google.android.gms.internal.ads.eG;
import com.google.android.gms.internal.ads.ez;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.v4_2;

import java.util.concurrent.Future;

public final class DeferredActionTask implements Runnable {
    public final int kind;
    public final int position;
    public final Object target;

    /**
     * The first int is stored in position and the second in kind, so the retry below calls
     * (nextAttempt, 4, owner) to get a kind 4 task whose argument is nextAttempt.
     */
    public DeferredActionTask(int kind, int position, Object obj) {
        this.kind = position;
        this.target = obj;
        this.position = kind;
    }

    /**
     * Builds a kind 2 task whose target is cast to RecyclerView when run, and position is handed
     * to its j0.
     */
    public DeferredActionTask(int position, U0.l recyclerView) {
        this.kind = 2;
        this.position = position;
        this.target = recyclerView;
    }

    @Override
    public final void run() {
        int argument = this.position;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                speedometerView speedometerview = (speedometerView) obj;
                // Kind 0: argument indexes labelViews, and an index outside the list throws
                // IndexOutOfBoundsException. The listener receives both the view and the index so
                // it can act when that label's blink ends.
                View view = (View) speedometerview.labelViews.get(argument);
                Animation loadAnimation = AnimationUtils.loadAnimation(speedometerview.getContext(), com.zalravex.solution.speed.test.R.anim.blink_text);
                loadAnimation.setAnimationListener(new DownloadAnimationListener(speedometerview, view, argument));
                view.startAnimation(loadAnimation);
                break;
            case 1:
                // Kind 1 reports argument as the failure reason to the callback held in c. With no
                // callback set, the case does nothing.
                M.n_2 listener = (M.n_2) ((w1.c_2) obj).c;
                if (listener != null) {
                    listener.onFontRetrievalFailed(argument);
                }
                break;
            case 2:
                ((RecyclerView) obj).j0(argument);
                break;
            case 3:
                ((y_2) obj).f(argument);
                break;
            case 4:
                c5_2 owner = (c5_2) obj;
                // Kind 4: argument is both the attempt number and the delay in seconds before
                // fetching, e.g. attempt 3 sleeps 3000 ms. An interrupt only cuts the sleep short,
                // and the fetch still runs.
                if (argument > 0) {
                    try {
                        Thread.sleep((long) (argument * 1000));
                    } catch (InterruptedException e) {
                    }
                }
                v4_2 info;
                try {
                    // The package's own versionCode is passed as a string to ez.h. Any Throwable,
                    // including a failed package lookup, leaves info null, which the retry check
                    // treats as missing.
                    PackageInfo packageInfo = owner.a.getPackageManager().getPackageInfo(owner.a.getPackageName(), 0);
                    Context context = owner.a;
                    info = ez.h(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable e) {
                    info = null;
                }
                ((c5_2) obj).j = info;
                // Retry while the fetched info is missing or incomplete
                if (argument < 4 && (info == null || !info.j0() || info.x0().equals("0000000000000000000000000000000000000000000000000000000000000000") || !info.k0() || !info.v0().B() || info.v0().z() == -2)) {
                    c5_2 retryOwner = (c5_2) obj;
                    // Retries stop once argument reaches 4. Starting from 0 gives attempts 0 to 4:
                    // up to five fetches, with delays of 0, 1, 2, 3 and 4 seconds.
                    int nextAttempt = argument + 1;
                    // A new attempt is submitted only while the owner's flag n is true. Otherwise
                    // the result just written to j stands.
                    if (retryOwner.n) {
                        Future future = retryOwner.b.submit(new DeferredActionTask(nextAttempt, 4, retryOwner));
                        // The Future is kept in k only when the new attempt number is 0.
                        if (nextAttempt == 0) {
                            retryOwner.k = future;
                        }
                    }
                }
                break;
            case 5:
                // Kinds 5 and 6 pass argument as a window visibility value to the owner's
                // listener, cast to Zd. With no listener, nothing happens.
                Ud visibilityOwner = (Ud) obj;
                Vd visibilityListener = visibilityOwner.q;
                if (visibilityListener != null) {
                    ((Zd) visibilityListener).onWindowVisibilityChanged(argument);
                    break;
                }
                break;
            case 6:
                ne frameOwner = (ne) obj;
                Vd frameListener = frameOwner.g;
                if (frameListener != null) {
                    ((Zd) frameListener).onWindowVisibilityChanged(argument);
                    break;
                }
                break;
            case 7:
                LF focusOwner = (LF) obj;
                MF focusManager = focusOwner.b;
                int focusChange = argument;
                // Kind 7 traces by value: 1 calls b(2), then C(1, 1, ...). -1 calls C(-1, 2, ...),
                // then a() and b(1). -2 calls C(0, 1, ...), then b(3). -3 goes straight to b(4).
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            // Any value other than -3, -2, -1 and 1 is only logged and changes no
                            // state.
                            com.applovin.impl.mediation.d.j_2.x(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                            break;
                        }
                        focusManager.b(2);
                        bG gainListener = focusManager.c;
                        if (gainListener != null) {
                            eG gainPlayer = gainListener.b;
                            gainPlayer.C(1, 1, gainPlayer.n());
                        }
                        break;
                    } else {
                        bG lossListener = focusManager.c;
                        if (lossListener != null) {
                            eG lossPlayer = lossListener.b;
                            lossPlayer.C(-1, 2, lossPlayer.n());
                        }
                        // On -1 the player is told first, and only then do a() and b(1) run.
                        focusManager.a();
                        focusManager.b(1);
                        break;
                    }
                }
                if (focusChange == -2) {
                    bG transientListener = focusManager.c;
                    if (transientListener != null) {
                        eG transientPlayer = transientListener.b;
                        transientPlayer.C(0, 1, transientPlayer.n());
                    }
                    focusManager.b(3);
                    break;
                }
                // Only -3 reaches this line, because -2 returned above.
                focusManager.b(4);
                break;
            case 8:
                ((com.google.android.material.datepicker.j_2) obj).j.j0(argument);
                break;
            default:
                ((SystemForegroundService) obj).f.cancel(argument);
                break;
        }
    }
}
