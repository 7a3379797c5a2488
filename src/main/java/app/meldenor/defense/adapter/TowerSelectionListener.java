/*
 * Callbacks from the great-person list: whether sending is enabled, and the id of a tapped person.
 */
package app.meldenor.defense.adapter;

public interface TowerSelectionListener {
    void onSendEnabledChanged(boolean enabled);

    void onGreatPersonChosen(int id);
}
