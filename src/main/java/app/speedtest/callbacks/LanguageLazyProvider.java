/*
 * Supplies the language screen's lazily built values, chosen by index. 0 builds the
 * LanguageAdapter over the activity's languages. 1 reads the IS_START_FROM_SPLASH extra, which is
 * false when absent. Any other index picks the initial language.
 */
package app.speedtest.callbacks;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filter.LanguageAdapter;

import com.zalravex.solution.speed.test.activity.LanguageActivityTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.Iterator;

public final class LanguageLazyProvider extends Lambda implements Function0 {

    public final LanguageActivityTQC activity;

    public final int index;

    public LanguageLazyProvider(LanguageActivityTQC activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new LanguageAdapter(this.activity, this.activity.languages, this.activity.lifecycleHelper);
            case 1:
                return this.activity.getIntent().getBooleanExtra("IS_START_FROM_SPLASH", false);
            default:
                LanguageActivityTQC host = this.activity;
                Iterator it = host.languages.iterator();

                Object element;
                // Finds the first entry whose isSelected is true; element is null when the
                // iterator runs out. Example: in [en, fr*, de*], with * marking selected entries,
                // fr is returned.
                do  {
                    if(!it.hasNext()) {
                        element = null;
                        break;
                    }

                    element = it.next();
                } while (!((LanguageModelTQC) element).isSelected());

                LanguageModelTQC selected = (LanguageModelTQC)element;
                // With no selected entry, the first language in the list is used.
                return selected == null ? (LanguageModelTQC) host.languages.get(0) : selected;
        }
    }
}
