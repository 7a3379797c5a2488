package app.model.option;

/**
 * Gives any item a wide set of flag and text queries with defaults, so getId is the only method an
 * implementer must write. Most flags default to false and the text getters to null. Several
 * defaults forward to another method instead of returning a constant, which forms chains. isUsable
 * leads to isEnabled and then isAlive, isHidden to isBaby, isRequired to isExiled, isFree to
 * isHeir, and both getKey and getImg to getImage. Overriding the end of a chain therefore changes
 * every query that forwards to it.
 */
public interface FlaggedItem {

    default boolean isDisabled() { return false; }

    int getId();

    default String getValue() { return null; }

    default boolean isActive() { return false; }

    default boolean isVisible() { return false; }

    /**
     * Overriding isAlive alone to return true makes both isEnabled and isUsable true, unless
     * either of those is overridden itself.
     */
    default boolean isUsable() { return isEnabled(); }

    default boolean isHidden() { return isBaby(); }

    default boolean isAvailable() { return false; }

    default boolean isLimited() { return false; }

    default String getText() { return null; }

    /**
     * isRequired and isFree mirror isExiled and isHeir, so they change whenever those two are
     * overridden.
     */
    default boolean isRequired() { return isExiled(); }

    default boolean isFree() { return isHeir(); }

    default boolean isPremium() { return false; }
    default boolean isLocked() { return false; }

    // Great person flags; items that do not carry one keep these answers.
    default boolean isOnMission() { return false; }

    default boolean isEnabled() { return isAlive(); }

    default boolean isBaby() { return false; }

    default boolean isExiled() { return false; }

    default boolean isHeir() { return false; }

    default boolean isEmperor() { return false; }

    default boolean isAlive() { return false; }

    default boolean isAssigned() { return false; }

    default boolean isHighlighted() { return false; }

    default boolean isUnderage() { return false; }

    default boolean isLevelUpGeneral() { return false; }

    default boolean isLevelUpGovernor() { return false; }

    default boolean willLoseSkillBonuses() { return false; }

    default boolean hasPendingGeneralSkills() { return false; }

    default boolean hasPendingGovernorSkills() { return false; }

    default boolean hasPendingGeneralTraining() { return false; }

    default boolean hasPendingGovernorTraining() { return false; }

    /**
     * getKey and getImg both return whatever getImage returns, which is null unless getImage is
     * overridden.
     */
    default String getKey() { return getImage(); }

    default String getImage() { return null; }

    default String getImg() { return getImage(); }

    default String getRarity() { return null; }

    default boolean isSpecial() { return false; }

    default boolean isPending() { return false; }
}
