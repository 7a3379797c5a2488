/*
 * Lets a NestedScrollView take over scrolls and flings from a RecyclerView inside it. The choice
 * between scrolling this view and passing the event on depends on where the RecyclerView sits
 * within the visible drawing rectangle, and on whether its first or last item shows. A fling on
 * this view goes through onNestedPreFling once a nested-scrolling target is set with setTarget.
 * The helpers assume a LinearLayoutManager and an adapter.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * NestedScrollView like a wrapper of a RecyclerView and RecyclerView is a target of it.
 */
public class RVNestedScrollView extends NestedScrollView {

    public RecyclerView target;
    /**
     * Shared by both visibility checks so that no Rect is allocated per call; each check
     * overwrites it first.
     */
    public Rect drawingRect = new Rect();

    public RVNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RVNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isLastItemVisible(RecyclerView target) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) target.getLayoutManager();
        RecyclerView.Adapter adapter = target.getAdapter();
        // Only a completely visible last item counts, so a partly shown last row gives false.
        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (lastVisiblePosition == adapter.getItemCount() - 1) {
            return true;
        }
        return false;
    }

    /**
     * view.getY is relative to the view's parent, so the comparison with this view's scrolled
     * drawing rectangle holds for a direct child.
     */
    public final boolean isViewAboveBottom(View view) {
        getDrawingRect(drawingRect);
        float viewBottom = view.getY() + view.getHeight();
        return drawingRect.bottom > viewBottom;
    }

    public final boolean isViewBelowTop(View view) {
        getDrawingRect(drawingRect);
        return drawingRect.top < view.getY();
    }

    @Override
    public void fling(int velocityY) {
        if (target != null && target.isNestedScrollingEnabled()) {
            onNestedPreFling(target, 0, velocityY);
        } else {
            super.fling(velocityY);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        RecyclerView recyclerView = (RecyclerView) target;
        if (recyclerView.isNestedScrollingEnabled()) {
            if ((velocityY < 0 && (isViewBelowTop(recyclerView)
                                || ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
                                    == 0))
                || (velocityY > 0 && (isViewBelowTop(recyclerView) || isLastItemVisible(recyclerView)))
                || isViewAboveBottom(recyclerView)) {
                // While the list still has items to reveal in the fling direction, this view
                // flings at a quarter of the speed (4000 becomes 1000). At the list's end it takes
                // the full velocity.
                if ((velocityY > 0 && !isLastItemVisible(recyclerView))
                    || (velocityY < 0 && ((LinearLayoutManager)recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition() != 0)) {
                    super.fling((int) velocityY / 4);
                } else {
                    super.fling((int) velocityY);
                }
                return true;
            }
        } else {
            super.fling((int) velocityY);
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        RecyclerView recyclerView = (RecyclerView) target;
        // This view scrolls and reports all of dy as consumed, so the RecyclerView does not move.
        // That happens when dy is nonzero and the list's top is below the visible top, or when the
        // list's bottom is above the visible bottom.
        if ((dy < 0 && isViewBelowTop(recyclerView))
                || (dy > 0 && isViewBelowTop(recyclerView))
                || isViewAboveBottom(recyclerView)) {
            scrollBy(0, dy);
            consumed[1] = dy;
        } else if (!recyclerView.isNestedScrollingEnabled()) {
            scrollBy(0, dy);
            consumed[1] = dy;
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    public void setTarget(RecyclerView target) {
        this.target = target;
    }

}
