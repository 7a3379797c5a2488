package app.game.client.core.util;

/**
 * Holds the callback that SizeReadyLayoutListener uses to report a view's measured size.
 */
public class ViewSizeHelper {

    public interface OnSizeReadyListener {
        void onSizeReady(int width, int height);
    }
}
