/*
 * Holds one history row's view plus the PrivacyBinding that ResultHistoryAdapter fills in right
 * after construction.
 */
package app.filter;

import privacy.PrivacyBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public PrivacyBinding binding;

    public ResultViewHolder(View view) {
        super(view);
    }
}
