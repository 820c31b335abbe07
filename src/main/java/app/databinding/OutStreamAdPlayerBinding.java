/*
 * Inflates or wraps the ad_player_out_stream layout and exposes its root and five child views as
 * fields for the in-view player. Both inflate overloads end in bind, which looks each child up by
 * id in one pass and passes them to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.zalravex.solution.speed.test.R;

/**
 * View binding of layout ad_player_out_stream: the in-view IMA player.
 */
public final class OutStreamAdPlayerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final VideoView mediaItemVideoView;
    public final FrameLayout containerOverlay;
    public final ImageView ivPlayer;
    public final ImageView collapseBtn;
    public final ImageView imageView;

    private OutStreamAdPlayerBinding(FrameLayout rootView, VideoView mediaItemVideoView, FrameLayout containerOverlay, ImageView ivPlayer, ImageView collapseBtn, ImageView imageView) {
        this.rootView = rootView;
        this.mediaItemVideoView = mediaItemVideoView;
        this.containerOverlay = containerOverlay;
        this.ivPlayer = ivPlayer;
        this.collapseBtn = collapseBtn;
        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OutStreamAdPlayerBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the inflated tree comes back detached, for the caller to add
        // to a container.
        return inflate(inflater, null, false);
    }

    public static OutStreamAdPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, comes back for binding;
        // attachToParent then adds it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.ad_player_out_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OutStreamAdPlayerBinding bind(View rootView) {
        // Each lookup is used as returned, so a child absent from the layout leaves its field null
        // instead of throwing; the root must be a FrameLayout.
        return new OutStreamAdPlayerBinding((FrameLayout) rootView,
                (VideoView) rootView.findViewById(R.id.media_item_video_view),
                (FrameLayout) rootView.findViewById(R.id.container_overlay),
                (ImageView) rootView.findViewById(R.id.iv_player),
                (ImageView) rootView.findViewById(R.id.collapse_btn),
                (ImageView) rootView.findViewById(R.id.image_view));
    }
}
