/*
 * Zero-argument function object for SpeedTestFragment whose kind picks one of several jobs. Kinds
 * 0 and 1 build lists of views from the fragment's binding, kinds 2 and 4 reset the stored test
 * count, kinds 3 and 5 reset the UI, and every other kind runs the gated start of a test. It is
 * handed to callers that expect a Function0, such as the interstitial callbacks in
 * ViewClickListener. Only the two list kinds return something other than Unit. The list kinds
 * throw if the binding is not set, so they must run after onCreateView has set it.
 */
package app.speedtest.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import ref.FragmentRef;
import app.speedtest.dialog.CountdownDialog;
import app.speedtest.signals.FragmentSpeedTestBinding;

public final class ViewListProvider extends Lambda implements Function0 {
  public final int kind;
  public final SpeedTestFragment owner;
  /**
   * Stores the owner and the branch selector; super(0) gives the Lambda an arity of zero to match
   * Function0.
   */
  public ViewListProvider(SpeedTestFragment owner, int into) {
    super(0);
    this.kind = into;
    this.owner = owner;
  }

    @Override
    public final Object invoke() {
        // kind is fixed at construction, so each instance always takes the same branch.
        switch (this.kind) {
            case 0:
                // Three views: the server container, the upload-or-download icon and the ad frame.
                ArrayList<View> arrayList = new ArrayList<>();
                var speedTestFragment0 = this.owner;
                SpeedTestFragment speedTestFragment01 = speedTestFragment0;
                FragmentSpeedTestBinding fragmentSpeedTestBinding3 = (FragmentSpeedTestBinding) speedTestFragment01.binding;
                // Each step rereads owner.binding and throws UninitializedPropertyAccessException
                // if it is null.
                if (fragmentSpeedTestBinding3 != null) {
                    ConstraintLayout constraintLayout01 = fragmentSpeedTestBinding3.containerServerTqc;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout01, "containerServerTqc");
                    arrayList.add(constraintLayout01);
                    FragmentSpeedTestBinding fragmentSpeedTestBinding4 = (FragmentSpeedTestBinding) speedTestFragment01.binding;
                    if (fragmentSpeedTestBinding4 != null) {
                        ImageView imageView03 = fragmentSpeedTestBinding4.ivUploadOrDownloadTqc;
                        Intrinsics.checkNotNullExpressionValue(imageView03, "ivUploadOrDownloadTqc");
                        arrayList.add(imageView03);
                        FragmentSpeedTestBinding fragmentSpeedTestBinding5 = (FragmentSpeedTestBinding) speedTestFragment01.binding;
                        if (fragmentSpeedTestBinding5 != null) {
                            FrameLayout frameLayout = fragmentSpeedTestBinding5.layoutAdsTqc;
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "layoutAdsTqc");
                            arrayList.add(frameLayout);
                            return arrayList;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                // Six views: the three from kind 0 in the same order, with viewTqc, the units
                // layout and the schedule container placed between the icon and the ad frame.
                ArrayList<View> arrayList2 = new ArrayList<>();
                var speedTestFragment1 = this.owner;
                SpeedTestFragment speedTestFragment11 = speedTestFragment1;
                FragmentSpeedTestBinding fragmentSpeedTestBinding6 = (FragmentSpeedTestBinding) speedTestFragment11.binding;
                if (fragmentSpeedTestBinding6 != null) {
                    ConstraintLayout constraintLayout2 = fragmentSpeedTestBinding6.containerServerTqc;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "containerServerTqc");
                    arrayList2.add(constraintLayout2);
                    FragmentSpeedTestBinding fragmentSpeedTestBinding7 = (FragmentSpeedTestBinding) speedTestFragment11.binding;
                    if (fragmentSpeedTestBinding7 != null) {
                        ImageView imageView4 = fragmentSpeedTestBinding7.ivUploadOrDownloadTqc;
                        Intrinsics.checkNotNullExpressionValue(imageView4, "ivUploadOrDownloadTqc");
                        arrayList2.add(imageView4);
                        FragmentSpeedTestBinding fragmentSpeedTestBinding8 = (FragmentSpeedTestBinding) speedTestFragment11.binding;
                        if (fragmentSpeedTestBinding8 != null) {
                            View view = fragmentSpeedTestBinding8.viewTqc;
                            Intrinsics.checkNotNullExpressionValue(view, "viewTqc");
                            arrayList2.add(view);
                            FragmentSpeedTestBinding fragmentSpeedTestBinding9 = (FragmentSpeedTestBinding) speedTestFragment11.binding;
                            if (fragmentSpeedTestBinding9 != null) {
                                ConstraintLayout constraintLayout = fragmentSpeedTestBinding9.layoutUnitsTqc;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutUnitsTqc");
                                arrayList2.add(constraintLayout);
                                FragmentSpeedTestBinding fragmentSpeedTestBinding10 = (FragmentSpeedTestBinding) speedTestFragment11.binding;
                                if (fragmentSpeedTestBinding10 != null) {
                                    // ViewClickListener checks this container's visibility to
                                    // choose between hiding and showing.
                                    RelativeLayout relativeLayout = fragmentSpeedTestBinding10.containerSpeedSchedule;
                                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "containerSpeedSchedule");
                                    arrayList2.add(relativeLayout);
                                    FragmentSpeedTestBinding fragmentSpeedTestBinding11 = (FragmentSpeedTestBinding) speedTestFragment11.binding;
                                    if (fragmentSpeedTestBinding11 != null) {
                                        FrameLayout frameLayout2 = fragmentSpeedTestBinding11.layoutAdsTqc;
                                        Intrinsics.checkNotNullExpressionValue(frameLayout2, "layoutAdsTqc");
                                        arrayList2.add(frameLayout2);
                                        // A fresh ArrayList is built on every call, so a caller
                                        // may change it without affecting later calls.
                                        return arrayList2;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                // Clears the stored test count to 0, then calls updateRemainingTime. apply updates
                // the in-memory preferences at once and writes to disk in the background.
                var speedTestFragment3 = this.owner;
                var sharedPref = speedTestFragment3.getStorage();
                sharedPref.prefs.edit().putInt("test_count", 0).apply();
                SpeedTestFragment.updateRemainingTime(speedTestFragment3);
                // Returning Unit satisfies Function0 for callers that ignore the result.
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 and 5 are identical; both only call resetUi.
                this.owner.resetUi();
                return Unit.INSTANCE;
            case 4:
                var speedTestFragment0112 = this.owner;
                // Same reset as kind 2, so kind 4 acts as kind 2 followed by an immediate start.
                var sharedPref01 = speedTestFragment0112.getStorage();
                sharedPref01.prefs.edit().putInt("test_count", 0).apply();
                SpeedTestFragment.updateRemainingTime(speedTestFragment0112);
                // Kind 4 also clears the count, then goes straight to the permission check and
                // start, without the canRunTest gate below.
                SpeedTestFragment.checkPermissionsAndStart(speedTestFragment0112);
                return Unit.INSTANCE;
            case 5:
                this.owner.resetUi();
                return Unit.INSTANCE;
        }
        // Default: does nothing when detached. It starts only if canRunTest. Otherwise it shows
        // a countdown dialog whose presenter is FragmentRef kind 6.
        var speedTestFragment = this.owner;
        // Kinds 6 and above, and any negative kind, reach this gated path.
        SpeedTestFragment fragment = speedTestFragment;
        if (fragment.getContext() != null) {
            if (fragment.getStorage().canRunTest()) {
                SpeedTestFragment.checkPermissionsAndStart(fragment);
            } else {
                // requireContext cannot throw here, because getContext was just checked non-null
                // on the same thread.
                Context it = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(it, "requireContext(...)");
                CountdownDialog countdownDialog = new CountdownDialog(it);
                // The presenter is set before show, so the dialog has it by the time the user
                // acts.
                countdownDialog.presenter = new FragmentRef(fragment,6);

                countdownDialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
