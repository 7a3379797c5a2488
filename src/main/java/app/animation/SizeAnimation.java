/*
 * Animates a view's layout width and height linearly between two sizes by rewriting its
 * LayoutParams on each animation step and requesting a new layout.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SizeAnimation extends Animation {
    public double heightEnd;

    public double widthEnd;

    public double heightStart;

    public double widthStart;

    public View target;

    public SizeAnimation(View view, double startWidth, double startHeight, double finalWidth, double finalHeight) {
        this.heightEnd = finalHeight;
        this.widthEnd = finalWidth;
        this.heightStart = startHeight;
        this.widthStart = startWidth;
        this.target = view;
        // Each pass takes 500 ms, and the size swings back and forth endlessly.
        setDuration(500L);
        setRepeatCount(Animation.INFINITE);
        setRepeatMode(Animation.REVERSE);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        double d = interpolatedTime;
        // The target must already have LayoutParams. The same params object is changed in place,
        // which is why requestLayout is needed for the new size to take effect.
        ViewGroup.LayoutParams params = this.target.getLayoutParams();
        // Results are truncated to int; for example, a height going from 100 to 200 gives 125 at
        // time 0.25 and 133 at time 0.333.
        params.height = (int) ((this.heightEnd - this.heightStart) * d + this.heightStart);
        params.width = (int) ((this.widthEnd - this.widthStart) * d + this.widthStart);
        this.target.requestLayout();
    }
}
