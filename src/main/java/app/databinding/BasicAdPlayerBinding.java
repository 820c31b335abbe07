/*
 * Inflates or wraps the IMA video player layout and resolves its five child views into fields,
 * failing at once if any is absent. inflate creates the view tree and hands it to bind, which
 * looks the children up by id in a fixed order and builds the binding; getRoot exposes the
 * FrameLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalravex.solution.speed.test.R;

/**
 * View binding of the IMA video player layout (ads.ima.VideoAdPlayerView).
 */
public final class BasicAdPlayerBinding {
    private final FrameLayout rootView;
    public final ConstraintLayout containerOverlay;
    public final FrameLayout containerVideo;
    public final ImageView playPauseButton;
    public final VideoView videoView;
    public final ImageView volumeButton;

    private BasicAdPlayerBinding(FrameLayout rootView, ConstraintLayout containerOverlay, FrameLayout containerVideo,
            ImageView playPauseButton, VideoView videoView, ImageView volumeButton) {
        this.rootView = rootView;
        this.containerOverlay = containerOverlay;
        this.containerVideo = containerVideo;
        this.playPauseButton = playPauseButton;
        this.videoView = videoView;
        this.volumeButton = volumeButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static BasicAdPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, so that root can be bound; it is added to parent afterwards when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ima_video_ad_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BasicAdPlayerBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so when a view is missing the exception
        // below names the first missing one; for example, a missing containerVideo ends the chain
        // with id set to R.id.containerVideo.
        int id = R.id.containerOverlay;
        ConstraintLayout containerOverlay = rootView.findViewById(id);
        if (containerOverlay != null) {
            id = R.id.containerVideo;
            FrameLayout containerVideo = rootView.findViewById(id);
            if (containerVideo != null) {
                id = R.id.playPauseButton;
                ImageView playPauseButton = rootView.findViewById(id);
                if (playPauseButton != null) {
                    id = R.id.videoView;
                    VideoView videoView = rootView.findViewById(id);
                    if (videoView != null) {
                        id = R.id.volumeButton;
                        ImageView volumeButton = rootView.findViewById(id);
                        if (volumeButton != null) {
                            // The root itself must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            return new BasicAdPlayerBinding((FrameLayout) rootView, containerOverlay, containerVideo,
                                    playPauseButton, videoView, volumeButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
