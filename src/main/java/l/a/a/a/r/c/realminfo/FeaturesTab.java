/*
 * Shows a calendar entity's gameplay settings as rows of formatted text in one tab. initUi binds
 * the five text views, and refreshContent fills them from the model. refreshContent relies on
 * those fields, so initUi must have run before any refresh.
 */
package l.a.a.a.r.c.realminfo;

import android.view.View;
import android.widget.TextView;

import app.ui.controller.ViewController;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;

public class FeaturesTab extends BaseTabFragment<CalendarEntity, ViewController> {

	public TextView speedText;
	public TextView allianceLoyaltyText;
	public TextView instantConstructionText;
	public TextView instantResearchText;
	public TextView endlessProvinceText;

	/**
	 * Binds each row to its own view id, which must all exist in the layout returned by
	 * getLayoutId.
	 */
	@Override
	public void initUi(View view) {
		speedText = (TextView) view.findViewById(R.id.speed_tv);
		allianceLoyaltyText = (TextView) view.findViewById(R.id.alliance_loyalty);
		instantConstructionText = (TextView) view.findViewById(R.id.instant_construction);
		instantResearchText = (TextView) view.findViewById(R.id.instant_research);
		endlessProvinceText = (TextView) view.findViewById(R.id.endless_one_province);
	}

	@Override
	public int getLayoutId() {
		return R.layout.realm_features_tab;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void refreshContent() {
		// The speed line is upper-cased after formatting, so the whole formatted sentence is
		// converted, not just the number.
		String txt = getString(R.string.calendar_speed, model.getSpeed()).toUpperCase();
		speedText.setText(txt);

		// Each remaining row is a string resource with one model value filled in.
		txt = getString(R.string.calendar_alliance_loyalty_info,
				model.getAllianceLoyaltyStatusTimeCoeff());
		allianceLoyaltyText.setText(txt);

		txt = getString(R.string.calendar_instant_construction, model.getMaxInstantConstruction());
		instantConstructionText.setText(txt);

		txt = getString(R.string.calendar_instant_research, model.getMaxInstantResearch());
		instantResearchText.setText(txt);

		// GONE rather than INVISIBLE, so the endless notice takes no layout space for realms that
		// end.
		if (model.isEndless()) {
			endlessProvinceText.setVisibility(View.VISIBLE);
		} else {
			endlessProvinceText.setVisibility(View.GONE);
		}
	}
}
