package app.model.option;

/**
 * Shared base of NamedItem and OptionItem: id, text values and many flags.
 */
public interface FlaggedItem {

    boolean isDisabled();

    int getId();

    String getValue();

    boolean isActive();

    boolean isVisible();

    boolean isUsable();

    boolean isHidden();

    boolean isAvailable();

    boolean isLimited();

    String getText();

    boolean isRequired();

    boolean isFree();

    boolean isPremium();
}
