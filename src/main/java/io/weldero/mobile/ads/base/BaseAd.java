/*
 * Runs the lifecycle shared by network ads: load results, show and close callbacks, error
 * reporting, frequency capping and refresh scheduling. A load ends in onAdLoadResult or
 * onLoadFailed; a show ends in onShown, which tracks events and calls recordImpression, and
 * closeAd or onShowFailed then clear the static CappedAd.adShowing flag. shouldShowAd and
 * recordImpression share the per-partner frequencyRecords map: the first resets records, the
 * second counts them, and both consult SkipAdGate for the ad unit. Refresh work is kept one task
 * per partnerId in RefreshExecutors.scheduledTasks, replaced each time one is scheduled and
 * cancelled once an impression is recorded.
 */
package io.weldero.mobile.ads.base;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import model.AdUnit;

import ads.CappedAd;
import ads.CappedInterstitialAd;
import ads.CappedRewardedAd;
import ads.Frequency;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.report.AdEvent2;

import app.speedtest.dialog.DispatchLambda;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;
import io.weldero.mobile.testmode.TestModeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import analytics.internal.MultiDelegate;

import app.ads.dispatch.NetworkAdWrapper;

import kotlin.collections.CollectionsKt;

import support.SaveFrequencyTask;
import app.ads3.TqcLogger;
import app.ads3.RefreshExecutors;
import app.ads3.RefreshTime;
import app.ads3.SkipStateSaver;
import app.ads3.SkipAdGate;
import app.ads3.SkipAdUnit;
import app.ads3.SkipConfigHolder;
import app.ads3.SkipEntryMapper;
import app.ads3.SkipStorage;
import app.ads3.ViewRefreshScheduler;
import app.ads.core.AdTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.applovin.view.AdViewTask;

public abstract class BaseAd extends ads.BaseAd {
    // Impression frequency records, keyed by partner id.
    public Map frequencyRecords;

    /**
     * getPartnerName() is called here, so a subclass override runs before the subclass's own
     * fields are assigned: a subclass whose name depends on them reads its records again once
     * they are set. The empty map is replaced by whatever SkipStorage returns.
     */
    public BaseAd(String id, long refreshTimeout, long impressionMax, long impressionWindow) {
        super(id, refreshTimeout, impressionMax, impressionWindow);
        this.frequencyRecords = new LinkedHashMap();
        this.frequencyRecords = SkipStorage.getSkipEntries(getPartnerName());
    }

    /**
     * Builds the text shown by openTestMode; trimIndent drops the blank first and last lines and
     * the shared indent, and ImpressionPer prints impressionWindow before impressionMax, so window
     * 3 and max 60000 show as 3/60000.
     */
    public final String buildLogMessage() {
        return StringsKt.trimIndent("\n            \"AdUnit\": \"" + getAdUnitId() + "\",\n            \"PartnerID\": \"" + this.partnerId + "\",\n            \"Partner\": \"" + getPartnerName() + "\",\n            \"Refresh/Timeout\": \"" + this.refreshTimeout + "\",\n            \"ImpressionPer\": \"" + this.impressionWindow + "/" + this.impressionMax + "\"\n    ");
    }

    /**
     * True when timeoutMs is zero or negative; otherwise true only while fewer than timeoutMs
     * milliseconds have passed since lastShowTime. For example, with a 30000 ms timeout, a load
     * 20000 ms ago gives true and one 40000 ms ago gives false.
     */
    public final boolean isTimeoutElapsed(long timeoutMs) {
        if (timeoutMs <= 0) {
            return true;
        }
        return new Date().getTime() - this.lastShowTime < timeoutMs;
    }

