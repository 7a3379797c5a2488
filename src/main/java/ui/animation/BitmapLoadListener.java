/*
 * Callback pair for a keyed bitmap load: the load's start, then its result.
 */
package ui.animation;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onBitmapLoaded(String key, Bitmap bitmap);

    void onLoadStarted(String key);
}
