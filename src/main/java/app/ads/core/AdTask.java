package app.ads.core;

import android.view.View;

import adbinding.LanguageBinding;

import ads.remote.AdConfigLoader;
import ads.remote.UrlFetcher;

import app.ads.dispatch.NetworkAdWrapper;
import app.ads.player.BasicAdPlayerView;
import app.ads.player.ContainerTimeoutTask;
import app.ads3.TqcLogger;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BaseAd;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * The engine's timer and background tasks, one body per kind: 7 reloads an ad when its refresh
 * time is up, 8 is the player's one-second tick, 9 fetches and parses an ad-unit config and 10
 * sends the app's init request.
 */
public final class AdTask implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public AdTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                BaseAd ad = (BaseAd) first;
                // The held ad is dropped, so the load asks the network again.
                ad.onReset();
                ad.showInternal((AdRequest) second, false);
                return;
            }
            case 8: {
                ContainerTimeoutTask task = (ContainerTimeoutTask) first;
                BasicAdPlayerView view = (BasicAdPlayerView) second;
                // The close button appears once the ad has played for five seconds.
                task.scheduledTime += 1000L;
                if (task.scheduledTime >= 5000L) {
                    view.binding.closeButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 9: {
                Pair request = (Pair) first;
                AdConfigLoader loader = (AdConfigLoader) second;
                LanguageBinding client = loader.getClient();
                NetworkAdWrapper wrapper;
                try {
                    String response = AdConfigLoader.Companion.fetch((String) request.getFirst());
                    wrapper = AdConfigLoader.Companion.parseAdConfig(new JSONObject(response), (KeyRejectList) request.getSecond());
                } catch (Throwable error) {
                    TqcLogger.logPrimary("config error : " + error);
                    client.onFailure(error);
                    return;
                }
                client.onResult(wrapper);
                return;
            }
            default: {
                UrlFetcher fetcher = (UrlFetcher) first;
                try {
                    String response = UrlFetcher.Companion.fetch((String) second);
                    TqcLogger.logPrimary("init : " + response);
                } catch (Throwable error) {
                    TqcLogger.logPrimary("init error : " + error);
                }
                return;
            }
        }
    }
}
