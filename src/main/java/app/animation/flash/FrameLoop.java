/*
 * Base for a fixed-rate loop run as a Runnable. While running and not paused, it calls onFrame
 * about every 16 ms. While paused, it checks again every frameDelay milliseconds until running
 * turns false. setRunning(true) must come before run, since running starts false and run would
 * otherwise return at once.
 */
package app.animation.flash;

public abstract class FrameLoop implements Runnable {
    public int frameDelay;
    public volatile boolean paused;

    public volatile boolean running;

    public abstract void onFrame();

    public FrameLoop() {
        super();
        this.running = false;
        this.paused = false;
        this.frameDelay = 16;
    }

    public void setRunning(boolean running) {
        synchronized (this) {
            this.running = running;
            if (!running) {
                // Stopping also pauses, so the inner frame loop exits first, and the outer loop
                // then sees running is false and returns.
                this.paused = true;
            } else {
                this.paused = false;
            }
        }
    }

    @Override
    public void run() {
        long time = 0;
        while (this.running) {
            while (!this.paused) {
                time = System.currentTimeMillis();
                this.onFrame();
                // The sleep pads each frame to 16 ms: an onFrame taking 10 ms is followed by a 6
                // ms sleep, and one taking 20 ms still sleeps 5 ms.
                long sleepTime = 16 - (System.currentTimeMillis() - time);
                try {
                    if (sleepTime > 0) {
                        Thread.sleep(sleepTime);
                    } else {
                        Thread.sleep(5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                Thread.sleep(this.frameDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
