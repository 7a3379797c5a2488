package app.ui.observer;

import android.view.ViewTreeObserver;

/**
 * Keeps the ViewTreeObserver a listener was added to, so the listener can later be removed from
 * the same observer while it is still alive. Once the observer is dead, callers take a fresh one
 * from the view.
 */
public class ViewTreeObserverHelper {

    public final ViewTreeObserver observer;
    public final ViewTreeObserver viewTreeObserver;
    public final ViewTreeObserver treeObserver;

    public ViewTreeObserverHelper(ViewTreeObserver observer) {
        this.observer = observer;
        this.viewTreeObserver = observer;
        this.treeObserver = observer;
    }

    public boolean isAlive() {
        return observer.isAlive();
    }

    public boolean isValid() {
        return isAlive();
    }

    public boolean hasObserver() {
        return isAlive();
    }

    public boolean isReady() {
        return isAlive();
    }

    public boolean isObserverReady() {
        return isAlive();
    }
}
