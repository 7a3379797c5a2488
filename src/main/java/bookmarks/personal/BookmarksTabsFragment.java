/*
 * Hosts the two bookmark tabs, personal first and alliance-shared second, labelling each tab
 * button by the fragment it holds. When a personal-bookmarks model arrives, it also hides the
 * whole tab bar for a player outside an alliance, which leaves only the personal list reachable.
 */
package bookmarks.personal;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class BookmarksTabsFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        // Order matters: index 0 is the personal tab and index 1 the shared tab.
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>(2);
        tabs.add(new PersonalBookmarksFragment());
        tabs.add(new SharedBookmarksFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                String text = null;
                if (tabContent instanceof PersonalBookmarksFragment) {
                    text = getStringRes(R.string.personal_bookmarks_tab);
                } else {
                    text = getStringRes(R.string.shared_bookmarks_tab);
                }
                return createTabButton(text);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.bookmarks);
    }

    @Override
    public void updateModel(Serializable model) {
        // The superclass handles the model first; the tab bar is touched only for a
        // PersonalBookmarksEntity, so other models leave its visibility as it was.
        super.updateModel(model);
        if (model != null && model instanceof PersonalBookmarksEntity) {
            this.model = (PersonalBookmarksEntity) model;
            int visibility = View.VISIBLE;
            // Example: isInAlliance false gives GONE for both the bar and its container, while
            // true keeps them VISIBLE.
            if (!((PersonalBookmarksEntity) this.model).isInAlliance()) {
                visibility = View.GONE;
            }
            tabBar.setVisibility(visibility);
            tabBarContainer.setVisibility(visibility);
        }
    }
}
