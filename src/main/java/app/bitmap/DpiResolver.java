package app.bitmap;

import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.ui.helpers.AppUtils;
import app.ui.helpers.LocaleHelper;

import org.pelrirel.android.v6.PelriRelV6App;

/**
 * Maps an image name to a path in the nearest available density folder, caching the result per
 * base path and name.
 */
public class DpiResolver
{

	public static final int DPI_LDPI = 120;
	public static final int DPI_MDPI = 160;
	public static final int DPI_TVDPI = 213;
	public static final int DPI_HDPI = 240;
	public static final int DPI_XHDPI = 320;
	public static final int DPI_XXHDPI = 480;
	public static final int DPI_XXXHDPI = 640;

	/**
	 * Keyed by base path and name, so one name under two paths resolves separately for each path.
	 */
	public static HashMap<String, Pair<String, Integer>> cache;

	public SparseArray<String> folders;
	public int dpiIndex = -1;
	public static SparseArray<String> dpiFolders = new SparseArray<String>();

	static {
		dpiFolders.put(DPI_LDPI, "ldpi/");
		dpiFolders.put(DPI_MDPI, "mdpi/");
		dpiFolders.put(DPI_TVDPI, "tvdpi/");
		dpiFolders.put(DPI_HDPI, "hdpi/");
		dpiFolders.put(DPI_XHDPI, "xhdpi/");
		dpiFolders.put(DPI_XXHDPI, "xxhdpi/");
		dpiFolders.put(DPI_XXXHDPI, "xxxhdpi/");
	}

	/**
	 * Constructs a resolver that will resolve the path to closest one to the dpi passed in
	 *
	 * @param dpi DPI to resolve path to relative to.
	 * @param buckets acceptable DPI buckets to resolve to. If {@code buckets} is empty all
	 * buckets will be used
	 */
	public DpiResolver(int dpi, int[] buckets)
	{

		SparseArray<String> acceptableFolders;
		// An empty bucket list allows all seven folders.
		if (buckets.length == 0)
		{
			acceptableFolders = dpiFolders;
		}
		else
		{
			acceptableFolders = new SparseArray<String>();
			for (int dpiBucket : buckets)
			{
				String bucket = dpiFolders.get(dpiBucket);
				if (bucket != null)
				{
					acceptableFolders.put(dpiBucket, bucket);
				}
			}
		}

		folders = dpiFolders;
		// SparseArray keeps keys sorted, so folders run from lowest to highest dpi whatever order
		// buckets had.
		folders = acceptableFolders;

		// Navigate to the smallest allowed dpi that is bigger or equal screen's dpi
		if (folders == null || folders.size() == 0)
		{
			dpiIndex = -1;
		}
		else
		{
			// Defaults to the largest folder when the screen dpi exceeds all of them. With buckets
			// 160, 240, 320 and 480, dpi 400 gives index 3, and so does dpi 560.
			dpiIndex = folders.size() - 1;
			for (int i = 0; i < folders.size(); i++)
			{
				if (dpi <= folders.keyAt(i))
				{
					dpiIndex = i;
					break;
				}
			}
		}
	}

	// optimization
	public static HashMap<String, Pair<String, Integer>> getCache()
	{
		if (cache == null)
		{
			cache = new HashMap<String, Pair<String, Integer>>();
		}
		return cache;
	}

	private static String cacheKey(String path, String name)
	{
		return path + '\u0000' + name;
	}

	public final Pair<String, Integer> resolvePath(String path, String name, int index,
			boolean shouldIncreaseIfFail)
	{
		Pair<String, Integer> result = getCache().get(cacheKey(path, name));
		if (result != null)
		{
			return result;
		}
		// index == size is allowed; it marks an upward search that ran past the largest folder.
		if (index < 0 || index > folders.size())
		{
			String failedPath = LocaleHelper.format(path, "'dpi-folder'/", name);
			Log.e(AppUtils.getObjectClassName(this),
					"Failed to gather image from: " + failedPath);
			return null;
		}
		// Past the largest folder: continue downwards from below the preferred one
		if (index == folders.size())
		{
			// Searches downward from just below the preferred folder until index -1, where the
			// search fails.
			return resolvePath(path, name, dpiIndex - 1, false);
		}

		String folder = folders.valueAt(index);
		int key = folders.keyAt(index);
		String imagePath = LocaleHelper.format(path, folder, name);
		// The first path segment names the zip file to open.
		String zipName = imagePath.split(File.separator)[0];

		result = getCache().get(cacheKey(path, name));
		if (result == null)
		{
			InputStream is = null;
			try
			{
				is = app.animation.flash.AppUtils
						.getMainZipFile(PelriRelV6App.instance, zipName).getInputStream(imagePath);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			// Opening the stream only proves the entry exists, so it is closed at once.
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException ignored)
				{
					ignored.printStackTrace();
				}
				result = Pair.create(imagePath, key);
				getCache().put(cacheKey(path, name), result);
			}
		}
		if (result != null)
		{
			return result;
		}
		else
		{
			// Steps one folder in the current search direction.
			return resolvePath(path, name, shouldIncreaseIfFail ? ++index : --index,
					shouldIncreaseIfFail);
		}
	}
}
