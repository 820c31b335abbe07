/*
 * Drives the loading spinner from MediaPlayer buffering events. MEDIA_INFO_BUFFERING_START (701)
 * shows it, MEDIA_INFO_BUFFERING_END (702) hides it, and every other info code is ignored. The
 * type picks the view: 0 casts to VideoAdPlayerView and 1 to BasicAdPlayerView, both through
 * BasicAdPlayerBinding. Any other value casts to OutStreamAdPlayerView, through
 * OutStreamAdPlayerBinding. AdPreparedListener installs an instance with the matching type once
 * the player is prepared.
 */
package ads.ima;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import binding.BasicAdPlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ads.player.BasicAdPlayerView;
import app.ads.player.OutStreamAdPlayerView;
import viewbinding.OutStreamAdPlayerBinding;

public final class AdInfoListener implements MediaPlayer.OnInfoListener {
    public final int type;
    public final FrameLayout layout;

    public AdInfoListener(FrameLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (type) {
            case 0 -> {
                VideoAdPlayerView videoAdPlayerView = (VideoAdPlayerView) layout;
                Intrinsics.checkNotNullParameter(videoAdPlayerView, "this$0");
                // The tests read inside out: anything that is not 701 is then checked for 702. A
                // code such as 3 fails both and leaves the spinner as it was.
                if (what != 701) {
                    if (what == 702) {
                        BasicAdPlayerBinding basicAdPlayerBinding = videoAdPlayerView.binding;
                        // An unset binding throws UninitializedPropertyAccessException rather than
                        // skipping the update, in both the hide path and the show path.
                        if (basicAdPlayerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // GONE rather than INVISIBLE, so the hidden spinner no longer takes up
                        // layout space.
                        ProgressBar loadingSpinner = (ProgressBar) basicAdPlayerBinding.loadingSpinner;
                        loadingSpinner.setVisibility(View.GONE);
                    }
                } else {
                    // Buffering has started: the spinner becomes VISIBLE until a later 702 sets it
                    // back to GONE.
                    BasicAdPlayerBinding basicAdPlayerBinding2 = videoAdPlayerView.binding;
                    if (basicAdPlayerBinding2 != null) {
                        ((ProgressBar) basicAdPlayerBinding2.loadingSpinner).setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            case 1 -> {
                BasicAdPlayerView basicAdPlayerView = (BasicAdPlayerView) layout;
                Intrinsics.checkNotNullParameter(basicAdPlayerView, "this$0");
                // Same spinner logic for BasicAdPlayerView. The arrow-style case does not fall
                // through into the out-stream branch.
                if (what != 701) {
                    if (what == 702) {
                        BasicAdPlayerBinding basicAdPlayerBinding3 = basicAdPlayerView.binding;
                        if (basicAdPlayerBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ProgressBar loadingSpinner2 = (ProgressBar) basicAdPlayerBinding3.loadingSpinner;
                        loadingSpinner2.setVisibility(View.GONE);
                    }
                } else {
                    BasicAdPlayerBinding basicAdPlayerBinding4 = basicAdPlayerView.binding;
                    if (basicAdPlayerBinding4 != null) {
                        ((ProgressBar) basicAdPlayerBinding4.loadingSpinner).setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            default -> {
                OutStreamAdPlayerView outStreamAdPlayerView = (OutStreamAdPlayerView) layout;
                Intrinsics.checkNotNullParameter(outStreamAdPlayerView, "this$0");
                // The out-stream branch mirrors the others but reaches the spinner through
                // OutStreamAdPlayerBinding.
                if (what != 701) {
                    if (what == 702) {
                        OutStreamAdPlayerBinding outStreamAdPlayerBinding = outStreamAdPlayerView.binding;
                        if (outStreamAdPlayerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ProgressBar loadingSpinner3 = (ProgressBar) outStreamAdPlayerBinding.loadingSpinner;
                        loadingSpinner3.setVisibility(View.GONE);
                    }
                } else {
                    OutStreamAdPlayerBinding outStreamAdPlayerBinding2 = outStreamAdPlayerView.binding;
                    if (outStreamAdPlayerBinding2 != null) {
                        ((ProgressBar) outStreamAdPlayerBinding2.loadingSpinner).setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // Every path returns false, 701 and 702 included, which tells MediaPlayer the event was
        // not handled.
        return false;
    }
}
