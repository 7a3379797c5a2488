/*
 * Hosts the current and archive news tabs and builds one tab button per tab, with a title picked
 * by the tab's type.
 */
package app.news;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;

import net.drasato.pocketkingdom.R;

import tabs.TabContent;
import tabs.TabHostFragment;

/**
 * The fragment that show the "Current" and "Archive" tabs for the news screen.
 */
public class NewsTabsFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        final List<TabContent<?, ?>> list = new ArrayList<>();
        NewsCurrentListFragment newsCurrentListFragment = new NewsCurrentListFragment();
        // Both child fragments get the same params Bundle object as this host, so the hasNews flag
        // the current tab reads is the one this host was given.
        newsCurrentListFragment.params = this.params;
        list.add(newsCurrentListFragment);
        NewsArchiveListFragment newsArchiveListFragment = new NewsArchiveListFragment();
        newsArchiveListFragment.params = this.params;
        list.add(newsArchiveListFragment);

        return new TabAdapter(list) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Any tab other than NewsCurrentListFragment, here only the archive list, gets the
                // archive title.
                String title = tab instanceof NewsCurrentListFragment
                        ? NewsTabsFragment.this.getStringRes(R.string.news_current_tab_title)
                        : NewsTabsFragment.this.getStringRes(R.string.news_archive_tab_title);
                return NewsTabsFragment.this.createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.news_title);
    }
}
