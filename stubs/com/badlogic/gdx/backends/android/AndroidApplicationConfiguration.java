// Stand-in for libGDX's Android backend (com.badlogicgames.gdx:gdx-backend-android): no native library,
// no OpenGL; replaces its AndroidApplicationConfiguration. Only the settings the project's code sets;
// the stand-in AndroidFragmentApplication creates no sensors or audio, so they change nothing here.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
    public boolean disableAudio = false;
}
