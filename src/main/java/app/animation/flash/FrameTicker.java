/*
 * A Handler-based frame clock bound to the looper of the thread that creates it, holding its
 * FrameCallback weakly. Each run calls onFrame when playing and not paused, then reposts itself.
 * While paused it reposts every frameDelay ms without calling back, and once playing is false or
 * the callback is collected it stops reposting.
 */
package app.animation.flash;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class FrameTicker extends Handler implements Runnable {
    public boolean playing = false;
    public boolean paused = false;
    public WeakReference<FrameCallback> renderer;
    public int frameDelay = 16;
    
    /**
     * constructor
     */
    public FrameTicker(FrameCallback r) {
        super();
        this.renderer = new WeakReference<FrameCallback>(r);
    }

    public void setRunning(boolean running) {
        this.playing = running;
        if (!running) {
            paused = true;
        } else {
            paused = false;
        }
    }

    @Override
    public void run() {
    	FrameCallback callback = null;
    	if (renderer != null) {
    		callback = renderer.get();
    	}
        if (this.playing && callback != null) {
            if (!this.paused) {
                long cTime = System.currentTimeMillis();
                callback.onFrame();
                long nTime =  System.currentTimeMillis() - cTime;
                // The target period is 16 ms: a 5 ms onFrame waits 11 ms before the next run,
                // while 16 ms or more waits 10 ms.
                nTime = 16L - nTime;
                if (nTime > 0L) {
                    postDelayed(this, nTime);
                } else {
                    postDelayed(this, 10L);
                }
            } else {
                postDelayed(this, frameDelay);
            }
        }
    }
}