    /**
     * The inventory event and the lastShowTime stamp come before either branch, so
     * handleLoadResult's timeout check measures from this load.
     */
    public final void onAdLoadResult(boolean autoShow, AdRequest adRequest, boolean isRefresh) {
        trackEvent(AdEvent2.Pa_Inventories, null);
        this.lastShowTime = System.currentTimeMillis();
        this.loaded = true;
        if (autoShow) {
            AdLoaderListener adLoaderListener = adRequest.getAdLoaderListener();
            if (adLoaderListener != null) {
                adLoaderListener.onLoaded();
            }
            showAd(adRequest);
            return;
        }
        // Without autoShow the ad is only kept: the loader is handed this ad and the listener hears
        // onLoaded.
        MultiDelegate loader = this.loader;
        if (loader != null) {
            loader.setLoadedAd(this, false);
        }
        AdLoaderListener adLoaderListener2 = adRequest.getAdLoaderListener();
        if (adLoaderListener2 != null) {
            adLoaderListener2.onLoaded();
        }
        // A refreshTimeout of -1 turns refresh off; otherwise an AdTask holding this ad and the
        // request runs once after refreshTimeout milliseconds.
        if (isRefresh) {
            long refreshTimeout = this.refreshTimeout;
            if (refreshTimeout != -1L) {
                AdTask task = new AdTask(this, 7, adRequest);
                String id = this.partnerId;
                // Any earlier task for this partnerId is cancelled with interruption before the
                // new future takes its place in the shared map.
                HashMap hashMap = RefreshExecutors.scheduledTasks;
                Future future = (Future) hashMap.get(id);
                if (future != null) {
                    future.cancel(true);
                }
                ScheduledFuture schedule = RefreshExecutors.refreshExecutor.schedule(task, refreshTimeout, TimeUnit.MILLISECONDS);
                hashMap.put(id, schedule);
            }
        }
    }

    /**
     * Converts hours to milliseconds (2 hours gives 7,200,000 ms) and is true only while less than
     * that has passed since lastShowTime.
     */
    public final boolean isWithinHours(long hours) {
        return new Date().getTime() - this.lastShowTime < (hours * 3600000L);
    }

    /**
     * Only SHOW_ERROR and LOADED_ERROR blame the source: when adData is set, its sourceTag is
     * added once to the ad unit's reject list. Other codes, such as REJECT_BY_FREQUENCY, reach the
     * listener without touching the list or tracking an event.
     */
    public final void notifyLoadError(AdLoaderListener adLoaderListener, ErrorCode errorCode) {
        ErrorCode errorCode2 = ErrorCode.SHOW_ERROR;
        if (errorCode == errorCode2 || errorCode == ErrorCode.LOADED_ERROR) {
            NetworkAdWrapper adData = this.adData;
            if (adData != null) {
                AdUnit adUnit = adData.adModel;
                List rejectList = adUnit.getRejectList();
                String sourceTag = adData.sourceTag;
                if (!rejectList.contains(sourceTag)) {
                    adUnit.getRejectList().add(sourceTag);
                }
            }
        }
        if (errorCode == ErrorCode.LOADED_ERROR) {
            trackEvent(AdEvent2.Loader_Error, null);
        }
        if (errorCode == errorCode2) {
            trackEvent(AdEvent2.Show_Error, null);
        }
        // The error code handed to onError carries the unit's reject list, or a new empty list
        // when there is no adData or no list.
        if (adLoaderListener != null) {
            NetworkAdWrapper adData2 = this.adData;
            List rejectList;
            if (adData2 == null || (rejectList = adData2.adModel.getRejectList()) == null) {
                rejectList = new ArrayList();
            }
            errorCode.setRejectList$lib_ads_release(rejectList);
            adLoaderListener.onError(errorCode);
        }
    }

    /**
     * Handles the reject list and the listener hand-off as notifyLoadError does, but tracks no
     * analytics event.
     */
    public final void notifyShowError(AdShowedListener adShowedListener, ErrorCode errorCode) {
        if (errorCode == ErrorCode.SHOW_ERROR || errorCode == ErrorCode.LOADED_ERROR) {
            NetworkAdWrapper adData = this.adData;
            if (adData != null) {
                AdUnit adUnit = adData.adModel;
                List rejectList = adUnit.getRejectList();
                String sourceTag = adData.sourceTag;
                if (!rejectList.contains(sourceTag)) {
                    adUnit.getRejectList().add(sourceTag);
                }
            }
        }
        if (adShowedListener != null) {
            NetworkAdWrapper adData2 = this.adData;
            List rejectList;
            if (adData2 == null || (rejectList = adData2.adModel.getRejectList()) == null) {
                rejectList = new ArrayList();
            }
            errorCode.setRejectList$lib_ads_release(rejectList);
            adShowedListener.onError(errorCode);
        }
    }

