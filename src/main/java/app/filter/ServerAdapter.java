/*
 * Shows a list of ServerTQC entries as item_server rows with sponsor and name text, and marks the
 * selected entry with a checked background and a visible check icon. The full list stays in
 * serverList, and a separate mutable copy sits in filteredList. Item count, binding and click
 * positions all come from filteredList. Each call to getFilter hands a new ServerFilter this
 * adapter. Clicks go to an ItemClickListener built from the model, the adapter and the position.
 */
package app.filter;

import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.model.ServerTQC;

import refs.FragmentRef;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import views.Bundle2;

public final class ServerAdapter extends RecyclerView.Adapter implements Filterable {
    public final FragmentRef historyListener;
    /**
     * Mutable and reassignable. It starts as a full copy of serverList, so shrinking or replacing
     * it leaves serverList untouched.
     */
    public List<ServerTQC> filteredList;

    public final List<ServerTQC> serverList;

    public ServerAdapter(List serverTQCS, FragmentRef historyAdapterListener) {
        super();
        this.serverList = serverTQCS;
        this.historyListener = historyAdapterListener;
        final Iterator iterator = serverTQCS.iterator();

        while (iterator.hasNext()) {
            if (((ServerTQC) iterator.next()).isSelected()) {
                break;
            }
        }

        // toMutableList copies, so from the start filteredList is a separate list holding the same
        // ServerTQC objects. A selected flag changed on a server is therefore seen through both
        // lists.
        this.filteredList = CollectionsKt.toMutableList((Collection) this.serverList);
    }

    @Override
    public Filter getFilter() {
        return new ServerFilter(this);
    }

    @Override
    public final int getItemCount() {
        return this.filteredList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Bundle2 binding = ((ServerViewHolder) holder).binding;
        // position indexes filteredList, not serverList. With a filter applied, position 0 is the
        // first match, not the first server.
        final ServerTQC model = this.filteredList.get(position);
        binding.sponsorText.setText(model.getSponsor());
        binding.nameText.setText(model.getName());
        final ImageView checkIcon = binding.checkIcon;
        final View backgroundLayout = binding.backgroundLayout;
        // Both branches set the background and the icon visibility, so a recycled row never keeps
        // the previous server's selection look.
        if (model.isSelected()) {
            backgroundLayout.setBackgroundResource(R.drawable.shape_btn_check);
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.selectable_item_background);
            checkIcon.setVisibility(View.GONE);
        }

        // The click listener captures the position in the filtered list as it was at this bind.
        binding.clickLayout.setOnClickListener(new ItemClickListener(model, this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false);
        // The cast happens before any child lookup, so a root that is not a ConstraintLayout fails
        // with ClassCastException rather than with the missing-view message.
        ConstraintLayout layout = (ConstraintLayout) view;
        // id reported when a required child view is absent
        int missingId = 2131362370;
        ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362370);
        if (checkIcon != null) {
            // missingId is set to each id before that id's lookup, so when a lookup returns null
            // the message names that child. Example: if the icon and name are found but the
            // sponsor is absent, the id last set is reported.
            missingId = 2131362851;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362851);
            if (nameText != null) {
                missingId = 2131362877;
                TextView sponsorText = (TextView) ViewBindings.findChildViewById(view, 2131362877);
                if (sponsorText != null) {
                    final Bundle2 binding = new Bundle2(layout, layout, checkIcon, nameText, sponsorText);
                    final ServerViewHolder holder = new ServerViewHolder(layout);
                    holder.binding = binding;
                    return holder;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Thrown when the holder is created, so a layout missing a required child fails before any
        // row is bound.
        throw new NullPointerException(message);
    }
}
