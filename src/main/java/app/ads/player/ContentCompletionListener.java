/*
 * MediaPlayer completion listener for an OutStreamAdPlayerView that relays the end of playback to
 * every IMA VideoAdPlayerCallback registered on that view. Mode 0 reports only content completion.
 * Any other mode first reports the ad as ended for the view's current AdMediaInfo, then reports
 * content completion, and finally resets the view's image to a fixed drawable. Both paths read the
 * callback list from the owner when playback ends, so callbacks added after construction are still
 * notified.
 */
package app.ads.player;

import app.databinding.OutStreamAdPlayerBinding;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public final class ContentCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final OutStreamAdPlayerView owner;

    public ContentCompletionListener(OutStreamAdPlayerView outStreamAdPlayerView, int i) {
        this.mode = i;
        this.owner = outStreamAdPlayerView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            // Mode 0 means plain content finished, so the callbacks hear only onContentComplete.
            case 0:
                OutStreamAdPlayerView imaSdkCompleteContentSource = this.owner;
                Log.i("IMAOutStreamViewNative", "notifyImaOnContentCompleted");
                for (VideoAdPlayer.VideoAdPlayerCallback onContentComplete : imaSdkCompleteContentSource.callbacks) {
                    onContentComplete.onContentComplete();
                }
                return;
            default:
                OutStreamAdPlayerView imaSdkAdEndSource = this.owner;
                Log.i("IMAOutStreamViewNative", "notifyImaSdkAboutAdEnded");
                // Every callback gets onEnded before any gets onContentComplete, so the SDK sees
                // the ad end before the content finish.
                for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : imaSdkAdEndSource.callbacks) {
                    AdMediaInfo adMediaInfo = imaSdkAdEndSource.adMediaInfo;
                    videoAdPlayerCallback.onEnded(adMediaInfo);
                }
                Log.i("IMAOutStreamViewNative", "notifyImaOnContentCompleted");
                for (VideoAdPlayer.VideoAdPlayerCallback onContentComplete2 : imaSdkAdEndSource.callbacks) {
                    onContentComplete2.onContentComplete();
                }
                // The image change happens only after both notification loops, so it never runs
                // before the callbacks are told.
                OutStreamAdPlayerBinding outStreamAdPlayerBinding = imaSdkAdEndSource.binding;
                ((ImageView) outStreamAdPlayerBinding.imageView).setImageResource(2131231332);
                return;
        }
    }
}
