/*
 * An image button that draws a bold black text string on top of its image. The text's centre and
 * size are given as fractions of the padded content area. setPositionByHoldingType switches
 * between two sets of ratios, and each change to the text or the ratios calls invalidate so the
 * next draw uses it.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;

public class HoldingImageView extends AppCompatImageButton {

	public String text;
	public Paint paint;
	/**
	 * xRatio sets the horizontal centre of the text, yRatio sets its baseline, and textSizeRatio
	 * sets its size, each as a fraction of the padded width or height.
	 */
	public float xRatio;
	public float yRatio;
	public float textSizeRatio;

	public HoldingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// For example, take a width of 200 with 10 padding on each side, so availableWidth is 180.
		// The text size is 0.21 * 180 = 37.8. If the text measures 60, then x = 0.655 * 180 + 10 -
		// 30 = 97.9.
		float availableWidth = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
		float availableHeight = canvas.getHeight() - getPaddingTop() - getPaddingBottom();
		paint.setTextSize(textSizeRatio * availableWidth);
		float length = paint.measureText(text);
		float x = xRatio * availableWidth + getPaddingLeft() - (length / 2);
		// drawText treats y as the text baseline, so yRatio places the baseline, not the top of
		// the letters.
		float y = yRatio * availableHeight + getPaddingTop();

		canvas.drawText(text, x, y, paint);
	}

	/**
	 * Holding types 7, 8, 21 and 22 move the text slightly right and lower and make it smaller.
	 * Every other type gets the same values that init sets.
	 */
	public void setPositionByHoldingType(int holdingType) {
		switch (holdingType) {
			case 8:
			case 22:
			case 21:
			case 7:
				xRatio = 0.68F;
				yRatio = 0.34F;
				textSizeRatio = 0.19F;
				break;
			default:
				xRatio = 0.655F;
				yRatio = 0.33F;
				textSizeRatio = 0.21F;
				break;

		}

		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public HoldingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	public final void init() {
		paint = new TextPaint();
		paint.setColor(Color.BLACK);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		setScaleType(ImageView.ScaleType.FIT_XY);
		setBackgroundColor(Color.TRANSPARENT);
		// Starting with an empty string means onDraw can measure and draw before setText is ever
		// called.
		this.text = "";
		xRatio = 0.655F;
		yRatio = 0.33F;
		textSizeRatio = 0.21F;
	}

	public void setText(@StringRes int resId) {
		String text = getContext().getString(resId);
		setText(text);
	}
}
