/*
 * Animation lifecycle: setup binds to a root view, then start and stop run it.
 */
package app.ui.animation;

import android.view.View;

public interface AnimationHandler {

    void setup(View rootView);

    void start();

    void stop();
}
