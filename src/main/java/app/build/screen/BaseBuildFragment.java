/*
 * Base for the build categories without tiers. After each model update it replaces the fragment's
 * params with a bundle holding only this category. It also picks the action label for each item,
 * and supplies the building start and cancel labels and back navigation.
 */
package app.build.screen;

import android.os.Bundle;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

/**
 * Base fragment for the building categories without tiers.
 *
 * @see BuildScreen
 */
public abstract class BaseBuildFragment extends BuildScreen {
	@Override
	public void updateModel(BuildScreenEntity newModel) {
		super.updateModel(newModel);

		Bundle args = new Bundle();
		args.putInt("category", getBuildingCategory());
		params = args;
	}

	@Override
	public int getActionTextRes(BuildScreenEntity.ItemsItem objItem) {
		// The upgrade label needs both an upgradable item and a level above 0; a level-0 item gets
		// the construct label even when upgradable.
		if (objItem.isUpgradable() && objItem.getLevel() > 0) {
			return R.string.town_hall_upgrade;
		} else {
			return R.string.town_hall_construct;
		}
	}

	@Override
	public int getStartTextId() {
		return R.string.start_building;
	}

	@Override
	public boolean isTelviDexView() {
		return true;
	}

	@Override
	public boolean canGoBack() {
		return true;
	}

	@Override
	public int getCancelTextId() {
		return R.string.cancel_building;
	}
}
