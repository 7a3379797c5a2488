/*
 * Click handler that opens a chest info dialog for a system-message item. It reads the item's
 * chest category to pick the open-chest icon and the chest name. It then packs these, the dialog
 * layout, the inventory button text and the chest's five resource amounts into a bundle. Finally
 * it shows ChestDialogFragment with an InventoryDialogButtonListener bound to the same fragment.
 */
package app.messages.system.category;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.blackmarket.inventory.ChestDialogFragment;
import app.ui.helpers.IconMapper;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;

public class ChestOpenClickListener implements View.OnClickListener {

    public final MessagesSystemCategoryFragment fragment;
    public final MessagesSystemCategoryEntity.ItemsItem item;

    public ChestOpenClickListener(MessagesSystemCategoryFragment fragment, MessagesSystemCategoryEntity.ItemsItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MessagesSystemCategoryFragment thiz = fragment;
        MessagesSystemCategoryEntity.ItemsItem model = item;

        MessagesSystemCategoryEntity.ItemsItem.Data data = model.getData();
        Bundle bundle = new Bundle();
        // One category id feeds both the icon lookup and the chest-name lookup.
        int categoryId = data.getChestCategoryId();

        int openIco = IconMapper.getRarityOpenIcon(categoryId);

        String title = fragment.getStringRes(app.ui.helpers.AppUtils
                .getChestNameRes(categoryId));
        bundle.putString("title_txt", title);
        bundle.putInt("layout_r_id", R.layout.dialog_chest_info);
        bundle.putInt("chest_icon", openIco);
        bundle.putBoolean("can_open", true);
        bundle.putString("btn_text",
                fragment.getStringRes(R.string.view_title_inventory));
        MessagesSystemCategoryEntity.ItemsItem.Data.Resources rc = data.getResources();
        // Each amount is cast to int because the bundle stores them with putInt.
        int wood = (int) rc.getWood();
        int iron = (int) rc.getIron();
        int stone = (int) rc.getStone();
        int gold = (int) rc.getGold();
        int population = (int) rc.getPopulation();

        bundle.putInt("chest_wood", wood);
        bundle.putInt("chest_iron", iron);
        bundle.putInt("chest_stone", stone);
        bundle.putInt("chest_gold", gold);
        bundle.putInt("chest_population", population);

        Class<ChestDialogFragment> clazz;
        clazz = ChestDialogFragment.class;
        // The listener lets the dialog's inventory button load the inventory page through the
        // fragment's controller.
        AppUtils.createDialogFragmentWithListener(clazz,
                bundle, new InventoryDialogButtonListener(thiz))
                .show(thiz.getFragmentManager(), "chest_dialog");
    }
}
