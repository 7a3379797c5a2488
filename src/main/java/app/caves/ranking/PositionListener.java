package app.caves.ranking;

/**
 * Interface notifying on clicks on a battle history item view.
 */
public interface PositionListener {

	/**
	 * Notifies that there is a click on the item view for the item
	 * with the specified position
	 * 
	 * @param position
	 *            the position of the clicked item
	 */
	void onPositionSelected(int position);
}
