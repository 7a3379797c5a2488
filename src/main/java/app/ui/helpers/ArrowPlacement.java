package app.ui.helpers;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import net.drasato.pocketkingdom.R;

/**
 * Where the tutorial arrows go. A placement says which way the arrow points (0 down, 1 left,
 * 2 up, 3 right), so it sits above, right of, below or left of the element; an anchor says where
 * along that side (0 start, 1 middle, 2 end).
 */
public class ArrowPlacement {

    public static class Dimensions {
        public int width;
        public int height;

        public Dimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class Size extends Dimensions {
        public Size(int width, int height) {
            super(width, height);
        }
    }

    /**
     * The arrow image used for a placement and anchor.
     */
    public static class ArrowImage {
        public final int drawableId;
        public final int placement;
        public final int anchor;

        public ArrowImage(int drawableId, int placement, int anchor) {
            this.drawableId = drawableId;
            this.placement = placement;
            this.anchor = anchor;
        }
    }

    /**
     * The arrow images handed out so far, by placement and then anchor.
     */
    public static final SparseArray<SparseArray<ArrowImage>> placements = new SparseArray<>();
    /**
     * The size of the arrow measured last.
     */
    public static Size arrowSize = new Size(0, 0);
    public static final SparseArray<Size> sizes = new SparseArray<>();

    public static Size getDrawableSize(Resources resources, int drawableId) {
        Size size = sizes.get(drawableId);
        if (size == null) {
            Drawable drawable = resources.getDrawable(drawableId);
            size = new Size(Math.max(0, drawable.getIntrinsicWidth()), Math.max(0, drawable.getIntrinsicHeight()));
            sizes.put(drawableId, size);
        }
        arrowSize = size;
        return size;
    }

    public static boolean isHorizontal(int drawableId) {
        return drawableId == R.drawable.img_tutorial_arrow_left
                || drawableId == R.drawable.img_tutorial_arrow_right
                || drawableId == R.drawable.tutorial_arrow_left
                || drawableId == R.drawable.tutorial_arrow_right;
    }

    public static int getDrawableForPlacement(int placement) {
        switch (placement) {
            case 1:
                return R.drawable.img_tutorial_arrow_left;
            case 2:
                return R.drawable.img_tutorial_arrow_up;
            case 3:
                return R.drawable.img_tutorial_arrow_right;
            default:
                return R.drawable.img_tutorial_arrow_down;
        }
    }

    /**
     * The top left corner of the arrow for the element, in window coordinates when inWindow is
     * set and relative to the element's parent otherwise, with gap pixels between arrow and
     * element.
     */
    public static PointF getArrowPosition(View element, int anchor, int placement, int gap, boolean inWindow) {
        int drawableId = getDrawableForPlacement(placement);
        SparseArray<ArrowImage> byAnchor = placements.get(placement);
        if (byAnchor == null) {
            byAnchor = new SparseArray<>();
            placements.put(placement, byAnchor);
        }
        if (byAnchor.get(anchor) == null) {
            byAnchor.put(anchor, new ArrowImage(drawableId, placement, anchor));
        }
        Size size = getDrawableSize(element.getResources(), drawableId);
        float left;
        float top;
        if (inWindow) {
            int[] location = new int[2];
            element.getLocationInWindow(location);
            left = location[0];
            top = location[1];
        } else {
            left = element.getLeft();
            top = element.getTop();
        }
        float width = element.getWidth();
        float height = element.getHeight();
        PointF position = new PointF();
        if (placement == 0 || placement == 2) {
            // Above or below: the anchor picks the start, middle or end of the element's width.
            float along = anchor == 0 ? 0 : anchor == 2 ? width : width / 2f;
            position.x = left + along - size.width / 2f;
            position.y = placement == 0 ? top - size.height - gap : top + height + gap;
        } else {
            // Right or left of the element: the anchor picks its top, middle or bottom.
            float along = anchor == 0 ? 0 : anchor == 2 ? height : height / 2f;
            position.y = top + along - size.height / 2f;
            position.x = placement == 1 ? left + width + gap : left - size.width - gap;
        }
        return position;
    }

    /**
     * The status bar height, by which window coordinates are shifted in a full screen window
     * before Android M; 0 when the system defines none.
     */
    public static int getVerticalOffset() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
