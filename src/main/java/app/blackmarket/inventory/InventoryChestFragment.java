/*
 * Inventory tab that lists the player's chests as a grid of tappable views, each with a rarity
 * icon, lock chains, a category icon, a count badge and an optional countdown. Server results
 * arrive in onResult: a chest-tab entity replaces the model, while a blocking message or a
 * successful claim triggers loadInventory. A finished countdown and the closing of the barbarian
 * offer dialog also reload. Tapping a chest opens either the barbarian offer dialog or the chest
 * info dialog, whose ClaimChestListener sends the claim. initUi registers this fragment as the
 * loader's update listener and creates the countdown manager that createItemViews fills.
 */
package app.blackmarket.inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.ui.list.AbstractView;
import app.countdown.CountdownManager;
import app.inventory.InventoryLoader;
import app.ui.barbarian.BarbarianOfferDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.IconMapper;
import app.ui.helpers.TimeFormatter;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ClaimedChestEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class InventoryChestFragment extends AbstractInventoryFragment implements HoldingsController.HoldingListener,
        View.OnClickListener, CountdownManager.CountdownListener {

    /**
     * Holds the per-chest countdowns: created in initUi, reset on every rebuild and on destroy,
     * and read in onClick for the latest remaining time.
     */
    public CountdownManager timerManager;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object model, Bundle resultData) {
        detachLoader();
        BaseEntity entity = (BaseEntity) model;
        handleEntityMessage(entity);
        // The blocking-message check comes first, so such an entity reloads even when it is a
        // chest-tab entity.
        if (AbstractView.hasBlockingMessage(entity)) {
            InventoryLoader controller = (InventoryLoader) this.controller;
            controller.loadInventory();
        } else if (model instanceof ClaimedChestEntity && ((ClaimedChestEntity) model).isSuccess()) {
            InventoryLoader controller = (InventoryLoader) this.controller;
            controller.loadInventory();
        } else if (model instanceof InventoryChestTabEntity) {
            updateModel((InventoryChestTabEntity) model);
        } else {
            // Any other result, a claim without success included, only re-enables the layout.
            enableLayout();
        }
    }

    @Override
    public void onCountdownFinished(int id) {
        // Timers that expire while the fragment is hidden or not added do not trigger a reload.
        if (isAdded() && isVisible()) {
            InventoryLoader controller = (InventoryLoader) this.controller;
            controller.loadInventory();
        }
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        chestContainer.setColumnWidith(false);
        chestContainer.setViewsSameWidth(true);

        InventoryLoader controller = (InventoryLoader) this.controller;
        controller.updateListener = this;

        timerManager = new CountdownManager(this);
    }

    @Override
    public List<View> createItemViews(Serializable item, LayoutInflater inflater) {
        InventoryChestTabEntity entity = (InventoryChestTabEntity) item;
        // Old countdowns are cleared before rebuilding. With no chests the manager stays empty,
        // and null is returned so the base class shows the empty state.
        timerManager.reset();
        InventoryChestTabEntity.Chest[] chests = entity.getChests();
        if (chests == null || chests.length == 0) {
            return null;
        }
        List<View> list = new ArrayList<View>();
        for (int index = 0; index < chests.length; index++) {
            InventoryChestTabEntity.Chest chest = chests[index];
            // Inflated without a parent; the three-column container attaches it later.
            View baseItem = inflater.inflate(R.layout.grid_item_inventory_chest, null);
            baseItem.setTag("inventory_view");

            ImageView chestImg = (ImageView) baseItem.findViewById(R.id.chest_item_img);
            int categoryId = chest.getCategoryId();
            int rarityCloseIcon = IconMapper.getRarityCloseIcon(categoryId);
            chestImg.setImageResource(rarityCloseIcon);

            // The tag is the array index, so onClick must find the chest in the same model array
            // these views came from.
            chestImg.setTag(index);
            chestImg.setOnClickListener(this);

            if (!chest.isCanOpen()) {
                baseItem.findViewById(R.id.chest_item_chains).setVisibility(View.VISIBLE);
            }

            int type = chest.getIconType();
            // A type of 0 or less shows no front icon; a positive type outside 1 to 7 leaves
            // iconResource at 0.
            if (type > 0) {
                int iconResource = 0;
                ImageView frontIcon = (ImageView) baseItem.findViewById(R.id.chest_item_front_icon);
                switch (type) {
                    case 1:
                        iconResource = R.drawable.icon_chest_gift;
                        break;
                    case 2:
                        iconResource = R.drawable.icon_chest_watch;
                        break;
                    case 3:
                        int nomadCampLevel = chest.getNomadCampLevel();
                        iconResource = IconMapper.getBarbarianLevelIcon(nomadCampLevel);
                        break;
                    case 4:
                        iconResource = R.drawable.img_premium;
                        break;
                    case 5:
                        iconResource = R.drawable.icon_chest_dice;
                        break;
                    case 6:
                        iconResource = R.drawable.icon_chest_watch_wheel;
                        break;
                    case 7:
                        iconResource = R.drawable.icon_chest_watch_boss;
                        break;
                }

                int deltaTime = chest.getBonusHours();
                // For types 2, 6 and 7 with positive bonus hours, the hours are drawn as text over
                // the icon used as a background. For example, type 2 with 3 hours shows "3" on the
                // watch icon; otherwise the plain front icon is shown.
                if ((type == 2 || type == 6 || type == 7) && deltaTime > 0) {
                    TextView freeMinutes = (TextView) baseItem.findViewById(R.id.chest_item_front_icon_tv);
                    freeMinutes.setBackgroundResource(iconResource);
                    freeMinutes.setText(String.valueOf(deltaTime));
                    freeMinutes.setVisibility(View.VISIBLE);
                } else {
                    frontIcon.setImageResource(iconResource);
                    frontIcon.setVisibility(View.VISIBLE);
                }
            }

            int population = chest.getPopulation();
            // The population background appears only for a positive population.
            if (population > 0) {
                ImageView populationBackground = (ImageView) baseItem.findViewById(R.id.chest_item_icon_back);
                populationBackground.setVisibility(View.VISIBLE);
            }

            TextView badgeTv = (TextView) baseItem.findViewById(R.id.chest_item_badge);
            int chestCount = chests[index].getCount();
            if (chestCount > 1) {
                badgeTv.setText(Integer.toString(chestCount));
                badgeTv.setVisibility(View.VISIBLE);
            }

            long timeLeft = chest.getTimeLeft();
            if (timeLeft > 0) {
                int id = chest.getId();
                // timeLeft is in seconds: for example, 90 becomes 90000 ms for both the label and
                // the countdown.
                long millis = timeLeft * 1000;
                TextView timerView = (TextView) baseItem.findViewById(R.id.timer_text_view);
                timerView.setVisibility(View.VISIBLE);
                String text = TimeFormatter.formatDuration(millis, true);
                timerView.setText(text);

                // Removing by id first means a repeated chest id keeps only the countdown of its
                // last view.
                timerManager.removeEntry(id);
                CountdownManager.Entry2 entry = new CountdownManager.Entry2(millis, id, timerView);
                timerManager.addEntry(entry);
            }

            list.add(baseItem);
        }
        return list;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.view_title_inventory);
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        // The tag set in createItemViews is the chest's array index.
        int index = (int) v.getTag();
        // Clicks are ignored until a model with at least one chest exists.
        if (model == null || ((InventoryChestTabEntity) model).getChests() == null || ((InventoryChestTabEntity) model).getChests().length <= 0) {
            return;
        }
        InventoryChestTabEntity.Chest chest = ((InventoryChestTabEntity) model).getChests()[index];
        // Category 23 opens the barbarian offer dialog instead of the chest info dialog.
        if (chest.getCategoryId() == 23) {
            CountdownManager timerManager = this.timerManager;
            int offerChestId = chest.getId();
            long millisLeft;
            // The countdown's last remaining millis are preferred over the model's timeLeft, which
            // dates from the last load.
            if (timerManager.lastMillisLeft.get(offerChestId) != null) {
                millisLeft = timerManager.lastMillisLeft.get(offerChestId).longValue();
            } else {
                millisLeft = 0L;
            }
            // Converted to seconds to match chest.getTimeLeft(): for example, 125500 ms becomes
            // 125 s, while 0 falls back to the model value.
            if (millisLeft > 0L) {
                millisLeft /= 1000L;
            }
            long lastSeconds = millisLeft == 0L ? chest.getTimeLeft() : millisLeft;
            VillageEntity.BarbarianSpecialOfferEntity offerEntity = new VillageEntity.BarbarianSpecialOfferEntity();
            offerEntity.setChestId(chest.getId());
            offerEntity.setPrice(chest.getPrice());
            offerEntity.setTimeLeft(lastSeconds);
            offerEntity.setMaxMultiplier(chest.getMaxMultiplier());
            offerEntity.setAvailableDiamonds(((InventoryChestTabEntity) model).getAvailableDiamonds());
            BarbarianOfferListener listener = new BarbarianOfferListener(this);
            BarbarianOfferDialog dialog = new BarbarianOfferDialog();
            dialog.offerEntity = offerEntity;
            dialog.closeListener = listener;
            Bundle bundle = BundleFactory.createBundle("title_txt_id", R.string.barbarian_offer_title,
                    "layout_r_id", R.layout.dialog_barbarian_offer);
            // The offer dialog is not cancelable; closing it runs BarbarianOfferListener, which
            // reloads the inventory.
            bundle.putBoolean("canceable", false);
            dialog.setArguments(bundle);

            FragmentManager fragmentManager = getCallbackFragmentManager();
            String tag = "barbarian_special_offer_dialog";
            dialog.show(fragmentManager, tag);
        } else {
            int chestId = chest.getId();
            // These keys must match those read in ChestDialogFragment.onCreateView. No btn_text is
            // put, so the dialog shows the default claim label with button id 1.
            Bundle args = new Bundle();

            int categoryId = chest.getCategoryId();
            // The dialog shows the open rarity icon, while the grid shows the closed one.
            int openResId = IconMapper.getRarityOpenIcon(categoryId);

            int titleId = app.ui.helpers.AppUtils.getChestNameRes(categoryId);
            String string = getStringRes(titleId);
            args.putString("title_txt", string);
            args.putInt("layout_r_id", R.layout.dialog_chest_info);
            args.putInt("chest_count", chest.getCount());
            args.putString("chest_description", chest.getDescription());
            args.putInt("chest_icon", openResId);
            args.putInt("chest_population", chest.getPopulation());
            args.putBoolean("chest_max_happiness", chest.isMaxHappiness());
            args.putBoolean("can_open", chest.isCanOpen());

            // Resources are used without a null check, so each chest outside category 23 needs a
            // resource object here.
            InventoryChestTabEntity.Resource resources = chest.getResources();
            args.putInt("chest_wood", resources.getWood());
            args.putInt("chest_iron", resources.getIron());
            args.putInt("chest_stone", resources.getStone());
            args.putInt("chest_gold", resources.getGold());
            args.putInt("chest_archers", resources.getArchers());
            args.putInt("chest_spies", resources.getSpies());
            args.putInt("chest_carts", resources.getCarts());
            args.putInt("chest_premium", resources.getPremiumDays());

            // ClaimChestListener gets the chest id, so button 1 claims exactly this chest.
            AppUtils.createDialogFragmentWithListener(ChestDialogFragment.class, args, new ClaimChestListener(this, chestId))
                    .show(getFragmentManager(), "chest_dialog");
        }
    }

    @Override
    public void onDestroy() {
        // The null check is needed because timerManager is created only in initUi.
        if (timerManager != null) {
            timerManager.reset();
        }
        super.onDestroy();
    }

    @Override
    public int getInfoMessageId() {
        return R.string.inventory_information_msg;
    }

    @Override
    public int getEmptyHintId() {
        return R.string.view_hoard_empty_hint;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