    public final void recordImpression() {
        Map map = this.frequencyRecords;
        String partnerId = this.partnerId;
        Frequency adFrequencySettings = (Frequency) map.get(partnerId);
        long max = this.impressionMax;
        long window = this.impressionWindow;
        kotlin.Unit kotlinUnit;
        // A record whose maxShow equals impressionWindow and whose maxTime equals impressionMax is
        // incremented and keeps its timeStart. A record with other limits, or no record, restarts
        // at now with count 1. The span itself is not checked here; shouldShowAd restarts a record
        // whose span has passed.
        if (adFrequencySettings != null) {
            if (adFrequencySettings.maxShow == window && adFrequencySettings.maxTime == max) {
                long countShow = adFrequencySettings.countShow + 1L;
                map.put(partnerId, new Frequency(this.impressionMax, this.impressionWindow, adFrequencySettings.timeStart, countShow));
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                map.put(partnerId, new Frequency(this.impressionMax, this.impressionWindow, currentTimeMillis, 1L));
            }
            kotlinUnit = kotlin.Unit.INSTANCE;
        } else {
            kotlinUnit = null;
        }
        if (kotlinUnit == null) {
            long currentTimeMillis = System.currentTimeMillis();
            map.put(partnerId, new Frequency(this.impressionMax, this.impressionWindow, currentTimeMillis, 1L));
        }
        String unitId = getAdUnitId();
        if (unitId != null) {
            // The unit's skip window restarts when it never started or maxTime has passed;
            // currentShow goes up by one but never beyond maxShow.
            SkipAdUnit skipAdUnit = (SkipAdUnit) ((HashMap) SkipAdGate.skipAdUnits.getValue()).get(unitId);
            if (skipAdUnit != null) {
                if (skipAdUnit.startTime == 0L || System.currentTimeMillis() - skipAdUnit.startTime >= skipAdUnit.maxTime) {
                    skipAdUnit.startTime = System.currentTimeMillis();
                }
                long currentShow = skipAdUnit.currentShow;
                if (currentShow < skipAdUnit.maxShow) {
                    skipAdUnit.currentShow = currentShow + 1L;
                }
            }
            BuildersKt.launch(WeldeRoAd.instance.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkipStateSaver(2, null, 0));
        }
        Frequency adFrequencySettings3 = (Frequency) map.get(partnerId);
        // Here impressionMax acts as a span in milliseconds and impressionWindow as a count. With
        // max 60000 and window 3, a third show 10 s after timeStart meets the cap, so the pair
        // (sourceTag, record) is filed under the unit.
        if (adFrequencySettings3 != null && System.currentTimeMillis() - adFrequencySettings3.timeStart < max && adFrequencySettings3.countShow >= window && adFrequencySettings3.maxShow > 0L && max > 0L) {
            String unitId2 = getAdUnitId();
            if (unitId2 != null) {
                NetworkAdWrapper adData = this.adData;
                String sourceTag;
                if (adData != null) {
                    sourceTag = adData.sourceTag;
                } else {
                    sourceTag = null;
                }
                if (sourceTag != null) {
                    // The unit's list is first pruned with EXPIRY_FILTER_ALT and created empty if
                    // absent. Entries matched by a predicate built from sourceTag are then removed
                    // before the new pair is appended and saved.
                    kotlin.Lazy skipConfigUnits = SkipConfigHolder.skipConfigUnits;
                    CopyOnWriteArrayList cpCopyOnWriteArrayList = (CopyOnWriteArrayList) ((HashMap) skipConfigUnits.getValue()).get(unitId2);
                    if (cpCopyOnWriteArrayList != null) {
                        CollectionsKt.removeAll((List) cpCopyOnWriteArrayList, SkipEntryMapper.EXPIRY_FILTER_ALT);
                    }
                    Map map2 = (HashMap) skipConfigUnits.getValue();
                    CopyOnWriteArrayList cpCopyOnWriteArrayList2 = (CopyOnWriteArrayList) ((HashMap) skipConfigUnits.getValue()).get(unitId2);
                    map2.put(unitId2, cpCopyOnWriteArrayList2 == null ? new CopyOnWriteArrayList() : cpCopyOnWriteArrayList2);
                    CopyOnWriteArrayList cpCopyOnWriteArrayList3 = (CopyOnWriteArrayList) ((HashMap) skipConfigUnits.getValue()).get(unitId2);
                    if (cpCopyOnWriteArrayList3 != null) {
                        CollectionsKt.removeAll((List) cpCopyOnWriteArrayList3, new DispatchLambda(sourceTag, 11));
                    }
                    CopyOnWriteArrayList cpCopyOnWriteArrayList4 = (CopyOnWriteArrayList) ((HashMap) skipConfigUnits.getValue()).get(unitId2);
                    if (cpCopyOnWriteArrayList4 != null) {
                        cpCopyOnWriteArrayList4.add(new kotlin.Pair(sourceTag, adFrequencySettings3));
                    }
                    BuildersKt.launch(WeldeRoAd.instance.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkipStateSaver(2, null, 1));
                }
            }
        }
        String partnerName = getPartnerName();
        // Saves the frequency records under the partner name, then cancels any refresh task still
        // pending for this partnerId.
        BuildersKt.launch(WeldeRoAd.instance.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveFrequencyTask(partnerName, null, 0));
        Future future = (Future) RefreshExecutors.scheduledTasks.get(partnerId);
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * With impressionMax and impressionWindow both positive, a matching record still within its
     * span allows a show only while countShow is below impressionWindow and SkipAdGate agrees; a
     * null unit id skips the gate. A missing record, one with other limits, or one past its span
     * is reset to count 0 at now, and then only SkipAdGate decides.
     */
    public final boolean shouldShowAd() {
        boolean allowed = true;
        long max = this.impressionMax;
        if (max > 0L) {
            long window = this.impressionWindow;
            if (window > 0L) {
                Map map = this.frequencyRecords;
                String partnerId = this.partnerId;
                Frequency adFrequencySettings = (Frequency) map.get(partnerId);
                if (adFrequencySettings != null) {
                    // For example, with max 60000 and window 3, a count of 3 started 10 s ago
                    // gives false, while any count started 70 s ago is reset and passed to the
                    // gate.
                    if (adFrequencySettings.maxShow == window && adFrequencySettings.maxTime == max && System.currentTimeMillis() - adFrequencySettings.timeStart <= max) {
                        if (adFrequencySettings.countShow < window) {
                            String unitId = getAdUnitId();
                            if (unitId == null) {
                                return allowed;
                            }
                            if (SkipAdGate.canShowAdUnit(System.currentTimeMillis(), unitId)) {
                                return allowed;
                            }
                        }
                        allowed = false;
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        map.put(partnerId, new Frequency(this.impressionMax, this.impressionWindow, currentTimeMillis, 0L));
                        String unitId = getAdUnitId();
                        if (unitId != null) {
                            allowed = SkipAdGate.canShowAdUnit(System.currentTimeMillis(), unitId);
                        }
                    }
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    map.put(partnerId, new Frequency(this.impressionMax, this.impressionWindow, currentTimeMillis, 0L));
                    String unitId = getAdUnitId();
                    if (unitId != null) {
                        allowed = SkipAdGate.canShowAdUnit(System.currentTimeMillis(), unitId);
                    }
                }
                return allowed;
            }
        }
        // If either limit is zero or negative there is no frequency cap, and only SkipAdGate can
        // refuse, when the unit id is known.
        String unitId = getAdUnitId();
        if (unitId != null) {
            allowed = SkipAdGate.canShowAdUnit(System.currentTimeMillis(), unitId);
        }
        return allowed;
    }

    public final void closeAd(AdRequest request) {
        Context context = request.getContext();
        if (TqcLogger.IS_DEBUG) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_CLOSE_TEST_MODE"));
        }
        // The next load uses a fresh request built from the context alone, so the closed request's
        // view and listeners are not carried over; the loader's held ad is then cleared with the
        // second flag true.
        if (request.isAllowLoadNext()) {
            loadAd(new AdRequest(new AdRequest.Builder(request.getContext())), false);
            MultiDelegate multiDelegate = this.loader;
            if (multiDelegate != null) {
                multiDelegate.setLoadedAd(null, true);
            }
        }
        System.currentTimeMillis();
        // The shared showing flag is cleared for every ad, but onAdHide goes only to CappedAd and
        // CappedRewardedAd instances.
        CappedAd.adShowing = false;
        if ((this instanceof CappedAd) || (this instanceof CappedRewardedAd)) {
            AdShowedListener adShowedListener = this.showedListener;
            if (adShowedListener != null) {
                adShowedListener.onAdHide(null);
            }
        }
    }

