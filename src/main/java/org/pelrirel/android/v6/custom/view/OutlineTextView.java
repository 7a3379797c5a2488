/*
 * Draws its text with an outline by painting each frame twice: first a stroke in the outline
 * colour, then the normal fill on top. The outline comes from layout attributes when the view is
 * built, or later from setOutline. Until a colour is set, outlineColor stays null and only the
 * plain fill pass runs. Both constructors also try to load a typeface from the app's assets.
 */
package org.pelrirel.android.v6.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ids.ResourceIds;

public class OutlineTextView extends TextView {

    public int outlineWidth;
    public Integer outlineColor;

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @SuppressLint("Recycle")
    public void initAttributes(Context context, AttributeSet attrs) {
		
        if (attrs != null) {
			
			TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.animIds);
			// The outline is only set up when the colour attribute is present; the width then
			// defaults to 1 pixel.
			if (ta.hasValue(0)) {
				int w = ta.getDimensionPixelSize(1, 1);
				int c = ta.getColor(0, Color.BLACK);

				setOutline(w, c);
			}
			ta.recycle();

		}
		
		// A missing or unreadable font file only prints the stack trace, and the view keeps its
		// current typeface.
		try{
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Georgia.ttf"));
		}catch (Exception e){
			e.printStackTrace();
		}

    }

    public void setOutline(int w, int c) {
        this.outlineWidth = w;
        this.outlineColor = c;
    }

    @Override
    public void onDraw(Canvas canvas) {
        final ColorStateList textColor = getTextColors();

        if (outlineColor != null) {
            setTextColor(outlineColor);
            getPaint().setStrokeWidth(outlineWidth);

            getPaint().setStyle(Paint.Style.STROKE);
            super.onDraw(canvas);

            // The saved colour list, zero stroke and fill style are restored so that the second
            // draw paints the normal text over the stroke.
            setTextColor(textColor);
            getPaint().setStrokeWidth(0);
            getPaint().setStyle(Paint.Style.FILL);
        }

        super.onDraw(canvas);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }
}
