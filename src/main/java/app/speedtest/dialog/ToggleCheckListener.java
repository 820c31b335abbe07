/*
 * Reacts to the two switches in the data usage dialog. Mode 0 stores the warning switch state and
 * any other mode stores the limit switch state; each then has the dialog redraw the matching
 * views.
 */
package app.speedtest.dialog;

import app.speedtest.ui.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import refs.FragmentRef;

import android.content.Intent;
import android.net.VpnService;
import android.widget.CompoundButton;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final DataUsageDialog owner;

    public ToggleCheckListener(DataUsageDialog dataUsageDialog, int i) {
        this.mode = i;
        this.owner = dataUsageDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.mode;
        if (i != 0) {
            DataUsageDialog dataUsageDialog = this.owner;
            Intrinsics.checkNotNullParameter(dataUsageDialog, "this$0");
            // Only turning the limit on asks for VPN consent. VpnService.prepare returns null once
            // consent is granted, so the system prompt starts only when needed, and its result
            // comes back to the fragment under request code 1006.
            if (isChecked) {
                FragmentRef fragmentRef = dataUsageDialog.notifier;
                if (fragmentRef != null) {
                    SettingsFragment settingsFragment = (SettingsFragment) fragmentRef.fragment;
                    Intent intent = VpnService.prepare(settingsFragment.getContext());
                    if (intent != null) {
                        settingsFragment.startActivityForResult(intent, 1006);
                    }
                }
            }
            // The flag is set whatever the consent outcome, because the prompt's result arrives
            // later.
            dataUsageDialog.limitEnabled = isChecked;
            dataUsageDialog.updateLimitViews();
            return;
        }
        DataUsageDialog dataUsageDialog2 = this.owner;
        Intrinsics.checkNotNullParameter(dataUsageDialog2, "this$0");
        dataUsageDialog2.warningEnabled = isChecked;
        dataUsageDialog2.updateWarningViews();
    }
}
