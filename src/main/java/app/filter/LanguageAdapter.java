/*
 * Binds a list of LanguageModelTQC entries to item_language rows, showing each entry's localized
 * language name, a filled or empty check icon for its selected flag, and its flag image.
 * onCreateViewHolder builds a LanguageViewHolder with its binding attached. onBindViewHolder then
 * fills that holder for a list position and installs an ItemClickListener carrying the adapter,
 * position, model and mode 1. The list is held by reference, so changes made to it elsewhere
 * appear on the next bind. Two coroutine scopes, one on the main dispatcher and one on the IO
 * dispatcher, share a single parent Job.
 */
package app.filter;

import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.TwoButtonBinding;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.LanguageActivityTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import presenters.SettingsPresenter;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final CoroutineScope defaultScope;
    public final SettingsPresenter listener;
    /**
     * This is the same list instance the caller passed in, not a copy, and positions index it
     * directly.
     */
    public final List languages;
    public final CoroutineScope ioScope;

    public LanguageAdapter(LanguageActivityTQC context, ArrayList listLanguageModelTQC, SettingsPresenter listener) {
        super();
        this.context = context;
        this.languages = listLanguageModelTQC;
        this.listener = listener;
        // One plain Job parents both scopes, so cancelling it, or a failing child coroutine,
        // cancels work in both.
        CompletableJob job = JobKt.Job(null);
        this.defaultScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
        this.ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    /**
     * An entry whose code is the literal "default" gets the app's default-language string
     * resource. Any other code is turned into a Locale and named in the default display locale, so
     * "de" reads as German on an English device. An empty code yields an empty name.
     */
    private final String getDisplayLanguage(final LanguageModelTQC model) {
        String displayLanguage;
        if (Objects.equals(model.getLanguage(), "default")) {
            displayLanguage = context.getString(R.string.default_language);
        } else {
            displayLanguage = new Locale(model.getLanguage()).getDisplayLanguage();
        }
        return displayLanguage;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LanguageModelTQC model = (LanguageModelTQC) this.languages.get(position);
        final TwoButtonBinding binding = ((LanguageViewHolder) holder).binding;
        if (binding != null) {
            final String displayLanguage = getDisplayLanguage(model);
            // Setting the text in both branches keeps a recycled row from showing the previous
            // entry's name.
            if (!TextUtils.isEmpty(displayLanguage)) {
                ((TextView) binding.nameView).setText(displayLanguage);
            } else {
                ((TextView) binding.nameView).setText("");
            }
            if (model.isSelected()) {
                ((ImageView) binding.selectionView).setImageResource(R.drawable.ic_check_fill8);
            } else {
                ((ImageView) binding.selectionView).setImageResource(R.drawable.ic_check_empty8);
            }
            ((ImageView) binding.flagView).setImageResource(model.getFlag());
            // The listener captures this bind's position, so a row that moves without being
            // rebound keeps its old value.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position, model, 1));
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row itself, then
     * looks up the flag, selection and name children in that order. missingId starts as the flag's
     * id and is replaced by the selection or name id when a later lookup fails, so it always names
     * the first child that is absent. The root is cast to LinearLayout, so the layout's root must
     * be one.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        // id reported when a required child view is absent
        int missingId = 2131362307;
        ImageView flagView = (ImageView) ViewBindings.findChildViewById(view, 2131362307);
        if (flagView != null) {
            LinearLayout layout = (LinearLayout) view;
            ImageView selectionView = (ImageView) ViewBindings.findChildViewById(view, 2131362699);
            if (selectionView != null) {
                TextView nameView = (TextView) ViewBindings.findChildViewById(view, 2131362783);
                if (nameView != null) {
                    final TwoButtonBinding binding = new TwoButtonBinding(layout, flagView, selectionView, nameView);
                    final LanguageViewHolder holder = new LanguageViewHolder(layout);
                    holder.binding = binding;
                    return holder;
                }
                missingId = 2131362783;
            } else {
                missingId = 2131362699;
            }
        }
        // The message gives the resource name for the missing id. A layout that lacks any of the
        // three children fails here, when the holder is created, rather than when a row is bound.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
