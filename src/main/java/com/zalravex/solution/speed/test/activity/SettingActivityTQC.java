/*
 * Builds and runs a settings screen: onCreate inflates the layout, checks that every required view
 * exists, gathers the used ones into a SettingBinding, and then wires nine SettingClickListener
 * instances, a MonitorCheckListener and the stored preferences onto them. updateUnit is the single
 * path for applying a unit value; it persists the value, logs it, moves the highlight between the
 * three unit texts and broadcasts ACTION_RELOAD_DATA. The binding and AppSettings must both be
 * ready before updateUnit runs, which onCreate ensures by calling it only after the binding is
 * assigned. A granted permission result for request code 1001 starts NetworkSpeedService in the
 * foreground.
 */
package com.zalravex.solution.speed.test.activity;

import receiver.LocaleChangeReceiver;

import databinding.SettingBinding;


import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import com.zalravex.solution.speed.test.service.NetworkSpeedService;

import analytics.Analytics;

import base.SettingClickListener;

import prefs.AppSettings;

import listener.MonitorCheckListener;

/**
 * Settings screen. It binds its rows and unit texts in onCreate, stores the unit and monitor
 * choices in AppSettings, and listens for ACTION_CHANGE_LANGUAGE while alive.
 */
public final class SettingActivityTQC extends AppCompatActivity {
    /**
     * Null until onCreate finishes building it; updateUnit dereferences it, so calling updateUnit
     * earlier throws a NullPointerException.
     */
    public SettingBinding binding;

    /**
     * Same value as the literal fallback onCreate passes when TAG_SETTING_UNIT has never been
     * stored.
     */
    public static final int DEFAULT_UNIT = 0;
    /**
     * Created once per activity so that the very same instance registered in onCreate is the one
     * onDestroy unregisters.
     */
    public final LocaleChangeReceiver localeReceiver = new LocaleChangeReceiver(this);

    /**
     * Any int is accepted: 0 and 1 select their own text, and every other value, including
     * negatives, selects unitTwoText; the raw value is still stored and logged as given. Relies on
     * AppSettings.editor and this.binding being set.
     */
    public final void updateUnit(int unit) {
        SharedPreferences.Editor editor = AppSettings.editor;
        // commit writes synchronously and returns after the value is stored, so it is in place
        // before the reload broadcast at the end of this method.
        editor.putInt("TAG_SETTING_UNIT", unit).commit();
        // The event name carries the raw value, for example unit 2 gives "action_setting_unit_2".
        Analytics.logEvent("action_setting_unit_" + unit);
        // Only the text of the selected unit gets the highlight background
        if (unit != 0) {
            // Reached for every value except 0 and 1, for example 2 or an out-of-range 7, which
            // both highlight unitTwoText.
            if (unit != 1) {
                ((AppCompatTextView) this.binding.unitOneText).setBackgroundDrawable(null);
                ((AppCompatTextView) this.binding.unitZeroText).setBackgroundDrawable(null);
                // The same two-way choice of drawable resource id is repeated in each branch; only
                // the target view differs.
                int background = 2131231046;
                // Devices at API level 23 or lower get the second resource id instead.
                if (Build.VERSION.SDK_INT <= 23) {
                    background = 2131231047;
                }
                ((AppCompatTextView) this.binding.unitTwoText).setBackgroundResource(background);
            } else {
                int background = 2131231046;
                if (Build.VERSION.SDK_INT <= 23) {
                    background = 2131231047;
                }
                ((AppCompatTextView) this.binding.unitOneText).setBackgroundResource(background);
                ((AppCompatTextView) this.binding.unitZeroText).setBackgroundDrawable(null);
                ((AppCompatTextView) this.binding.unitTwoText).setBackgroundDrawable(null);
            }
        } else {
            ((AppCompatTextView) this.binding.unitOneText).setBackgroundDrawable(null);
            int background = 2131231046;
            if (Build.VERSION.SDK_INT <= 23) {
                background = 2131231047;
            }
            ((AppCompatTextView) this.binding.unitZeroText).setBackgroundResource(background);
            ((AppCompatTextView) this.binding.unitTwoText).setBackgroundDrawable(null);
        }
        // Sent on every call, including the one onCreate makes with the stored unit, so receivers
        // reload each time this screen is created, not only on a user change.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
    }

