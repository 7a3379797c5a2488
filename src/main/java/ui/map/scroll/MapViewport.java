/*
 * Tracks which part of the scaled map is visible, in map pixel coordinates. mapBounds is the map's
 * extent and viewport the visible rectangle. normalizedX and normalizedY hold the viewport's
 * top-left as fractions of the bounds' right and bottom edges; MapZoomer reads them to keep the
 * view in place when the scale changes.
 */
package ui.map.scroll;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public class MapViewport {
	
	public Rect viewport;
	public RectF mapBounds;
	public float normalizedX;
	public float normalizedY;
	public PointF center;
	public FlingScroller scroller;
	
	public IsometricMapView<?, ?> mapView;
	
	
	public MapViewport(IsometricMapView<?, ?> pMapView) {
		mapView = pMapView;
		mapBounds = new RectF();
		mapBounds.left = mapBounds.top = 0;
		mapBounds.right = mapView.getMapWidth();
		mapBounds.bottom = mapView.getMapHeight();
		viewport = new Rect();
		viewport.left = viewport.top = 0;
		viewport.right = pMapView.getWidth();
		viewport.bottom = pMapView.getHeight();
		scroller = new FlingScroller(pMapView.getContext());
		center = new PointF();
	}
	
	public int getScrollX() {
		int scrollX = (int) (viewport.left - mapBounds.left);
		return scrollX;
	}

	public int getScrollY() {
		int scrollY = (int) (viewport.top - mapBounds.top);
		return scrollY;
	}
	
	public int getViewportHeight() {
		return viewport.bottom - viewport.top;
	}

	public int getViewportWidth() {
		return viewport.right - viewport.left;
	}
	
	/**
	 * Возвращает координаты центра области карты
	 * @return координаты центра
	 */
	public PointF getCenter() {
		center.x = mapBounds.centerX();
		center.y = mapBounds.centerY();
		return center;
	}
	
	/**
	 * Clamps each delta so the viewport stays inside mapBounds, then moves the viewport and the
	 * view by the same amount. Example: viewport.left 20, bounds left 0 and dx -50 give max(-20,
	 * -50) = -20, which stops at the edge.
	 */
	public void scrollBy(float dx, float dy) {
		int currX = viewport.left;
		int currY = viewport.top;
		int destX = (int) (dx < 0 ? Math.max(mapBounds.left - currX, dx) : Math.min(mapBounds.right - viewport.right, dx));
		int destY = (int) (dy < 0 ? Math.max(mapBounds.top - currY, dy) : Math.min(mapBounds.bottom - viewport.bottom, dy));
		setViewportPosition(currX + destX, currY + destY);
		mapView.scrollBy(destX, destY);
	}
	
	/**
	 * Size comes from the view, not from the old rectangle.
	 */
	public void setViewportPosition(int left, int top) {
		viewport.left = left;
		viewport.top = top;
		viewport.right = left + mapView.getWidth();
		viewport.bottom = top + mapView.getHeight();
		normalizedX = viewport.left / mapBounds.right;
		normalizedY = viewport.top / mapBounds.bottom;
	}
}
