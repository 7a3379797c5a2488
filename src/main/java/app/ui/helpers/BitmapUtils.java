/*
 * Decodes UI bitmaps from an expansion zip, app drawables or raw resources, and keeps them in the
 * shared BitmapLruCache returned by AppUtils.getBitmapCache(). loadBitmap is the core decoder: it
 * picks a zip by the first path segment and falls back to a drawable named after the last segment.
 * Before decoding it can read only the image bounds so that a cached bitmap's memory can be
 * reused. getCachedBitmap, loadCachedBitmap, loadCachedRawBitmap and getUnitBackground wrap
 * decoding with a cache lookup, store non-null results, and reload entries they find recycled. On
 * OutOfMemoryError the decoders empty the cache and then either retry with a larger sample size or
 * return a 1x1 placeholder.
 */
package app.ui.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.Unit;

import app.bitmap.BitmapLoader;
import ui.animation.RecycleAwareDrawable;
import map.tiles.cache.BitmapLruCache;
import com.android.vending.expansion.zipfile.ZipResourceFile;

/**
 * Collection of helper functions for drawable bitmap loading
 */
public class BitmapUtils {

	/**
	 * Load drawable by his specific name
	 */
	public static Bitmap decodeDrawableByName(String[] splittedPath, BitmapFactory.Options o) {

		// Only the last path segment is used, with ".png" and ".jpg" stripped to form the drawable
		// name, e.g. {"units", "bgr_heavy.png"} gives "bgr_heavy". getIdentifier returns 0 when no
		// such drawable exists, and the method then returns null.
		Resources res = PelriRelV6App.instance.getResources();
		String drawableName = splittedPath[splittedPath.length - 1];
		drawableName = drawableName.replace(".png", "");
		drawableName = drawableName.replace(".jpg", "");
		int drawableId = res.getIdentifier(drawableName, "drawable", PelriRelV6App.instance.getPackageName());

		if (drawableId > 0) {
			// The given options are honoured as they are; with inJustDecodeBounds set, only
			// outWidth and outHeight are filled, which loadBitmap relies on in its bounds pass.
			return BitmapFactory.decodeResource(res, drawableId, o);
		}
		return null;
	}

