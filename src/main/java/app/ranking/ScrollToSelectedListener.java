/*
 * One-shot layout listener that, once the ranking list has laid out, centres the owner's
 * highlightPosition row vertically when that child exists, then removes itself so later layouts
 * leave the scroll alone.
 */
package app.ranking;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

public class ScrollToSelectedListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RankingPageFragment owner;

    public ScrollToSelectedListener(RankingPageFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        // getChildAt counts only views that currently exist in the list, so a row outside that
        // range is skipped.
        if (owner.highlightPosition > -1 && owner.rankingList != null && owner.rankingList.getChildAt(owner.highlightPosition) != null) {
            int height = owner.rankingList.getHeight();
            int selectedElementHeight = owner.rankingList.getChildAt(owner.highlightPosition).getHeight();
            // The row's top is placed half a row above the middle of the list. For example, a list
            // 800 px tall with a 100 px row gives an offset of 350.
            owner.rankingList.setSelectionFromTop(owner.highlightPosition, height / 2 - selectedElementHeight / 2);
        }
        // This runs even when nothing was centred, so the listener fires exactly once.
        owner.rankingList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
