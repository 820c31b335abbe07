/*
 * Inflates the ad_player_basic layout and exposes its video view, play button, overlay container
 * and close button as fields. Both inflate overloads end in bind, which looks up each child by id
 * once. The constructor is private, so bind is the only way to build one.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.zalravex.solution.speed.test.R;

/**
 * View binding of layout ad_player_basic: the full-screen IMA player.
 */
public final class BasicAdPlayerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final VideoView mediaItemVideoView;
    public final ImageView videoPlayBtn;
    public final FrameLayout containerOverlay;
    public final ImageView closeButton;

    private BasicAdPlayerBinding(FrameLayout rootView, VideoView mediaItemVideoView, ImageView videoPlayBtn, FrameLayout containerOverlay, ImageView closeButton) {
        this.rootView = rootView;
        this.mediaItemVideoView = mediaItemVideoView;
        this.videoPlayBtn = videoPlayBtn;
        this.containerOverlay = containerOverlay;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BasicAdPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BasicAdPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so the parent still supplies
        // its layout params while attaching stays optional. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ad_player_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BasicAdPlayerBinding bind(View rootView) {
        // The findViewById results are cast without null checks, so a missing id leaves that field
        // null instead of failing here.
        return new BasicAdPlayerBinding((FrameLayout) rootView,
                (VideoView) rootView.findViewById(R.id.media_item_video_view),
                (ImageView) rootView.findViewById(R.id.video_play_btn),
                (FrameLayout) rootView.findViewById(R.id.container_overlay),
                (ImageView) rootView.findViewById(R.id.close_button));
    }
}
