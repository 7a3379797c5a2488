/*
 * Exposes a numeric category id that the quests tab bar maps to a tab icon.
 */
package app.quests.ui;

public interface QuestCategory {
    public int getCategoryId();
}
