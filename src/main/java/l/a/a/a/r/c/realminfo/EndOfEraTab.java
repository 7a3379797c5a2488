/*
 * A tab in the realm-info pager that only supplies its layout. It blocks back navigation, and its
 * refresh does nothing with the calendar model.
 */
package l.a.a.a.r.c.realminfo;

import app.ui.controller.ViewController;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;

public class EndOfEraTab extends BaseTabFragment<CalendarEntity, ViewController> {

	@Override
	public int getLayoutId() {
		return R.layout.realm_end_of_era_tab;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void refreshContent() {
	}
}
