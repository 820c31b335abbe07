/*
 * Reacts to the end of ad playback by telling every registered IMA player callback that the
 * current ad ended, then that content is complete. The type chosen at construction decides how the
 * layout is cast. 0 means VideoAdPlayerView, which also swaps its control icon image. Any other
 * value means BasicAdPlayerView, so the layout passed in must match the type or the cast throws
 * ClassCastException.
 */
package ads.ima;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;

import binding.BasicAdPlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ads.player.BasicAdPlayerView;

public final class AdCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final FrameLayout layout;

    public AdCompletionListener(FrameLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
       switch (type) {
           case 0 -> {
               VideoAdPlayerView videoAdPlayerView = (VideoAdPlayerView) layout;
               Intrinsics.checkNotNullParameter(videoAdPlayerView, "this$0");
               BasicAdPlayerBinding basicAdPlayerBinding = videoAdPlayerView.binding;
               // A binding that was never set throws UninitializedPropertyAccessException, so
               // completion must not arrive before the view has its binding.
               if (basicAdPlayerBinding == null) {
                   Intrinsics.throwUninitializedPropertyAccessException("binding");
                   throw null;
               }
               ((ImageView) basicAdPlayerBinding.controlIcon).setImageResource(2131231332);
               Log.i("IMABasicSample", "notifyImaSdkAboutAdEnded");
               ArrayList callbacks = videoAdPlayerView.callbacks;
               // Two separate loops make every callback receive onEnded before any receives
               // onContentComplete. With no callbacks both loops do nothing and currentAd is never
               // checked. With at least one callback, a null currentAd throws
               // NullPointerException.
               for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) callbacks) {
                   AdMediaInfo currentAd = videoAdPlayerView.currentAd;
                   Intrinsics.checkNotNull(currentAd);
                   callback.onEnded(currentAd);
               }
               Log.i("IMABasicSample", "notifyImaOnContentCompleted");
               for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) callbacks) {
                   callback.onContentComplete();
               }
           }
           default -> {
               BasicAdPlayerView basicAdPlayerView = (BasicAdPlayerView) layout;
               Intrinsics.checkNotNullParameter(basicAdPlayerView, "this$0");
               Log.i("IMABasicSample", "notifyImaSdkAboutAdEnded");
               // Same two-pass order as the VideoAdPlayerView branch, but it reads adMediaInfo
               // instead of currentAd and leaves the control icon untouched.
               ArrayList callbacks = basicAdPlayerView.callbacks;
               for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) callbacks) {
                   AdMediaInfo adMediaInfo = basicAdPlayerView.adMediaInfo;
                   Intrinsics.checkNotNull(adMediaInfo);
                   callback.onEnded(adMediaInfo);
               }
               Log.i("IMABasicSample", "notifyImaOnContentCompleted");
               for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) callbacks) {
                   callback.onContentComplete();
               }
           }
       }
    }
}
