/*
 * Base SurfaceView for a scrollable, zoomable isometric tile map. Subclasses supply the tiles,
 * draw them and report the map size in points, while this class handles canvas scaling, scroll
 * animation, zoom around the visible centre, bitmap caching and tap hit-testing. Taps are resolved
 * on a three-thread pool by TapHitTask, which posts the hit tile back to the UI thread. Surface
 * callbacks start and stop a separate DrawThread, and computeScroll copies each animation step
 * into both the view and the viewport. When a draw-completed listener is set, onDraw also paints a
 * bouncing arrow that points at a target tile, or toward it from the visible edge.
 */
package org.pelrirel.android.v6.custom.view.isometricMap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

import app.tutorial2.TutorialHighlight;

import app.tutorial.ui.GlobalMapTapListener;
import app.tutorial.ui.BaseTutorialStepHandler;

import app.ui.helpers.AppUtils;
import app.ui.helpers.ArrowPlacement;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.ScreenUtils;

import ui.map.scroll.FlingScroller;
import ui.map.scroll.MapViewport;
import ui.map.scroll.MapZoomer;
import app.game.client.core.view.gesture.TouchHandler;

import app.client.android.common.custom.view.globalmap.blocks.BlockFlag;

import map.tiles.cache.BitmapLruCache;
import map.tiles.cache.CacheKey;
import map.tiles.cache.DrawThread;
import map.tiles.cache.FrameListener;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;

/**
 * T is the tile-tap listener's type parameter, and E is the CacheKey type held in the tile list
 * and returned by hit-testing.
 */
