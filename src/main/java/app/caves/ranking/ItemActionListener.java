/*
 * Callback contract for an item, given by id, being selected or changed.
 */
package app.caves.ranking;

public interface ItemActionListener {

    public void onItemSelected(int itemId);

    public void onItemChanged(int itemId);
}
