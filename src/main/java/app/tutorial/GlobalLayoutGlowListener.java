/*
 * One-shot layout listener for the tutorial glow on a ListView row. After the next layout pass it
 * scrolls the list so the given position sits near the middle, then asks QuestArrows to show the
 * glow on that row's frame.
 */
package app.tutorial;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.animation.flash.FlaPlayer;

import net.drasato.pocketkingdom.R;

public class GlobalLayoutGlowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final QuestArrows owner;
    public final ListView list;
    public final int position;
    public final SparseArray<FlaPlayer> glowStates;

    public GlobalLayoutGlowListener(QuestArrows owner, ListView list, int position, SparseArray<FlaPlayer> glowStates) {
        this.owner = owner;
        this.list = list;
        this.position = position;
        this.glowStates = glowStates;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps later layout passes from scrolling and glowing again.
        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View child = list.getChildAt(position);
        int firstVisiblePosition = list.getFirstVisiblePosition();
        // Scroll so that the target row ends up in the middle of the list
        list.setSelection(Math.max(0, position - (list.getLastVisiblePosition() - firstVisiblePosition) / 2));
        if (child != null) {
            FrameLayout layout = (FrameLayout) child.findViewById(R.id.build_list_item_frame);
            owner.showGlow(layout.getWidth(), layout.getHeight(), layout, glowStates);
        }
    }
}
