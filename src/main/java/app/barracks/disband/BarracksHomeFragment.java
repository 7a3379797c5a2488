/*
 * Drives the barracks home menu from a BarracksHomeScreenEntity model: applyParams requests home
 * screen data, loadItems turns the model into three or four action items, and onItemClick sends
 * the chosen item's action code to a recruit, trainings, disband or upgrade service. Each service
 * gets a view callback wrapping the callback of the current BarracksEmptyController, and nothing
 * is requested while that controller is null. refreshContent tags the view and may highlight one
 * item for the active quest, guarded by the static initialized flag.
 */
package app.barracks.disband;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksDisbandAsyncService;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService;
import org.pelrirel.android.v6.util.Unit;

import app.barracks.BarracksEmptyController;
import app.barracks.BarracksDisbandController;
import app.barracks.HomeScreenCallback;
import app.barracks.RecruitViewCallback;
import app.barracks.TrainingsViewCallback;
import app.barracks.UpgradeViewCallback;
import app.tutorial.QuestData;
import app.ui.list.BaseMenuListFragment;
import app.util.BundleFactory;

public final class BarracksHomeFragment extends BaseMenuListFragment {
    /**
     * Static, so shared by every instance; it is set by the first refresh whose barrack matches
     * the quest location, and nothing in this class clears it.
     */
    public static boolean initialized;
    /**
     * Rebuilt by each loadItems call, with four entries when an upgrade is offered and three
     * otherwise.
     */
    public ListItem[] actionItems;

    // Forwards the list's item selection to the click handler below.
    @Override
    public void onItemSelected(View view, int position, ListItem item) {
        onItemClick(view, position, item);
    }

    /**
     * The action code comes from rewardIndex; loadItems gives the items 1 (recruit), 2
     * (trainings), 3 (disband) and 4 (upgrade) as their last constructor argument. itemsEnabled is
     * cleared before any request is made.
     */
    public void onItemClick(View view, int position, ListItem listItem) {
        playSoundFx();
        this.itemsEnabled = false;
        int barrackId = getBarrackId();
        int actionCode = listItem.rewardIndex;
        if (actionCode == 1) {
            BarracksEmptyController barracksEmptyController = (BarracksEmptyController) this.controller;
            if (barracksEmptyController != null) {
                // Here barrack_type carries the action code 1, not the barrack's type.
                Bundle bundle = BundleFactory.createBundle("barrack_id", barrackId, "barrack_type", 1);
                AsyncServiceFactory.getRecruitService(new RecruitViewCallback(bundle, barracksEmptyController.callback)).load(barrackId);
            }
        } else if (actionCode == 2) {
            String questType = QuestData.getInstance().type;
            // Spies and carts keep their full type name; other types drop their last character.
            String filterValue = (questType == null ? "all" : (questType.equals(Unit.LIGHT_SPY.describe()) || questType.equals(Unit.LIGHT_CART.describe())) ? questType.toLowerCase() : questType.substring(0, questType.length() - 1).toLowerCase());
            BarracksEmptyController trainingsController = (BarracksEmptyController) this.controller;
            if (trainingsController != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("barrack_id", barrackId);
                bundle.putString("filter_value", filterValue);
                // The filter string goes both into the bundle for the callback and into load.
                AsyncServiceFactory.createAsyncService(BarracksTrainingsAsyncService.class, new TrainingsViewCallback(bundle, trainingsController.callback)).load(filterValue);
            }
        } else if (actionCode != 3) {
            if (actionCode == 4) {
                BarracksEmptyController upgradeController = (BarracksEmptyController) this.controller;
                if (upgradeController != null) {
                    Bundle upgradeBundle = BundleFactory.createBundle("barrack_id", barrackId, "barrack_type", 4);
                    AsyncServiceFactory.getUpgradeService(new UpgradeViewCallback(upgradeBundle, upgradeController.callback)).load(barrackId);
                }
            } else {
                return;
            }
        } else {
            BarracksEmptyController disbandController = (BarracksEmptyController) this.controller;
            if (disbandController != null) {
                // The disband bundle holds only barrack_id, with no barrack_type.
                AsyncServiceFactory.createAsyncService(BarracksDisbandAsyncService.class, new BarracksDisbandController.DisbandCallback(BundleFactory.createIntBundle("barrack_id", barrackId), disbandController.callback)).load(barrackId);
            }
        }
    }

