/*
 * Click handler for SpeedTestFragment. The action number given at construction selects the
 * behaviour: toggling the monitor switch, showing an interstitial, opening the language dialog,
 * showing or hiding the speed views, or choosing speed unit 0, 1 or 2. Branches that read the
 * owner's binding need it set before a click.
 */
package app.speedtest.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import app.speedtest.dialog.LanguageDialog;
import app.speedtest.signals.FragmentSpeedTestBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final SpeedTestFragment owner;
    public ViewClickListener(SpeedTestFragment owner, int into) {
        this.action = into;
        this.owner = owner;
    }
    @Override public final void onClick(View view) {
        switch (action) {
            case 0:
                var speedTestFragment6 = this;
                var it6 = speedTestFragment6.owner;
                Intrinsics.checkNotNullParameter(it6, "this$0");
                FragmentSpeedTestBinding binding6 = it6.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // toggle flips the switch as if the user had tapped it.
                binding6.switchMonitor
                    .toggle();
                return;
              case 1:
    var speedTestFragment5 = this;
    var it5 = speedTestFragment5.owner;
    // Only a MainActivityTQC host shows the ad. ViewListProvider kind 2 clears the test count and
    // refreshes the remaining time, and kind 3 resets the UI.
    Intrinsics.checkNotNullParameter(it5, "this$0");FragmentActivity activity = it5.getActivity();MainActivityTQC mainActivityTQC = activity instanceof MainActivityTQC ? (MainActivityTQC) activity : null;if (mainActivityTQC != null) {mainActivityTQC.showInterstitial(new ViewListProvider(it5,2), new ViewListProvider(it5,3));
    }
    return;
              case 2:
    var speedTestFragment4 = this;
    var it4 = speedTestFragment4.owner;
    // requireContext throws if the fragment is detached, unlike the null checks in the other
    // branches.
    Intrinsics.checkNotNullParameter(it4, "this$0");Context requireContext = it4.requireContext();Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");LanguageDialog languageDialog = new LanguageDialog(requireContext);
    // The presenter is a PhonePermissionCallback, so confirming starts the speed test and
    // cancelling requests the phone-state permission.
    languageDialog.presenter = new PhonePermissionCallback(it4);
    languageDialog.show();
    return;
              case 3:
    var speedTestFragment3 = this;
    var it3 = speedTestFragment3.owner;
    Intrinsics.checkNotNullParameter(it3, "this$0");var speedTestFragment = it3;
    // Ignored while a test runs. Visibility 0 is View.VISIBLE, so a shown schedule container hides
    // the whole list, and any other state shows it.
    if (!speedTestFragment.testStarted) {
      FragmentSpeedTestBinding binding3 = speedTestFragment.binding;
      if (binding3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      if (binding3.containerSpeedSchedule
          .getVisibility() == 0) {
        SpeedTestFragment.hideViews(speedTestFragment.getViewList());
      } else {
        SpeedTestFragment.showViews(speedTestFragment.getViewList());
      }
    }
    return;
              case 4:
    var speedTestFragment2 = this;
    var it2 = speedTestFragment2.owner;
    Intrinsics.checkNotNullParameter(it2, "this$0");var speedTestFragment22 = it2;
    // Same behaviour as action 3.
    if (!speedTestFragment22.testStarted) {
      FragmentSpeedTestBinding binding4 = speedTestFragment22.binding;
      if (binding4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      if (binding4.containerSpeedSchedule
          .getVisibility() == 0) {
        SpeedTestFragment.hideViews(speedTestFragment22.getViewList());
      } else {
        SpeedTestFragment.showViews(speedTestFragment22.getViewList());
      }
    }
    return;
              case 5:
    var speedTestFragment1 = this;
    var it1 = speedTestFragment1.owner;
    // Actions 5, 6 and the default map to setSpeedUnit 1, 0 and 2; the default covers 7 and any
    // other number.
    Intrinsics.checkNotNullParameter(it1, "this$0");it1.setSpeedUnit(1);return;
              case 6:
    var speedTestFragment60 = this;
    var it = speedTestFragment60.owner;
    Intrinsics.checkNotNullParameter(it, "this$0");it.setSpeedUnit(0);return;
              default:
    var speedTestFragment0 = this;
    var it0 = speedTestFragment0.owner;
    Intrinsics.checkNotNullParameter(it0, "this$0");it0.setSpeedUnit(2);return;
    }
  }
}
