/*
 * Holds twenty-nine settings-screen views as final fields that the constructor copies from its
 * arguments, with no lookup or null check. They cover a login area and an account area, five
 * switches, option and link rows, three icons and text views for the units, language, schedule
 * time, e-mail and version.
 */
package app.speedtest.signals;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the settings screen (SettingsFragment) that its code reads after binding.
 */
public final class SettingsBinding {

    public final ConstraintLayout root;

    /**
     * Opens the sign-up screen.
     */
    public final View actionView;

    /**
     * Opens the feedback mail.
     */
    public final TextView actionText;

    /**
     * Opens the language screen.
     */
    public final RelativeLayout firstOptionLayout;

    /**
     * Opens the privacy policy.
     */
    public final RelativeLayout secondOptionLayout;

    /**
     * Shown while no account is signed in.
     */
    public final RelativeLayout loginLayout;

    /**
     * Shown while an account is signed in.
     */
    public final ConstraintLayout accountLayout;

    /**
     * Shows the version.
     */
    public final ConstraintLayout optionContainer;

    /**
     * Starts Google sign-in.
     */
    public final RelativeLayout thirdOptionLayout;

    /**
     * Shares the app.
     */
    public final ImageButton imageButton;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    /**
     * Opens the Google login screen.
     */
    public final ImageView thirdIcon;

    public final TextView infoText;

    /**
     * This is the framework android.widget.Switch, not the SwitchCompat in the speed-test binding;
     * the two are sibling CompoundButton classes and do not convert into each other.
     */
    public final Switch dataMonitorSwitch;

    public final Switch dataWarningSwitch;

    public final Switch monitorSwitch;

    public final Switch scheduleSwitch;

    public final Switch vpnAutoSwitch;

    /**
     * Opens the account screen.
     */
    public final TextView firstLinkText;

    /**
     * The data-warning amount; opens the data usage dialog.
     */
    public final AppCompatTextView secondLinkText;

    public final TextView emailText;

    /**
     * The unit fields are declared second, third and then first, with languageText among them. The
     * constructor assigns each by its name, so read them by name and do not assume position
     * matches the numbering.
     */
    public final AppCompatTextView unitSecondText;

    public final AppCompatTextView languageText;

    public final AppCompatTextView unitThirdText;

    public final AppCompatTextView unitFirstText;

    /**
     * Signs out.
     */
    public final TextView thirdLinkText;

    public final AppCompatTextView scheduleTimeText;

    public final TextView versionText;

    /**
     * Arguments are positional and long. Five Switches run in a row, two ConstraintLayouts sit
     * between RelativeLayouts, and TextViews mix with AppCompatTextViews, so two arguments of one
     * type can trade places and still compile. Since AppCompatTextView extends TextView, one can
     * even fill a TextView slot, so match this order exactly.
     */
    public SettingsBinding(
            ConstraintLayout root,
            View actionView,
            TextView actionText,
            RelativeLayout firstOptionLayout,
            RelativeLayout secondOptionLayout,
            RelativeLayout loginLayout,
            ConstraintLayout accountLayout,
            ConstraintLayout optionContainer,
            RelativeLayout thirdOptionLayout,
            ImageButton imageButton,
            ImageView firstIcon,
            ImageView secondIcon,
            ImageView thirdIcon,
            TextView infoText,
            Switch dataMonitorSwitch,
            Switch dataWarningSwitch,
            Switch monitorSwitch,
            Switch scheduleSwitch,
            Switch vpnAutoSwitch,
            TextView firstLinkText,
            AppCompatTextView secondLinkText,
            TextView emailText,
            AppCompatTextView unitSecondText,
            AppCompatTextView languageText,
            AppCompatTextView unitThirdText,
            AppCompatTextView unitFirstText,
            TextView thirdLinkText,
            AppCompatTextView scheduleTimeText,
            TextView versionText
    ) {
        // Assignments follow parameter order one to one with nothing checked, so each field holds
        // exactly the object passed in.
        this.root = root;
        this.actionView = actionView;
        this.actionText = actionText;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.loginLayout = loginLayout;
        this.accountLayout = accountLayout;
        this.optionContainer = optionContainer;
        this.thirdOptionLayout = thirdOptionLayout;
        this.imageButton = imageButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.infoText = infoText;
        this.dataMonitorSwitch = dataMonitorSwitch;
        this.dataWarningSwitch = dataWarningSwitch;
        this.monitorSwitch = monitorSwitch;
        this.scheduleSwitch = scheduleSwitch;
        this.vpnAutoSwitch = vpnAutoSwitch;
        this.firstLinkText = firstLinkText;
        this.secondLinkText = secondLinkText;
        this.emailText = emailText;
        this.unitSecondText = unitSecondText;
        this.languageText = languageText;
        this.unitThirdText = unitThirdText;
        this.unitFirstText = unitFirstText;
        this.thirdLinkText = thirdLinkText;
        this.scheduleTimeText = scheduleTimeText;
        this.versionText = versionText;
    }
}
