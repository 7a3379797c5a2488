/*
 * Forces the frame layout to a fixed width-to-height proportion. onMeasure takes the width offered
 * by the parent and demands a height equal to that width times aspectRatio, with both passed as
 * exact specs. Both constructors start the ratio at 1, which gives a square, and setAspectRatio
 * changes it.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AspectRationFrameLayout extends FrameLayout {
    public float aspectRatio;

    public AspectRationFrameLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        this.resetAspectRatio();
    }

    public final void resetAspectRatio() {
        this.aspectRatio = 1.0f;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // height is the width scaled by the aspect ratio
        int aspectRatio = (int) (((float) size) * this.aspectRatio);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(aspectRatio, View.MeasureSpec.EXACTLY));
    }

    /**
     * Nothing here requests a new layout, so the new ratio is used on the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public AspectRationFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.resetAspectRatio();
    }
}
