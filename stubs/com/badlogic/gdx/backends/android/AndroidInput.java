// Stand-in for libGDX's Android backend (com.badlogicgames.gdx:gdx-backend-android): no native library,
// no OpenGL; replaces its AndroidInput interface. The stand-in AndroidFragmentApplication never creates
// an input (touch goes to the listener only from the render loop, which does not exist here), so
// Gdx.input stays unset; this type only carries the member the project's code calls.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Input;

public interface AndroidInput extends Input {
    void setKeyboardAvailable(boolean available);
}
