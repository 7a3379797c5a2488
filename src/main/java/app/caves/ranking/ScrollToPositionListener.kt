/*
 * Once a measured size arrives, scrolls the list so the item before position sits half the
 * reported height below the top; position 10 with height 400 places item 9 at 200 px, and position
 * must be non-null.
 */
package app.caves.ranking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.ViewHolders.SizeCallback

internal class ScrollToPositionListener(
    private val recyclerView: RecyclerView,
    private val position: Int?
) : SizeCallback {

    override fun onSizeReady(width: Int, height: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position!! - 1, height / 2)
    }
}
