/*
 * Builds the daily-quests pager's tabs in order: two quest-replacement lists, given questCategory
 * 1 and 2, followed by the prizes tab. Each list tab is its own QuestReplaceFragment instance, so
 * quest selections are kept separately per category.
 */
package app.dailyquests;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import app.dailyquests.ui.DailyQuestsFragment;
import app.dailyquests.ui.DailyQuestsListFragment;
import app.dailyquests.ui.DailyQuestsPrizesFragment;
import tabs.TabContent;

public class QuestPagerFragment extends DailyQuestsFragment {
	@Override
	public List<TabContent<? extends Serializable, ? extends ViewController>> createTabs() {
		List<TabContent<? extends Serializable, ? extends ViewController>> contents = new ArrayList<>();

		DailyQuestsListFragment fragment = new QuestReplaceFragment();
		fragment.questCategory = 1;
		contents.add(fragment);

		fragment = new QuestReplaceFragment();
		fragment.questCategory = 2;
		contents.add(fragment);

		contents.add(new DailyQuestsPrizesFragment());

		return contents;
	}
}
