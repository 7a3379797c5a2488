/*
 * Adapts a custom-view screen so a TabHostFragment can host it as one tab. When autoLoad is true,
 * the header, title and tab-bar setup steps hide the tab's own chrome, leaving the host to draw
 * it. Root-view enabling and disabling, footer padding and refresh requests run the tab's own
 * handling first and are then forwarded to the host. The host drives the tab through
 * setTabCallback and setModel; setModel stores params before calling updateModel, so they are
 * already in place when the model is applied.
 */
package tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

/**
 * Convenience type for Tabs that contain custom views.
 *
 * @param <E> The model type
 * @param <C> The controller type
 */
public abstract class BaseTabFragment<E extends Serializable, C extends ViewController> extends AbstractView<E, C> implements TabContent<E, C> {

    /**
     * Set through setTabCallback. It is cast to TabHostFragment, so it must be one.
     */
    public TabCallback parentCallback;

    /**
     * When true (the default), the tab hides its tab bar, base header and title bar and reports
     * custom animation; false keeps the inherited chrome.
     */
    public boolean autoLoad = true;

    @Override
    public void clearFooterPadding() {
        super.clearFooterPadding();
        Fragment parentFragment = getParentFragment();
        // Uses the Fragment parent rather than parentCallback, so the host's padding is cleared
        // even before setTabCallback has been called.
        if (parentFragment != null && parentFragment instanceof TabHostFragment) {
            TabHostFragment tabHostFragment = (TabHostFragment) parentFragment;
            tabHostFragment.clearFooterPadding();
        }
    }


    @Override
    public void bindHeaderViews(ViewGroup header) {
        super.bindHeaderViews(header);
        if (autoLoad) {
            hideTabBar();
        }
    }

    @Override
    public void attachView(View view) {
        initUiOnce(view);
    }

    @Override
    public void disableRootView() {
        // The tab's own view is disabled first, then the host's, so both stop responding together.
        super.disableRootView();
        if (parentCallback != null) {
            TabHostFragment tabHostFragment = (TabHostFragment) parentCallback;
            tabHostFragment.disableRootView();
        }
    }

    @Override
    public void setupHeader(LayoutInflater inflater, ViewGroup content) {
        super.setupHeader(inflater, content);
        if (autoLoad) {
            hideBaseHeader();
        }
    }

    @Override
    public void enableRootView() {
        // The host's enableRootView only calls its super, so this does not loop back into the tab.
        super.enableRootView();
        if (parentCallback != null) {
            TabHostFragment tabHostFragment = (TabHostFragment) parentCallback;
            tabHostFragment.enableRootView();
        }
    }

    @Override
    public void setupTitle(ViewGroup content) {
        super.setupTitle(content);
        if (autoLoad) {
            hideTitleBar();
        }
    }

    @Override
    public boolean usesCustomAnimation() {
        // Custom animation is used exactly when autoLoad hides the tab's chrome.
        return autoLoad;
    }

    @Override
    public void initUi(View view) {

    }

    /**
     * TabHostFragment answers by detaching its loader; before setTabCallback the request is
     * dropped.
     */
    public void onRequestRefresh() {
        if (parentCallback != null) {
            parentCallback.onRequestRefresh();
        }
    }

    @Override
    public boolean shouldShowBackground() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setModel(Serializable model, Bundle params) {
        this.params = params;
        // The cast to E is unchecked and erased, so a model of another type is not rejected at
        // this point.
        updateModel((E) model);
    }

    @Override
    public void setTabCallback(TabCallback listener) {
        this.parentCallback = listener;
    }

    @Override
    public void onPrepareTab(Bundle params,
                             TabContent<? extends Serializable, ? extends ViewController> targetTab) {

    }

    /**
     * Implemented by TabHostFragment so a tab can ask its host to refresh.
     */
    public static interface TabCallback {
        public void onRequestRefresh();
    }
}
