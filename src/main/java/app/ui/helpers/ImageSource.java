/*
 * Abstract Picasso target base that keeps an image key and a suffix. It holds the context only
 * through a weak reference, so a pending load does not keep the context alive.
 */
package app.ui.helpers;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class ImageSource implements com.squareup.picasso.Target {

	public final String imageKey;
	public final String imageSuffix;
	public final WeakReference<Context> contextRef;

	public ImageSource(Context context, String imageKey, String imageSuffix) {
		this.contextRef = new WeakReference<>(context);
		this.imageKey = imageKey;
		this.imageSuffix = imageSuffix;
	}

}