    @Override
    public final void onBackPressed() {
        // When MainActivityTQC.active is false, MainActivityTQC is started before this activity
        // finishes, so going back lands on it.
        if (!MainActivityTQC.active) {
            startActivity(new Intent(this, MainActivityTQC.class));
        }
        // The default handling finishes this activity after the start request above has been
        // issued.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and without attaching; the root is cast to ConstraintLayout at
        // setContentView, so the layout's root must be that type.
        View inflate = getLayoutInflater().inflate(2131558433, null, false);
        // Every view of the layout is required; the id of the first missing one is reported
        int id = 2131361941;
        // Several views, such as this one, are only checked for presence and are never stored in
        // the binding.
        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131361941)) != null) {
            id = 2131362048;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362048);
            if (relativeLayout != null) {
                id = 2131362052;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362052);
                if (relativeLayout2 != null) {
                    id = 2131362063;
                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362063);
                    if (relativeLayout3 != null) {
                        id = 2131362068;
                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362068);
                        if (relativeLayout4 != null) {
                            id = 2131362069;
                            if (((RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362069)) != null) {
                                id = 2131362071;
                                RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362071);
                                if (relativeLayout5 != null) {
                                    id = 2131362267;
                                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362267)) != null) {
                                        id = 2131362268;
                                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362268)) != null) {
                                            id = 2131362269;
                                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362269)) != null) {
                                                id = 2131362270;
                                                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362270)) != null) {
                                                    id = 2131362271;
                                                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362271)) != null) {
                                                        id = 2131362277;
                                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362277);
                                                        if (appCompatImageView2 != null) {
                                                            id = 2131362295;
                                                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362295)) != null) {
                                                                id = 2131362324;
                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362324)) != null) {
                                                                    id = 2131362334;
                                                                    View divider = ViewBindings.findChildViewById(inflate, 2131362334);
                                                                    if (divider != null) {
                                                                        id = 2131362601;
                                                                        Switch monitorSwitch = (Switch) ViewBindings.findChildViewById(inflate, 2131362601);
                                                                        if (monitorSwitch != null) {
                                                                            id = 2131362629;
                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362629)) != null) {
                                                                                id = 2131362665;
                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362665)) != null) {
                                                                                    id = 2131362670;
                                                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362670);
                                                                                    if (appCompatTextView != null) {
                                                                                        id = 2131362672;
                                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362672);
                                                                                        if (appCompatTextView2 != null) {
                                                                                            id = 2131362673;
                                                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362673);
                                                                                            if (appCompatTextView3 != null) {
                                                                                                // Unlike the earlier lookups, id is not set before
                                                                                                // this one; it stays 2131362673 until the null
                                                                                                // branch below corrects it.
                                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362676);
                                                                                                if (textView != null) {
                                                                                                    // Built only once every lookup above has succeeded,
                                                                                                    // so no field of the binding is ever null.
                                                                                                    SettingBinding settingBinding = new SettingBinding();
                                                                                                    settingBinding.firstRow = relativeLayout;
                                                                                                    settingBinding.secondRow = relativeLayout2;
                                                                                                    settingBinding.thirdRow = relativeLayout3;
                                                                                                    settingBinding.fourthRow = relativeLayout4;
                                                                                                    settingBinding.fifthRow = relativeLayout5;
                                                                                                    settingBinding.iconButton = appCompatImageView2;
                                                                                                    settingBinding.divider = divider;
                                                                                                    settingBinding.monitorSwitch = monitorSwitch;
                                                                                                    settingBinding.unitOneText = appCompatTextView;
                                                                                                    settingBinding.unitTwoText = appCompatTextView2;
                                                                                                    settingBinding.unitZeroText = appCompatTextView3;
                                                                                                    settingBinding.versionText = textView;
                                                                                                    this.binding = settingBinding;
                                                                                                    // The binding is assigned first because the code
                                                                                                    // after this uses this.binding; the icon then gets
                                                                                                    // listener index 0, the rows 1 to 4 and 8, and the
                                                                                                    // unit texts 5 to 7.
                                                                                                    setContentView((ConstraintLayout) inflate);
                                                                                                    ((AppCompatImageView) this.binding.iconButton).setOnClickListener(new SettingClickListener(this, 0));
                                                                                                    ((TextView) this.binding.versionText).setText("1.2.1");
                                                                                                    ((RelativeLayout) this.binding.fourthRow).setOnClickListener(new SettingClickListener(this, 1));
                                                                                                    ((RelativeLayout) this.binding.firstRow).setOnClickListener(new SettingClickListener(this, 2));
                                                                                                    ((RelativeLayout) this.binding.thirdRow).setOnClickListener(new SettingClickListener(this, 3));
                                                                                                    ((RelativeLayout) this.binding.secondRow).setOnClickListener(new SettingClickListener(this, 4));
                                                                                                    ((AppCompatTextView) this.binding.unitOneText).setOnClickListener(new SettingClickListener(this, 5));
                                                                                                    ((AppCompatTextView) this.binding.unitZeroText).setOnClickListener(new SettingClickListener(this, 6));
                                                                                                    ((AppCompatTextView) this.binding.unitTwoText).setOnClickListener(new SettingClickListener(this, 7));
                                                                                                    ((RelativeLayout) this.binding.fifthRow).setOnClickListener(new SettingClickListener(this, 8));
                                                                                                    // Needs AppSettings.settings to be initialised
                                                                                                    // before this activity is created.
                                                                                                    SharedPreferences settings = AppSettings.settings;
                                                                                                    // Absent means false; the switch is given this state
                                                                                                    // before its MonitorCheckListener is attached, so
                                                                                                    // restoring the stored value does not reach that
                                                                                                    // listener.
                                                                                                    boolean booleanSetting = settings.getBoolean("TAG_SETTING_MONITOR", false);
                                                                                                    ((Switch) this.binding.monitorSwitch).setChecked(booleanSetting);
                                                                                                    ((Switch) this.binding.monitorSwitch).setOnCheckedChangeListener(new MonitorCheckListener(this));
                                                                                                    SharedPreferences unitSettings = AppSettings.settings;
                                                                                                    // Applies the stored unit, or 0 when none is stored,
                                                                                                    // through the same path a user change would take,
                                                                                                    // which also rewrites and logs it.
                                                                                                    updateUnit(unitSettings.getInt("TAG_SETTING_UNIT", 0));
                                                                                                    // Registered last, after every step that could
                                                                                                    // throw, and paired with the unregister in
                                                                                                    // onDestroy.
                                                                                                    LocalBroadcastManager.getInstance(this).registerReceiver(this.localeReceiver, new IntentFilter("ACTION_CHANGE_LANGUAGE"));
                                                                                                    // Returns here so the success path never reaches the
                                                                                                    // throw at the end of the method.
                                                                                                    return;
                                                                                                }
                                                                                                // Only the final lookup sets id after its failure,
                                                                                                // so a missing version text reports 2131362676
                                                                                                // rather than the previous id.
                                                                                                id = 2131362676;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message,
        // so the crash names the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs before the receiver is removed.
        super.onDestroy();
        // Any exception from unregistering is printed and swallowed so destruction completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.localeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored here.
        if (requestCode == 1001) {
            // An empty results array, which is delivered when the request is interrupted, is
            // treated as not granted; only the first entry is checked, and 0 is the value of
            // PackageManager.PERMISSION_GRANTED.
            if ((!(grantResults.length == 0)) && grantResults[0] == 0) {
                // ContextCompat calls startForegroundService on API level 26 and later and plain
                // startService on older devices.
                ContextCompat.startForegroundService(this, new Intent(this, NetworkSpeedService.class));
            }
        }
    }
}
