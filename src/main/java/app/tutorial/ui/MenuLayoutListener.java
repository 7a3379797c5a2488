/*
 * One-shot global-layout listener for the village menu tutorial step. On the first layout it
 * positions the arrows, then hooks a callback into the menu's horizontal scroll view so arrows are
 * repositioned on every scroll, and finally unregisters itself.
 */
package app.tutorial.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

import app.ui.listeners.ListenerHolder;
import app.ui.observer.ViewTreeObserverHelper;
import app.village.ui.VillageFragment;

public class MenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MenuStepHandler handler;
    public final VillageFragment screen;
    public final TutorialData step;
    public final ViewTreeObserverHelper observer;
    public final View anchor;

    public MenuLayoutListener(MenuStepHandler handler, VillageFragment screen, TutorialData step, ViewTreeObserverHelper observer, View anchor) {
        this.handler = handler;
        this.screen = screen;
        this.step = step;
        this.observer = observer;
        this.anchor = anchor;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        handler.positionArrows(screen, step);
        final CustomHorizontalScrollView.OnScrollChangedListener onScrollChangedListener = new CustomHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollPositionChanged(int l, int t, int oldl, int oldt) {
                // layoutDone is cleared before repositioning; positionArrows sets it back to true
                // when it draws.
                handler.layoutDone = false;
                handler.positionArrows(screen, step);
            }
        };
        // If no listener holder is found, scrolling is not tracked, and the arrows stay where this
        // first layout put them.
        ListenerHolder holder = this.handler.findScrollListener(this.screen);
        if (holder != null) {
            holder.listeners.add(onScrollChangedListener);
        }
        ViewTreeObserverHelper helper;
        // If the stored observer is no longer valid, a current one is taken from the anchor. A
        // ViewTreeObserver that is not alive throws when a listener is removed from it.
        if (this.observer.isValid()) {
            helper = this.observer;
        } else {
            helper = new ViewTreeObserverHelper(this.anchor.getViewTreeObserver());
        }
        helper.observer.removeOnGlobalLayoutListener(this);
    }
}
