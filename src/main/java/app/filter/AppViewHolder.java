/*
 * Holds one app row's view plus the OutStreamAdPlayerBinding that AppListAdapter assigns after
 * construction and reads on each bind.
 */
package app.filter;

import adplayer.OutStreamAdPlayerBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public OutStreamAdPlayerBinding binding;

    public AppViewHolder(View view) {
        super(view);
    }
}
