/*
 * Town hall category, id 0. Alliance tower, moat and curtain wall items open a
 * ConstructionPickerDialog instead of building directly. The dialog reports back through onConfirm
 * with a chosen count, and its dismiss listener clears clickLocked. All other items follow the
 * inherited build path.
 */
package app.build.screen;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.ItemsItem;

/**
 * Fragment for the town hall building category.
 */
public class TownHallFragment extends BaseBuildFragment implements
		ConstructionPickerDialog.ItemConfirmListener {

	@Override
	public void startBuild(int category, final ItemsItem target) {
		final int id = target.getItemTypeId();
		// Only these three alliance types get a count picker; every other item is built through
		// the base path.
		if (id == BuildScreenEntity.BuildingType.ALLIANCE_TOWERS.getId()
				|| id == BuildScreenEntity.BuildingType.ALLIANCE_MOAT.getId()
				|| id == BuildScreenEntity.BuildingType.ALLIANCE_CURTAIN_WALL.getId()) {
			final ConstructionPickerDialog dialog = ConstructionPickerDialog.newInstance(target);
			dialog.confirmListener = this;
			ButtonDialog.DismissListener dismissListener = new TownHallDismissListener(this);
			dialog.dismissListeners.add(dismissListener);
			dialog.show(getFragmentManager(), "construction_build_picker_dialog");
		} else {
			super.startBuild(category, target);
		}
	}

	@Override
	public int getBuildingCategory() {
		return 0;
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.town_hall);
	}

	@Override
	public void onConfirm(ItemsItem building, int itemCount) {
		// Counted as pending before the request, like the inherited build path. Category 0 here is
		// this fragment's own category.
		++pendingCount;
		controller.buildItem(0, building.getItemTypeId(), itemCount);
	}
}
