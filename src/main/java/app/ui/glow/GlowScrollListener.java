/*
 * One-shot layout listener that puts the build list glow on a given row. If the row is on screen,
 * it applies the glow at once. Otherwise it scrolls the list so the row lands near the middle and
 * applies the glow a second later, after the list has laid out its new rows.
 */
package app.ui.glow;

import android.util.SparseArray;
import android.view.ViewTreeObserver;
import android.widget.ListView;

public class GlowScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GlowHelper helper;
    public final ListView listView;
    public final int position;
    public final SparseArray animations;

    public GlowScrollListener(GlowHelper helper, ListView buildListView, int position, SparseArray animations) {
        this.helper = helper;
        listView = buildListView;
        this.position = position;
        this.animations = animations;
    }

    @  Override
    public void onGlobalLayout() {
        // Removing itself first means the listener runs only for the first layout after it is
        // registered.
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // If target item is already visible, apply glow immediately
        if (position >= listView.getFirstVisiblePosition() && position <= listView.getLastVisiblePosition()) {
            GlowHelper.applyGlow(helper, listView, position, animations);
        } else {

            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int visibleRows = listView.getLastVisiblePosition() - firstVisiblePosition;
            // Example: with rows 10 to 17 visible, visibleRows is 7, so a target of 40 selects row
            // 37 and the target sits about half a screen below the top. The max keeps targets near
            // the start from going below row 0.
            int selectPosition = Math.max(0, position - visibleRows / 2);
            listView.setSelection(selectPosition);

            // Apply glow after a short delay
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GlowHelper.applyGlow(helper, listView, position, animations);
                }
            }, 1000);
        }
    }
}
