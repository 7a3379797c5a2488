/*
 * One-shot layout listener: on the first global layout it applies the tutorial data, then
 * unregisters itself. A fresh observer is taken from viewRoot when the helper's is no longer
 * valid, because an observer that is no longer alive cannot remove listeners.
 */
package app.ui.list;

import android.view.ViewTreeObserver;

import java.io.Serializable;

import app.ui.observer.ViewTreeObserverHelper;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AbstractView fragment;
    public final Serializable data;
    public final ViewTreeObserverHelper helper;

    public LayoutListener(AbstractView fragment, Serializable data, ViewTreeObserverHelper helper) {
        this.fragment = fragment;
        this.data = data;
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        fragment.applyTutorialData(data);
        ViewTreeObserverHelper observer = helper.isValid() ? helper : new ViewTreeObserverHelper(fragment.viewRoot.getViewTreeObserver());
        observer.observer.removeOnGlobalLayoutListener(this);
    }
}
