/*
 * Holds one item_server row, whose binding ServerAdapter assigns right after the holder is built.
 */
package app.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import views.Bundle2;

public final class ServerViewHolder extends RecyclerView.ViewHolder {
    public Bundle2 binding;

    public ServerViewHolder(View itemView) {
        super(itemView);
    }
}
