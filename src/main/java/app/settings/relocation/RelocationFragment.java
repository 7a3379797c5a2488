/*
 * Relocation screen built on BaseListFragment. Its list rows are the model's colonies, shown
 * alongside a distance value and two buttons that share one RelocationClickListener. initUi looks
 * up the distance view and wires the buttons after the base setup. refreshContent refreshes
 * through the base class before writing the formatted distance.
 */
package app.settings.relocation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class RelocationFragment extends BaseListFragment {
	public TextView distanceView;

	@Override 
	public void initUi(View view) {
		super.initUi(view);
		distanceView = view.findViewById(R.id.relocation_distance_value);
		Button changeLocationButton = view.findViewById(R.id.relocation_change_location_bt);
		Button viewOnMapButton = view.findViewById(R.id.relocation_view_on_map_bt);
		// One listener serves both buttons; it tells them apart by view id.
		RelocationClickListener clickListener = new RelocationClickListener(this);
		viewOnMapButton.setOnClickListener(clickListener);
		changeLocationButton.setOnClickListener(clickListener);
		// Clears the list dividers and the base list's itemsEnabled flag.
		setDividerDrawable(null, 0);
		itemsEnabled = false;
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		// distanceView is assigned in initUi, so this relies on initUi having run first.
		String distance = NumberUtils.formatObject(((RelocationEntity) model).getDistance());
		distanceView.setText(distance);
	}

	@Override
	public Object[] loadItems() {
		// The model must be a RelocationEntity; its colonies become the list rows.
		return ((RelocationEntity) model).getColony();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.relocation);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutHeaderCount() {
		return R.layout.view_settings_generate_location_footer;
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.view_settings_generate_location_header;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.view_settings_generate_location_list_item;
	}

	@Override
	public void bindItemView(View view, int position, Object item) {
		RelocationEntity.ColonyItem colonyItem = (RelocationEntity.ColonyItem) item;
		TextView colonyIdView = view.findViewById(R.id.relocation_colony_id);
		String colonyId = NumberUtils.formatObject(colonyItem.getColonyId());
		// Ids that format to a single character get two leading spaces, so 7 becomes "  7" while
		// 12 is left as is.
		if (colonyId.length() <= 1) {
			colonyId = "  " + colonyId;
		}
		colonyIdView.setText(colonyId);
		((TextView) view.findViewById(R.id.relocation_colony_happiness)).setText(NumberUtils.formatObject(colonyItem.getHappiness()));
		((TextView) view.findViewById(R.id.relocation_colony_efficiency)).setText(colonyItem.getEfficiency());
	}
}
