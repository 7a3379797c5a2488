/*
 * Text view that reads a left and a right compound drawable and an optional target size from XML
 * attributes. When a width is given, the images are decoded and scaled to that size. Both
 * constructors run applyAttributes after the superclass is built, and it sets both drawables in
 * one call. setLeftDrawable and setRightDrawable later scale with the stored size through
 * createScaledDrawable.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.ids.ResourceIds;
import app.ui.helpers.BitmapUtils;

public class DrawableSizeTextView extends AppCompatTextView {
	private static final int DEFAULT_VALUE = 0;
	public int leftDrawableId;
	public int rightDrawableId;
	public int drawableWidth;
	public int drawableHeight;

	@SuppressWarnings("unused")
	public DrawableSizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}

	@SuppressWarnings("unused")
	public DrawableSizeTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		applyAttributes(context, attributeSet);
	}

	/**
	 * Uses the stored drawableWidth and drawableHeight as they are, so both must be above zero,
	 * which createScaledBitmap requires. Returns null if decoding fails.
	 */
	public final Drawable createScaledDrawable(@DrawableRes int drawableId) {
		Bitmap bitmap = BitmapUtils.decodeResourceBitmap(getResources(), drawableId, false,
				0, 1);
		if (bitmap != null) {
			return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeight, true));
		}
		return null;
	}

	public final void applyAttributes(Context context, AttributeSet attribs) {
		if (context != null) {
			if (attribs != null) {
				TypedArray a = context.getTheme().obtainStyledAttributes(attribs, ResourceIds.colorIds, 0, 0);
				// Indices into ResourceIds.colorIds: 0 is the left image, 1 the right image, 2 the
				// height and 3 the width. Images default to -1 for none and sizes default to 0.
				leftDrawableId = a.getResourceId(0, -1);
				rightDrawableId = a.getResourceId(1, -1);
				drawableWidth = a.getDimensionPixelSize(3, 0);
				drawableHeight = a.getDimensionPixelSize(2, 0);
				a.recycle();
			}

			Drawable leftRes = null;
			if (leftDrawableId != -1) {
				// A width of 0 means no scaling, and the drawable is loaded at its own size.
				if (drawableWidth == DEFAULT_VALUE) {
					leftRes = ContextCompat.getDrawable(context, leftDrawableId);
				} else {
					Bitmap bitmap = BitmapUtils.decodeResourceBitmap(getResources(), leftDrawableId, false,
							0, 1);
					if (bitmap != null) {
						if (drawableHeight == DEFAULT_VALUE) {
							// When no height is given, it comes from the width and the image's
							// aspect ratio: a width of 48 on a 200x100 bitmap gives 24. The result
							// is stored, so the right image then reuses the height derived from
							// the left one.
							drawableHeight = (int) (drawableWidth * ((float) bitmap.getHeight() / bitmap.getWidth()));
						}
						leftRes = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeight, true));
					}
				}
			}

			Drawable rightRes = null;
			if (rightDrawableId != -1) {
				if (drawableWidth == DEFAULT_VALUE) {
					rightRes = ContextCompat.getDrawable(context, rightDrawableId);
				} else {
					Bitmap bitmap = BitmapUtils.decodeResourceBitmap(getResources(), rightDrawableId, false,
							0, 1);
					if (bitmap != null) {
						if (drawableHeight == DEFAULT_VALUE) {
							drawableHeight = (int) (drawableWidth * ((float) bitmap.getHeight() / bitmap.getWidth()));
						}
						rightRes = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeight, true));
					}
				}
			}
			setCompoundDrawablesWithIntrinsicBounds(leftRes, null, rightRes, null);
		}
	}

	@SuppressWarnings("unused")
	public void setLeftDrawable(@DrawableRes int drawableId) {
		// Passing null for the other sides clears any right, top or bottom drawable already set.
		setCompoundDrawablesWithIntrinsicBounds(createScaledDrawable(drawableId), null, null, null);
	}

	@SuppressWarnings("unused")
	public void setRightDrawable(@DrawableRes int drawableId) {
		setCompoundDrawablesWithIntrinsicBounds(null, null, createScaledDrawable(drawableId), null);
	}
}
