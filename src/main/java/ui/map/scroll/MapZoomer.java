/*
 * Derives zoom limits from the real screen size and density, then clamps and applies scale
 * changes. The constructor fits the map to the screen in its requested orientation and picks
 * ZoomLimits by density bucket. setScale marks when the scale nears either limit and clamps it to
 * [minScale, maxScale]. When a listener is set, it also resizes MapViewport.mapBounds about their
 * center, repositions the viewport at its normalized position, and scrolls and redraws the map
 * view.
 */
package ui.map.scroll;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.view.ViewCompat;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public class MapZoomer {
	public ZoomLimits limits;

	public float scale;
	public float minScale;
	public float maxScale;
	public float initialScale;

	/**
	 * Bands lie 8% inside each limit: with minScale 0.5, upperEdgeThreshold is 0.54. topEdgeHit
	 * marks the small-scale end and bottomEdgeHit the large-scale end.
	 */
	public float upperEdgeThreshold;
	public float lowerEdgeThreshold;

	public boolean topEdgeHit;
	public boolean bottomEdgeHit;

	public boolean enabled = true;
	public boolean edgeTracking = true;

	/**
	 * setScale casts this to IsometricMapView, so it must be the map view itself; likewise the
	 * view's context must be an Activity.
	 */
	public OnScaleChangeListener listener;

	public interface OnScaleChangeListener {

	}

	public MapZoomer(IsometricMapView<?, ?> mapView, float mapWidth, float mapHeight,
	                 boolean setLevels, float reduceFactor, float densityFactor, float maxScaleOfFitFactor) {
		int config = mapView.getResources().getConfiguration().orientation;
		Activity activity = (Activity) mapView.getContext();
		int requestedOrientation = activity.getRequestedOrientation();
		boolean configPortrait = config == Configuration.ORIENTATION_PORTRAIT;
		boolean requestPortrait = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
				|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
				|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
		boolean configLandscape = config == Configuration.ORIENTATION_LANDSCAPE;
		boolean requestLandscape = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
				|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
		DisplayMetrics dm = mapView.getResources().getDisplayMetrics();
		Display display = ((Activity) mapView.getContext()).getWindowManager().getDefaultDisplay();
		DisplayMetrics realMetrics = new DisplayMetrics();
		display.getRealMetrics(realMetrics);
		int width = realMetrics.widthPixels;
		int height = realMetrics.heightPixels;
		// Swaps width and height when the current orientation is the opposite of the requested
		// one, so the fit uses the requested orientation's dimensions.
		boolean changeWidthAndHeight = (configLandscape && requestPortrait) || (configPortrait && requestLandscape);
		if (changeWidthAndHeight) {
			width = realMetrics.heightPixels;
			height = realMetrics.widthPixels;
		}
		// The names are crossed: scaleY is the width fit and scaleX the height fit. Example: a
		// 1080x1920 screen and a 2000x2000 map give 0.54 and 0.96, so the height fit wins and
		// scale is (1920 - reduceFactor) / 2000.
		float scaleY = width / mapWidth;
		float scaleX = height / mapHeight;
		float scale = scaleY > scaleX ? scaleY : (height - (reduceFactor)) / mapHeight;
		if (!setLevels) {
			limits = new ZoomLimits(0, scale, densityFactor, maxScaleOfFitFactor);
		} else {
			// Buckets: up to 160 dpi, 161 to 240, and above 240.
			int densityDpi = dm.densityDpi;
			if (densityDpi <= 160) {
				limits = new ZoomLimits(1, scale, densityFactor, maxScaleOfFitFactor);
			} else if (densityDpi > 160 && densityDpi <= 240) {
				limits = new ZoomLimits(2, scale, densityFactor, maxScaleOfFitFactor);
			} else if (densityDpi > 240) {
				limits = new ZoomLimits(3, scale, densityFactor, maxScaleOfFitFactor);
			} else {
				limits = null;
			}
		}
		// Starts at densityScale. With setLevels false all three values are equal, so the scale
		// cannot change.
		initialScale = limits.densityScale - 0;
		minScale = limits.baseScale - 0;
		maxScale = limits.maxScale - 0;
		this.scale = initialScale;

		this.lowerEdgeThreshold = this.maxScale - this.maxScale * 0.08f;
		this.upperEdgeThreshold = this.minScale + this.minScale * 0.08f;
	}

	public void setScale(float scale) {
		if (!enabled) return;
		this.scale = scale;

		// Flags are set when the unclamped requested scale enters a band and cleared once it
		// leaves. A value exactly on a threshold keeps the flag.
		if (edgeTracking) {
			if (scale < this.upperEdgeThreshold) {
				this.topEdgeHit = true;
			}

			if (scale > this.lowerEdgeThreshold) {
				this.bottomEdgeHit = true;
			}

			if (topEdgeHit && scale > this.upperEdgeThreshold)
				this.topEdgeHit = false;
			if (bottomEdgeHit && scale < this.lowerEdgeThreshold)
				this.bottomEdgeHit = false;
		}
		if (scale < this.minScale)
			this.scale = this.minScale;
		if (this.scale > this.maxScale)
			this.scale = this.maxScale;
		// Resizes the bounds about their current center. Example: center (500, 500), a 1000x1000
		// map and scale 2 give bounds from -500 to 1500.
		if (this.listener != null) {
			IsometricMapView<?, ?> mapView = (IsometricMapView<?, ?>) this.listener;
			MapViewport mapViewport = mapView.scroller;
			float targetScale = this.scale;
			float cx = mapViewport.mapBounds.centerX();
			float cy = mapViewport.mapBounds.centerY();
			float dx = mapViewport.mapView.getMapWidth() * targetScale / 2;
			float dy = mapViewport.mapView.getMapHeight() * targetScale / 2;
			mapViewport.mapBounds.left = cx - dx;
			mapViewport.mapBounds.top = cy - dy;
			mapViewport.mapBounds.right = cx + dx;
			mapViewport.mapBounds.bottom = cy + dy;
			// Keep the viewport at the same relative position, clamped to the new bounds
			int width = mapViewport.viewport.width();
			// Only one side is corrected, so a viewport wider than the bounds stays pinned to the
			// left or top edge.
			int left = (int) (mapViewport.normalizedX * mapViewport.mapBounds.right);
			int right = left + width;
			if (left < mapViewport.mapBounds.left) {
				left = (int) mapViewport.mapBounds.left;
			} else if (right > mapViewport.mapBounds.right) {
				left -= right - mapViewport.mapBounds.right;
			}
			int height = mapViewport.viewport.height();
			int top = (int) (mapViewport.normalizedY * mapViewport.mapBounds.bottom);
			int bottom = top + height;
			if (top < mapViewport.mapBounds.top) {
				top = (int) mapViewport.mapBounds.top;
			} else if (bottom > mapViewport.mapBounds.bottom) {
				top -= bottom - mapViewport.mapBounds.bottom;
			}
			mapViewport.viewport.left = left;
			mapViewport.viewport.top = top;
			mapViewport.viewport.right = left + width;
			mapViewport.viewport.bottom = top + height;
			mapView.scrollTo(mapView.scroller.viewport.left, mapView.scroller.viewport.top);
			ViewCompat.postInvalidateOnAnimation(mapView);
		}
	}

	public class ZoomLimits {
		public float baseScale;
		public float densityScale;
		public float maxScale;

		/**
		 * id 0 fixes all three at the fit scale. ids 1, 2 and 3 set base at the fit scale, density
		 * at fit * densityFactor and max at fit * maxScaleOfFitFactor.
		 */
		ZoomLimits(int id, float scale, float densityFactor, float maxScaleOfFitFactor) {
			switch (id) {
				case 0:
					this.baseScale = scale;
					this.densityScale = scale;
					this.maxScale = scale;
					break;
				case 1:
					this.baseScale = scale;
					this.densityScale = scale * densityFactor;
					this.maxScale = scale * maxScaleOfFitFactor;
					break;
				case 2:
					this.baseScale = scale;
					this.densityScale = scale * densityFactor;
					this.maxScale = scale * maxScaleOfFitFactor;
					break;
				case 3:
					this.baseScale = scale;
					this.densityScale = scale * densityFactor;
					this.maxScale = scale * maxScaleOfFitFactor;
					break;
			}
		}
	}
}
