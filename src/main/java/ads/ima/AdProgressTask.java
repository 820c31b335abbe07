/*
 * A timer task that reports an ad's current playback progress to every registered IMA callback
 * each time it runs. AdPreparedListener schedules it every 250 ms with the same type values: 0 for
 * VideoAdPlayerView, 1 for BasicAdPlayerView and any other for OutStreamAdPlayerView.
 */
package ads.ima;

import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import kotlin.jvm.internal.Intrinsics;
import app.ads.player.BasicAdPlayerView;
import app.ads.player.OutStreamAdPlayerView;

import java.util.ArrayList;
import java.util.TimerTask;

public final class AdProgressTask extends TimerTask {
    public final int type;
    public final FrameLayout layout;

    public AdProgressTask(FrameLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                // run executes on the java.util.Timer thread, not the main thread. The view fields
                // read here and the callbacks invoked below are therefore reached from that
                // background thread.
                VideoAdPlayerView videoAdPlayerView = (VideoAdPlayerView) layout;
                // One progress snapshot is taken per run and the same object goes to every
                // callback, so all of them see the same figures for that tick.
                VideoProgressUpdate adProgress = videoAdPlayerView.getAdProgress();
                for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) videoAdPlayerView.callbacks) {
                    AdMediaInfo currentAd = videoAdPlayerView.currentAd;
                    // A null current ad throws here on the Timer thread, which ends that Timer and
                    // stops all further ticks.
                    Intrinsics.checkNotNull(currentAd);
                    callback.onAdProgress(currentAd, adProgress);
                }
            }
            case 1 -> {
                BasicAdPlayerView basicAdPlayerView = (BasicAdPlayerView) layout;
                VideoProgressUpdate adProgress = basicAdPlayerView.getAdProgress();
                for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) basicAdPlayerView.callbacks) {
                    AdMediaInfo adMediaInfo = basicAdPlayerView.adMediaInfo;
                    Intrinsics.checkNotNull(adMediaInfo);
                    callback.onAdProgress(adMediaInfo, adProgress);
                }
            }
            default -> {
                OutStreamAdPlayerView outStreamAdPlayerView = (OutStreamAdPlayerView) layout;
                VideoProgressUpdate adProgress = outStreamAdPlayerView.getAdProgress();
                for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) outStreamAdPlayerView.callbacks) {
                    AdMediaInfo adMediaInfo = outStreamAdPlayerView.adMediaInfo;
                    Intrinsics.checkNotNull(adMediaInfo);
                    callback.onAdProgress(adMediaInfo, adProgress);
                }
            }
        }
    }
}
