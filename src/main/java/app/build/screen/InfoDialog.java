/*
 * Builds and backs the info dialog for a build item. createInfoDialog turns any ItemDetails into
 * the argument bundle that ItemListDialog reads: title with level, icon bitmap, description,
 * requirement array and an optional neutral button. The getItem overrides then read each
 * requirement entry, cast to RequirementsItem, for its icon id, level and name.
 */
package app.build.screen;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.dialog.ItemListDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.ItemsItem.RequirementsItem;

/**
 * Info dialog for a build item, listing its requirements.
 *
 * @see ItemListDialog
 */
public class InfoDialog extends ItemListDialog {

	public static InfoDialog createInfoDialog(ItemDetails item) {
		Bundle args = BundleFactory.withInt("layout_r_id", R.layout.base_info_dialog);

		String buildingTitle = item.getName();
		int lvlValue = item.getLevel();
		String levelText = LocaleHelper.format("%s", lvlValue);

		int lvlBonus = item.getBonusLevel();
		// The bonus comes first in left-to-right locales and second in RTL. For example, level 5
		// with bonus 2 gives "2 + 5", or "5 + 2" when RTL.
		if (lvlBonus > 0) {
			if (LocaleHelper.isRtl) {
				levelText = LocaleHelper.format("%s + %s", lvlValue, lvlBonus);
			} else {
				levelText = LocaleHelper.format("%s + %s", lvlBonus, lvlValue);
			}
		}

		args.putString("title_txt", LocaleHelper.format("%s [%s]", buildingTitle, levelText));
		Bitmap image = BitmapUtils.getDevelopmentImage(item.getItemTypeId(), false);
		args.putParcelable("item_icon_red_id", image);
		args.putString("item_desc", item.getDescription());

		args.putSerializable("item_reqs", item.getRequirements());

		// The neutral button is added only when the item asks for it. Its label includes effects
		// only when the item has effects.
		if (item.hasNeutralButton()) {
			args.putBoolean("neutral_btn", true);
			args.putInt("neutral_btn_txt_id", item.hasEffects() ? R.string.build_screen_dialog_price_and_effects
					: R.string.build_screen_dialog_price);
		}
		return AppUtils.createDialogFragment(InfoDialog.class, args);
	}

	@Override
	public int getItemImageId(Serializable requirement) {
		// Every entry in item_reqs comes from a RequirementsItem array, so the cast holds for
		// lists built by createInfoDialog.
		RequirementsItem requiredItem = (RequirementsItem) requirement;
		return requiredItem.getId();
	}

	@Override
	public int getItemQuantity(Serializable requirement) {
		RequirementsItem requiredItem = (RequirementsItem) requirement;
		return requiredItem.getLevel();
	}

	@Override
	public String getItemName(Serializable requirement) {
		RequirementsItem requiredItem = (RequirementsItem) requirement;
		return requiredItem.getName();
	}

	@Override
	public int getTextViewId() {
		return R.id.dialog_textview_message_town_hall;
	}

	/**
	 * Item data needed to build the dialog arguments in createInfoDialog.
	 */
	public interface ItemDetails {

		String getName();

		int getLevel();

		int getBonusLevel();

		int getItemTypeId();

		String getDescription();

		RequirementsItem[] getRequirements();

		boolean hasNeutralButton();

		boolean hasEffects();
	}
}
