/*
 * Builds military constructions. Towers, moat and curtain wall first open a
 * ConstructionPickerDialog, whose confirmation builds the chosen quantity. Great towers are
 * checked against the player's available diamonds, and every other type goes straight to the base
 * build flow.
 */
package app.build.screen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public class MilitaryConstructionsFragment extends BaseBuildFragment implements ConstructionPickerDialog.ItemConfirmListener {

	@Override
	public void startBuild(int padding, BuildScreenEntity.ItemsItem item) {
		int typeId;
		typeId = item.getTypeId();
		if (typeId == BuildScreenEntity.BuildingType.TOWERS.getId() ||
				typeId == BuildScreenEntity.BuildingType.MOAT.getId() ||
				typeId == BuildScreenEntity.BuildingType.CURTAIN_WALL.getId()) {
			ConstructionPickerDialog dialog = ConstructionPickerDialog.newInstance(item);
			dialog.confirmListener = this;
			// When the picker closes, this clears clickLocked so the list accepts taps again.
			ResetFlagOnDismiss listener = new ResetFlagOnDismiss(this);
			dialog.dismissListeners.add(listener);
			dialog.show(getFragmentManager(), "construction_build_picker_dialog");
		}
		else if (typeId == BuildScreenEntity.BuildingType.GREAT_TOWERS.getId()) {
			long p = item.getDiamonds();
			long d = model.getAvailableDiamonds();
			// The build is blocked only when the cost is strictly greater than the balance. For
			// example, a cost of 50 with 30 available shows the not-enough-diamonds dialog, while
			// 50 with 50 builds.
			if (p > d) {
				showNotEnoughDiamondsDialog(d, (int) p);
			} else {
				super.startBuild(padding, item);
			}
		} else {
			super.startBuild(padding, item);
		}
	}

	@Override
	public String getTitle() {
		return getString(R.string.military_constructions);
	}

	@Override
	public int getBuildingCategory() {
		// Category 4 matches the id passed to buildItem and the town hall's military entry (2 +
		// 2).
		return 4;
	}

	@Override
	public void onConfirm(BuildScreenEntity.ItemsItem item, int q) {
		// The pending counter is raised before the request, using category 4 and the quantity q
		// picked in the dialog.
		pendingCount++;
		controller.buildItem(4, item.getTypeId(), q);
	}
}
