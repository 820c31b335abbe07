package presenters;

/**
 * The activity behind a language list (LanguageActivityTQC) or a rating dialog
 * (ResultActivityTQC).
 */
public final class SettingsPresenter {
    public final Object owner;

    public SettingsPresenter(Object owner) {
        this.owner = owner;
    }
}
