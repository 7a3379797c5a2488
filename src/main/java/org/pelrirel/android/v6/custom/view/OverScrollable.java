package org.pelrirel.android.v6.custom.view;

/**
 * A scrolling view whose over-scroll OverScrollHelper damps into a bounce. The view hands the
 * damped distances back to the platform through superOverScrollBy.
 */
public interface OverScrollable {

    enum ScrollDirection {
        HORIZONTAL,
        VERTICAL
    }

    ScrollDirection getDirection();

    int getMaxBouncing();

    boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                              int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                              boolean isTouchEvent);

    /**
     * True for a view that bounces against its current offset only; false (the default) damps
     * only what goes past either end of the scroll range.
     */
    default boolean isNotAtEdge() {
        return false;
    }

    default boolean canOverScroll() {
        return true;
    }

    default boolean isBouncingEnabled() {
        return true;
    }

    default boolean isHorizontalScrollEnabled() {
        return true;
    }
}
