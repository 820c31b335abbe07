/*
 * Supplies the page count and the fragment for each page, while FragmentStateAdapter creates,
 * places, saves and removes the fragments as pages come and go. The two-argument constructors set
 * data and mode right after the shared constructor, before any page can be requested.
 */
package app.speedtest.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adapter that hosts fragments in a ViewPager2: mode 0 shows the three charts of a speed test,
 * mode 1 shows a given list of fragments.
 */
public final class TestPagerAdapter extends FragmentStateAdapter {

    /**
     * A SpeedTestFragment2 in mode 0 and an ArrayList of fragments in mode 1; it is cast on each
     * use, so it must match mode.
     */
    public Object data;
    public int mode;

    /**
     * Mode 1, with the activity hosting the listed fragments.
     */
    public TestPagerAdapter(MainActivityTQC fragment, ArrayList data) {
        this((FragmentActivity) fragment);
        this.data = data;
        this.mode = 1;
    }

    /**
     * Mode 0: fragment supplies the chart results, and activity hosts the chart fragments.
     */
    public TestPagerAdapter(SpeedTestFragment2 fragment, FragmentActivity activity) {
        this((FragmentActivity) activity);
        this.data = fragment;
        this.mode = 0;
    }

    /**
     * Sets up FragmentStateAdapter for the activity; data stays null and mode 0 until a
     * two-argument constructor fills them.
     */
    public TestPagerAdapter(FragmentActivity fragment) {
        super(fragment);
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (mode) {
            case 0:
                ChartFragment chartFragment;
                switch (position) {
                    case 0: {
                        // Page 0 is DOWNLOAD, 1 UPLOAD and 2 LATENCY. Each new ChartFragment gets
                        // its type under "type" and shares the parent fragment's listeners list;
                        // any other position throws.
                        ChartFragment.Type type = ChartFragment.Type.DOWNLOAD;
                        SpeedTestFragment2 speedTestFragment2 = (SpeedTestFragment2) data;
                        CopyOnWriteArrayList arrayList = speedTestFragment2.listeners;
                        // A null listeners list fails here under the name listResultSpeedTest.
                        Intrinsics.checkNotNullParameter(arrayList, "listResultSpeedTest");
                        Bundle bundle = new Bundle();
                        chartFragment = new ChartFragment();
                        bundle.putSerializable("type", type);
                        chartFragment.setArguments(bundle);
                        chartFragment.results = arrayList;
                        return chartFragment;
                    }
                    case 1: {
                        ChartFragment.Type type = ChartFragment.Type.UPLOAD;
                        SpeedTestFragment2 speedTestFragment2 = (SpeedTestFragment2) data;
                        CopyOnWriteArrayList arrayList = speedTestFragment2.listeners;
                        Intrinsics.checkNotNullParameter(arrayList, "listResultSpeedTest");
                        Bundle bundle = new Bundle();
                        chartFragment = new ChartFragment();
                        bundle.putSerializable("type", type);
                        chartFragment.setArguments(bundle);
                        chartFragment.results = arrayList;
                        return chartFragment;
                    }
                    case 2: {
                        ChartFragment.Type type = ChartFragment.Type.LATENCY;
                        SpeedTestFragment2 speedTestFragment2 = (SpeedTestFragment2) data;
                        CopyOnWriteArrayList arrayList = speedTestFragment2.listeners;
                        Intrinsics.checkNotNullParameter(arrayList, "listResultSpeedTest");
                        Bundle bundle = new Bundle();
                        chartFragment = new ChartFragment();
                        bundle.putSerializable("type", type);
                        chartFragment.setArguments(bundle);
                        chartFragment.results = arrayList;
                        return chartFragment;
                    }
                    default:
                        throw new IllegalStateException("Invalid position");
                }
            // Mode 1 returns the stored fragment as is; a null entry fails the not-null check.
            default:
                Object fragment = ((ArrayList)data).get(position);
                Intrinsics.checkNotNullExpressionValue(fragment, "get(...)");
                return (Fragment) fragment;
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Mode 0 always shows three chart pages; mode 1 follows the list size, which is 0
                // for an empty list.
                return (int)3L;
            default:
                return ((ArrayList)data).size();
        }
    }
}
