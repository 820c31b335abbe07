package holder;

import androidx.fragment.app.Fragment;

/**
 * Holds a fragment for a later callback: kind 6 SettingsFragment (DataUsageDialog.vpnPrompt),
 * kind 7 SpeedTestFragment (SpeedTestAppTQC.vpnClient), kind 8 ConnectFragment (VPN prompt).
 */
public final class FragmentHolder {
    public final int kind;
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
