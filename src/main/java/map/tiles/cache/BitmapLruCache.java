/*
 * Caches decoded bitmaps in an LRU cache measured in kilobytes. Bitmaps that leave the cache go
 * into a synchronized set of soft references so a later decode can reuse their memory.
 * entryRemoved fills that set, getReusableBitmap takes a fitting bitmap out of it, and clearCache
 * empties the cache and the set, recycling what remains.
 */
package map.tiles.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.collection.LruCache;

import app.ui.helpers.BitmapUtils;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BitmapLruCache extends LruCache<String, Bitmap> {
	// Set for reusing the bitmap
	public Set<SoftReference<Bitmap>> reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
	
	public BitmapLruCache(int maxSize) {
		super(maxSize);
	}
	
	@Override
	@TargetApi(11)
	public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		// A bitmap is kept for reuse only while the shared sample size is at most 1; otherwise it
		// is recycled at once.
		if (!oldValue.isRecycled() && BitmapUtils.getSampleSize() <= 1) {
			reusableBitmaps.add(new SoftReference<Bitmap>(oldValue));
		} else if (!oldValue.isRecycled()) {
			oldValue.recycle();
		}
	}
	
	@Override
	@TargetApi(12)
	public int sizeOf(String key, Bitmap value) {
		// Sizes are in KB to match maxSize, so a 256 x 256 ARGB_8888 bitmap of 262144 bytes counts
		// as 256.
		return value.getByteCount() / 1024;
	}
	
	public void clearCache() {
		// evictAll calls entryRemoved for each entry, so evicted bitmaps may enter the reuse set
		// just before it is recycled below.
		evictAll();
		
		if (hasReusableBitmaps()) {
			synchronized (reusableBitmaps) {
				Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
				while (iterator.hasNext()) {
					Bitmap softRef = iterator.next().get();
					if (softRef != null) {
						softRef.recycle();
					}
				}
				reusableBitmaps.clear();
			}
		}
	}
	
	public Bitmap getBitmap(String id) {
		return get(id);
	}
	
	public Bitmap getReusableBitmap(BitmapFactory.Options options) {
		Bitmap reusable = null;
		if (hasReusableBitmaps()) {
			synchronized (reusableBitmaps) {
				Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
				while (iterator.hasNext()) {
					Bitmap item = iterator.next().get();
					if (item != null && item.isMutable() && !item.isRecycled()) {
						// The fit test uses the decoded size and the candidate's config. For
						// example, outWidth 512 with inSampleSize 2 on an ARGB_8888 candidate
						// needs 256 x 256 x 4 = 262144 bytes, and the candidate matches if its
						// allocation is at least that.
						int width = options.outWidth / options.inSampleSize;
						int height = options.outHeight / options.inSampleSize;
						Bitmap.Config config = item.getConfig();
						int bytesPerPixel;
						if (config == Bitmap.Config.ARGB_8888) {
							bytesPerPixel = 4;
						} else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
							bytesPerPixel = 2;
						} else {
							bytesPerPixel = 1;
						}
						
						int byteCount = width * height * bytesPerPixel;
						if (byteCount <= item.getAllocationByteCount()) {
							reusable = item;
							iterator.remove(); // Remove it from the reusables list
							break;
						}
					} else {
						// Cleared, immutable or recycled entries are dropped from the set as the
						// scan passes them.
						iterator.remove();
					}
				}
			}
		}
		return reusable;
	}
	
	public boolean hasReusableBitmaps() {
		return reusableBitmaps != null && !reusableBitmaps.isEmpty();
	}
}
