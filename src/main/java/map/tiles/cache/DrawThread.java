/*
 * Runs a map render loop on a max-priority thread that holds its map view only weakly. While
 * drawing, each pass asks the view to invalidate, reports the elapsed frame time to the view's
 * overlays, and sleeps out the rest of the frame budget. Setting redrawRequested ends the pass
 * loop so refreshTiles runs once before drawing resumes. start must be used because it sets
 * running and drawing before the loop begins. The thread ends only after drawing stops and running
 * is false.
 */
package map.tiles.cache;

import android.util.Log;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public class DrawThread extends Thread {
	public WeakReference<IsometricMapView> viewRef;
	
	public volatile boolean	running;
	public volatile boolean	drawing;
	public boolean	redrawRequested;
	
	public long		frameTime;
	
	public int		frameRate;
	
	public long	frameStartTime;
	public long	lastStartTime;
	public long	nextFrameTime;
	public long	sleepTime;
	
	public DrawThread(IsometricMapView view) {
		viewRef = new WeakReference<IsometricMapView>(view);
		
		running = false;
		drawing = false;
		redrawRequested = false;
		
		setPriority(Thread.MAX_PRIORITY);
		
		frameRate = 10;
	}
	
	public final IsometricMapView getView() {
		if (viewRef != null) {
			return viewRef.get();
		} else {
			return null;
		}
	}
	
	@Override
	public void run() {
		while (running) {
			if (redrawRequested) {
				IsometricMapView view = getView();
				if (view != null) {
					view.refreshTiles();
				}
				
				redrawRequested = false;
			}
			
			// Render loop
			while (drawing) {
				SurfaceView view = getView();
				if (view != null) {
					view.postInvalidate();
				}
				
				// At the default 10 fps each frame gets 100 ms, so a frame that starts at 1000 and
				// finishes its work at 1030 sleeps 70 ms until 1100.
				int millisPerFrame = 1000 / frameRate;
				
				frameStartTime = System.currentTimeMillis();
				frameTime = frameStartTime - lastStartTime;
				
				// The first frame has no previous start time, so overlays get no interval from it.
				if (lastStartTime != 0) {
					IsometricMapView mapView = getView();
					if (mapView != null) {
						long interval = frameTime;
						List<? extends FrameListener> frameListeners = mapView.overlays;
						if (frameListeners != null) {
							for (FrameListener listener : frameListeners) {
								listener.onFrame(interval);
							}
						}
					}
				}
				
				lastStartTime = frameStartTime;
				nextFrameTime = frameStartTime + millisPerFrame;
				sleepTime = nextFrameTime - System.currentTimeMillis();
				
				if (sleepTime >= 0) {
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						Log.d("DrawThread", "Draw thread interrupted");
					}
				}
				
				if (redrawRequested) {
					break;
				}
			}
		}
	}
	
	@Override
	public synchronized void start() {
		running = true;
		drawing = true;
		
		super.start();
	}
}
