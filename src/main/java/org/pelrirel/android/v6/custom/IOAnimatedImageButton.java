/*
 * An AppCompat image button whose draw and detach overrides only delegate to the superclass. With
 * no Context-only constructor, it must be created with an AttributeSet, as when it is inflated
 * from XML.
 */
package org.pelrirel.android.v6.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class IOAnimatedImageButton extends AppCompatImageButton {

    public IOAnimatedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IOAnimatedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
