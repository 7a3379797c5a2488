/*
 * Scroll listener that waits for a list row to come into view and then, after half a second, has
 * QuestArrows show the glow on that row's frame.
 */
package app.tutorial;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import app.animation.flash.FlaPlayer;

import net.drasato.pocketkingdom.R;

public class ScrollGlowListener implements AbsListView.OnScrollListener {
    public final QuestArrows owner;
    public final int position;
    public final SparseArray<FlaPlayer> glowStates;

    public ScrollGlowListener(QuestArrows owner, int position, SparseArray<FlaPlayer> glowStates) {
        this.owner = owner;
        this.position = position;
        this.glowStates = glowStates;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getChildAt takes an index among the visible children, so the position is offset by the
        // first visible item: position 8 with item 5 first gives child 3, and an off-screen row
        // gives null.
        View target = view.getChildAt(position - firstVisibleItem);
        if (target != null && !owner.glowShown) {
            final FrameLayout layout = (FrameLayout) target.findViewById(R.id.build_list_item_frame);
            // Each scroll event before the glow shows posts another run; showGlow's own glowShown
            // check lets only the first one play.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    owner.showGlow(layout.getWidth(), layout.getHeight(), layout, glowStates);
                }
            }, 500);
        }
    }
}
