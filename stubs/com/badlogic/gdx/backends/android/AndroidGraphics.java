// Stand-in for libGDX's Android backend (com.badlogicgames.gdx:gdx-backend-android): no native library,
// no OpenGL; replaces its AndroidGraphics. There is no GL surface and no render thread: sizes and
// densities come from the placeholder view, no frame is ever drawn (frame id, delta time and fps stay
// 0), and continuous rendering / render requests are only flags.
package com.badlogic.gdx.backends.android;

import android.util.DisplayMetrics;
import android.view.View;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;

public class AndroidGraphics implements Graphics {
    final View view;
    private GL20 gl20;
    private GL30 gl30;
    private boolean continuousRendering = true;

    public AndroidGraphics(View view) {
        this.view = view;
    }

    private DisplayMetrics metrics() {
        return view.getResources().getDisplayMetrics();
    }

    /**
     * Always false here, and getGL20/getGL30 return only what a setter stored, which is null at
     * first, whereas libGDX's backend creates the GL objects along with its surface.
     */
    @Override
    public boolean isGL30Available() {
        return false;
    }

    @Override
    public GL20 getGL20() {
        return gl20;
    }

    @Override
    public GL30 getGL30() {
        return gl30;
    }

    @Override
    public void setGL20(GL20 gl20) {
        this.gl20 = gl20;
    }

    @Override
    public void setGL30(GL30 gl30) {
        this.gl30 = gl30;
    }

    @Override
    public int getWidth() {
        return view.getWidth();
    }

    @Override
    public int getHeight() {
        return view.getHeight();
    }

    @Override
    public int getBackBufferWidth() {
        return view.getWidth();
    }

    @Override
    public int getBackBufferHeight() {
        return view.getHeight();
    }

    /**
     * All four insets are fixed at 0 here, whereas libGDX's backend takes them from the display
     * cutout on devices that report one.
     */
    @Override
    public int getSafeInsetLeft() {
        return 0;
    }

    @Override
    public int getSafeInsetTop() {
        return 0;
    }

    @Override
    public int getSafeInsetBottom() {
        return 0;
    }

    @Override
    public int getSafeInsetRight() {
        return 0;
    }

    @Override
    public long getFrameId() {
        return 0;
    }

    @Override
    public float getDeltaTime() {
        return 0;
    }

    @Override
    public float getRawDeltaTime() {
        return 0;
    }

    @Override
    public int getFramesPerSecond() {
        return 0;
    }

    @Override
    public GraphicsType getType() {
        return GraphicsType.AndroidGL;
    }

    /**
     * Null here, and getBufferFormat is null too, where libGDX's backend reports the surface's GL
     * version and buffer format; supportsExtension is likewise fixed at false.
     */
    @Override
    public GLVersion getGLVersion() {
        return null;
    }

    @Override
    public float getPpiX() {
        return metrics().xdpi;
    }

    @Override
    public float getPpiY() {
        return metrics().ydpi;
    }

    @Override
    public float getPpcX() {
        return metrics().xdpi / 2.54f;
    }

    @Override
    public float getPpcY() {
        return metrics().ydpi / 2.54f;
    }

    @Override
    public float getDensity() {
        return metrics().density;
    }

    @Override
    public boolean supportsDisplayModeChange() {
        return false;
    }

    @Override
    public Monitor getPrimaryMonitor() {
        return new Monitor(0, 0, "Primary Monitor") {
        };
    }

    @Override
    public Monitor getMonitor() {
        return getPrimaryMonitor();
    }

    @Override
    public Monitor[] getMonitors() {
        return new Monitor[] {getPrimaryMonitor()};
    }

    @Override
    public DisplayMode[] getDisplayModes() {
        return new DisplayMode[] {getDisplayMode()};
    }

    @Override
    public DisplayMode[] getDisplayModes(Monitor monitor) {
        return getDisplayModes();
    }

    @Override
    public DisplayMode getDisplayMode() {
        DisplayMetrics metrics = metrics();
        return new DisplayMode(metrics.widthPixels, metrics.heightPixels, 0, 0) {
        };
    }

    @Override
    public DisplayMode getDisplayMode(Monitor monitor) {
        return getDisplayMode();
    }

    @Override
    public boolean setFullscreenMode(DisplayMode displayMode) {
        return false;
    }

    @Override
    public boolean setWindowedMode(int width, int height) {
        return false;
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setUndecorated(boolean undecorated) {
    }

    @Override
    public void setResizable(boolean resizable) {
    }

    @Override
    public void setVSync(boolean vsync) {
    }

    @Override
    public BufferFormat getBufferFormat() {
        return null;
    }

    @Override
    public boolean supportsExtension(String extension) {
        return false;
    }

    @Override
    public void setContinuousRendering(boolean isContinuous) {
        continuousRendering = isContinuous;
    }

    @Override
    public boolean isContinuousRendering() {
        return continuousRendering;
    }

    @Override
    public void requestRendering() {
        // no render loop to wake: nothing is drawn here
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
        return null;
    }

    @Override
    public void setCursor(Cursor cursor) {
    }

    @Override
    public void setSystemCursor(Cursor.SystemCursor systemCursor) {
    }
}