    /**
     * The constructor passes this name to SkipStorage and recordImpression passes it to
     * SaveFrequencyTask, so an override changes what both receive.
     */
    public String getPartnerName() {
        return getClass().getSimpleName();
    }

    /**
     * When the request has a view, it is emptied and the viewability timer is started so that
     * refresh still runs for that slot. REJECT_BY_FREQUENCY then reaches the listener without
     * changing the reject list.
     */
    public final void handleFrequencyRejection(AdRequest request, boolean updateUi) {
        if (updateUi) {
            ViewGroup view = request.getView();
            if (view != null) {
                view.removeAllViews();
                startViewabilityTimer(view, request);
            }
        }
        notifyLoadError(request.getAdLoaderListener(), ErrorCode.REJECT_BY_FREQUENCY);
    }

    public final void handleLoadResult(boolean autoShow, AdRequest request, boolean useTimeout) {
        if (autoShow) {
            AdLoaderListener adLoaderListener = request.getAdLoaderListener();
            if (adLoaderListener != null) {
                adLoaderListener.onLoaded();
            }
            showAd(request);
            return;
        }
        // Without autoShow the held ad is reported loaded within the timeout; once it has passed,
        // LOADED_ERROR. Without a timeout it always reports onLoaded.
        if (useTimeout) {
            // isTimeoutElapsed is true for a refreshTimeout of zero or less, including -1, so such
            // ads are reported loaded here.
            if (isTimeoutElapsed(this.refreshTimeout)) {
                AdLoaderListener adLoaderListener2 = request.getAdLoaderListener();
                if (adLoaderListener2 != null) {
                    adLoaderListener2.onLoaded();
                    return;
                }
                return;
            }
            notifyLoadError(request.getAdLoaderListener(), ErrorCode.LOADED_ERROR);
            return;
        }
        AdLoaderListener adLoaderListener3 = request.getAdLoaderListener();
        if (adLoaderListener3 != null) {
            adLoaderListener3.onLoaded();
        }
    }

