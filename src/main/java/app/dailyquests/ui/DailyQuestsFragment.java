/*
 * Hosts the daily quests screen as three tabs: economic quests, military quests and prizes.
 * createTabAdapter builds the tab list with createTabs and picks each tab's title from its type
 * and questCategory. On each refresh, if the model is a DailyQuestsEntity and the tracking
 * conditions hold, completed events from the economic and military lists are gathered into one
 * list and sent together.
 */
package app.dailyquests.ui;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import app.animation.flash.AppUtils;
import app.dailyquests.QuestPagerFragment;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

@ViewForked(QuestPagerFragment.class)
public class DailyQuestsFragment extends TabHostFragment {

    @Override
    public void refreshContent() {
        super.refreshContent();

        // Copies the field into a local so the type check and the cast below see the same value.
        final Serializable model = this.model;
        // A missing model or one of another type ends the refresh after the base refresh, with
        // nothing tracked.
        if (model == null || !(model instanceof DailyQuestsEntity)) {
            return;
        }

        final DailyQuestsEntity questsEntity = (DailyQuestsEntity) model;

        // Tracking needs these two store constants to be equal, the event map to be loaded and
        // AppUtils.dialogShowing to be true.
        final boolean trackGA =
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS);

        if (trackGA
                && AppUtils.eventsByName != null
                && questsEntity != null
                && AppUtils.dialogShowing) {

            // The first call starts from a null list. The second call receives the first call's
            // result, so both categories end up in one list that is sent once.
            ArrayList<EventEntity.Event> eventList = AppUtils.collectCompletedEvents(questsEntity.getEconomic(),
                    "DAILY_TASKS_ECONOMY", null);

            eventList = AppUtils.collectCompletedEvents(questsEntity.getMilitary(),
                    "DAILY_TASKS_MILITARY", eventList);

            // Nothing is sent when no list comes back.
            if (eventList != null) {
                AppUtils.sendTrackedEvents(eventList);
            }
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.view_title_daily_quests);
    }

    /**
     * Tab order is economic (category 1), military (category 2), then prizes. createTabView maps
     * category 1 to the economic title and any other category to the military title.
     */
    public List<TabContent<? extends Serializable, ? extends ViewController>> createTabs() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>();
        DailyQuestsListFragment economicQuestsFragment = new DailyQuestsListFragment();
        economicQuestsFragment.questCategory = 1;
        tabs.add(economicQuestsFragment);
        DailyQuestsListFragment militaryQuestsFragment = new DailyQuestsListFragment();
        militaryQuestsFragment.questCategory = 2;
        tabs.add(militaryQuestsFragment);
        tabs.add(new DailyQuestsPrizesFragment());
        return tabs;
    }

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = createTabs();
        return new TabAdapter(tabs) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                int titleRes;
                if (tab instanceof DailyQuestsListFragment) {
                    DailyQuestsListFragment fragment = (DailyQuestsListFragment) tab;
                    if (fragment.questCategory == 1) {
                        titleRes = R.string.tab_title_daily_quests_economic;
                    } else {
                        titleRes = R.string.tab_title_daily_quests_military;
                    }
                } else {
                    // Any tab that isn't a DailyQuestsListFragment gets the prizes title; here
                    // that is only the prizes tab.
                    titleRes = R.string.tab_title_daily_quests_prizes;
                }

                String tabTitle = getStringRes(titleRes);
                return createTabButton(tabTitle);
            }
        };
    }
}
