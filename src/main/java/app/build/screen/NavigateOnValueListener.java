/*
 * Waits until the given button has a measured size, then asks the screen's navigation helper to
 * show an arrow on it, passing 2, 1 and the screen's callback fragment manager.
 */
package app.build.screen;

import android.widget.Button;

import app.ui.helpers.ViewHolders;

public class NavigateOnValueListener implements ViewHolders.SizeCallback {
    public final Button button;
    public final BuildScreen fragment;

    public NavigateOnValueListener(BuildScreen fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onSizeReady(int width, int height) {
        fragment.navHelper.showArrow(button, 2, 1, fragment.getCallbackFragmentManager(), false, false);
    }
}