    /**
     * LOADED_ERROR also adds the source tag to the reject list and tracks Loader_Error.
     */
    public void onLoadFailed(AdRequest request) {
        this.loaded = false;
        notifyLoadError(request.getAdLoaderListener(), ErrorCode.LOADED_ERROR);
        MultiDelegate multiDelegate = this.loader;
        if (multiDelegate != null) {
            multiDelegate.setLoadedAd(null, false);
        }
    }

    public void onReset() {
    }

    /**
     * Reports through notifyShowError with LOADED_ERROR, which rejects the source tag but tracks
     * no event.
     */
    public final void onShowFailed(AdRequest request) {
        CappedAd.adShowing = false;
        notifyShowError(this.showedListener, ErrorCode.LOADED_ERROR);
    }

    /**
     * The ad is marked unloaded and dropped from the loader before listeners hear onAdShowed;
     * recordImpression runs last and cancels any pending refresh for this partner.
     */
    public void onShown(AdRequest request) {
        if ((this instanceof CappedAd) || (this instanceof CappedInterstitialAd) || (this instanceof CappedRewardedAd)) {
            CappedAd.adShowing = true;
        }
        this.loaded = false;
        MultiDelegate multiDelegate = this.loader;
        if (multiDelegate != null) {
            multiDelegate.setLoadedAd(null, false);
        }
        AdShowedListener adShowedListener = this.showedListener;
        if (adShowedListener != null) {
            adShowedListener.onAdShowed();
        }
        // The Impression event is tracked only while the request flags one, and the request then
        // updates that flag; Viewability is tracked on every show.
        if (request.getImpression$lib_ads_release()) {
            trackEvent(AdEvent2.Impression, null);
            TqcLogger.logPrimary("Impression : " + this);
            request.updateImpression$lib_ads_release();
        }
        trackEvent(AdEvent2.Viewability, null);
        recordImpression();
    }

    /**
     * The message is built every time, but the test-mode activity starts only when
     * TqcLogger.IS_DEBUG is set, and it receives the log text as the TEST_MODE_LOG extra.
     */
    public final void openTestMode(Context context) {
        String lastMessage = buildLogMessage();
        if (TqcLogger.IS_DEBUG) {
            Intent intent = new Intent(context, TestModeActivity.class);
            intent.putExtra("TEST_MODE_LOG", lastMessage);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

    public final void startViewabilityTimer(View view, AdRequest request) {
        long refreshTimeout = this.refreshTimeout;
        if (refreshTimeout == -1L) {
            return;
        }
        // The task gets a holder that points back to itself so it can reschedule.
        Ref.ObjectRef taskHolder = new Ref.ObjectRef();
        AdViewTask task = new AdViewTask(view, this, request, taskHolder, 8);
        taskHolder.element = task;
        NetworkAdWrapper networkAdWrapper = this.adData;
        // RefreshTime pairs the task with adData's lastLoadTime, or -1 without adData, and is
        // handed to ViewRefreshScheduler for this view with refreshTimeout.
        ViewRefreshScheduler.scheduleRefresh(view, new RefreshTime(task, networkAdWrapper != null ? networkAdWrapper.lastLoadTime : -1L), refreshTimeout);
    }
}
