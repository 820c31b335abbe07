package adplayer;

import android.view.View;

/**
 * Views of one app row of the usage list (layout item_app_usage), filled in by
 * AppListAdapter.onCreateViewHolder.
 */
public final class OutStreamAdPlayerBinding {
    public View nameView;
    public View iconView;
    public View systemIconView;
    public View backgroundDataView;
    public View foregroundDataView;
    public View totalDataView;
}