	/**
	 * A zero-saturation matrix renders the drawable in grayscale. mutate() makes the filter apply
	 * to this instance and not to the state it shares with other drawables of the same resource.
	 */
	public static void desaturate(Drawable d) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		d.mutate().setColorFilter(filter);
	}

	/**
	 * Sources are tried in order: first the zip entry for the path, then a drawable with the same
	 * file name. Returns null when neither exists, and a 1x1 placeholder on out-of-memory or
	 * illegal-argument errors.
	 */
	public static Bitmap loadBitmap(String path, int targetDensity, BitmapLruCache cache, boolean isScaled)
			throws IOException {
		InputStream in = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ALPHA_8;
			// getSampleSize gives 2 below 320 dpi, so a scaled load on a 240 dpi screen decodes at
			// half the width and height.
			int sampleSize = isScaled ? getSampleSize() : 1;
			opts.inSampleSize = sampleSize;
			String[] splittedPath;
			// The map background always decodes at least at half size: a sample size of 1 becomes
			// 2, and larger values stay as they are.
			if (path.endsWith("map_bgr.png")) {
				opts.inSampleSize = opts.inSampleSize == 1 ? 2 : opts.inSampleSize;
			}

			// With a positive targetDensity, the image is treated as drawn for that density and
			// rescaled to the screen's density, e.g. a 320 source on a 480 dpi screen is enlarged
			// 1.5 times.
			if (targetDensity > 0) {
				opts.inDensity = targetDensity;
				opts.inTargetDensity = ScreenUtils.getDensityDpi();
			}
			String type;
			// The first segment selects the zip, e.g. "units/bgr_heavy.png" gives type "units".
			splittedPath = path.split(File.separator);
			type = splittedPath[0];
			Bitmap bitmap = null;

			ZipResourceFile mainZip = app.animation.flash.AppUtils.getMainZipFile(PelriRelV6App.instance, type);

			// Reuse is only tried at sample size 1. This pass only measures the image, because
			// getReusableBitmap needs outWidth and outHeight to pick a candidate.
			if (cache != null && sampleSize == 1 && cache.hasReusableBitmaps()) {
				opts.inJustDecodeBounds = true;
				in = mainZip != null ? mainZip.getInputStream(path) : null;
				if (in == null) {
					bitmap = decodeDrawableByName(splittedPath, opts);
					// Both sizes are still zero when the drawable fallback found nothing to
					// measure, so the load ends with null.
					if (opts.outHeight == 0 && opts.outWidth == 0) {
						Log.e(AppUtils.getSimpleClassName(BitmapUtils.class), "Failed to get input stream for '" + path
								+ "'");
						return null;
					}
				} else {
					BitmapFactory.decodeStream(in, null, opts);
					// The bounds pass consumes the stream, so it is closed here and a fresh stream
					// is opened for the real decode.
					in.close();
				}

				Bitmap reusableBitmap = cache.getReusableBitmap(opts);
				if (reusableBitmap != null)
					opts.inBitmap = reusableBitmap;

			}
			// Without this reset, the second decode would again return no pixels.
			opts.inJustDecodeBounds = false;
			in = mainZip != null ? mainZip.getInputStream(path) : null;
			// When there is no zip or no matching entry, the same-named app drawable is used,
			// decoded with the options prepared above.
			if (in == null) {
				bitmap = decodeDrawableByName(splittedPath, opts);
				if (bitmap == null) {
					Log.e(AppUtils.getSimpleClassName(BitmapUtils.class), "Failed to get input stream for '" + path
							+ "'");
					// For great_people paths, the part of the fourth segment after its first
					// underscore is parsed as a number, and values above 30 get the empty portrait
					// drawable.
					if (type.equals("great_people") && bitmap == null && splittedPath.length >= 4) {
						int pmgNumber = Integer.parseInt(splittedPath[3].split("_")[1]);
						if (pmgNumber > 30)
							bitmap = BitmapFactory.decodeResource(PelriRelV6App.instance.getResources(),
									R.drawable.img_empty_portrait);
					}
				}
				// This is null when neither the drawable nor the portrait fallback produced a
				// bitmap.
				return bitmap;

			}

			bitmap = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			return bitmap;
		} catch (OutOfMemoryError outOfMemory) {
			// The stream is closed and the shared cache emptied. A 1x1 placeholder is returned
			// without retrying, so callers get a non-null bitmap.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			AppUtils.clearBitmapCache();
			System.gc();
			outOfMemory.printStackTrace();
			return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		} catch (IllegalArgumentException e) {
			// Illegal arguments, for example a reused bitmap that cannot hold the new image, also
			// yield the 1x1 placeholder.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
			return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		}
	}

	/**
	 * Lifecycle, getting and decoding of cached bitmaps resources
	 * 
	 * @return Bitmap image resource
	 */
	@Nullable
	public static Bitmap getCachedBitmap(final String imagePath, final int targetDensity, final boolean isScaled) {
		// The key is the path alone, so calls for the same path with a different density or
		// scaling flag share one entry.
		Bitmap bitmap = AppUtils.getBitmapCache().get(imagePath);
		// if bitmap is null then load it, else return it from cache
		if (bitmap == null) {
			try {
				// Passing the cache lets loadBitmap reuse a free bitmap. A null result is not
				// stored, so the next call tries again.
				bitmap = loadBitmap(imagePath, targetDensity, AppUtils.getBitmapCache(), isScaled);
				if (bitmap != null) {
					AppUtils.getBitmapCache().put(imagePath, bitmap);
				}
			} catch (IOException ioException) {
				Log.e(AppUtils.getSimpleClassName(BitmapUtils.class), "Could not decode drawable", ioException);
			}
		}
		// the cached bitmap could have been recycled in the meantime
		if (bitmap != null && bitmap.isRecycled()) {
			AppUtils.getBitmapCache().remove(imagePath);
			// Because the entry was removed, the recursive lookup misses and decodes anew.
			bitmap = getCachedBitmap(imagePath, targetDensity, isScaled);
		}
		return bitmap;
	}

	/**
	 * Decodes a raw resource without touching the cache apart from clearing it on out-of-memory.
	 * Each out-of-memory failure retries with the sample size doubled, e.g. 0 or 1, then 2, 4 and
	 * 8; a failure at 8 returns a 1x1 placeholder.
	 */
	public static Bitmap decodeResourceBitmap(Resources res, int resId, boolean isScaled, int targetDensity,
			int inSampleSize) {
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			if ((is = res.openRawResource(resId)) != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ALPHA_8;
				options.inDither = false;
				// Values of 1 or less leave the decoder default, which is no subsampling.
				if (inSampleSize > 1) {
					options.inSampleSize = inSampleSize;
				}
				if (isScaled) {
					options.inScaled = true;
					options.inDensity = targetDensity;
					options.inTargetDensity = res.getDisplayMetrics().densityDpi;
				}
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(is, null, options);
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return bitmap;
			}
		} catch (OutOfMemoryError outOfMemory) {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			AppUtils.clearBitmapCache();
			System.gc();
			outOfMemory.printStackTrace();
			// retry with a doubled sample size until it reaches 8
			inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;
			if (inSampleSize < 8)
				return decodeResourceBitmap(res, resId, isScaled, targetDensity, inSampleSize * 2);

			return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		} catch (IllegalStateException | IllegalArgumentException e) {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
			return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		}

		// Only reached when openRawResource returned null, giving null.
		return bitmap;
	}

	/**
	 * Getting of specific development image
	 * 
	 * @param scaleDown
	 *            scales the image down to 93% of its size
	 * @return Bitmap image resource
	 */
	public static Bitmap getDevelopmentImage(int developmentId, boolean scaleDown) {
		// Ids 42 to 44 share the image of 41, and 266 uses the image of 216.
		if (42 <= developmentId && developmentId <= 44) {
			developmentId = 41;
		}
		String devId;
		if (developmentId == 266) {
			devId = String.valueOf(216);
		} else {
			devId = String.valueOf(developmentId);
		}
		if (scaleDown) {
			// BitmapLoader fills the path pattern from devId. The scaled copy is 93% per side,
			// truncated, e.g. 200x100 becomes 186x93.
			Bitmap drawable = BitmapLoader.loadBitmap(devId, "developments/%simg_%s.jpg", false);
			if (null != drawable) {
				int newWidth = (int) (drawable.getWidth() * 0.93f);
				int newHeight = (int) (drawable.getHeight() * 0.93f);
				return Bitmap.createScaledBitmap(drawable, newWidth, newHeight, true);
			} else {
				// Scaling turns a missing image into a 1x1 placeholder, while the unscaled branch
				// returns BitmapLoader's result unchanged.
				return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
			}
		} else {
			return BitmapLoader.loadBitmap(devId, "developments/%simg_%s.jpg", false);
		}

	}

	/**
	 * RecycleAwareDrawable instance wrapper around given bitmap
	 * 
	 * @return new RecycleAwareDrawable
	 */
	public static Drawable wrapBitmap(Context activity, Bitmap bitmap) {
		return new RecycleAwareDrawable(activity.getResources(), bitmap);
	}

	/**
	 * Everything from the first dot is dropped, e.g. "icon.9.png" gives "icon". The result is 0
	 * when no drawable has that name, and a name without a dot makes substring throw.
	 */
	public static int getDrawableId(String drawableName, Context ctx) {
		int resId = 0;
		String name;
		name = drawableName.substring(0, drawableName.indexOf('.'));
		resId = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
		return resId;
	}

	public static String getGlobalMapPath(String name) {
		return LocaleHelper.format("global_map/%s", name);
	}

	/**
	 * Decodes with a source density of twice the default, i.e. 320, with no cache and no sample
	 * size reduction. A null bitmap still yields a BitmapDrawable, and a null context leaves the
	 * drawable's resources null.
	 */
	public static Drawable loadDrawable(Context context, String _path) {
		Resources res = context != null ? context.getResources() : null;
		Bitmap bitmap = null;
		try {
			bitmap = loadBitmap(_path, DisplayMetrics.DENSITY_DEFAULT * 2, null, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable drawable = new BitmapDrawable(res, bitmap);
		return drawable;
	}

	/**
	 * Calculate optimal sampleSize based on screen DPI for creating smaller bitmaps
	 * 
	 * @return int sampleSize
	 */
	public static int getSampleSize() {
		int densityDpi = PelriRelV6App.instance.getResources().getDisplayMetrics().densityDpi;
		// full size only from 320 dpi upwards
		return densityDpi >= 320 ? 1 : 2;

	}

	public static Drawable getSkillDrawable(String imageName, boolean isSkill, Context context) {
		// isSkill selects the pattern with the skill_ prefix. Without a context, the drawable is
		// built with null resources.
		Bitmap bitmap = isSkill ? BitmapLoader.loadBitmap(imageName,
				"great_people_skills/%sskill_%s.jpg", false)
				: BitmapLoader.loadBitmap(imageName,
						"great_people_skills/%s%s.jpg", false);
		Resources res = context == null ? null : context.getResources();
		return new BitmapDrawable(res, bitmap);
	}

	@SuppressLint("DefaultLocale")
	public static Bitmap getUnitBackground(Context context, String unitName, boolean animatable) {
		// Lower-casing makes the name match the unit code lookup and the cache key. The animatable
		// path returns the plain unit image and bypasses the composite and its cache.
		unitName = unitName.toLowerCase();
		if (animatable) {
			return app.animation.flash.AppUtils.loadUnitImage(unitName);
		}
		// Composites are cached under the lowercase name plus "_bgr", e.g. "Knight" gives
		// "knight_bgr".
		String key = String.format("%s_bgr", unitName);
		Bitmap bitmap = AppUtils.getBitmapCache().getBitmap(key);
		if (bitmap == null) {
			String units_type = null;
			Unit unit = Unit.findByCode(unitName);
			// The unit type selects the background file; any type other than LIGHT, HEAVY or ELITE
			// throws.
			switch (unit.getUnitType()) {
			case LIGHT:
				units_type = "common";
				break;
			case HEAVY:
				units_type = "heavy";
				break;
			case ELITE:
				units_type = "elite";
				break;
			default:
				throw new IllegalArgumentException("Wrong unit name!");
			}

			Bitmap bgBitmap = BitmapLoader.loadBitmap(units_type, "units/%sbgr_%s.png", true);
			Bitmap unitBitmap = app.animation.flash.AppUtils.loadUnitImage(unitName);
			// If one image is missing, the other is used alone. If both are missing, bitmap stays
			// null and nothing is cached.
			if (bgBitmap == null) {
				bitmap = unitBitmap;
			} else if (unitBitmap == null) {
				bitmap = bgBitmap;
			} else {
				// The canvas takes the larger width and the larger height of the two images, and
				// each image is centred. For example, a 100x80 background and a 60x90 unit give
				// 100x90, with the background at (0,5) and the unit at (20,0).
				int width = bgBitmap.getWidth() > unitBitmap.getWidth() ? bgBitmap.getWidth() : unitBitmap.getWidth();
				int height = bgBitmap.getHeight() > unitBitmap.getHeight() ? bgBitmap.getHeight() : unitBitmap
						.getHeight();
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawBitmap(bgBitmap, width / 2 - bgBitmap.getWidth() / 2, height / 2 - bgBitmap.getHeight() / 2,
						null);
				canvas.drawBitmap(unitBitmap, width / 2 - unitBitmap.getWidth() / 2, height / 2 - unitBitmap.getHeight()
						/ 2, null);
			}
			if (bitmap != null) {
				AppUtils.getBitmapCache().put(key, bitmap);
			}
		} else if (bitmap.isRecycled()) {
			AppUtils.getBitmapCache().remove(key);
			// Dropping the recycled entry makes the recursive call rebuild the composite.
			bitmap = getUnitBackground(context, unitName, animatable);
		}
		return bitmap;
	}

	/**
	 * Lifecycle, getting and decoding of cached bitmaps resources
	 * 
	 * @return Bitmap image resource
	 */
	public static Bitmap loadCachedBitmap(Context context, String drawableName, boolean scaleDown, int targetDensity,
			int inSampleSize) {
		// Same flow as loadCachedRawBitmap, but the resource is found by file name through
		// getDrawableId and cached under that name. A missing id is only logged before the open is
		// attempted.
		BitmapLruCache bitmapCache = AppUtils.getBitmapCache();
		Bitmap bitmap = bitmapCache.get(drawableName);
		// if bitmap is null then load it, else return it from cache
		if (bitmap == null) {
			InputStream is = null;
			try {
				int drawableId = getDrawableId(drawableName, context);
				if (drawableId <= 0)
					Log.d("TESTA", "IMAGE MISSING: " + drawableName);
				Resources res = context.getResources();
				if ((is = res.openRawResource(drawableId)) != null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.ALPHA_8;
					options.inDither = true;
					if (inSampleSize > 1) {
						options.inSampleSize = inSampleSize;
					}
					if (scaleDown) {
						options.inScaled = true;
						options.inDensity = targetDensity;
						options.inTargetDensity = res.getDisplayMetrics().densityDpi;
					}
					// When no subsampling is asked for and the cache holds candidates, a
					// bounds-only pass at sample size 1 measures the image. getReusableBitmap can
					// then offer a bitmap whose memory the real decode overwrites.
					if (inSampleSize <= 1 && bitmapCache.hasReusableBitmaps()) {
						options.inJustDecodeBounds = true;
						options.inSampleSize = 1;
						BitmapFactory.decodeStream(is, null, options);
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						Bitmap reusableBitmap = bitmapCache.getReusableBitmap(options);
						if (reusableBitmap != null)
							options.inBitmap = reusableBitmap;

					} else {
						// The unread first stream is closed; both branches reopen the resource
						// below for the real decode.
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Without this reset, the real decode would produce no pixels.
					options.inJustDecodeBounds = false;
					is = res.openRawResource(drawableId);
					if (is != null) {
						bitmap = BitmapFactory.decodeStream(is, null, options);
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
				if (bitmap != null) {
					bitmapCache.put(drawableName, bitmap);
				}
			} catch (OutOfMemoryError outOfMemory) {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				AppUtils.clearBitmapCache();
				System.gc();
				outOfMemory.printStackTrace();
				// retry with a doubled sample size until it reaches 8
				inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;
				if (inSampleSize < 8)
					return loadCachedBitmap(context, drawableName, scaleDown, targetDensity, inSampleSize * 2);

				return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
			} catch (IllegalStateException | IllegalArgumentException e) {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
				return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
			}

		}

		// the cached bitmap could have been recycled in the meantime
		if (bitmap != null && bitmap.isRecycled()) {
			bitmapCache.remove(drawableName);
			// The lookup after removal misses, so the resource is decoded again with the same
			// arguments.
			bitmap = loadCachedBitmap(context, drawableName, scaleDown, targetDensity, inSampleSize);
		}
		return bitmap;
	}

	/**
	 * Lifecycle, getting and decoding of cached bitmaps resources
	 * 
	 * @return Bitmap image resource
	 */
	public static Bitmap loadCachedRawBitmap(Resources res, int drawableId, boolean scaleDown, int targetDensity,
			int inSampleSize) {
		// The cache key is the resource id written as a decimal string, so it differs from the
		// file-name keys used by loadCachedBitmap.
		BitmapLruCache bitmapCache = AppUtils.getBitmapCache();
		String drawableName = String.valueOf(drawableId);
		Bitmap bitmap = bitmapCache.getBitmap(drawableName);
		// if bitmap is null then load it, else return it from cache
		if (bitmap == null) {
			InputStream is = null;
			try {
				if ((is = res.openRawResource(drawableId)) != null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.ALPHA_8;
					options.inDither = true;
					if (inSampleSize > 1) {
						options.inSampleSize = inSampleSize;
					}
					if (scaleDown) {
						options.inScaled = true;
						options.inDensity = targetDensity;
						options.inTargetDensity = res.getDisplayMetrics().densityDpi;
					}
					// As in loadCachedBitmap, bitmap reuse is only attempted without subsampling,
					// after a bounds-only pass on a stream that is then closed.
					if (inSampleSize <= 1 && bitmapCache.hasReusableBitmaps()) {
						options.inJustDecodeBounds = true;
						options.inSampleSize = 1;
						BitmapFactory.decodeStream(is, null, options);
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						Bitmap reusableBitmap = bitmapCache.getReusableBitmap(options);
						if (reusableBitmap != null)
							options.inBitmap = reusableBitmap;

					} else {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					options.inJustDecodeBounds = false;
					is = res.openRawResource(drawableId);
					if (is != null) {
						bitmap = BitmapFactory.decodeStream(is, null, options);
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
				if (bitmap != null) {
					bitmapCache.put(drawableName, bitmap);
				}
			} catch (OutOfMemoryError outOfMemory) {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				AppUtils.clearBitmapCache();
				System.gc();
				outOfMemory.printStackTrace();
				// retry with a doubled sample size until it reaches 8
				inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;
				if (inSampleSize < 8)
					return loadCachedRawBitmap(res, drawableId, scaleDown, targetDensity, inSampleSize * 2);

				return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
			} catch (IllegalArgumentException e) {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
				return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
			}

		}

		// the cached bitmap could have been recycled in the meantime
		if (bitmap != null && bitmap.isRecycled()) {
			bitmapCache.remove(drawableName);
			// After removing the recycled entry, this call decodes the resource again.
			bitmap = loadCachedRawBitmap(res, drawableId, scaleDown, targetDensity, inSampleSize);
		}
		return bitmap;
	}

	public static void setSkillBackground(int resId, String imageName, View view, Context context) {

		// A name selects the plain skills pattern. Without a name, the resource id as decimal text
		// fills the skill_ pattern.
		Bitmap bitmap = imageName != null ? BitmapLoader.loadBitmap(imageName,
				"great_people_skills/%s%s.jpg", false) : BitmapLoader
				.loadBitmap(String.valueOf(resId), "great_people_skills/%sskill_%s.jpg", false);
		Resources res = context == null ? null : context.getResources();
		view.setBackground(new BitmapDrawable(res, bitmap));
	}

}
