/*
 * Starts the button's shine effect, at most once, and only while it has no overlay. If the button
 * has not been laid out yet, it waits for the next global layout pass.
 */
package app.ui.toast;

import android.view.ViewTreeObserver;

import app.ui.helpers.ViewUtils;

import org.pelrirel.android.v6.custom.view.IOButton;

public class ButtonLayoutWaiter implements Runnable {
    public final IOButton button;

    public ButtonLayoutWaiter(IOButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // started is set before any deferral, so a second run, even one made while a layout
        // listener is pending, does nothing.
        if (button.overlay == null && !button.started) {
            button.started = true;
            if (button.getWidth() == 0 || button.getHeight() == 0) {
                ViewUtils.addOneShotGlobalLayoutListener(button, new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        button.startShine();
                    }
                });
            } else {
                button.startShine();
            }
        }
    }
}
