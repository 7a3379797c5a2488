package app.bitmap;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;

import app.ui.helpers.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.ScreenUtils;

/**
 * Loads images from the expansion zip using the density folder chosen for this screen.
 */
public final class BitmapLoader
{

	public static DpiResolver resolver;

	/**
	 * Only these buckets are candidates. The resolver is built once, at class load, from the
	 * screen density.
	 */
	public static final int[] dpiBuckets = {DpiResolver.DPI_MDPI, DpiResolver.DPI_HDPI,
			DpiResolver.DPI_XHDPI, DpiResolver.DPI_XXHDPI};

	static {
		resolver = new DpiResolver(ScreenUtils.getDensityDpi(), dpiBuckets);
	}

	/**
	 * Loads and returns the bitmap with name bitmap, using caching if preload == true
	 *
	 * @param bitmap name of the bitmap to load
	 * @param path path to load the bitmap from
	 * @param preload to put into the bitmap cache
	 * @return the bitmap with specified name or {@code null} if it can't be loaded
	 */
	public static Bitmap loadBitmap(String bitmap, String path, boolean preload)
	{
		// Starts at the preferred bucket and tries higher densities first.
		Pair<String, Integer> pathDpiPair = resolver.resolvePath(path, bitmap, resolver.dpiIndex, true);
			
		if (pathDpiPair == null)
		{
			return null;
		}
		String bitmapPath = pathDpiPair.first;
		int dpi = pathDpiPair.second;
		Bitmap result = null;
		
		
			if (preload)
			{
				result = AppUtils.getBitmapCache().getBitmap(bitmapPath);
			}
			if (result == null)
			{
				try
				{
					// Load errors are logged and leave result null.
					result = BitmapUtils.loadBitmap(bitmapPath, dpi, null, false);
					if (result != null && preload)
					{
						AppUtils.getBitmapCache().put(bitmapPath, result);
					}
				}
				catch (IOException | IllegalStateException e)
				{
					e.printStackTrace();
				}
			}
			if (result == null)
			{
				Log.e(AppUtils.getSimpleClassName(BitmapLoader.class),
						"Failed to construct a bitmap from path: " + bitmapPath);	
			}
			else if (result.isRecycled() && preload)
			{
				AppUtils.getBitmapCache().remove(bitmapPath);
				return loadBitmap(bitmap,path, preload);
			}
		
		return result;
	}
}
