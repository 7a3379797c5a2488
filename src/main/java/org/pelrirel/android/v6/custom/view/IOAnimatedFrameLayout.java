/*
 * A FrameLayout that turns off its skip-drawing flag so that its onDraw runs; the detach and draw
 * overrides only call through to the superclass.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IOAnimatedFrameLayout extends FrameLayout {

    public IOAnimatedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing the flag makes the framework call it.
        setWillNotDraw(false);
    }

    public IOAnimatedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
