/*
 * Implements AnimationHandler with empty setup, start and stop methods that do nothing.
 */
package app.ui.animation;

import android.view.View;

public class NoOpAnimationHandler implements AnimationHandler {

    @Override
    public void setup(View rootView) {}

    @Override
    public void start() {}

    @Override
    public void stop() {}
}
