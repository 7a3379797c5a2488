/*
 * Shows an image cut to the shape of a mask bitmap. applyMask stretches the original into the
 * mask's area minus the inset margins, then draws the mask over it with DST_IN. The original thus
 * survives only where the mask is opaque, scaled by the mask's alpha, and the mask-sized result
 * becomes the drawable. init runs from both constructors and applies a mask named by style
 * attribute index 0 to a bitmap drawable already on the view.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import app.ids.ResourceIds;
import ui.animation.RecycleAwareDrawable;

import net.drasato.pocketkingdom.R;

public class MaskImage extends AppCompatImageView {

	public MaskImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public MaskImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public int maskLeft;
	public int maskTop;
	public int maskRight;
	public int maskBottom;
	/**
	 * Only setScaleTypeForReal sets this; a plain setScaleType does not, so applyMask would still
	 * switch the view to CENTER.
	 */
	public boolean scaleTypeSet;

	public void applyMask(Bitmap original, Bitmap mask, @DrawableRes int maskResourceId) {
		Resources resources = getResources();
		if (resources == null) {
			return;
		}
		// With a missing or recycled mask, the original is shown unmasked.
		if (mask == null || mask.isRecycled()) {
			setImageDrawable(new RecycleAwareDrawable(
					resources,
					original));
			return;
		}
		// Default insets for the profile frame mask when none are set.
		if (maskResourceId == R.drawable.img_frame_mask_profile) {
			if (maskLeft == 0 && maskTop == 0 && maskRight == 0 && maskBottom == 0) {
				maskLeft = getResources().getDimensionPixelSize(R.dimen.dp13);
				maskTop = getResources().getDimensionPixelSize(R.dimen.dp18);
				maskRight = getResources().getDimensionPixelSize(R.dimen.dp13);
				maskBottom = getResources().getDimensionPixelSize(R.dimen.dp7);
			}
		}
		// The result has the mask's size. With a 100x120 mask and insets of 13, 18, 13 and 7 px,
		// the original is stretched into the rectangle from (13, 18) to (87, 113), and the margins
		// stay transparent.
		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas resultCanvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		resultCanvas.drawBitmap(
				original,
				new Rect(0, 0, original.getWidth(), original.getHeight()),
				new Rect(maskLeft, maskTop, mask.getWidth() - maskRight,
						mask.getHeight() - maskBottom), null);
		resultCanvas.drawBitmap(mask, 0, 0, paint);

		paint.setXfermode(null);
		setImageDrawable(new RecycleAwareDrawable(
				resources,
				result));
		if (!scaleTypeSet) {
			setScaleType(ScaleType.CENTER);
		}
	}

	public final void init(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		TypedArray a = context.obtainStyledAttributes(
				attrs,
				ResourceIds.stringIds, 0, 0);
		int resId = a.getResourceId(0, 0);
		if (resId != 0) {

			Bitmap mask = BitmapFactory.decodeResource(getResources(), resId);
			// Only a BitmapDrawable already on the view can be masked; with anything else nothing
			// changes.
			Bitmap image = getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
			if (mask != null && image != null) {
				applyMask(image, mask, resId);
			}
		}
		a.recycle();
	}

	public void setScaleTypeForReal(ScaleType scaleType) {
		setScaleType(scaleType);
		scaleTypeSet = true;
	}
}
