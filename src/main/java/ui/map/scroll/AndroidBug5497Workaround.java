package ui.map.scroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import app.ui.list.AbstractView;
import app.widget.keyboard.WorkaroundLayoutListener;

import net.drasato.pocketkingdom.R;

/**
 * Works around the platform's missing resize of full-screen windows when the soft keyboard opens
 * (Android issue 5497): on each layout of the screen's content container, the container is
 * shrunk to the part of the window the keyboard leaves visible, and grown back when it closes.
 * Keyboard changes are reported to an optional callback.
 */
public class AndroidBug5497Workaround {

    public interface KeyboardCallback {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public interface KeyboardListener extends KeyboardCallback {
    }

    public final WeakReference<AbstractView> owner;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The visible window height seen at the last layout; -1 forces the next layout to resize.
     */
    public int previousHeight = -1;
    public boolean keyboardShown;
    public KeyboardCallback callback;

    public AndroidBug5497Workaround(AbstractView owner) {
        this.owner = new WeakReference<AbstractView>(owner);
    }

    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    public void setListener(KeyboardListener listener) {
        this.callback = listener;
    }

    /**
     * Resizes the container when the visible window height changed since the last layout. The
     * keyboard counts as shown when it covers more than a quarter of the root view.
     */
    public void resizeIfNeeded(View view) {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        if (usableHeight == previousHeight) {
            return;
        }
        previousHeight = usableHeight;
        int fullHeight = view.getRootView().getHeight();
        boolean shown = fullHeight - usableHeight > fullHeight / 4;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (shown) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                params.height = Math.max(0, visible.bottom - location[1]);
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            view.requestLayout();
        }
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (callback != null) {
                if (shown) {
                    callback.onKeyboardShown();
                } else {
                    callback.onKeyboardHidden();
                }
            }
        }
    }

    /**
     * Listens again on the view's container, e.g. after a dialog took the focus, and resizes it at
     * once for the current window.
     */
    public void reattach(AbstractView view) {
        View root = view.getView();
        if (root == null) {
            return;
        }
        View container = root.findViewById(R.id.view_and_footer_background_container);
        if (container == null) {
            return;
        }
        if (layoutListener != null) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = new WorkaroundLayoutListener(this, new WeakReference<View>(container));
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        apply(view);
    }

    /**
     * Forgets the last height, so the next layout of the container sizes it anew.
     */
    public void reset(AbstractView view) {
        previousHeight = -1;
        View root = view.getView();
        if (root != null) {
            View container = root.findViewById(R.id.view_and_footer_background_container);
            if (container != null) {
                container.requestLayout();
            }
        }
    }

    /**
     * Sizes the view's container for the current window now.
     */
    public void apply(AbstractView view) {
        previousHeight = -1;
        View root = view.getView();
        if (root != null) {
            View container = root.findViewById(R.id.view_and_footer_background_container);
            if (container != null) {
                resizeIfNeeded(container);
            }
        }
    }
}
