/*
 * A FrameLayout that inflates a progress bar and a MaskImage, then shows an image loaded by
 * Picasso. The view is its own Picasso Target: loadUrl and loadResource start a request, and
 * Picasso answers through onBitmapLoaded or onBitmapFailed. On success the bitmap goes through
 * MaskImage.applyMask with the mask bitmap and resource id read from XML attributes in init.
 * setBitmap and setImageResourceId skip Picasso and switch the view to the loaded state directly.
 */
package org.pelrirel.android.v6.custom.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import app.ids.ResourceIds;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MaskImage;

public class URLImageView extends FrameLayout implements Target {
	
    public MaskImage maskImage;
    public ProgressBar progressBar;
    /**
     * Mask bitmap decoded from the XML attribute; it stays null when no mask is given.
     */
    public Bitmap placeholderBitmap;
    public int resourceId;
    /**
     * Image shown when loading fails; 0 means none, and the image view is hidden instead.
     */
    public int failedImageResId;

    public URLImageView(Context context) {
        super(context);
        init(context, null);
    }

    public URLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public URLImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Every constructor calls this, so the child views are found before any load method runs.
     */
    public final void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.component_url_image_view, this);

        progressBar = (ProgressBar) findViewById(R.id.url_image_view_progress);
        maskImage = (MaskImage) findViewById(R.id.url_image_view_img);
        if (attrs != null) {
	        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.stringIds, 0, 0);
	        // Reads the first attribute of ResourceIds.stringIds as a drawable id, where 0 means
	        // the attribute is absent, so no mask is decoded.
	        int maskId = typedArray.getResourceId(0, 0);
	        if (maskId != 0) {
		        resourceId = maskId;
		        placeholderBitmap = BitmapFactory.decodeResource(getResources(), maskId);
	        }
	        typedArray.recycle();
        }
    }

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}

	@Override
	public void onBitmapFailed(Exception e, Drawable errorDrawable) {
		// With no failure image, only the image view is hidden and the progress bar's visibility
		// is left as it was.
		if(failedImageResId==0){
			maskImage.setVisibility(View.GONE);
		}else{
			progressBar.setVisibility(View.GONE);
			maskImage.setImageResource(failedImageResId);
			maskImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

		// Skip recycled bitmaps and views whose children are missing
		if (bitmap.isRecycled() || maskImage ==null || progressBar == null) {
			return;
		}

		// Hides the spinner first, then applies the mask and makes the image visible on a
		// transparent background.
		progressBar.setVisibility(View.GONE);
		maskImage.applyMask(bitmap, placeholderBitmap,
                resourceId);
        maskImage.setBackgroundColor(Color.TRANSPARENT);
        maskImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Changes the main scaleType of the image.
     * @param scaleType the target scale type.
	 */
	public void setScaleType(ImageView.ScaleType scaleType) {
		if(maskImage!=null)
			maskImage.setScaleType(scaleType);
	}

    /**
     * Changes the actual scaleType of the image.
     * @param scaleType the target scale type.
     */
	public void setScaleTypeForReal(ImageView.ScaleType scaleType) {
		if(maskImage!=null)
			maskImage.setScaleTypeForReal(scaleType);
	}
	
	public void setFailedImage(int id){
		failedImageResId = id;
	}

    /**
     * Bitmaps are decoded as ALPHA_8. Resizing with centerInside happens only when both bounds are
     * positive; for example, (0, 200) loads at full size. An IllegalStateException is printed and
     * dropped, so the view keeps its current state.
     */
    public void loadUrl(String url, int maxWidth, int maxHeight) {
	    try {
		    RequestCreator request = Picasso.get().load(url);
		    request.config(Bitmap.Config.ALPHA_8);
		    if (maxWidth > 0 && maxHeight > 0) {
			    request.resize(maxWidth, maxHeight);
			    request.centerInside();
			    request.into(this);
		    } else {
			    request.into(this);
		    }
	    } catch (IllegalStateException e) {
		    e.printStackTrace();
	    }
    }

    @SuppressWarnings("SameParameterValue")
    public void loadResource(@DrawableRes int resId, int maxWidth, int maxHeight) {
	    try {
		    Picasso picasso = Picasso.get();
		    // This IllegalArgumentException is not caught by the IllegalStateException handler
		    // below, so a zero id reaches the caller.
		    if (resId == 0) {
			    throw new IllegalArgumentException("Resource ID must not be zero.");
		    }
		    RequestCreator request = picasso.load(resId);
		    request.config(Bitmap.Config.ALPHA_8);
		    if (maxWidth > 0 && maxHeight > 0) {
			    request.resize(maxWidth, maxHeight);
			    request.centerInside();
			    request.into(this);
		    } else {
			    request.into(this);
		    }
	    } catch (IllegalStateException e) {
		    e.printStackTrace();
	    }
    }

	/**
	 * Shows a local drawable directly, without Picasso and without applying the mask.
	 */
	public void setImageResourceId(int resId) {
		progressBar.setVisibility(View.GONE);
		maskImage.setImageResource(resId);
        maskImage.setBackgroundColor(Color.TRANSPARENT);
        maskImage.setVisibility(View.VISIBLE);
	}

    @SuppressWarnings("unused")
    public void setLayoutSize(int sizeX, int sizeY) {
        // Centers the image at a fixed size and stretches it to fill that size with FIT_XY.
        LayoutParams params = new LayoutParams(sizeX, sizeY, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        maskImage.setLayoutParams(params);
        maskImage.setScaleType(ImageView.ScaleType.FIT_XY);
        maskImage.setBackgroundColor(Color.TRANSPARENT);
    }
    
    /**
     * Does the same as onBitmapLoaded but has no check for recycled bitmaps or missing child
     * views.
     */
    public void setBitmap(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        maskImage.applyMask(bitmap, placeholderBitmap,
                resourceId);
        maskImage.setBackgroundColor(Color.TRANSPARENT);
        maskImage.setVisibility(View.VISIBLE);
    }
}
