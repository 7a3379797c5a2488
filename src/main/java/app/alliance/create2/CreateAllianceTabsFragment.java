/*
 * Hosts the join and create alliance tabs under the create-alliance title, with join first and
 * create second. Each tab button is labelled by its fragment's type. When a tab is selected
 * without an extra, the host's own model is passed to it, so both tabs receive the host's entity.
 */
package app.alliance.create2;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CreateAllianceTabsFragment extends TabHostFragment {

    @Override
    public String getTitle() {
        return getString(R.string.create_alliance);
    }

    @Override
    public void onItemSelected(int position, Serializable extra) {
        // A null extra falls back to the host model, so the selected tab gets the host's entity
        // rather than nothing.
        extra = extra != null ? extra : model;
        super.onItemSelected(position, extra);
    }

    @Override
    public void showPendingMessages() {
        // After the base class shows pending messages, they are cleared from the model so the next
        // call does not show them again.
        super.showPendingMessages();
        if (model != null && ((BaseEntity) model).hasMessages()) {
            ((BaseEntity) model).setMessages(null);
        }
    }

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<?, ?>> fragments = new ArrayList<>();
        fragments.add(new JoinAllianceFragment());
        fragments.add(new CreateAllianceFragment());
        return new TabAdapter(fragments) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabItem) {
                String title;
                // Any tab that is not the join fragment gets the create title.
                if (tabItem instanceof JoinAllianceFragment)
                    title = getStringRes(R.string.join_title);
                else
                    title = getStringRes(R.string.create_title);
                return createTabButton(title);
            }
        };
    }
}
