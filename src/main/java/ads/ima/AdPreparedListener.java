/*
 * Starts an ad once its MediaPlayer is prepared and sets up the tracking that follows. For each of
 * three player views, chosen by type 0, 1 or any other value, it records the duration, starts
 * playback and installs an AdInfoListener of the same type for the spinner. It also schedules an
 * AdProgressTask on a Timer that reports progress every 250 ms. The VideoAdPlayerView branch also
 * shows the control icon and posts a hide after two seconds. The BasicAdPlayerView branch also
 * sizes its progress bar and starts a one-second ContainerTimeoutTask.
 */
package ads.ima;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Timer;

import binding.BasicAdPlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ads.player.BasicAdPlayerView;
import app.ads.player.ContainerTimeoutTask;
import app.ads.player.OutStreamAdPlayerView;
import tasks.HideControlsRunnable;
import viewbinding.OutStreamAdPlayerBinding;

public final class AdPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    public final FrameLayout layout;

    public AdPreparedListener(FrameLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (type) {
            case 0 -> {
                VideoAdPlayerView videoAdPlayerView = (VideoAdPlayerView) layout;
                Intrinsics.checkNotNullParameter(videoAdPlayerView, "this$0");
                Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
                // adDuration holds the milliseconds that MediaPlayer.getDuration returns; a stream
                // with no known duration gives -1.
                videoAdPlayerView.adDuration = mediaPlayer.getDuration();
                mediaPlayer.start();
                Handler handler = videoAdPlayerView.mainHandler;
                HideControlsRunnable hideControls = videoAdPlayerView.progressTask;
                // Any hide already queued is removed first, so showing the icon here restarts the
                // two-second window. Otherwise an older post could hide the icon early.
                handler.removeCallbacks(hideControls);
                BasicAdPlayerBinding basicAdPlayerBinding = videoAdPlayerView.binding;
                if (basicAdPlayerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) basicAdPlayerBinding.controlIcon).setVisibility(View.VISIBLE);
                handler.postDelayed(hideControls, 2000L);
                BasicAdPlayerBinding basicAdPlayerBinding2 = videoAdPlayerView.binding;
                if (basicAdPlayerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) basicAdPlayerBinding2.controlIcon).setImageResource(2131231327);
                mediaPlayer.setOnInfoListener(new AdInfoListener(videoAdPlayerView, 0));
                Log.i("IMABasicSample", "startAdTracking");
                // The null test stops a second prepare from scheduling another timer on the same
                // view. The first AdProgressTask runs 250 ms after scheduling and then every 250
                // ms, on the Timer's own thread.
                if (videoAdPlayerView.adTrackingTimer == null) {
                    videoAdPlayerView.adTrackingTimer = new Timer();
                    videoAdPlayerView.adTrackingTimer.schedule(new AdProgressTask(videoAdPlayerView, 0), 250L, 250L);
                }
            }
            case 1 -> {
                BasicAdPlayerView basicAdPlayerView = (BasicAdPlayerView) layout;
                Intrinsics.checkNotNullParameter(basicAdPlayerView, "this$0");
                Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
                basicAdPlayerView.duration = mediaPlayer.getDuration();
                BasicAdPlayerBinding basicAdPlayerBinding3 = basicAdPlayerView.binding;
                if (basicAdPlayerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar progressBar = (ProgressBar) basicAdPlayerBinding3.progressBar;
                // The progress bar max is the duration in milliseconds, so a 30-second ad gives a
                // max of 30000.
                progressBar.setMax(basicAdPlayerView.duration);
                mediaPlayer.start();
                Log.i("IMABasicSample", "startAdTracking");
                if (basicAdPlayerView.trackingTimer == null) {
                    basicAdPlayerView.trackingTimer = new Timer();
                    basicAdPlayerView.trackingTimer.schedule(new AdProgressTask(basicAdPlayerView, 1), 250L, 250L);
                }
                mediaPlayer.setOnInfoListener(new AdInfoListener(basicAdPlayerView, 1));
                // progressTimer runs ContainerTimeoutTask at once (delay 0) and then every 1000
                // ms. Like trackingTimer, it is created only if none exists yet.
                if (basicAdPlayerView.progressTimer == null) {
                    basicAdPlayerView.progressTimer = new Timer();
                    basicAdPlayerView.progressTimer.schedule(new ContainerTimeoutTask(basicAdPlayerView), 0L, 1000L);
                }
            }
            default -> {
                OutStreamAdPlayerView outStreamAdPlayerView = (OutStreamAdPlayerView) layout;
                Intrinsics.checkNotNullParameter(outStreamAdPlayerView, "this$0");
                Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
                // Out-stream playback starts without changing the control icon's visibility; only
                // the icon's image is set.
                outStreamAdPlayerView.duration = mediaPlayer.getDuration();
                mediaPlayer.start();
                OutStreamAdPlayerBinding outStreamAdPlayerBinding = outStreamAdPlayerView.binding;
                if (outStreamAdPlayerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) outStreamAdPlayerBinding.controlIcon).setImageResource(2131231327);
                // Type 2 matches the out-stream cases of AdInfoListener and AdProgressTask, which
                // reach them through their default branch.
                mediaPlayer.setOnInfoListener(new AdInfoListener(outStreamAdPlayerView, 2));
                Log.i("IMAOutStreamViewNative", "startAdTracking");
                if (outStreamAdPlayerView.trackingTimer == null) {
                    outStreamAdPlayerView.trackingTimer = new Timer();
                    outStreamAdPlayerView.trackingTimer.schedule(new AdProgressTask(outStreamAdPlayerView, 2), 250L, 250L);
                }
            }
        }
    }
}
