/*
 * Damps over-scroll deltas for an OverScrollable view and passes them on to the view's
 * superOverScrollBy. dispatchOverScroll picks the view's scroll axis, runs that axis's delta
 * through computeBounce or computeEdgeBounce, and may swap in another clamp for that axis. A
 * static method separately clears the platform overscroll glow and edge drawables.
 */
package app.ui.toast;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.custom.view.OverScrollable;

public class OverScrollHelper {
    /**
     * Held weakly, so the helper does not keep the view reachable. Once the reference is cleared,
     * dispatchOverScroll skips all work and returns true.
     */
    public WeakReference<OverScrollable> scrollable;
    public int defaultBounce;
    /**
     * Shared by all instances. It is set only once both platform drawables are found, so a missing
     * edge drawable makes every call retry.
     */
    public static boolean glowInitialized = false;

    public OverScrollHelper(OverScrollable scrollable, int defaultBounce) {
        this.scrollable = new WeakReference<OverScrollable>(scrollable);
        this.defaultBounce = defaultBounce;
    }

    public static void applyGlowFilter(Resources scrollResources) {
        if (!glowInitialized) {
            int glowId = scrollResources.getIdentifier("overscroll_glow", "drawable", "android");
            if (glowId > 0) {
                scrollResources.getDrawable(glowId).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                int edgeId = scrollResources.getIdentifier("overscroll_edge", "drawable", "android");
                if (edgeId > 0) {
                    scrollResources.getDrawable(edgeId).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    glowInitialized = true;
                }
            }
        }
    }

    public final int computeBounce(int dRaw, int scrollValue, int horizontalMaxClamp) {
        // The delta passes through unchanged only when it has the opposite sign to a nonzero
        // scrollValue. Same-sign deltas and a zero scrollValue are damped.
        boolean inaccurateValue = (dRaw * scrollValue > 0) || (Math.abs(scrollValue) <= 0);

        if (!inaccurateValue) {
            return dRaw;
        }

        // Only a positive delta is capped at the clamp. The ratio uses integer division, so the
        // factor is 0.25 while |scrollValue| is below the clamp, and 0 from the clamp up to twice
        // it. A zero clamp keeps the factor at 1. For example, dRaw 40, scrollValue 10 and clamp
        // 100 give 10.
        dRaw = dRaw > horizontalMaxClamp ? horizontalMaxClamp : dRaw;

        // Calculate the bounce
        return (int) (dRaw * (horizontalMaxClamp == 0 ? 1 : 0.25f * (1 - (Math.abs(scrollValue) / horizontalMaxClamp))));
    }

    public final int computeEdgeBounce(int dRaw, int previousPosition, int scrollValue, int horizontalMaxClamp) {
        // Strictly between 0 and scrollValue the delta passes through. At or past scrollValue the
        // overshoot is damped, so 1050 against 1000 uses 50. At or below 0, the position itself is
        // damped.
        if (previousPosition < scrollValue && previousPosition > 0) {
            return dRaw;
        } else if (previousPosition >= scrollValue) {
            return computeBounce(dRaw, previousPosition - scrollValue, horizontalMaxClamp);
        } else {
            return computeBounce(dRaw, previousPosition, horizontalMaxClamp);
        }
    }

    public boolean dispatchOverScroll(int scrollX, int scrollY, int previousScrollX, int previousScrollY, int scrollableWidth, int scrollableHeight, int horizontalMaxClamp, int verticalMaxClamp, boolean snap, boolean debugMode) {
        if (scrollable != null) {
            OverScrollable scrollableView = scrollable.get();
            if (scrollableView != null) {
                boolean notAtEdge = scrollableView.isNotAtEdge();
                int maxClamp = scrollableView.getMaxBouncing();
                //very simple 1D calculation
                if (scrollableView.getDirection() == OverScrollable.ScrollDirection.HORIZONTAL) {
                    scrollX = notAtEdge ? computeBounce(scrollX, previousScrollX, maxClamp) : computeEdgeBounce(scrollX, previousScrollX, scrollableWidth, maxClamp);
                    if (debugMode) {
                        // The delta above used the view's own maximum; debug mode changes only the
                        // clamp sent to superOverScrollBy. For example, a previous position of
                        // 1100 with width 1000 gives overflow 100 and a non-snap clamp of 80.
                        int overflowX = previousScrollX > scrollableWidth ? previousScrollX - scrollableWidth : previousScrollX;
                        maxClamp = snap ? defaultBounce : (int) (Math.abs(overflowX) * 0.8f);
                    }
                    horizontalMaxClamp = maxClamp;
                } else if (scrollableView.getDirection() == OverScrollable.ScrollDirection.VERTICAL) {
                    scrollY = notAtEdge ? computeBounce(scrollY, previousScrollY, maxClamp) : computeEdgeBounce(scrollY, previousScrollY, scrollableHeight, maxClamp);
                    if (debugMode) {
                        maxClamp = snap ? defaultBounce : (int) (Math.abs(previousScrollY) * 0.8f);
                    }
                    verticalMaxClamp = maxClamp;
                }
                return scrollableView.superOverScrollBy(scrollX, scrollY, previousScrollX, previousScrollY, scrollableWidth, scrollableHeight, horizontalMaxClamp, verticalMaxClamp, snap);
            }
        }
        return true;
    }
}
