/*
 * On every scroll change of the bottom bar, measures the item's on-screen rectangle and either
 * points a navigation arrow at it for the active quest or clears the arrows.
 */
package app.village.ui;

import android.graphics.Rect;
import android.view.View;

import app.tutorial.QuestData;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;

/**
 * Shows the quest arrow for the bottom bar item at index while that item lies inside the bounds of
 * scrollView, and hides navHelper once it leaves them.
 */
public class HorizontalScrollListener implements CustomHorizontalScrollView.OnScrollChangedListener {

    public final int index;
    public final VillageFragment fragment;

    public HorizontalScrollListener(VillageFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onScrollPositionChanged(int l, int t, int oldl, int oldt) {
        View view = fragment.bottomBarMenu.findMenuItem(index);
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int left = r.left;
        // The left test allows half the item past the left edge, while the right test needs the
        // whole item inside: with a width of 100, a left of 150 and bounds of 0 to 480, 100 > 0
        // and 250 < 480, so the item counts as visible.
        boolean fullyVisible = left - view.getWidth() / 2 > fragment.scrollView.getLeft()
            && left + view.getWidth() < fragment.scrollView.getRight();
        if (fullyVisible) {
            int questId = QuestData.getInstance().location;
            // When the item is visible but the quest location is zero, negative or unlisted,
            // existing arrows are left as they are.
            if (questId > 0) {
                switch (questId) {
                case 666:
                    fragment.showNavigationArrow(666, 0, true);
                    break;
                // both quests point to the same arrow
                case 228000:
                case 240000:
                    fragment.showNavigationArrow(228000, 0, true);
                    break;
                case 375000:
                    fragment.showNavigationArrow(375000, 0, true);
                    break;
                case 1105000:
                    fragment.showNavigationArrow(1105000, 0, true);
                    break;
                default:
                    break;
                }
            }
        } else {
            fragment.navHelper.dismissArrows();
        }
    }
}
