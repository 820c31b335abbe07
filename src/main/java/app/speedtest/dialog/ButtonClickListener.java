/*
 * Handles clicks for the data usage dialog, with one listener class serving six actions chosen by
 * the mode given at construction. Modes 0 and 1 step the warning amount down or up, and modes 2
 * and 3 do the same for the limit. Each amount is kept within 1 to 100 and shown in the dialog's
 * text view as "N Gb". Mode 4 only dismisses the dialog. Any other mode dismisses it, saves both
 * switches and both amounts through AppSettings, and refreshes the label in the settings fragment
 * when vpnPrompt is set.
 */
package app.speedtest.dialog;

import app.speedtest.signals.DialogDataUsageBinding;
import app.speedtest.signals.SettingsBinding;
import app.speedtest.ui.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import holder.FragmentHolder;
import prefs.AppSettings;

import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 4 have their own cases, and every other value
     * runs the save path.
     */
    public final int mode;
    /**
     * Dialog whose fields are read and changed; the listener keeps no state of its own, so several
     * instances with different modes can share one dialog.
     */
    public final DataUsageDialog owner;

    public ButtonClickListener(DataUsageDialog dataUsageDialog, int i) {
        this.mode = i;
        this.owner = dataUsageDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DataUsageDialog dataUsageDialog = this.owner;
                // Throws NullPointerException if owner is null, before any field is read; every
                // case below starts with the same check.
                Intrinsics.checkNotNullParameter(dataUsageDialog, "this$0");
                long j = dataUsageDialog.warningGb;
                // Lower bound: at 1 the click does nothing, so the amount never drops below 1. For
                // example, 2 becomes 1 and the text shows "1 Gb".
                if (j > 1) {
                    dataUsageDialog.warningGb = j - 1;
                    DialogDataUsageBinding accountBinding = dataUsageDialog.binding;
                    if (accountBinding != null) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(new StringBuilder().append(dataUsageDialog.warningGb).append(" Gb").toString());
                        accountBinding.warningValueText.setText(spannableStringBuilder);
                        return;
                    }
                    // Reached only when binding was never set; this call always throws, so the
                    // throw null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 1:
                DataUsageDialog dataUsageDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(dataUsageDialog2, "this$0");
                long j2 = dataUsageDialog2.warningGb;
                // Upper bound: increments stop at 100, so 99 becomes 100 and any further click
                // leaves it at 100 without touching the text.
                if (j2 < 100) {
                    dataUsageDialog2.warningGb = j2 + 1;
                    DialogDataUsageBinding accountBinding2 = dataUsageDialog2.binding;
                    if (accountBinding2 != null) {
                        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(new StringBuilder().append(dataUsageDialog2.warningGb).append(" Gb").toString());
                        accountBinding2.warningValueText.setText(spannableStringBuilder3);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 2:
                DataUsageDialog dataUsageDialog3 = this.owner;
                Intrinsics.checkNotNullParameter(dataUsageDialog3, "this$0");
                long j3 = dataUsageDialog3.limitGb;
                // Same 1-to-100 stepping as the warning buttons, applied to limitGb and its own
                // text view.
                if (j3 > 1) {
                    dataUsageDialog3.limitGb = j3 - 1;
                    DialogDataUsageBinding accountBinding3 = dataUsageDialog3.binding;
                    if (accountBinding3 != null) {
                        SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder(new StringBuilder().append(dataUsageDialog3.limitGb).append(" Gb").toString());
                        accountBinding3.limitValueText.setText(spannableStringBuilder5);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 3:
                DataUsageDialog dataUsageDialog4 = this.owner;
                Intrinsics.checkNotNullParameter(dataUsageDialog4, "this$0");
                long j4 = dataUsageDialog4.limitGb;
                if (j4 < 100) {
                    dataUsageDialog4.limitGb = j4 + 1;
                    DialogDataUsageBinding accountBinding4 = dataUsageDialog4.binding;
                    if (accountBinding4 != null) {
                        SpannableStringBuilder spannableStringBuilder7 = new SpannableStringBuilder(new StringBuilder().append(dataUsageDialog4.limitGb).append(" Gb").toString());
                        accountBinding4.limitValueText.setText(spannableStringBuilder7);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 4:
                // Closes without saving: nothing is written to AppSettings on this path, so
                // stepped values and toggle states are not stored.
                BaseDialog baseDialog = this.owner;
                Intrinsics.checkNotNullParameter(baseDialog, "this$0");
                baseDialog.dismiss();
                return;
            default:
                DataUsageDialog dataUsageDialog5 = this.owner;
                Intrinsics.checkNotNullParameter(dataUsageDialog5, "this$0");
                // The fields are read after dismiss, so the saved values are whatever the steppers
                // and toggles last left in the dialog.
                dataUsageDialog5.dismiss();
                AppSettings.putBoolean("IS_ENABLE_DATA_WARNING", dataUsageDialog5.warningEnabled);
                AppSettings.putBoolean("IS_ENABLE_DATA_LIMIT", dataUsageDialog5.limitEnabled);
                // putLong here takes the value first and the key second, unlike the putBoolean
                // calls above.
                AppSettings.putLong(dataUsageDialog5.warningGb, "TAG_DATA_WARNING");
                AppSettings.putLong(dataUsageDialog5.limitGb, "TAG_DATA_LIMIT");
                FragmentHolder fragmentHolder = dataUsageDialog5.vpnPrompt;
                // With no fragment holder the settings are still saved; only the label refresh is
                // skipped.
                if (fragmentHolder != null) {
                    SharedPreferences settings = AppSettings.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // Reads the warning amount back from the preferences rather than from the
                    // dialog, with 2 as the default when the key is absent.
                    long j5 = settings.getLong("TAG_DATA_WARNING", 2L);
                    // The cast requires the held fragment to be a SettingsFragment; any other type
                    // throws ClassCastException.
                    SettingsBinding settingsBinding = ((SettingsFragment) fragmentHolder.fragment).binding;
                    if (settingsBinding != null) {
                        settingsBinding.secondLinkText.setText(j5 + " Gb");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }
}
