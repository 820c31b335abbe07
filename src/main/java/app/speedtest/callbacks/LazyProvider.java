/*
 * Builds the values behind the app's Lazy fields, with one shared static instance per index and
 * the index choosing what invoke creates. Indexes 1 to 5 return a new fragment on every call,
 * while any other index returns the controller from WeldeRoAdManager. Wrapping an instance in
 * kotlin Lazy, as AdActivityBase does with index 7, builds the value once per Lazy.
 */
package app.speedtest.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.speedtest.ui.ConnectFragment;
import app.speedtest.ui.SettingsFragment;
import app.speedtest.ui.SpeedTestFragment;
import app.speedtest.ui.SpeedTestFragment2;
import app.speedtest.ui.UsageMonitorFragment;

import io.weldero.mobile.ads.pub.WeldeRoAdManager;

public final class LazyProvider extends Lambda implements Function0 {

    /**
     * Each static passes arity 0 to match Function0. What each yields is set by its index:
     * settingsFragmentProvider (1) gives UsageMonitorFragment, privacyFragmentProvider (2)
     * SpeedTestFragment2, listProvider (3) SettingsFragment, helpFragmentProvider (4)
     * SpeedTestFragment and emptyStateProvider (5) ConnectFragment.
     */
    public static final LazyProvider adControllerProvider = new LazyProvider(0, 0);
    public static final LazyProvider settingsFragmentProvider = new LazyProvider(0, 1);
    public static final LazyProvider privacyFragmentProvider = new LazyProvider(0, 2);
    public static final LazyProvider listProvider = new LazyProvider(0, 3);
    public static final LazyProvider helpFragmentProvider = new LazyProvider(0, 4);
    public static final LazyProvider emptyStateProvider = new LazyProvider(0, 5);
    public static final LazyProvider fallbackAdControllerProvider = new LazyProvider(0, 6);
    public static final LazyProvider defaultAdControllerProvider = new LazyProvider(0, 7);

    public final int index;

    public LazyProvider(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Indexes 0, 6 and 7 all return the WeldeRoAdManager controller.
            case 0:
                return WeldeRoAdManager.getAdController();
            case 1:
                Bundle bundle3 = new Bundle();
                Fragment fragment3 = new UsageMonitorFragment();
                fragment3.setArguments(bundle3);
                return fragment3;
            case 2:
                Bundle bundle2 = new Bundle();
                Fragment fragment2 = new SpeedTestFragment2();
                fragment2.setArguments(bundle2);
                return fragment2;
            // Indexes 3 and 5 attach no arguments Bundle, unlike 1, 2 and 4, so getArguments on
            // those fragments returns null.
            case 3:
                return new SettingsFragment();
            case 4:
                Bundle bundle1 = new Bundle();
                Fragment fragment1 = new SpeedTestFragment();
                fragment1.setArguments(bundle1);
                return fragment1;
            case 5:
                return new ConnectFragment();
            case 6:
                return WeldeRoAdManager.getAdController();
            default:
                return WeldeRoAdManager.getAdController();
        }
    }
}
