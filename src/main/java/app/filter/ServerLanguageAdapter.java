/*
 * Binds a list of LanguageModelTQC entries to item_server_language rows. A server entry shows its
 * own title, and any other entry shows its localized language name. The selected entry gets a
 * checked background on the row root. The flag comes from a drawable resource or, when the flag
 * value is -1, from the entry's image URL through Glide. FindSelectedLanguageContinuation and
 * SelectLanguageContinuation read its languages list, defaultScope and listener to move the
 * selection on the main dispatcher and then notify the listener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.List;
import java.util.Locale;
import java.util.Objects;


public final class ServerLanguageAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final LanguageSelectListener listener;

    /**
     * Shared with the selection coroutines, which scan it for the selected entry and change
     * selected flags in place. It is the caller's list, not a copy.
     */
    public final List languages;

    public final CoroutineScope defaultScope;

    public final CoroutineScope ioScope;

    public ServerLanguageAdapter(Context context, List listLanguageModelTQC, LanguageSelectListener listener) {
        super();
        this.context = context;
        this.languages = listLanguageModelTQC;
        this.listener = listener;
        // One plain Job parents both scopes. The selection coroutine is launched on defaultScope,
        // the main-dispatcher one.
        CompletableJob job = JobKt.Job(null);
        this.defaultScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
        this.ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LanguageModelTQC model = (LanguageModelTQC) this.languages.get(position);
        final TwoButtonBinding binding = ((ServerLanguageViewHolder) holder).binding;
        if (binding != null) {
            // Computed for every row, even server rows that ignore it. "default" maps to the app's
            // default-language string, and any other code maps to its name in the default display
            // locale.
            final String displayLanguage = Objects.equals(model.getLanguage(), "default")
                    ? context.getString(R.string.default_language)
                    : new Locale(model.getLanguage()).getDisplayLanguage();

            // Server entries take precedence and show their title even when a language code is
            // present. Example: an entry with isServer true shows getLanguageTitle, while a
            // non-server entry "es" shows Spanish on an English device.
            if (model.isServer()) {
                ((TextView) binding.nameView).setText(model.getLanguageTitle());
            } else if (!TextUtils.isEmpty(displayLanguage)) {
                ((TextView) binding.nameView).setText(displayLanguage);
            } else {
                ((TextView) binding.nameView).setText("");
            }

            // selectionView is the row root itself here, so the selected state is drawn as the
            // whole row's background.
            if (model.isSelected()) {
                ((LinearLayout) binding.selectionView).setBackgroundResource(R.drawable.shape_btn_check);
            } else {
                ((LinearLayout) binding.selectionView).setBackgroundResource(R.drawable.shape_btn_uncheck);
            }

            // A flag of -1 means there is no bundled drawable and the URL is loaded instead. Any
            // other value is used directly as a drawable id.
            if (model.getFlag() != -1) {
                ((ImageView) binding.flagView).setImageResource(model.getFlag());
            } else {
                // no bundled flag, load the image from its URL
                final RequestManager requestManager = Glide.with(this.context);
                String urlImage = model.getUrlImage();
                // Glide loads asynchronously and sets the image on the view when the load
                // completes.
                requestManager.load(urlImage).into((ImageView) binding.flagView);
            }

            // Passes mode 2 where LanguageAdapter passes 1, together with this bind's position and
            // model.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position, model, 2));
        }
    }

    /**
     * Only the flag and name children are required. The root LinearLayout is also passed as the
     * selection view, which is why onBindViewHolder casts selectionView to LinearLayout. missingId
     * starts as the flag's id and becomes the name's id if that lookup fails.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_language, parent, false);
        // id reported when a required child view is absent
        int missingId = 2131362307;
        ImageView flagView = (ImageView) ViewBindings.findChildViewById(view, 2131362307);
        if (flagView != null) {
            LinearLayout layout = (LinearLayout) view;
            TextView nameView = (TextView) ViewBindings.findChildViewById(view, 2131362783);
            if (nameView != null) {
                final TwoButtonBinding binding = new TwoButtonBinding(layout, flagView, layout, nameView);
                final ServerLanguageViewHolder holder = new ServerLanguageViewHolder(layout);
                holder.binding = binding;
                return holder;
            }
            missingId = 2131362783;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Fails when the holder is created, naming the first absent child by its resource name.
        throw new NullPointerException(message);
    }
}
