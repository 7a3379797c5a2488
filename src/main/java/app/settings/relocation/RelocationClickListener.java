/*
 * Handles both buttons of RelocationFragment, telling them apart by view id. View-on-map opens the
 * model's x and y coordinates through the RelocationModule. Change-location checks two model flags
 * before acting.
 */
package app.settings.relocation;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.settings2.RelocationModule;
import app.ui.list.AbstractView;
import app.ui.toast.ToastUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;

public class RelocationClickListener extends AbstractView<RelocationEntity, RelocationModule>.ViewClickListener {
	public final RelocationFragment fragment;

	public RelocationClickListener(RelocationFragment fragment) {
		fragment.super();
		this.fragment = fragment;
	}

	@Override
	public void handleClick(View view) {
		// Clicks from any other view id match no case and do nothing.
		switch (view.getId()) {
		case R.id.relocation_view_on_map_bt:
			int x = ((RelocationEntity) fragment.model).getX();
			int y = ((RelocationEntity) fragment.model).getY();
			((RelocationModule) fragment.controller).openCoordinates(x, y);
			break;
		case R.id.relocation_change_location_bt:
			// The checks run in order, so a location that cannot be changed at all reports that
			// error even if the conditions also fail. A toast appears only when both checks pass
			// and the fragment still has an activity.
			if (!((RelocationEntity) fragment.model).getCanChangeLocation()) {
				fragment.showErrorCode(R.string.relocation_cannot_change_location);
			} else if (!((RelocationEntity) fragment.model).getCanChangeLocationConditions()) {
				fragment.showErrorCode(R.string.relocation_conditions_not_fulfilled);
			} else {
				FragmentActivity activity = fragment.getActivity();
				if (activity != null) {
					ToastUtils.showIconToast(activity, "Change location", 0, 0);
				}
			}
			break;
		}
	}
}
