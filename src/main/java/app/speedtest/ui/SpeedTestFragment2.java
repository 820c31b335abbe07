/*
 * Shows the history of saved speed test results as a list, with download and upload unit labels,
 * three chart tabs over a pager, and a native ad at the bottom. onCreateView looks up every
 * required view and stores them in one binding; every later method reads that binding and throws
 * if it is still unset. onViewCreated wires the list, labels and tabs, then calls
 * showLoadingAndLoad, which starts refreshList on the IO scope, and registers a local broadcast
 * receiver that onDestroyView removes. updateTabsState runs on the main scope, and
 * updateEmptyState clears the adapter's loading row.
 */
package app.speedtest.ui;

import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalravex.solution.speed.test.R;

import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdShownListener;
import app.database.DependencyProvider;
import app.filter.ResultHistoryAdapter;
import app.database.AppState;
import main.ResultHolder;
import prefs.AppSettings;
import app.speedtest.dialog.ClickHandler;
import app.speedtest.signals.FragmentHistoryBinding;
import app.work.AdConstants;
import tasks.RefreshTask;

import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SpeedTestFragment2 extends BaseFragment {
    /**
     * Set only in onCreateView; each read below re-checks it and throws an uninitialized-property
     * exception while it is null.
     */
    public FragmentHistoryBinding binding;
    public ResultHolder dataSource;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final RefreshTask refreshTask = new RefreshTask(this, 5);
    /**
     * Lives for one view: registered for "ACTION_RELOAD_DATA" in onViewCreated and unregistered in
     * onDestroyView.
     */
    public final DispatchReceiver reloadReceiver = new DispatchReceiver(this, 1);
    // Syncs the tabs with the chart pager; registered once per pager (UpdateTabsState)
    public final PageChangeDispatcher pageChangeDispatcher = new PageChangeDispatcher(this, 0);
    public final Lazy<AppState> adapterHolder = LazyKt.lazy(ProviderLambda.SPEED_CLIENT);
    /**
     * Built on the first getAdapter call; every later call returns that same adapter instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new DependencyProvider(this, 3));

    /**
     * Static and reads only shared settings, so it can be called before any view exists, but it
     * throws while AppSettings.settings has not been set.
     */
    public static String getSpeedUnit() {
        SharedPreferences preferences = AppSettings.settings;
        int value;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }

        // A missing key reads as 0; 0 maps to "Mbps", 1 to "KB/s", and any other value, such as 2
        // or -1, to "MB/s".
        value = preferences.getInt("TAG_SETTING_UNIT", 0);
        if (value != 0) {
            if (value != 1) {
                return "MB/s";
            }
            return "KB/s";
        } else {
            return "Mbps";
        }
    }

    public final ResultHistoryAdapter getAdapter() {
        return (ResultHistoryAdapter) this.adapterLazy.getValue();
    }

    /**
     * Returns as soon as the coroutine is launched; it does not wait for the list to load.
     */
    public final void showLoadingAndLoad() {
        FragmentHistoryBinding binding = this.binding;
        LinearLayoutCompat linearLayoutCompat;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        linearLayoutCompat = (LinearLayoutCompat) binding.loadingView;
        linearLayoutCompat.setVisibility(0);
        // The labels are rebuilt from the current setting on every reload, so a unit changed in
        // settings shows here; with setting 1 the text is the download string, a newline, then
        // "KB/s".
        binding.primaryUnitText.setText(binding.primaryUnitText.getContext().getString(R.string.txt_download) + "\n" + getSpeedUnit());
        binding.secondaryUnitText.setText(binding.secondaryUnitText.getContext().getString(R.string.txt_upload) + "\n" + getSpeedUnit());

        // The load runs on the IO scope so the main thread stays free while results are read.
        BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RefreshListCoroutineKt.refreshList(this, continuation));
    }

    // After a reload: shows the list, pager and tabs, or the empty state.
    public final void updateTabsState() {
        BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateTabsState(this, null));
    }

    // After a further page was added: the loading row goes and the list shows the new results.
    public final void updateEmptyState(boolean pageEmpty) {
        ResultHistoryAdapter adapter = getAdapter();
        adapter.showLoading = false;
        // A full notify is used because no changed item ranges are tracked; every visible row is
        // rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated without attaching to the container; the fragment attaches the returned root
        // itself.
        View rootView = inflater.inflate(2131558524, container, false);
        ConstraintLayout rootLayout;
        AppCompatImageView ivMenu;
        AppCompatTextView tvTitle;
        ConstraintLayout constraintLayout;
        LinearLayoutCompat llResults;
        Group groupResults;
        FrameLayout flDownloadChart;
        FrameLayout flUploadChart;
        TabLayout tabLayout;
        RecyclerView rvHistory;
        LinearLayoutCompat llAdLoading;
        TextView tvDownloadUnit;
        AppCompatTextView tvPingResult;
        TextView tvPingUnit;
        TextView tvJitterResult;
        ViewPager2 viewPager;
        String missingViewName;
        // id of the first required view that is missing from the layout
        int missingId;

        // Views are looked up in a fixed order, and the first one that is absent sets missingId
        // and ends the chain, so only that id is reported.
        ivMenu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361937);
        if (ivMenu == null) {
            missingId = 2131361937;
        } else {
            tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131361949);
            if (tvTitle == null) {
                missingId = 2131361949;
            } else {
                constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362086);
                if (constraintLayout == null) {
                    missingId = 2131362086;
                } else {
                    llResults = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362087);
                    if (llResults == null) {
                        missingId = 2131362087;
                    } else {
                        groupResults = (Group) ViewBindings.findChildViewById(rootView, 2131362279);
                        if (groupResults == null) {
                            missingId = 2131362279;
                        } else {
                            flDownloadChart = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362401);
                            if (flDownloadChart == null) {
                                missingId = 2131362401;
                            } else {
                                flUploadChart = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362402);
                                if (flUploadChart == null) {
                                    missingId = 2131362402;
                                } else {
                                    llAdLoading = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362398);
                                    if (llAdLoading == null) {
                                        missingId = 2131362398;
                                    } else {
                                        rvHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362592);
                                        if (rvHistory == null) {
                                            missingId = 2131362592;
                                        } else {
                                            tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, 2131362707);
                                            if (tabLayout == null) {
                                                missingId = 2131362707;
                                            } else {
                                                tvDownloadUnit = (TextView) ViewBindings.findChildViewById(rootView, 2131362843);
                                                if (tvDownloadUnit == null) {
                                                    missingId = 2131362843;
                                                } else {
                                                    tvPingResult = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362789);
                                                    if (tvPingResult == null) {
                                                        missingId = 2131362789;
                                                    } else {
                                                        tvPingUnit = (TextView) ViewBindings.findChildViewById(rootView, 2131362902);
                                                        if (tvPingUnit == null) {
                                                            missingId = 2131362902;
                                                        } else {
                                                            tvJitterResult = (TextView) ViewBindings.findChildViewById(rootView, 2131362903);
                                                            if (tvJitterResult == null) {
                                                                missingId = 2131362903;
                                                            } else {
                                                                viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131362920);
                                                                if (viewPager == null) {
                                                                    missingId = 2131362920;
                                                                } else {
                                                                    // Casts the root itself, so the layout's root
                                                                    // element must be a ConstraintLayout.
                                                                    rootLayout = (ConstraintLayout) rootView;
                                                                    // ivMenu, tvTitle, constraintLayout, llResults and
                                                                    // tvDownloadUnit must be present, yet they are not
                                                                    // passed into the binding.
                                                                    FragmentHistoryBinding binding = new FragmentHistoryBinding(rootLayout, groupResults, flDownloadChart, flUploadChart, llAdLoading, rvHistory, tabLayout, tvPingResult, tvPingUnit, tvJitterResult, viewPager);
                                                                    this.binding = binding;
                                                                    Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                                                    return rootLayout;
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

        // The id is turned into its resource name for the message, and a NullPointerException is
        // thrown instead of returning a view.
        missingViewName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without this, broadcasts sent after the view is gone would reach a fragment whose
        // binding still points at the old views.
        LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(this.reloadReceiver);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Order matters below: the list must have its adapter before showLoadingAndLoad starts
        // filling it, and the receiver is registered only after that first load is launched.
        super.onViewCreated(view, savedInstanceState);

        FragmentHistoryBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.root.setOnClickListener(new ClickHandler(this, 2));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // requireContext throws IllegalStateException when the fragment is not attached; its
        // result is not used here.
        this.requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding.recyclerView).setAdapter(this.getAdapter());

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String speedUnit = getSpeedUnit();
        binding.primaryUnitText.setText(binding.primaryUnitText.getContext().getString(R.string.txt_download) + "\n" + speedUnit);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String speedUnit1 = getSpeedUnit();
        binding.secondaryUnitText.setText(binding.secondaryUnitText.getContext().getString(R.string.txt_upload) + "\n" + speedUnit1);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each view gets a new TabLayout, so its tab count starts at 0 here.
        TabLayout tabLayout = (TabLayout) binding.tabLayout;
        TabLayout.Tab downloadTab = tabLayout.newTab();
        downloadTab.setText("Download");
        downloadTab.setIcon(2131231019);
        // The tab count is the TabLayout's own live count, so it is checked again after each
        // addTab.

        // only the first tab added becomes selected
        tabLayout.addTab(downloadTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab uploadTab = tabLayout.newTab();
        uploadTab.setText("Upload");
        uploadTab.setIcon(2131231020);
        // The count is 1 now, so the upload tab is added without being selected.
        tabLayout.addTab(uploadTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab pingTab = tabLayout.newTab();
        pingTab.setText("Ping");
        pingTab.setIcon(2131231335);
        // The count is 2 now, so the ping tab is also added unselected.
        tabLayout.addTab(pingTab, tabLayout.getTabCount() == 0);

        // A reload broadcast sent before the registration below is not received; only this call
        // starts the first load.
        this.showLoadingAndLoad();

        LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(this.reloadReceiver, new IntentFilter("ACTION_RELOAD_DATA"));

        // With no context the method returns here, so the ad is skipped while the list, labels and
        // tabs above are already set up.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The ad controller comes from BaseFragment.
        WeldeRoAdController adController = this.getAdController();
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        FrameLayout adContainer = (FrameLayout) binding.adContainer;
        // Requests a medium native ad drawn into the binding's ad container; the CTA colour is
        // resolved with a null theme, so only the plain resource value is used.
        NativeAdRequest.Builder builder = new NativeAdRequest.Builder(context)
                .sizeType(NativeAdRequest.Type.Medium)
                .withView(adContainer)
                .adShowedListener(new AdShownListener(3))
                .colorCTA(ResourcesCompat.getColor(this.getResources(), 2131099777, null))
                .backgroundResource(2131231468);

        NativeAdRequest adRequest = builder.build();
        // Loads the ad under the AdConstants.idNative id and shows it in the container once it is
        // ready.
        adController.loadAndShow(AdConstants.idNative, adRequest);
    }
}
