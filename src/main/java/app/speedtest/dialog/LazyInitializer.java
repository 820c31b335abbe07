/*
 * Produces on demand one of two objects for a LanguageDialog: a ServerLanguageAdapter filled from
 * the dialog's languages, or a popup whose list shows the adapter read from the dialog's
 * imageLoader. The popup branch therefore depends on imageLoader yielding a ServerLanguageAdapter.
 * Each call to invoke builds a new object.
 */
package app.speedtest.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ServerLanguageAdapter;
import app.speedtest.holder.FragmentHolder;

import java.util.List;

/**
 * Deferred factory that builds one value depending on variant. Variant 0 builds the server
 * language adapter, 1 builds the popup holding that list.
 */
public final class LazyInitializer extends Lambda
        implements Function0
{
    public final int variant;
    public final Context context;
    /**
     * Both branches of invoke cast this to LanguageDialog.
     */
    public final Object source;

    /**
     * Fixes the variant at 1, which selects the popup branch.
     */
    public LazyInitializer(LanguageDialog dialog, Context context) {
        super(0);

        this.variant = 1;
        this.source = dialog;
        this.context = context;
    }

    public LazyInitializer(int variant, Context applicationContext, Object name) {
        super(0);

        this.variant = variant;

        this.context = applicationContext;
        this.source = name;
    }

    @Override
    public final Object invoke() {
        switch(variant) {
            case 0:{
                // source must be a LanguageDialog. Any other type fails here with
                // ClassCastException.
                LanguageDialog dialog = (LanguageDialog) this.source;

                List countries = (List) dialog.languages.getValue();
                Context context = this.context;

                FragmentHolder holder = dialog.fragmentHolder;
                return new ServerLanguageAdapter(context, countries, holder);
            }
            // Reached by every variant other than 0, not only 1.
            default:{
                LanguageDialog dialog = (LanguageDialog) this.source;
                View view = dialog.getLayoutInflater()
                        .inflate(2131558648, null);
                RecyclerView recyclerView =
                        (RecyclerView) view.findViewById(2131362589);

                // Uses the stored context rather than the dialog's, so the caller decides which
                // context the layout manager gets.
                recyclerView.setLayoutManager
                        (new LinearLayoutManager(this.context));
                recyclerView.setAdapter((ServerLanguageAdapter) dialog.imageLoader.getValue());

                // Both size arguments are -2, and the final true makes the popup focusable.
                return new PopupWindow(view, -2, -2, true);
            }
        }
    }
}
