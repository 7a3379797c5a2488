package app.ui.helpers;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ImageSource implements e.g.a.y {

	public final String imageKey;
	public final String imageSuffix;
	public final WeakReference<Context> contextRef;

	public ImageSource(Context context, String imageKey, String imageSuffix) {
		// Held weakly so the context can be collected; get() may return null.
		this.contextRef = new WeakReference<>(context);
		this.imageKey = imageKey;
		this.imageSuffix = imageSuffix;
	}

}
