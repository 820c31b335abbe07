package app.filter;

import com.zalravex.solution.speed.test.model.LanguageModelTQC;

/**
 * Notified with the language that has just been marked as selected.
 */
public interface LanguageSelectListener {
    /**
     * ServerLanguageAdapter calls this after it updates the selection flags and requests the row
     * refreshes.
     */
    void onLanguageSelected(LanguageModelTQC item);
}
