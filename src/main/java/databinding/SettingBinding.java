package databinding;

import android.view.View;

/**
 * Views of the setting screen (activity_setting_tqc), filled by SettingActivityTQC.onCreate.
 */
public final class SettingBinding {
    /** Share the app. */
    public View firstRow;
    /** Rate the app. */
    public View secondRow;
    /** Privacy policy. */
    public View thirdRow;
    /** Language. */
    public View fourthRow;
    /** Feedback. */
    public View fifthRow;
    /** Back. */
    public View iconButton;
    public View divider;
    public View monitorSwitch;
    /** KB/s. */
    public View unitOneText;
    /** MB/s. */
    public View unitTwoText;
    /** Mbps. */
    public View unitZeroText;
    public View versionText;
}
