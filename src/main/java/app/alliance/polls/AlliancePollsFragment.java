/*
 * Hosts the alliance polls screen as two tabs, with the current poll first and the archive second.
 * createTabAdapter builds both tab fragments in that order and passes them to a TabAdapter whose
 * createTabView labels each tab by its type.
 */
package app.alliance.polls;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class AlliancePollsFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        ArrayList list = new ArrayList<>();
        CurrentPollFragment currentPollFragment = new CurrentPollFragment();
        list.add(currentPollFragment);
        ArchivePollsFragment archivePollsFragment = new ArchivePollsFragment();
        list.add(archivePollsFragment);
        return new TabAdapter(list) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String title;
                // Any tab that is not the current-poll fragment gets the archive title, so another
                // tab type added to the list would also be labelled as archive.
                if (tab instanceof CurrentPollFragment) {
                    title = AlliancePollsFragment.this.getStringRes(R.string.alliance_polls_current_tab_title);
                } else {
                    title = AlliancePollsFragment.this.getStringRes(R.string.alliance_polls_archive_tab_title);
                }
                return AlliancePollsFragment.this.createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_polls_title);
    }
}
