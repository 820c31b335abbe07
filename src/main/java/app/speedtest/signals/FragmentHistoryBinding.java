/*
 * Holds the history tab's eleven views as final fields that the constructor copies from its
 * arguments, with no lookup or null check. A tab bar and pager sit beside a list, an empty-state
 * group, a loading view, a content frame and an ad frame.
 */
package app.speedtest.signals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the history tab (SpeedTestFragment2, fragment_history).
 */
public final class FragmentHistoryBinding {
    public final ConstraintLayout root;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references together, so
     * changing this one shows or hides the whole empty state.
     */
    public final Group emptyGroup;
    public final FrameLayout adContainer;
    public final FrameLayout contentFrame;
    public final LinearLayoutCompat loadingView;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final TextView primaryUnitText;
    public final TextView secondaryUnitText;
    public final ViewPager2 viewPager;

    /**
     * Two FrameLayouts and two plain TextViews sit side by side in the argument list, so their
     * order must match the parameters exactly; swapping either pair compiles silently and binds
     * the wrong view.
     */
    public FragmentHistoryBinding(ConstraintLayout root, Group emptyGroup, FrameLayout adContainer, FrameLayout contentFrame,
            LinearLayoutCompat loadingView, RecyclerView recyclerView, TabLayout tabLayout, AppCompatTextView titleText,
            TextView primaryUnitText, TextView secondaryUnitText, ViewPager2 viewPager) {
        this.root = root;
        this.emptyGroup = emptyGroup;
        this.adContainer = adContainer;
        this.contentFrame = contentFrame;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.primaryUnitText = primaryUnitText;
        this.secondaryUnitText = secondaryUnitText;
        this.viewPager = viewPager;
    }
}
