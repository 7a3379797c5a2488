/*
 * Adds a glow animation over one row of a build list, at most once while the shared GlowHelper's
 * shown flag stays set. applyGlow finds the row's frame, replaces any earlier glow layer in it
 * with a new layer playing a repeating animation sized to the frame's padded area, and attaches
 * listeners that remove the layer on touch or at a loop start. GlowScrollListener calls applyGlow
 * once the row is in view. The class also holds a static table mapping integer keys to values from
 * 1 to 4.
 */
package app.ui.glow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;

public class GlowHelper {

    /**
     * Filled once in the static block. A lookup on a key that was not put, such as 10, returns
     * SparseIntArray's default of 0.
     */
    public static final SparseIntArray ROW_SPANS = new SparseIntArray();

    /**
     * Set once a glow has been applied to a row that was found. Later applyGlow calls return at
     * once while it stays true.
     */
    public boolean glowShown;
    public int glowIndex = 0;
    public static GlowHelper instance;

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static GlowHelper getInstance() {
        if (instance == null) {
            instance = new GlowHelper();
        }
        return instance;
    }

    public void setGlowIndex(Integer id) {
        // A null id throws NullPointerException on unboxing.
        glowIndex = id;
    }

    static {
        // Init ROW_SPANS
        ROW_SPANS.put(1, 3);
        ROW_SPANS.put(2, 3);
        ROW_SPANS.put(3, 3);
        ROW_SPANS.put(4, 3);
        ROW_SPANS.put(5, 3);
        ROW_SPANS.put(6, 3);
        ROW_SPANS.put(7, 3);
        ROW_SPANS.put(8, 3);
        ROW_SPANS.put(9, 3);
        ROW_SPANS.put(11, 3);
        ROW_SPANS.put(12, 3);
        ROW_SPANS.put(13, 3);
        ROW_SPANS.put(14, 3);
        ROW_SPANS.put(15, 3);
        ROW_SPANS.put(16, 3);
        ROW_SPANS.put(20, 4);
        ROW_SPANS.put(21, 4);
        ROW_SPANS.put(22, 4);
        ROW_SPANS.put(23, 4);
        ROW_SPANS.put(24, 4);
        ROW_SPANS.put(25, 4);
        ROW_SPANS.put(26, 4);
        ROW_SPANS.put(27, 4);
        ROW_SPANS.put(28, 4);
        ROW_SPANS.put(29, 4);
        ROW_SPANS.put(30, 4);
        ROW_SPANS.put(31, 4);
        ROW_SPANS.put(32, 4);
        ROW_SPANS.put(33, 4);
        ROW_SPANS.put(34, 4);
        ROW_SPANS.put(40, 1);
        ROW_SPANS.put(201, 1);
        ROW_SPANS.put(202, 1);
        ROW_SPANS.put(203, 1);
        ROW_SPANS.put(204, 1);
        ROW_SPANS.put(205, 1);
        ROW_SPANS.put(206, 1);
        ROW_SPANS.put(207, 1);
        ROW_SPANS.put(208, 1);
        ROW_SPANS.put(209, 1);
        ROW_SPANS.put(210, 1);
        ROW_SPANS.put(211, 1);
        ROW_SPANS.put(212, 1);
        ROW_SPANS.put(213, 1);
        ROW_SPANS.put(214, 1);
        ROW_SPANS.put(215, 1);
        ROW_SPANS.put(216, 1);
        ROW_SPANS.put(266, 1);
        ROW_SPANS.put(267, 1);
        ROW_SPANS.put(251, 2);
        ROW_SPANS.put(252, 2);
        ROW_SPANS.put(253, 2);
        ROW_SPANS.put(254, 2);
        ROW_SPANS.put(255, 2);
        ROW_SPANS.put(256, 2);
        ROW_SPANS.put(257, 2);
        ROW_SPANS.put(258, 2);
        ROW_SPANS.put(259, 2);
        ROW_SPANS.put(260, 2);
        ROW_SPANS.put(261, 2);
        ROW_SPANS.put(262, 2);
        ROW_SPANS.put(263, 2);
        ROW_SPANS.put(264, 2);
        ROW_SPANS.put(265, 2);
    }

    public static void applyGlow(final GlowHelper helper, ListView buildListView, int position, final SparseArray animationsMap) {
        if (helper.glowShown) {
            return;
        }

        // ListView children cover only the visible rows, so the position is shifted by the first
        // visible one; for example, position 12 with row 9 first is child 3. An off-screen row
        // gives null, nothing happens, and glowShown stays false so a later call can try again.
        View targetView = buildListView.getChildAt(position - buildListView.getFirstVisiblePosition());
        if (targetView != null) {
            final FrameLayout container = (FrameLayout) targetView.findViewById(R.id.build_list_item_frame);
            int w = container.getWidth();
            int h = container.getHeight();

            // The layer is built only if the map has no build row glow entry yet. In either case
            // the helper is marked shown below, because the row was found.
            if (animationsMap.get(R.raw.build_glow_row) == null && !helper.glowShown) {
                // Turning clipping off lets the animation draw into the frame's padding, since it
                // starts at minus the left and top padding.
                container.setClipToPadding(false);
                container.setClipChildren(false);

                // The new layer below gets the same id, so a layer left by an earlier call is
                // found, released and removed before another is added.
                final AnimationLayerFrameLayout view = (AnimationLayerFrameLayout) container.findViewById(741);
                if (view != null) {
                    view.release();
                    container.removeView(view);
                }

                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
                request.endX = w;
                request.endY = h;
                request.startX = -container.getPaddingLeft();
                request.startY = -container.getPaddingTop();
                request.scalingMode = 3;
                request.repeat = true;

                // Build and add animation view
                AnimationLayerFrameLayout animationLayerFrameLayout = new AnimationLayerFrameLayout(container.getContext());
                // The layer is the frame's size minus its padding. For a 300 by 100 frame with 10
                // px of padding on each side, it is 280 by 80.
                animationLayerFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(w - (container.getPaddingLeft() + container.getPaddingRight()), h - (container.getPaddingTop() + container.getPaddingBottom())));
                animationLayerFrameLayout.setId(741);
                container.addView(animationLayerFrameLayout);
                // Any touch on the layer removes it.
                animationLayerFrameLayout.setOnTouchListener(new RemoveViewOnTouchListener(helper, container, animationLayerFrameLayout));
                animationLayerFrameLayout.setOnAnimation(new GlowAnimationCallback(helper, animationsMap));
                GlowAnimationListener animationPlayerListener = new GlowAnimationListener(helper, container, animationLayerFrameLayout);
                animationLayerFrameLayout.playAnimation(request, animationPlayerListener, -1);
            }
            helper.glowShown = true;
        }
    }
}
