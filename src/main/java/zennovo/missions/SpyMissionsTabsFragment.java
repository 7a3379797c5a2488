/*
 * Hosts two tabs, the to list first and the from list second, and labels each tab button by its
 * fragment type. On refresh it builds a bundle holding the static zennoVoId, stores it as both its
 * own params and the controller's arguments, and only then runs the parent refresh.
 */
package zennovo.missions;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public final class SpyMissionsTabsFragment extends TabHostFragment {

    /**
     * Static, so every instance reads the same value; it stays 0 until something assigns it.
     */
    public static int zennoVoId = 0;

    @Override
    public void refreshContent() {
        Bundle bundle = new Bundle();
        bundle.putInt("zennoVoId", zennoVoId);
        // Set before super.refreshContent so the parent refresh sees the new bundle.
        params = bundle;
        ((ScreenController) controller).arguments = bundle;
        super.refreshContent();
    }

    @Override
    public TabAdapter createTabAdapter() {
        ArrayList tabs = new ArrayList();
        tabs.add(new SpyMissionsToFragment());
        tabs.add(new SpyMissionsFromFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String title;
                if (tab instanceof SpyMissionsToFragment) {
                    title = getStringRes(R.string.spy_missions_to);
                } else {
                    title = getStringRes(R.string.spy_missions_from);
                }

                Button buttonTab = createTabButton(title);
                return buttonTab;
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.missions_view_title);
    }
}
