/*
 * Draws its children through a circle clip that is rebuilt on each draw from the current size:
 * centred, with a radius of half the shorter side, so a 200 by 120 view shows a circle 120 across
 * in the middle. The image is looked up on the first getRepresentedItem call and cached after
 * that.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * FrameLayout that clips its content to a circle and shows one image: the first ImageView child
 * from the layout, or one it adds itself when there is none.
 */
public class CircleImageContainer extends FrameLayout {

    public ImageView representedItem;
    public Path clipPath = new Path();

    public CircleImageContainer(Context context) {
        this(context, null);
    }

    public CircleImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public ImageView getRepresentedItem() {
        if (representedItem == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ImageView) {
                    representedItem = (ImageView) child;
                    break;
                }
            }
            // A view created here fills the container and is cropped to fill it.
            if (representedItem == null) {
                representedItem = new ImageView(getContext());
                representedItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(representedItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        return representedItem;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching whatever the canvas draws after this
        // view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