public abstract class IsometricMapView<T, E extends CacheKey<T>> extends SurfaceView
		implements SurfaceHolder.Callback, TouchHandler.TransitionListener, MapZoomer.OnScaleChangeListener {
	public MapViewport scroller;
	public MapZoomer zoom;
	/**
	 * Integer division by the sample size, so a sample size of 2 gives tiles of 48 by 24 pixels.
	 */
	public static final int tileWidth = 96 / BitmapUtils.getSampleSize();
	public static final int tileHeight = 48 / BitmapUtils.getSampleSize();
	public DrawThread drawThread;
	public int mapWidth;
	public int mapHeight;
	public List<E> tiles;
	public List<? extends FrameListener> overlays;
	/**
	 * When true, hit-testing stops at the first tile that contains the tap. When false, it scans
	 * the whole list and the last containing tile wins.
	 */
	public boolean firstHitOnly = true;
	public BitmapLruCache bitmapCache;
	/**
	 * Three worker threads run at maximum priority. The pool is shut down in onDetachedFromWindow,
	 * and after that findTappableTileAsync queues nothing.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r);
			t.setPriority(Thread.MAX_PRIORITY);
			return t;
		}
	});
	public boolean drawing;
	public boolean skipNotifyForDraw;
	/**
	 * Per-frame zoom factor used while a zoom edge flag is set: 1.015 to zoom in, 0.985 to zoom
	 * out.
	 */
	public static float zoomStep = 0.015F;

	public OnTapDetectedListener tapDetectedListener;
	public OnDrawCompletedListener drawCompletedListener;
	public OnTileTapListener<T> tileTapListener;

	public TouchHandler touchHandler;

	/**
	 * Holds the view and the callback only weakly, so a queued task does not keep either alive.
	 * The result is delivered through the view's post on the UI thread.
	 */
	public static class TapHitTask<E extends CacheKey> implements Runnable {

		public PointF tapPoint;
		public WeakReference<OnTapCallback> callback;
		public WeakReference<IsometricMapView> mapView;

		@SuppressWarnings("unchecked")
		public TapHitTask(IsometricMapView view, PointF point, OnTapCallback tapCallback) {
			tapPoint = point;
			callback = new WeakReference<>(tapCallback);
			mapView = new WeakReference<>(view);
		}

		@Override
		public void run() {
			// If the view or the callback has been collected, the task ends without posting
			// anything.
			IsometricMapView mapView = this.mapView == null ? null : this.mapView.get();
			if (mapView == null || mapView.tiles == null || callback == null || callback.get() == null)
				return;

			CacheKey result = null;
			for (Object element : mapView.getTappableTiles()) {
				CacheKey tile = (CacheKey) element;
				if (tile == null)
					continue;
				// The x coordinates come from vertices and the y coordinates from textureCoords.
				// The loop counts from vertices' length, so textureCoords must be at least that
				// long.
				float[] vertX = tile.vertices;
				float[] vertY = tile.textureCoords;
				int nvert = vertX.length;
				float testx = tapPoint.x;
				float testy = tapPoint.y;
				int i;
				int j;
				boolean c = false;
				// point-in-polygon test (ray casting)
				for (i = 0, j = nvert - 1; i < nvert; j = i++) {
					// Each edge whose ends straddle the tap's y and whose crossing lies right of
					// the tap toggles c, so an odd count means inside. For the square
					// (0,0),(10,0),(10,10),(0,10) and a tap at (5,5), only the edge at x=10
					// toggles, giving inside. Horizontal edges never straddle, so the division
					// never sees a zero denominator.
					if (((vertY[i] > testy) != (vertY[j] > testy)) && (testx < (vertX[j] - vertX[i]) * (testy - vertY[i])
							/ (vertY[j] - vertY[i]) + vertX[i]))
						c = !c;
				}
				if (!c)
					continue;
				result = tile;
				if (mapView.firstHitOnly)
					break;
			}

			// Stays null when no tile contains the point, and the callback still receives that
			// null.
			final CacheKey tappedKey = result;
			mapView.post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						OnTapCallback c = callback.get();
						if (c != null) {
							c.onTap(tappedKey, tapPoint);
						}
					}
				}
			});
		}
	}

	public IsometricMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// init runs after the superclass constructor but before subclass field initializers. A
		// value it assigns to a subclass field that has an initializer is overwritten afterwards.
		init();
	}

	public IsometricMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Other methods here dereference scroller, zoom, touchHandler and bitmapCache without null
	 * checks, and nothing in this class assigns them.
	 */
	public abstract void init();

	public abstract void drawTiles(Canvas canvas);

	public abstract int getWidthInPoints();

	public abstract int getHeightInPoints();

	public abstract void onPointSelected(PointF point);

	public abstract List<E> createTiles();

	public List<? extends FrameListener> createOverlays() {
		return new LinkedList<>();
	}

	public float getCachePercent() {
		return .4f;
	}

	public static interface OnTileTapListener<T> {
	}

	public static interface OnDrawCompletedListener {
	}

	public OnTileTapListener<T> getOnTileTapListener() {
		return tileTapListener;
	}

	public void setOnTileTapListener(OnTileTapListener<T> tileTapListener) {
		this.tileTapListener = tileTapListener;
	}

	public static interface OnTapCallback<E> {
		void onTap(E key, PointF point);
	}

	public static interface OnTapDetectedListener {
	}

	public void setOnDrawCompletedListener(OnDrawCompletedListener livingListener) {
		this.drawCompletedListener = livingListener;
	}

	public void setOnTapDetectedListener(OnTapDetectedListener moveListener) {
		this.tapDetectedListener = moveListener;
	}

	public int getAssetType() {
		return 3;
	}

	/**
	 * Tries the cache first. If the cached bitmap has already been recycled, the entry is evicted
	 * and the image decoded again.
	 */
	public Bitmap loadBitmap(final String imageName) {
		Bitmap bitmap = decodeBitmap(imageName, false, true);

		if (bitmap != null && bitmap.isRecycled()) {
			bitmap = decodeBitmap(imageName, true, true);
		}
		return bitmap;
	}

	public Bitmap loadScaledBitmap(final String imageName) {
		Bitmap bitmap = decodeBitmap(imageName, false, false);

		if (bitmap != null && bitmap.isRecycled()) {
			bitmap = decodeBitmap(imageName, true, false);
		}
		return bitmap;
	}

	/**
	 * With forceReload, the cache entry is removed before decoding. Otherwise a cached bitmap is
	 * returned as is. A freshly decoded bitmap is stored under imageName, and a decode IOException
	 * is logged, leaving null as the result.
	 */
	public Bitmap decodeBitmap(final String imageName, final boolean forceReload, final boolean fullSize) {
		Bitmap bitmap;

		if (forceReload) {
			bitmapCache.remove(imageName);
			bitmap = null;
		} else {
			bitmap = bitmapCache.get(imageName);
		}

		if (bitmap == null) {
			final int density = ScreenUtils.getDensityDpi();
			try {
				if (fullSize) {
					bitmap = BitmapUtils.loadBitmap(imageName, density, bitmapCache, true);
				} else {
					bitmap = BitmapUtils.loadBitmap(imageName, density, bitmapCache, true);
				}
				if (bitmap != null) {
					bitmapCache.put(imageName, bitmap);
				}
			} catch (IOException e) {
				Log.e("IsometricMapView", "Could not decode drawable", e);
			}
		}

		return bitmap;
	}

	@Override
	public void onDetachedFromWindow() {
		if (executor != null) {
			// shutdownNow interrupts running tasks and drops queued ones, so callbacks for taps
			// still waiting never fire.
			executor.shutdownNow();
		}
		super.onDetachedFromWindow();
	}

	public int getMapWidth() {
		return mapWidth;
	}

	public int getMapHeight() {
		return mapHeight;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Everything up to restore is drawn in map space, scaled by the zoom about the scroller's
		// centre.
		canvas.save();
		float fp = zoom.scale;
		PointF vpos = scroller.getCenter();
		canvas.scale(fp, fp, vpos.x, vpos.y);

		drawTiles(canvas);

		// While no gesture is active, each frame with an edge flag set nudges the zoom by
		// zoomStep, so the scale keeps creeping until the flag clears.
		if (!touchHandler.gestureActive) {
			if (zoom.topEdgeHit)
				zoomBy(1F + zoomStep);
			if (zoom.bottomEdgeHit)
				zoomBy(1F - zoomStep);
		}

		if (!skipNotifyForDraw) {
			if (drawCompletedListener != null) {
				// The cast requires the draw-completed listener to be a GlobalMapTapListener. Any
				// other implementation throws ClassCastException here.
				GlobalMapTapListener tapListener = (GlobalMapTapListener) drawCompletedListener;
				BaseTutorialStepHandler stepHandler = tapListener.owner;
				boolean isPng = true;

				// arrow bounce animation: reverse direction every 9 frames
				if (++stepHandler.stepCounter % 9 == 0) {
					// With arrowStyle 1 the counter runs 1 to 8, moving the arrow back up to 4
					// pixels. At 9 the counter resets to 0 and the sign flips, so the next cycle
					// moves the other way.
					stepHandler.arrowStyle *= -1;
					stepHandler.stepCounter = 0;
				}
				IsometricGlobalMapView globalMap = tapListener.globalMapView;
				Point target = tapListener.tappedPoint;
				// Markers are rebuilt from scratch on every frame.
				stepHandler.markers.clear();

				List<BlockFlag> visibleTiles = new ArrayList<>();
				if (globalMap.tiles != null) {
					Rect visibleRect = globalMap.getVisibleRectangle();
					for (BlockFlag tile : globalMap.tiles) {
						if (globalMap.isTileInRect(tile, visibleRect, true)) {
							visibleTiles.add(tile);
						}
					}
				}

				boolean found = false;
				TutorialHighlight highlight = null;
				int arrowRes = R.drawable.img_tutorial_arrow_down;
				// There is no break, so if several visible tiles share the target's column and
				// row, the last one decides the arrow.
				for (BlockFlag tile : visibleTiles) {
					if (target.x == tile.column && target.y == tile.row) {
						ArrowPlacement.Size arrowSize = ArrowPlacement.getDrawableSize(
								PelriRelV6App.instance.getResources(), R.drawable.img_tutorial_arrow_down);
						// Centres the arrow over the tile and sets its bottom on the tile's top.
						// For a tile 96 wide and an arrow 40 wide, the arrow starts 28 pixels in.
						float arrowX = tile.offsetX2 + (tile.width - arrowSize.width) / 2;
						float arrowY = tile.offsetY2 - arrowSize.height;
						highlight = new TutorialHighlight();
						highlight.offsetX = arrowX;
						highlight.offsetY = arrowY;
						highlight.anchor = R.drawable.img_tutorial_arrow_down;
						highlight.style = null;
						found = true;
					}
				}

				if (!found) {
					// target is not visible: point an arrow from the screen edge towards it
					PointF point = AppUtils.toIsometricPoint(target.x, target.y, globalMap.getMapWidth(),
							globalMap.getMapHeight(), tileWidth, tileHeight, globalMap.getWidthInPoints());
					BlockFlag targetTile = null;
					if (globalMap.tiles != null) {
						for (BlockFlag tile : globalMap.tiles) {
							if (target.x == tile.column && target.y == tile.row) {
								targetTile = tile;
								break;
							}
						}
					}
					int targetWidth;
					int targetHeight;
					// A target missing from the tile list gets zero size, so the edge tests below
					// use its point alone.
					if (targetTile != null) {
						targetWidth = targetTile.width;
						targetHeight = targetTile.height;
					} else {
						targetWidth = 0;
						targetHeight = 0;
					}
					Rect visibleRect = globalMap.getVisibleRectangle();
					// Tests run in order: left, right, then top edge. After that, points above the
					// bottom are compared with the visible centre. A point at or below the bottom,
					// or one whose top still lies below the centre, keeps the default down arrow.
					if (point.x <= visibleRect.left) {
						arrowRes = R.drawable.img_tutorial_arrow_left;
					} else if (point.x + targetWidth >= visibleRect.right) {
						arrowRes = R.drawable.img_tutorial_arrow_right;
					} else if (point.y - targetHeight <= visibleRect.top) {
						arrowRes = R.drawable.img_tutorial_arrow_up;
					} else if (point.y < visibleRect.bottom) {
						int centerX = visibleRect.width() / 2 + visibleRect.left;
						int centerY = visibleRect.height() / 2 + visibleRect.top;
						if (point.y <= centerY) {
							arrowRes = R.drawable.img_tutorial_arrow_up;
						} else if (!(point.y - targetHeight > centerY)) {
							if (point.x >= centerX) {
								arrowRes = R.drawable.img_tutorial_arrow_right;
							} else {
								arrowRes = R.drawable.img_tutorial_arrow_left;
							}
						}
					}

					ArrowPlacement.Size arrowSize = ArrowPlacement.getDrawableSize(
							PelriRelV6App.instance.getResources(), arrowRes);
					PointF arrowPos = new PointF();
					// Horizontal arrows are centred vertically at the left or right edge. Vertical
					// arrows are centred horizontally, an up arrow half its height below the top
					// and a down arrow two heights above the bottom.
					if (ArrowPlacement.isHorizontal(arrowRes)) {
						if (R.drawable.img_tutorial_arrow_left != arrowRes && R.drawable.tutorial_arrow_left != arrowRes) {
							arrowPos.x = visibleRect.right - arrowSize.width;
						} else {
							arrowPos.x = visibleRect.left;
						}
						arrowPos.y = (visibleRect.height() - arrowSize.height) / 2 + visibleRect.top;
					} else {
						if (R.drawable.img_tutorial_arrow_up != arrowRes && R.drawable.tutorial_arrow_up != arrowRes) {
							arrowPos.y = visibleRect.bottom - arrowSize.height * 2;
						} else {
							arrowPos.y = arrowSize.height / 2 + visibleRect.top;
						}
						arrowPos.x = (visibleRect.width() - arrowSize.width) / 2 + visibleRect.left;
					}
					highlight = new TutorialHighlight();
					highlight.offsetX = arrowPos.x;
					highlight.offsetY = arrowPos.y;
					highlight.anchor = arrowRes;
					highlight.style = null;
				}

				boolean horizontal = ArrowPlacement.isHorizontal(highlight.anchor);
				float offsetBase = horizontal ? highlight.offsetX : highlight.offsetY;
				// The bounce moves the arrow along its own axis: offset = base − 0.5 × arrowStyle
				// × stepCounter. With style 1 and counter 4, the arrow sits 2 pixels before its
				// base position.
				float offset = stepHandler.arrowStyle * stepHandler.stepCounter * -0.5F + offsetBase;
				if (horizontal) {
					highlight.offsetX = offset;
				} else {
					highlight.offsetY = offset;
				}

				if (highlight.style != null) {
					ArrowPlacement.Size arrowSize = ArrowPlacement.getDrawableSize(
							PelriRelV6App.instance.getResources(), highlight.anchor);
					RectF tapBounds = new RectF();
					tapBounds.left = highlight.offsetX;
					tapBounds.top = highlight.offsetY;
					tapBounds.right = tapBounds.left + arrowSize.width;
					tapBounds.bottom = tapBounds.top + arrowSize.height;
					stepHandler.markers.add(new BaseTutorialStepHandler.TutorialMarker());
				}

				int drawableId = highlight.anchor;
				Resources resources = PelriRelV6App.instance.getResources();
				InputStream stream = resources.openRawResource(drawableId);
				// a PNG file starts with this 8 byte signature
				if (stream != null) {
					try {
						// readLong reads the first eight bytes big-endian. A mismatch, or a
						// resource shorter than eight bytes (EOFException), marks it as not PNG.
						if (-8552249625308161526L != new DataInputStream(stream).readLong()) {
							isPng = false;
						}
					} catch (IOException e) {
						Log.e("ImageUtil", "Could not read first 8 bytes of stream");
						isPng = false;
					}
				} else {
					isPng = false;
				}
				if (stream != null && stream.markSupported()) {
					try {
						stream.reset();
					} catch (IOException e) {
						Log.e("ImageUtil", "Could not reset input stream");
					}
				}
				// The stream is only probed here and is closed whether or not the reset worked,
				// since decoding below opens the resource again.
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						Log.e("ImageUtil", "Could not close input stream");
					}
				}

				Bitmap arrow;
				// PNG resources are decoded anew on every frame. Other drawables are rendered at
				// their minimum size into an ARGB_8888 bitmap kept in the cache shared by all step
				// handlers, keyed by resource id.
				if (isPng) {
					arrow = BitmapFactory.decodeResource(resources, drawableId);
				} else {
					// render non-bitmap drawables once and keep them cached
					arrow = BaseTutorialStepHandler.bitmapCache.get(drawableId);
					if (arrow == null) {
						Drawable drawable = resources.getDrawable(drawableId);
						arrow = Bitmap.createBitmap(drawable.getMinimumWidth(), drawable.getMinimumHeight(),
								Bitmap.Config.ARGB_8888);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						drawable.draw(new Canvas(arrow));
						BaseTutorialStepHandler.bitmapCache.put(drawableId, arrow);
					}
				}

				float arrowHeight = arrow.getHeight();
				float arrowWidth = arrow.getWidth();
				// Draws the arrow at 75% of its size, shifted right by 12.5% of its width and down
				// by 25% of its height. A 40×60 arrow at (100,200) lands in the rectangle
				// (105,215) to (135,260).
				float arrowLeft = highlight.offsetX + arrowWidth * 0.25F / 2.0F;
				float arrowTop = highlight.offsetY + 0.25F * arrowHeight;
				canvas.drawBitmap(arrow, null, new RectF(arrowLeft, arrowTop, arrowWidth * 0.75F + arrowLeft,
						arrowHeight * 0.75F + arrowTop), null);
			}
		}

		// Undoes the zoom scaling applied before the tiles were drawn.
		canvas.restore();
	}

	/**
	 * Divides the scroll position and viewport extent by the scale to get map-space bounds,
	 * truncating each to int. A scroll of (200,100) with an 800×480 viewport at scale 2 gives
	 * (100,50,500,290).
	 */
	public Rect getVisibleRectangle() {
		Rect viewport = new Rect();
		viewport.left = scroller.getScrollX();
		viewport.top = scroller.getScrollY();
		viewport.right = viewport.left + scroller.getViewportWidth();
		viewport.bottom = viewport.top + scroller.getViewportHeight();
		float scale = zoom.scale;
		viewport.left /= scale;
		viewport.top /= scale;
		viewport.right /= scale;
		viewport.bottom /= scale;
		return viewport;
	}

	/**
	 * When the executor is shut down, the tap is dropped silently. A rejection arising between the
	 * check and execute is caught and printed.
	 */
	public void findTappableTileAsync(PointF vTap, OnTapCallback<E> callback) {
		try {
			TapHitTask task = new TapHitTask<E>(this, vTap, callback);
			if (executor != null && !executor.isShutdown() && !executor.isTerminated()) {
				executor.execute(task);
			}
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// ignored...
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// SurfaceView skips onDraw by default, so this is needed for tiles and the arrow to be
		// drawn through onDraw.
		this.setWillNotDraw(false);
		startDrawThread();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopDrawThread();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Keeps the viewport's top-left and resizes it to the new width and height.
		Rect viewport = scroller.viewport;
		viewport.left = viewport.left;
		viewport.top = viewport.top;
		viewport.right = viewport.left + w;
		viewport.bottom = viewport.top + h;
		boolean zoomEnabled = zoom.enabled;
		// Zoom is forced on so setScale re-applies the current scale against the new size, and the
		// caller's enabled flag is restored at the end.
		zoom.enabled = true;
		zoom.setScale(zoom.scale);
		PointF center = scroller.getCenter();
		int scrollerToX = (int) (center.x - getWidth() / 2);
		int scrollerToY = (int) (center.y - getHeight() / 2);
		scrollTo(scrollerToX + 1, scrollerToY);
		scroller.setViewportPosition(scrollerToX + 1, scrollerToY);
		zoom.enabled = zoomEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Because of the short-circuit, the gesture detector only sees an event when the scale
		// detector returns true for it.
		return touchHandler.scaleDetector.onTouchEvent(ev) && touchHandler.gestureDetector.onTouchEvent(ev);
	}

	public MapViewport getScroller() {
		return scroller;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();

		int x, y;
		boolean refresh = false;

		FlingScroller flingScroller = scroller.scroller;
		x = flingScroller.horizontal.current;
		y = flingScroller.vertical.current;

		// advance the running scroll (mode 0) or fling (mode 1) by one step
		if (!flingScroller.isFinished()) {
			refresh = true;
			if (flingScroller.pendingState == 0) {
				FlingScroller.ScrollSpline axisX = flingScroller.horizontal;
				long elapsed = AnimationUtils.currentAnimationTimeMillis() - axisX.startTime;
				int duration = axisX.duration;
				// The viscous curve shapes elapsed time over duration. With start 0, final 300 and
				// a curved progress of 0.5, the position becomes 150.
				if (elapsed < duration) {
					float progress = FlingScroller.viscousFluid((float) elapsed / duration);
					axisX.current = axisX.start + Math.round((axisX.finalPosition - axisX.start) * progress);
					FlingScroller.ScrollSpline axisY = flingScroller.vertical;
					axisY.current = axisY.start + Math.round(progress * (axisY.finalPosition - axisY.start));
				} else {
					axisX.finish();
					flingScroller.vertical.finish();
				}
			} else if (flingScroller.pendingState == 1) {
				FlingScroller.ScrollSpline axisX = flingScroller.horizontal;
				// In fling mode each axis steps on its own. An axis finishes once update returns
				// false and it has no continuation.
				if (!axisX.finished && !axisX.update() && !axisX.continueWhenFinished()) {
					axisX.finish();
				}
				FlingScroller.ScrollSpline axisY = flingScroller.vertical;
				if (!axisY.finished && !axisY.update() && !axisY.continueWhenFinished()) {
					axisY.finish();
				}
			}
		}

		// The view and the viewport are moved together only when an animation step ran, which
		// keeps scroll state and visible-rectangle math in step.
		if (refresh) {
			scrollTo(x = scroller.scroller.horizontal.current, y = scroller.scroller.vertical.current);
			scroller.setViewportPosition(x, y);
		}
	}

	/**
	 * Converts the tile's column and row into a point already multiplied by the current scale,
	 * then centres on it.
	 */
	public void centerOnTile(int x, int y) {
		PointF point = AppUtils.toIsometricPointScaled(x, y, mapWidth, mapHeight, tileWidth, tileHeight,
				getWidthInPoints(), zoom.scale);
		centerOnPoint(point);
	}

	public void centerOnPoint(PointF point) {
		// The target top-left is the point, offset by the map bounds, minus half the viewport. For
		// point (500,300), bounds at (0,0) and an 800×480 viewport at (0,0), it scrolls by
		// (100,60).
		int mapX = (int) (point.x + scroller.mapBounds.left) - scroller.getViewportWidth() / 2;
		int mapY = (int) (point.y + scroller.mapBounds.top) - scroller.getViewportHeight() / 2;
		scroller.scrollBy(mapX - scroller.viewport.left, mapY - scroller.viewport.top);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	public void zoomBy(float f) {
		// A running fling is stopped first and the viewport takes its current position, so the
		// animation does not overwrite the zoom's scroll correction.
		if (!scroller.scroller.isFinished()) {
			FlingScroller flingScroller = scroller.scroller;
			FlingScroller.ScrollSpline axisX = flingScroller.horizontal;
			FlingScroller.ScrollSpline axisY = flingScroller.vertical;
			axisY.finished = true;
			axisX.finished = true;
			scroller.setViewportPosition(axisX.current, axisY.current);
		}

		// Keeps the map-space centre fixed. The centre is measured before and after scaling, and
		// the view scrolls by the difference times the new scale. A centre that moves from 300 to
		// 250 at scale 2 scrolls 100 pixels.
		Rect rect = getVisibleRectangle();
		int x1 = rect.centerX();
		int y1 = rect.centerY();
		zoom.setScale(zoom.scale * f);

		rect = getVisibleRectangle();
		int x2 = rect.centerX();
		int y2 = rect.centerY();
		float scale = zoom.scale;

		scroller.scrollBy((int) ((x1 - x2) * scale), (int) ((y1 - y2) * scale));
	}

	public void refreshTiles() {
		// recalculate tiles list
		this.tiles = createTiles();

		// Overlays are recreated together with the tiles, so both lists describe the same map.
		this.overlays = createOverlays();
	}

	public void requestStopDrawing() {
		// Flags a redraw on the thread under its own monitor, but only if a draw was in progress.
		// drawing is cleared in every case.
		if (drawing && drawThread != null) {
			synchronized (drawThread) {
				drawThread.redrawRequested = true;
			}
		}
		drawing = false;
	}

	public void startDrawThread() {
		// A new thread is created only when there is none or the previous one has died, so
		// repeated surfaceCreated calls do not start duplicates.
		if (drawThread == null || !(drawThread.isAlive())) {
			getHolder();
			drawThread = new DrawThread(this);
			drawThread.start();
			requestStopDrawing();
		}
	}

	public void stopDrawThread() {
		if (drawThread == null || !drawThread.isAlive()) {
			return;
		}

		boolean retry = true;
		// The flags are changed under the thread's monitor, the same lock the other methods here
		// use for its fields.
		synchronized (drawThread) {
			drawThread.running = false;
			drawThread.drawing = false;
		}

		// terminate drawing thread...
		while (retry) {
			try {
				drawThread.join();
				retry = false;
			} catch (InterruptedException e) {
				Log.d("IsometricMapView", "Draw thread interrupted while stopping. Retrying join...");
			}
		}
	}

	public void setFPS(int fps) {
		// A rate set before any draw thread exists is not kept for one created later.
		if (drawThread != null) {
			synchronized (drawThread) {
				drawThread.frameRate = fps;
			}
		}
	}

	/**
	 * Subclasses can override this to limit which tiles hit-testing considers. By default it
	 * returns every tile.
	 */
	public List<E> getTappableTiles() {
		return tiles;
	}

	public List<E> getTiles() {
		return tiles;
	}

	/**
	 * Adds the scroll offset, then divides by the scale. Screen (100,50) with scroll (200,100) at
	 * scale 2 gives map point (150,75).
	 */
	public PointF screenToMapPoint(float screenX, float screenY) {
		PointF ret = new PointF();
		float scale = zoom.scale;
		ret.x = screenX + scroller.getScrollX();
		ret.x /= scale;
		ret.y = screenY + scroller.getScrollY();
		ret.y /= scale;
		return ret;
	}

	public PointF getCurrentScreenOffsetPoint() {
		// Unlike screenToMapPoint, the result is not divided by the scale, so it is the viewport
		// centre in scroll pixels.
		int x = scroller.getScrollX() + scroller.getViewportWidth() / 2;
		int y = scroller.getScrollY() + scroller.getViewportHeight() / 2;
		PointF point = new PointF(x, y);
		return point;
	}

	/**
	 * When true, onDraw skips the whole arrow block and draws only the tiles.
	 */
	public void setShouldSkipNotifyForDraw(boolean shouldSkipNotifyForDraw) {
		this.skipNotifyForDraw = shouldSkipNotifyForDraw;
	}
}
