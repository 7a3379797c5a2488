/*
 * Gives BuildScreen research wording for its start, cancel and action labels, so subclasses only
 * supply their own content.
 */
package app.build.screen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public abstract class ResearchBaseFragment extends BuildScreen {

	@Override
	public int getStartTextId() {
		return R.string.start_research;
	}
	
	@Override
	public int getCancelTextId() {
		return R.string.cancel_research;
	}
	
	@Override
	public int getActionTextRes(BuildScreenEntity.ItemsItem item) {
		return R.string.research;
	}

}
