/*
 * Draws exactly like a plain ProgressBar. onDraw only delegates to the superclass while holding
 * this object's monitor, and both constructors call init, which has no statements.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CroppingProgressBar extends ProgressBar {

    public final void init() {
    }

    public CroppingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CroppingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
