// Stand-in for libGDX's Android backend (com.badlogicgames.gdx:gdx-backend-android): no native library,
// no OpenGL; replaces its AndroidFragmentApplication, an androidx Fragment that is the libGDX
// Application. initializeForView keeps the ApplicationListener and returns a plain placeholder view in
// a solid colour instead of a GL surface; no render loop starts, so the listener's create/render/
// dispose never run and posted runnables stay queued. Only Gdx.app and Gdx.graphics are set; audio,
// input, net and clipboard are not created.
package com.badlogic.gdx.backends.android;

import android.os.Build;
import android.os.Debug;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;

public class AndroidFragmentApplication extends Fragment implements Application {
    /** Colour of the placeholder that stands where the GL surface would be. */
    private static final int PLACEHOLDER_COLOR = 0xFF3A6B35;

    protected AndroidGraphics graphics;
    protected AndroidFiles files;
    protected ApplicationListener listener;
    protected final Array<Runnable> runnables = new Array<Runnable>();
    protected final Array<LifecycleListener> lifecycleListeners = new Array<LifecycleListener>();
    protected int logLevel = LOG_INFO;
    protected ApplicationLogger applicationLogger;

    /**
     * The config argument is ignored here, whereas libGDX's backend reads it to set up the GL
     * surface, audio and input.
     */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        View view = new View(getActivity());
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        graphics = new AndroidGraphics(view);
        java.io.File external = getActivity().getExternalFilesDir(null);
        files = new AndroidFiles(getActivity().getAssets(), getActivity().getFilesDir().getAbsolutePath(),
                external == null ? null : external.getAbsolutePath());
        Gdx.app = this;
        Gdx.graphics = graphics;
        return view;
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    /**
     * Audio, input and net all return null here, where libGDX's backend returns working objects,
     * so callers must not dereference them.
     */
    @Override
    public Audio getAudio() {
        return null;
    }

    @Override
    public Input getInput() {
        return null;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public Net getNet() {
        return null;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) {
            if (applicationLogger != null) applicationLogger.log(tag, message);
            else Log.i(tag, message);
        }
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) {
            if (applicationLogger != null) applicationLogger.log(tag, message, exception);
            else Log.i(tag, message, exception);
        }
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) {
            if (applicationLogger != null) applicationLogger.error(tag, message);
            else Log.e(tag, message);
        }
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) {
            if (applicationLogger != null) applicationLogger.error(tag, message, exception);
            else Log.e(tag, message, exception);
        }
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) {
            if (applicationLogger != null) applicationLogger.debug(tag, message);
            else Log.d(tag, message);
        }
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) {
            if (applicationLogger != null) applicationLogger.debug(tag, message, exception);
            else Log.d(tag, message, exception);
        }
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        this.applicationLogger = applicationLogger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return applicationLogger;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return Debug.getNativeHeapAllocatedSize();
    }

    /**
     * Gives null for every name here, where libGDX's backend returns preferences backed by
     * SharedPreferences; the clipboard below is likewise null here.
     */
    @Override
    public Preferences getPreferences(String name) {
        return null;
    }

    @Override
    public Clipboard getClipboard() {
        return null;
    }

    /** Queued for the render thread; there is none here, so the runnable is kept and never run. */
    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Listeners are only stored: nothing here ever calls their pause, resume or dispose, whereas
     * libGDX's backend calls them as the fragment pauses, resumes and is destroyed.
     */
    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.add(listener);
        }
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.removeValue(listener, true);
        }
    }
}
