/*
 * Holds one item_server_language row. ServerLanguageAdapter assigns binding right after
 * construction, and it is null until then.
 */
package app.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.TwoButtonBinding;

public final class ServerLanguageViewHolder extends RecyclerView.ViewHolder {
    public TwoButtonBinding binding;

    public ServerLanguageViewHolder(View itemView) {
        super(itemView);
    }
}