    @Override
    public void applyParams(Bundle bundle) {
        super.applyParams(bundle);
        BarracksEmptyController barracksEmptyController = (BarracksEmptyController) this.controller;
        if (barracksEmptyController != null) {
            // getBarrackId reads the model, so before a model is set this requests id -1.
            AsyncServiceFactory.getHomeScreenService(new HomeScreenCallback(barracksEmptyController.callback)).load(getBarrackId());
        }
    }

    @Override
    public void dismissView() {
        closeCurrentView();
    }

    public final int getBarrackId() {
        BarracksHomeScreenEntity barracksHomeScreenEntity = (BarracksHomeScreenEntity) this.model;
        return barracksHomeScreenEntity == null ? -1 : barracksHomeScreenEntity.getBarrackType();
    }

    @Override
    public String getTitle() {
        int barrackId;
        int titleRes = -1;
        // The model's barrack type wins; without a model the barrack_type param is used, and a
        // missing key reads as 0, which gives no title.
        if (getBarrackId() == -1) {
            Bundle bundle = this.params;
            barrackId = bundle == null ? -1 : bundle.getInt("barrack_type");
        } else {
            barrackId = getBarrackId();
        }
        // Only types 22 to 26 have titles; for example, 25 gives the spy academy title, and other
        // values return null.
        switch (barrackId) {
            case 22:
                titleRes = R.string.infantry_barracks_title;
                break;
            case 23:
                titleRes = R.string.shooting_range_title;
                break;
            case 24:
                titleRes = R.string.cavalry_barracks_title;
                break;
            case 25:
                titleRes = R.string.spy_academy_title;
                break;
            case 26:
                titleRes = R.string.siege_workshop_title;
                break;
        }
        if (titleRes != -1) {
            return getStringRes(titleRes);
        }
        return null;
    }

    @Override
    public Object[] loadItems() {
        int upgradeFlag = 1;
        BarracksHomeScreenEntity barracksHomeScreenEntity = (BarracksHomeScreenEntity) this.model;
        if (barracksHomeScreenEntity == null || !barracksHomeScreenEntity.getCanUpgrade()) {
            upgradeFlag = 0;
        }
        if (upgradeFlag != 0) {
            ListItem[] itemsWithUpgrade = new ListItem[4];
            this.actionItems = itemsWithUpgrade;
            // Index 3 is set here because the block below fills only indices 0 to 2.
            itemsWithUpgrade[3] = new ListItem(R.string.barracks_upgrade, R.drawable.img_home_upgrade, 4);
        } else {
            this.actionItems = new ListItem[3];
        }
        ListItem[] items = this.actionItems;
        if (items != null) {
            items[0] = new ListItem(R.string.recruit, R.drawable.img_home_recruit, 0, 1);
            // The trainings item shows the model's training count, or 0 without a model.
            items[1] = new ListItem(R.string.soldiers_in_train, R.drawable.img_home_solders_in_training, ((BarracksHomeScreenEntity) this.model) == null ? 0 : ((BarracksHomeScreenEntity) this.model).getTrainingCount(), 2);
            items[2] = new ListItem(R.string.barracks_disband, R.drawable.img_home_disband, 3);
        }
        return this.actionItems;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        View view = getView();
        BarracksHomeScreenEntity barracksHomeScreenEntity = (BarracksHomeScreenEntity) this.model;
        Integer barrackType = barracksHomeScreenEntity == null ? null : Integer.valueOf(barracksHomeScreenEntity.getBarrackType());
        if (view != null) {
            view.setTag(barrackType);
        }
        // Highlights the quest's target item once for this barrack.
        QuestData questData = QuestData.getInstance();
        if (questData.location == getBarrackId() && !initialized) {
            int questMethod = questData.method;
            // Method 313 highlights index 0 (recruit) and 316 highlights index 1 (soldiers in
            // training); any other method highlights nothing yet still sets the flag.
            if (questMethod != 313) {
                if (questMethod == 316) {
                    highlightItem(1);
                }
            } else {
                highlightItem(0);
            }
            initialized = true;
        }
    }
}
