/*
 * Hosts the profile tabs for one person and keeps the arguments Bundle that the tabs share.
 * createTabAdapter always adds the profile tab and adds governor and general tabs unless the
 * person is a baby or pending to court. Tabs read a copy of the arguments through copyArguments
 * and write back through mergeArguments, which also redraws the tab button titles and icons and
 * passes a new personId on to the screen controller. updateTitleDrawables shows swipe arrows in
 * the title when neighbouring people exist.
 */
package app.meldenor.profile3;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;

import tabs.TabContent;
import tabs.TabHostFragment;
import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;

public class ProfileTabsFragment extends TabHostFragment
        implements ProfileTabMarker,
        ProfileMarker,
        ProfileTabFragment.ProfileTabCallback {
    /**
     * The shared state for all tabs: person id, flags and tab icon resources.
     */
    public Bundle arguments = new Bundle();

    @Override
    public boolean isSettlementVisible() {
        return false;
    }

    @Override
    public void dismissView() {
        // The "dismiss_back_buttton" key, spelled as it stands, makes dismissal close only the
        // current view.
        if (arguments != null && arguments.containsKey("dismiss_back_buttton")) {
            closeCurrentView();
        } else {
            super.dismissView();
        }
    }

    @Override
    public void initUi(View rootView) {
        super.initUi(rootView);
        ViewGroup titleContainer = (ViewGroup) rootView.findViewById(R.id.view_title_container);
        View layout = titleContainer.getChildAt(0);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Widens the first child of the title container to the parent's width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public TabAdapter createTabAdapter() {

        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>();

        ProfileTabFragment profile = new ProfileTabFragment();
        profile.tabHost = this;
        profile.tabHostListener = this;
        profile.tabCallback = this;
        tabs.add(profile);

        // Bundle.getBoolean gives false for a missing key, so without these flags both extra tabs
        // are added.
        if (arguments != null) {
            boolean isBaby = arguments.getBoolean("isBaby");
            boolean pendingToCourt = arguments.getBoolean("isPendingToCourt");
            if (!isBaby && !pendingToCourt) {
                GeneralGovernorTabView governorTab = new GovernorTabFragment();
                governorTab.tabHost = this;
                governorTab.stateHolder = this;
                tabs.add(governorTab);

                GeneralGovernorTabView generalTab = new GeneralTabFragment();
                generalTab.tabHost = this;
                generalTab.stateHolder = this;
                tabs.add(generalTab);
            }

        }

        // Each tab button is drawn from getTabInfo, the same source mergeArguments uses when it
        // relabels buttons later.
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabFragment) {
                TabInfo info = getTabInfo(tabFragment);
                return createIconTabButton(info.title, info.imageRes);
            }

        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.great_pl_profile_view_title);
    }

    @Override
    public void onRequestRefresh() {
        detachLoader();
    }

    @Override
    public void updateTitleDrawables(Serializable tabEntity) {
        super.updateTitleDrawables(tabEntity);

        if (tabEntity instanceof ProfileTabEntity) {

            final ProfileTabEntity tabModel = (ProfileTabEntity) tabEntity;
            // Same conditions as canSwipe in ProfileTabFragment, so the arrows appear only when
            // paging is enabled.
            if (tabModel.getNextPersonId() > 0 && tabModel.getPrevPersonId() > 0 && tabModel.isOwnPerson() && !tabModel.isOnMission() && (tabModel.isInCourt() || tabModel.isFamilyMember())) {
                viewTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_arrow_left, 0, R.drawable.img_arrow_right, 0);
            } else {
                viewTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        } else if (tabEntity instanceof GeneralGovernorTabEntity) {
            final GeneralGovernorTabEntity tabModel = (GeneralGovernorTabEntity) tabEntity;
            if (tabModel.getNextPersonId() > 0 && tabModel.getPrevPersonId() > 0) {
                viewTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_arrow_left, 0, R.drawable.img_arrow_right, 0);
            } else {
                viewTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

    }

    /**
     * An imageRes of -1 means no icon; mergeArguments then clears the button's drawables.
     */
    public static class TabInfo {
        public String title;
        public int imageRes = -1;
    }

    public TabInfo getTabInfo(TabContent<? extends Serializable, ? extends ViewController> tabFragment) {
        TabInfo info = new TabInfo();
        if (tabFragment instanceof ProfileTabFragment) {
            info.title = getStringRes(R.string.great_pl_profile_tab_title);

        } else {
            // Any tab that is neither the profile nor the governor tab is labelled as the general
            // tab.
            if (tabFragment instanceof GovernorTabFragment) {
                info.title = getStringRes(R.string.great_pl_governor_tab_title);
                if (arguments.containsKey("governorTabImg")) {
                    info.imageRes = arguments.getInt("governorTabImg");
                }
            } else {
                info.title = getStringRes(R.string.great_pl_general_tab_title);
                if (arguments.containsKey("generalTabImg")) {
                    info.imageRes = arguments.getInt("generalTabImg");
                }
            }
        }
        return info;
    }

    /**
     * Returns a separate Bundle, so a caller adding keys does not change the host's arguments
     * without going through mergeArguments.
     */
    public Bundle copyArguments() {
        return new Bundle(arguments);
    }

    /**
     * New keys overwrite old ones. With a single tab the tab bar is not touched, since only the
     * governor and general tabs carry icons.
     */
    public void mergeArguments(Bundle args) {
        arguments.putAll(args);

        int tabCount = tabAdapter.getTabCount();
        if (tabCount > 1) {
            for (int i = tabCount - 1; i >= 0; i--) {
                TabInfo info = getTabInfo(tabAdapter.getTab(i));
                // Tab buttons are found by their index as tag, so tag order must match the adapter
                // order.
                Button button = (Button) tabBar.findViewWithTag(i);
                if (info.imageRes == -1) {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, info.imageRes, 0);
                }
                button.setText(info.title);
            }

            updateTabStyles(selectedTab);
        }

        // Only merges that carry a personId reach the controller's arguments.
        if (controller != null && ((ScreenController) controller).arguments != null && args.containsKey("personId")) {
            ((ScreenController) controller).arguments.putAll(args);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen params are copied before the superclass onCreate runs, so anything that runs
        // during that call already sees the person arguments.
        if (params != null) {
            arguments = new Bundle(params);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refreshContent() {
        // Another player's person gets no tab bar, leaving only the profile tab in use.
        if (tabBar != null && model != null && model instanceof ProfileTabEntity) {
            if (!((ProfileTabEntity) model).isOwnPerson()) {
                tabBar.setVisibility(View.GONE);
            }
        }
        super.refreshContent();
    }
}
