/*
 * Screen for sending spies from a ScoutingAttackEntity model to a target. The player picks a spy
 * count with a slider, may attach items from a list, and then either sends normally or pays
 * diamonds to finish at once. The click handler swaps the footer panels, driven by selectedCount
 * and by whether unitSelectedIcon is visible. Sends go through WorldBossAsyncService with a
 * FinishNowCallback, and onResult then closes the view or loads personal missions. Item purchases
 * go through ImperialItemsAsyncService, and a visit to the hot-offers shop sets a scouting reload
 * for the next time the view is shown.
 */
package app.meldenor.defense.adapter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import ui.animation.RecycleAwareDrawable;
import app.blackmarket.inventory.UseItemsDialog;
import app.build.screen.GuideDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.crafting.relic.MissingResourceDialog;
import app.renlarel.ExtraRankCallback;
import app.renlarel.FinishNowCallback;
import app.renlarel.ScoutingAttackCallback;
import app.renlarel.ScoutingItemsCallback;
import app.renlarel.ShopHotOffersController;
import app.ui.adapter.ImperialItemAdapter;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import l.a.a.a.r.c.shop.ItemDetailDialog;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class TowerOfKnowledgeFragment extends AbstractView<ScoutingAttackEntity, ShopHotOffersController> implements ImperialItemAdapter.SelectionListener, View.OnClickListener, HoldingsController.HoldingListener {
    public Button cancelButton;
    public ImperialItemAdapter itemsAdapter;
    public RecyclerView itemsRecycler;
    public TextView countText;
    public TextView priceText;
    public Button sendButton;
    public Button selectButton;
    public ViewGroup selectUnitsFooter;
    public TextView selectedCountText;
    public ViewGroup sendFooter;
    public CustomSlider unitSlider;
    public RelativeLayout unitLayout;
    public Button nowButton;
    public ImageView unitSelectedIcon;
    public ImageView unitIcon;
    /**
     * The spy count confirmed with the select button and sent as the unit count. Moving the slider
     * alone does not change it.
     */
    public int selectedCount;
    public ImageView footerDivider;
    /**
     * Set when the player leaves for the hot-offers shop. onViewVisible uses it once, and
     * refreshContent clears it.
     */
    public boolean reloadScouting;

    /**
     * Taken from the TARGET_TYPE param in refreshContent; stays 0 when the param is absent.
     */
    public int targetType = 0;

    public TowerOfKnowledgeFragment() {
        // Set in the constructor so the footer layout is known before any view is built.
        baseFooterLayout = R.layout.attack_tower_of_knowledge_footer;
    }

    /**
     * Returns true only when a positive count was confirmed; otherwise it shows a guide dialog on
     * the child fragment manager and returns false. The dialog's listener dismisses it only for
     * the repair_btn id, so other button ids leave it open.
     */
    public final boolean checkUnitsSelected() {
        if (selectedCount <= 0) {
            GuideDialog.newInstance(getString(R.string.world_boss_not_selected_soldiers),
                    getString(R.string.ok), R.drawable.img_advisor_punish,
                    new ButtonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(ButtonDialog buttonDialog, Bundle b, int which) {
                            if (which == R.id.repair_btn) {
                                buttonDialog.dismiss();
                            }
                        }
                    }).show(getChildFragmentManager(), "dialog");
            return false;
        }
        return true;
    }

    /**
     * Maps each chosen item's type to its quantity for the send request. A later chosen item with
     * the same type overwrites the earlier one: type 4 with 2 and then type 4 with 5 gives {4=5}.
     */
    public final HashMap<Integer, Integer> collectItemTypeCounts() {
        HashMap<Integer, Integer> typeCounts = new HashMap<>();
        for (ImperialItem choosenItem : itemsAdapter.getChosenItems()) {
            typeCounts.put(choosenItem.getType(), choosenItem.getItemQuantity());
        }
        return typeCounts;
    }

    /**
     * Only the gold amount is filled in; the other three amounts are zero. Callers pass the
     * negative gold value unchanged.
     */
    public final void showMissingResources(long gold) {
        MissingResourceDialog.newInstance(0L, 0L, 0L, gold, controller).show(getCallbackFragmentManager(), "MissingResourcesDialog");
    }

    @Override
    public String getTitle() {
        return getString(R.string.world_boss_send_mission);
    }

    @Override
    public void initUi(View view) {
        itemsRecycler = view.findViewById(R.id.items_recycler);
        // A zero change duration removes the change animation when adapter items update.
        itemsRecycler.getItemAnimator().setChangeDuration(0L);
        // In right-to-left locales the list is stacked from the end. The cast assumes the recycler
        // uses a LinearLayoutManager.
        if (LocaleHelper.isRtl) {
            ((LinearLayoutManager) itemsRecycler.getLayoutManager()).setStackFromEnd(true);
        }
        // The adapter starts empty until refreshContent fills it, and this fragment receives its
        // selection and deselection events.
        itemsAdapter = new ImperialItemAdapter(getContext(), null, this, getResources().getDimensionPixelSize(R.dimen.dp55));
        itemsRecycler.setAdapter(itemsAdapter);
        unitLayout = view.findViewById(R.id.unit_layout);
        unitLayout.setOnClickListener(this);
        selectedCountText = view.findViewById(R.id.textViewSelectedCount);
        unitIcon = view.findViewById(R.id.imageViewIcon);
        countText = view.findViewById(R.id.textViewCount);
        unitSelectedIcon = view.findViewById(R.id.unitSelectedIcon);
        // Start state: selector icon and slider footer shown, send footer hidden, so a count must
        // be picked before sending.
        unitSelectedIcon.setVisibility(View.VISIBLE);
        sendFooter = view.findViewById(R.id.footer_send);
        sendFooter.setVisibility(View.GONE);
        priceText = view.findViewById(R.id.price_now);
        nowButton = view.findViewById(R.id.now_button);
        nowButton.setOnClickListener(this);
        sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
        selectUnitsFooter = view.findViewById(R.id.footer_select_units_layout);
        selectUnitsFooter.setVisibility(View.VISIBLE);
        unitSlider = view.findViewById(R.id.custom_slider);
        unitSlider.setValue(0);
        selectButton = view.findViewById(R.id.footer_select_button);
        selectButton.setOnClickListener(this);
        cancelButton = view.findViewById(R.id.footer_cancel_button);
        cancelButton.setOnClickListener(this);
        footerDivider = view.findViewById(R.id.footer_top_divider);
        // Registers this fragment with the controller as its update listener.
        controller.updateListener = this;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // The flag is cleared before the load starts, so each return from the shop triggers only
        // one scouting load.
        if (reloadScouting) {
            reloadScouting = false;
            AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new ScoutingAttackCallback(controller, controller.callback, params)).loadScoutingAttack(9);
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.attack_tower_of_kwoledge;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle b) {
        boolean finishNow;
        // Anything that is not a BaseEntity is ignored. Messages are handled before the error
        // check, so error results also show their messages.
        if (result == null || !(result instanceof BaseEntity)) {
            return;
        }
        handleEntityMessage((BaseEntity) result);
        if (((BaseEntity) result).hasError()) {
            // Undoes the disabling done by a send so the player can try again; the view stays
            // open.
            enableRootView();
            enableLayout();
            return;
        }
        if (result instanceof RequestResultEntity) {
            // is_finish_now defaults to true, so a missing bundle or a missing key closes the
            // view. When it is false and the first message has type 1, personal missions are
            // loaded through ExtraRankCallback.
            if (b != null) {
                finishNow = b.getBoolean("is_finish_now", true);
            } else {
                finishNow = true;
            }
            if (finishNow) {
                closeCurrentView();
            } else if (((BaseEntity) result).hasMessages() && ((BaseEntity) result).getMessages()[0].getType() == 1) {
                ExtraRankCallback extraRankCallback = new ExtraRankCallback(controller, controller.callback, params);
                AsyncServiceFactory.createAsyncService(
                        MissionsPersonalService.class, extraRankCallback).loadPersonalMissions();
            }
        }
    }

    @Override
    public void refreshContent() {
        ArrayList<Integer> itemTypes;
        Bundle bundle = params;
        if (bundle != null && bundle.containsKey("TARGET_TYPE")) {
            targetType = params.getInt("TARGET_TYPE", 0);
        }
        // Each io item's type is collected in model order and passed as a primitive array together
        // with the items. With no io items the list becomes INVISIBLE, so it still takes up its
        // space.
        if (model.getIoItems() != null && model.getIoItems().length > 0) {
            itemsRecycler.setVisibility(View.VISIBLE);
            itemTypes = new ArrayList<>();
            for (ImperialItem ioItem : model.getIoItems()) {
                itemTypes.add(ioItem.getType());
            }
            itemsAdapter.setItems(model.getIoItems(), com.google.android.gms.common.util.ArrayUtils.toPrimitiveArray(itemTypes),
                    new DeploymentEntity.PlaceholderIoItem[0]);
        } else {
            itemsRecycler.setVisibility(View.INVISIBLE);
        }
        // Also cleared here, so a refresh that arrives before the view is visible cancels a
        // pending reload.
        reloadScouting = false;
        ArmyItem spies = model.getSpies();
        // Without spies, the unit row is hidden.
        if (spies != null) {
            Bitmap unitBackground = BitmapUtils.getUnitBackground(getActivity(), spies.getType(), false);
            unitIcon.setImageDrawable(new RecycleAwareDrawable(getResources(), unitBackground));
            // Once a count is confirmed, the label shows selectedCount.
            if (selectedCount > 0) {
                selectedCountText.setText(NumberUtils.formatObject(selectedCount));
                selectedCountText.setVisibility(View.VISIBLE);
            } else {
                selectedCountText.setVisibility(View.GONE);
            }
            countText.setText(NumberUtils.formatObject(spies.getCount()));
            unitLayout.setVisibility(View.VISIBLE);
        } else {
            unitLayout.setVisibility(View.GONE);
        }
        ArmyItem spiesForSlider = model.getSpies();
        if (spiesForSlider != null) {
            // The slider range follows the spy count, so 120 spies lets it reach 120. With no
            // spies, the footer is hidden and the slider is pinned to 0.
            unitSlider.setMaxValue(spiesForSlider.getCount());
            unitSlider.setActualMaxValue(spiesForSlider.getCount());
        } else {
            hideFooter();
            unitSlider.setValue(0);
            unitSlider.setMaxValue(0);
            unitSlider.setActualMaxValue(0);
        }
        // The finish-now price and button appear only when the model allows a fast end. The early
        // return keeps them visible.
        if (model.isCanFastEnd()) {
            priceText.setText(NumberUtils.formatObject(model.getFastEndDiamondCost()));
            priceText.setVisibility(View.VISIBLE);
            nowButton.setVisibility(View.VISIBLE);
            return;
        }
        priceText.setVisibility(View.GONE);
        nowButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Gold is read once for all cases. A negative value blocks both send paths with the
        // missing-resources dialog.
        long gold = model.getGold();
        switch (view.getId()) {
            case R.id.footer_cancel_button:
                // Closes the slider footer without changing selectedCount. With a confirmed count
                // the send footer comes back; otherwise only the divider is hidden and no footer
                // remains.
                if (selectedCount == 0) {
                    footerDivider.setVisibility(View.GONE);
                } else {
                    footerDivider.setVisibility(View.VISIBLE);
                    sendFooter.setVisibility(View.VISIBLE);
                }
                unitSelectedIcon.setVisibility(View.GONE);
                selectUnitsFooter.setVisibility(View.GONE);
                break;
            case R.id.footer_select_button:
                unitSelectedIcon.setVisibility(View.GONE);
                // Example: a slider value of 25 sets selectedCount to 25 and switches to the send
                // footer. A value of 0 resets it to 0, and because the assignment comes first,
                // checkUnitsSelected sees 0 and shows its dialog.
                int value = unitSlider.getValue();
                selectedCountText.setText(String.valueOf(value));
                selectedCount = value;
                if (value > 0) {
                    sendFooter.setVisibility(View.VISIBLE);
                    selectUnitsFooter.setVisibility(View.GONE);
                    selectedCountText.setVisibility(View.VISIBLE);
                } else {
                    if (!checkUnitsSelected()) {
                        enableRootView();
                    }
                    sendFooter.setVisibility(View.GONE);
                    selectUnitsFooter.setVisibility(View.VISIBLE);
                    selectedCountText.setVisibility(View.GONE);
                }
                break;
            case R.id.now_button:
                if (gold < 0) {
                    showMissingResources(gold);
                } else if (checkUnitsSelected()) {
                    // Needs at least the fast-end cost in diamonds. The screen is disabled before
                    // the request, and onResult re-enables it if the result has an error.
                    if (model.getAvailableDiamonds() >= model.getFastEndDiamondCost()) {
                        disableLayout();
                        disableRootView();
                        ShopHotOffersController shopHotOffersController = controller;
                        // true marks finish-now in both the callback and the service call. The map
                        // sent holds the items currently chosen in the adapter.
                        AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                                new FinishNowCallback(shopHotOffersController, shopHotOffersController.callback, true)).sendScoutsToTower(targetType, true, selectedCount, collectItemTypeCounts());
                    } else {
                        showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), model.getFastEndDiamondCost());
                    }
                }
                break;
            case R.id.send_button:
                if (gold < 0) {
                    showMissingResources(gold);
                } else if (checkUnitsSelected()) {
                    disableLayout();
                    disableRootView();
                    ShopHotOffersController shopHotOffersController = controller;
                    // The same request with finish-now set to false and no diamond check.
                    AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                            new FinishNowCallback(shopHotOffersController, shopHotOffersController.callback, false)).sendScoutsToTower(targetType, false, selectedCount, collectItemTypeCounts());
                }
                break;
            case R.id.unit_layout:
                // Tapping the unit row switches between the send footer and the slider footer. The
                // visibility of unitSelectedIcon records which one is open.
                footerDivider.setVisibility(View.VISIBLE);
                if (unitSelectedIcon.getVisibility() == View.VISIBLE) {
                    sendFooter.setVisibility(View.VISIBLE);
                    selectUnitsFooter.setVisibility(View.GONE);
                    unitSelectedIcon.setVisibility(View.GONE);
                } else {
                    sendFooter.setVisibility(View.GONE);
                    selectUnitsFooter.setVisibility(View.VISIBLE);
                    unitSelectedIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onItemDeselected(int type, ImperialItem item) {
        // Opens an equip dialog listing every io item of the deselected type. An item used there
        // is placed back into the adapter, and closing the dialog re-enables the layout and the
        // root view.
        ArrayList matchingItems = new ArrayList();
        for (ImperialItem ioItem : model.getIoItems()) {
            if (ioItem.getType() == type) {
                matchingItems.add(ioItem);
            }
        }
        UseItemsDialog equipDialog = UseItemsDialog.newEquipDialog((ImperialItem[]) matchingItems.toArray(new ImperialItem[matchingItems.size()]), R.string.equip, null);
        equipDialog.listener3 = new UseItemsDialog.Listener() {
            @Override
            public void onItemUsed(ImperialItem usedItem, boolean isUsed) {
                itemsAdapter.placeItem(usedItem);
            }

            @Override
            public void onItemBought(ImperialItem boughtItem) {}

            @Override
            public void onDialogClosed() {}
        };
        ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialogInterface) {
                enableLayout();
                enableRootView();
            }
        };
        equipDialog.dismissListeners.add(dismissListener);
        equipDialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
    }

    @Override
    public void onItemSelected(ImperialItem imperialItem, int position) {
        final ImperialItem selectedItem = imperialItem;
        ItemDetailDialog detailDialog = ItemDetailDialog.newInstance(imperialItem, -1);
        // The detail dialog gets a buy button. Button id 111 leaves for the hot-offers shop.
        detailDialog.showBuyButton = true;
        detailDialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog buttonDialog, Bundle b, int which) {
                if (which == 111) {
                    // scouting data is reloaded once this view becomes visible again
                    reloadScouting = true;
                    controller.openHotOffersShop();
                } else if (which == R.id.buy_button) {
                    buttonDialog.dismiss();
                    // Buying needs available diamonds >= the item's cost. The fast buy sends the
                    // item's type, the fixed argument 1, its item quantity and the types of every
                    // io item; ScoutingItemsCallback receives the model and params.
                    if (model.getAvailableDiamonds() >= selectedItem.getDiamondsCost()) {
                        ArrayList itemTypes = new ArrayList();
                        for (ImperialItem ioItem : model.getIoItems()) {
                            itemTypes.add(ioItem.getType());
                        }
                        ShopHotOffersController shopHotOffersController = controller;
                        AsyncServiceFactory.createAsyncService(
                                ImperialItemsAsyncService.class, new ScoutingItemsCallback(shopHotOffersController, shopHotOffersController.callback, model, params)).fastBuy(selectedItem.getType(), 1, selectedItem.getItemQuantity(), itemTypes);
                    } else {
                        showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), selectedItem.getDiamondsCost());
                    }
                }
            }
        };
        ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialogInterface) {
                // Dismissing the detail dialog re-enables only the layout, not the root view.
                enableLayout();
            }
        };
        detailDialog.dismissListeners.add(dismissListener);
        // Shown on the fragment manager, not on the child manager used by the equip dialog.
        detailDialog.show(getFragmentManager(), "item_dialog_tag");
    }

    @Override
    public void showRedirectDialog(String message) {
        // The footer is hidden before the base class shows the redirect dialog.
        hideFooter();
        super.showRedirectDialog(message);
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return true;
    }

    /**
     * Empty: refreshed items need no extra work on this screen.
     */
    @Override
    public void onItemsRefreshed() {
    }
}
