/*
 * Wraps a BitmapLoadListener, forwarding start and result callbacks to it, and drops the key's map
 * entry when a result arrives. PicassoTargetEntry adapts Picasso's Target callbacks to a weakly
 * held keyed listener. Prepare-load becomes onLoadStarted. Success and failure both become
 * onBitmapLoaded, with a null bitmap on failure.
 */
package ui.animation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class TrackingBitmapListener implements BitmapLoadListener {
    public BitmapLoadListener delegate;
    /**
     * Entries are removed by key whenever a result arrives, failed ones included. Removing an
     * absent key does nothing.
     */
    public ConcurrentHashMap<String, PicassoTargetEntry> entries = new ConcurrentHashMap<>();

    public TrackingBitmapListener(BitmapLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onBitmapLoaded(String key, Bitmap bitmap) {
        if (this.delegate != null) {
            this.delegate.onBitmapLoaded(key, bitmap);
        }
        entries.remove(key);
    }

    @Override
    public void onLoadStarted(String key) {
        if (this.delegate != null) {
            this.delegate.onLoadStarted(key);
        }
    }

    public static class PicassoTargetEntry implements Target {
        public String key;
        /**
         * Held weakly, so if the listener is collected before Picasso answers, every callback is
         * dropped silently.
         */
        public WeakReference<BitmapLoadListener> callbackRef;

        public PicassoTargetEntry(String key, BitmapLoadListener listener) {
            this.key = key;
            callbackRef = new WeakReference<>(listener);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onBitmapLoaded(key, bitmap);
            }
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onLoadStarted(key);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable drawable) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onBitmapLoaded(key, null);
            }
        }
    }
}
