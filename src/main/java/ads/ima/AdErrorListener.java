/*
 * Turns a MediaPlayer error into an onError report to every registered IMA callback, for the ad
 * currently held by the layout. The type decides the cast: 0 for VideoAdPlayerView, 1 for
 * BasicAdPlayerView and any other value for OutStreamAdPlayerView, each logging under its own tag.
 * Every branch that finishes returns true. Under the MediaPlayer contract, true marks the error as
 * handled, so the player's completion listener is not invoked afterwards.
 */
package ads.ima;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.ads.player.BasicAdPlayerView;
import app.ads.player.OutStreamAdPlayerView;

public final class AdErrorListener implements MediaPlayer.OnErrorListener {
    public final int type;
    public final FrameLayout layout;

    public AdErrorListener(FrameLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (type) {
            case 0 -> {
                VideoAdPlayerView videoAdPlayerView = (VideoAdPlayerView) layout;
                Intrinsics.checkNotNullParameter(videoAdPlayerView, "this$0");
                Log.i("IMABasicSample", "notifyImaSdkAboutAdError");
                // Only two codes get a detailed log line: MEDIA_ERROR_UNSUPPORTED (-1010) and
                // MEDIA_ERROR_TIMED_OUT (-110). Any other what value, and the extra code in every
                // case, shows up only in the generic log line above.
                if (what != -1010) {
                    if (what == -110) Log.e("IMABasicSample", "notifyImaSdkAboutAdError: MEDIA_ERROR_TIMED_OUT");
                } else {
                    Log.e("IMABasicSample", "notifyImaSdkAboutAdError: MEDIA_ERROR_UNSUPPORTED");
                }
                // The ad is read again for each callback, so a null currentAd throws
                // NullPointerException at the first callback. With an empty list nothing is
                // reported and true is still returned.
                for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) videoAdPlayerView.callbacks) {
                    AdMediaInfo currentAd = videoAdPlayerView.currentAd;
                    Intrinsics.checkNotNull(currentAd);
                    callback.onError(currentAd);
                }
                return true;
            }
            case 1 -> {
                BasicAdPlayerView basicAdPlayerView = (BasicAdPlayerView) layout;
                Intrinsics.checkNotNullParameter(basicAdPlayerView, "this$0");
                Log.i("IMABasicSample", "notifyImaSdkAboutAdError");
                if (what != -1010) {
                    if (what == -110) Log.e("IMABasicSample", "notifyImaSdkAboutAdError: MEDIA_ERROR_TIMED_OUT");
                } else {
                    Log.e("IMABasicSample", "notifyImaSdkAboutAdError: MEDIA_ERROR_UNSUPPORTED");
                }
                // Same as the VideoAdPlayerView branch but reads adMediaInfo. If that is null, the
                // exception escapes before true can be returned.
                for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) basicAdPlayerView.callbacks) {
                    AdMediaInfo adMediaInfo = basicAdPlayerView.adMediaInfo;
                    Intrinsics.checkNotNull(adMediaInfo);
                    callback.onError(adMediaInfo);
                }
                return true;
            }
            default -> {
                OutStreamAdPlayerView outStreamAdPlayerView = (OutStreamAdPlayerView) layout;
                Intrinsics.checkNotNullParameter(outStreamAdPlayerView, "this$0");
                Log.i("IMAOutStreamViewNative", "notifyImaSdkAboutAdError");
                if (what != -1010) {
                    if (what == -110) Log.e("IMAOutStreamViewNative", "notifyImaSdkAboutAdError: MEDIA_ERROR_TIMED_OUT");
                } else {
                    Log.e("IMAOutStreamViewNative", "notifyImaSdkAboutAdError: MEDIA_ERROR_UNSUPPORTED");
                }
                // The out-stream view reports through the same kind of callback list, keyed by its
                // own adMediaInfo.
                for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) outStreamAdPlayerView.callbacks) {
                    AdMediaInfo adMediaInfo = outStreamAdPlayerView.adMediaInfo;
                    Intrinsics.checkNotNull(adMediaInfo);
                    callback.onError(adMediaInfo);
                }
                return true;
            }
        }
    }
}
