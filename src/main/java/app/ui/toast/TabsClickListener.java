/*
 * Passes a tab click to the tab view's TabListener, if one is set, with the clicked view as the
 * argument.
 */
package app.ui.toast;

import android.view.View;

import org.pelrirel.android.v6.custom.view.CustomTabsView;

public final class TabsClickListener implements View.OnClickListener {
    public final CustomTabsView tabs;

    public TabsClickListener(CustomTabsView customTabsView) {
        this.tabs = customTabsView;
    }

    @Override
    public final void onClick(View view) {
        CustomTabsView customTabsView = this.tabs;
        int i = CustomTabsView.DEFAULT_TAB_INDEX;
        // The listener is read at click time, so setting or clearing it after this is attached
        // still takes effect.
        CustomTabsView.TabListener tabListener = customTabsView.tabListener;
        if (tabListener != null) {
            tabListener.onTabClicked(view);
        }
    }
}
