/*
 * Shows one imperial road: its level, its build costs against the available resources, its trade
 * figures and its build queue, with buttons to build, cut build time, cancel the last queued
 * level, view info or see missing resources. Data loads through RenneVikAsyncService using
 * controllerId, which refreshContent takes from the first item's type id and createControllerArgs
 * packs as ID_CONTROLLER for controller calls. Every refresh recomputes the button states.
 * upgradeBlocked starts true and disableConstruct clears it when a cost exceeds the stock; that
 * flag then picks the construct button's text, tag and size. All buttons and the icon share
 * onClick, which dispatches on the view's integer tag.
 */
package app.mivalia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.build.screen.InfoDialog;
import app.countdown.CountdownManager;
import app.crafting.relic.MissingResourceDialog;
import app.rennevik.RenneVikCallback;
import app.rennevik.RenneVikController;
import tabs.BaseTabFragment;
import tabs.TabContent;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity.AvailableResources;
import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity.ItemsItem;
import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity.QueueItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commerce.RenneVikAsyncService;
import org.pelrirel.android.v6.mvc.view.commerce.RoadQueueView;

public class RenneVikFragment extends
        BaseTabFragment<RenneVikEntity, RenneVikController>
        implements View.OnClickListener, CountdownManager.CountdownListener {

    public RoadQueueView queueView;
    public Button reduceButton;
    public Button cancelButton;
    public Button constructButton;
    public RelativeLayout outerLayout;
    public TextView titleView;
    public ItemsItem currentItem;
    public ImageView iconView;
    public TextView woodView;
    public TextView stoneView;
    public TextView ironView;
    public TextView goldView;
    public TextView timeView;
    public TextView tradePotentialView;
    public TextView levelView;
    public TextView incomeView;
    public TextView noRoadMessageView;
    public TextView roadNameView;
    /**
     * Created in initUi and handed to the queue view. This fragment is its listener, so
     * onCountdownFinished reloads the road.
     */
    public CountdownManager countdownTimer;

    /**
     * Set true at the start of refreshContent and false by disableConstruct. After a refresh, true
     * means every resource cost is within the stock.
     */
    public boolean upgradeBlocked;
    /**
     * Type id of the first item. It stays 0 until refreshContent sees items, and it is sent both
     * as ID_CONTROLLER and as the load argument.
     */
    public int controllerId;

    public RenneVikFragment() {
        // Footer layout used by the base tab fragment; refreshContent shows the footer only while
        // the queue has entries.
        baseFooterLayout = R.layout.imperial_road_footer;
    }

    @Override
    public void onCountdownFinished(int tag) {
        // A countdown end reloads only while the fragment is attached and shown, so a hidden or
        // detached fragment starts no request.
        if (isAdded() && isVisible()) {
            Bundle ctrlArgs = createControllerArgs();
            AsyncServiceFactory.createAsyncService(RenneVikAsyncService.class,
                    new RenneVikCallback(controller, controller.callback, ctrlArgs))
                    .load(controllerId);
        }
    }

    @Override
    public void initUi(View view) {
        countdownTimer = new CountdownManager(this);

        queueView = view.findViewById(R.id.imperial_road_queue);
        queueView.setTimer(countdownTimer);

        // view tags select the action in onClick
        reduceButton = view.findViewById(R.id.imperial_road_reduce_10_min);
        String text = getStringRes(R.string.imperial_road_reduce_10_min);
        reduceButton.setText(text);
        // Tags 0 to 4 match the cases in onClick; refreshContent switches constructButton's tag
        // between 2 and 4.
        reduceButton.setTag(0);
        reduceButton.setOnClickListener(this);

        cancelButton = view.findViewById(R.id.imperial_road_cancel_last);
        text = getStringRes(R.string.imperial_road_cancel_last);
        cancelButton.setText(text);
        cancelButton.setTag(1);
        cancelButton.setOnClickListener(this);

        outerLayout = view.findViewById(R.id.imperial_road_outer_layout);
        titleView = view.findViewById(R.id.textViewItemTitle);
        iconView = view.findViewById(R.id.imageViewIcon);
        Bitmap bitmap = BitmapUtils.getDevelopmentImage(41, false);
        iconView.setImageBitmap(bitmap);
        iconView.setTag(3);
        iconView.setOnClickListener(this);
        woodView = view.findViewById(R.id.th_wood);
        stoneView = view.findViewById(R.id.th_stone);
        ironView = view.findViewById(R.id.th_iron);
        goldView = view.findViewById(R.id.th_gold);
        timeView = view.findViewById(R.id.textViewTime);
        tradePotentialView = view.findViewById(R.id.imperial_road_trade_potential_value);
        levelView = view.findViewById(R.id.imperial_road_level_value);
        incomeView = view.findViewById(R.id.imperial_road_actual_income_value);
        noRoadMessageView = view.findViewById(R.id.no_road_msg);

        constructButton = view.findViewById(R.id.constructButton);
        constructButton.setTag(2);
        constructButton.setOnClickListener(this);

        roadNameView = view.findViewById(R.id.road_name);
    }

    @Override
    public void refreshContent() {
        // Reset on each refresh so that only the costs checked below decide the flag.
        upgradeBlocked = true;

        ItemsItem[] items = model.getItems();

        // With no road or no items, only the no-road message is shown, and currentItem keeps its
        // earlier value.
        if (!model.isHasRoad() || items == null) {
            outerLayout.setVisibility(View.GONE);
            noRoadMessageView.setVisibility(View.VISIBLE);
            hideFooter();
        } else {

            // Only the first item is shown, so items must hold at least one entry here.
            currentItem = items[0];
            controllerId = currentItem.getTypeId();

            if (model.getQueue() != null && model.getQueue().length > 0) {
                if (queueView.timer != null) {
                    // The shared countdown is reset before setItems receives the fresh queue.
                    queueView.timer.reset();
                }
                queueView.setVisibility(View.VISIBLE);

                QueueItem[] queue = model.getQueue();
                queueView.setFragmentManager(getFragmentManager());
                queueView.setController(controller);

                int diamonds = model.getAvailableDiamonds();
                queueView.setDiamonds(diamonds);

                boolean isUnderAttack = model.isUnderAttack();
                queueView.setIsUnderAttack(isUnderAttack);
                queueView.setItems(queue);

                showFooter();
            } else {
                queueView.setVisibility(View.GONE);
                hideFooter();
            }

            AvailableResources availableResources = model.getAvailableResources();

            String text;
            // Worked case: an upgradable item not at max level gets the upgrade text; an item at
            // max level gets the max-level text whatever isUpgradable returns.
            if (currentItem.isUpgradable()) {
                text = getStringRes(R.string.upgrade);
            } else {
                text = getStringRes(R.string.build);
            }

            if (currentItem.isMaxLevel()) {
                constructButton.setEnabled(false);
                text = getStringRes(R.string.imperial_road_max_level);
            } else {
                constructButton.setEnabled(true);
            }

            // Runs after the max-level check, so availability and max level together decide the
            // enabled state here. The max-level text set above is kept.
            if (!currentItem.isAvailable() || currentItem.isMaxLevel()) {
                constructButton.setEnabled(false);
            } else {
                constructButton.setEnabled(true);
            }

            constructButton.setText(text);

            int value = currentItem.getGold();
            String valueStr = String.valueOf(value);
            goldView.setText(valueStr);
            // A cost equal to the stock still counts as affordable; only a larger cost turns red.
            // For example, a gold cost of 500 with 400 available turns red and calls
            // disableConstruct.
            if (value > availableResources.getGold()) {
                Resources resources = getResources();
                goldView.setTextColor(resources.getColor(R.color.TextColorRed));
                disableConstruct();
            } else {
                goldView.setTextColor(getResources().
                        getColor(R.color.TextColorInDefaultBackground));
            }

            value = currentItem.getWood();
            valueStr = String.valueOf(value);
            woodView.setText(valueStr);
            if (value > availableResources.getWood()) {
                Resources resources = getResources();
                woodView.setTextColor(resources.getColor(R.color.TextColorRed));
                disableConstruct();
            } else {
                woodView.setTextColor(getResources().
                        getColor(R.color.TextColorInDefaultBackground));
            }

            value = currentItem.getStone();
            valueStr = String.valueOf(value);
            stoneView.setText(valueStr);
            if (value > availableResources.getStone()) {
                Resources resources = getResources();
                stoneView.setTextColor(resources.getColor(R.color.TextColorRed));
                disableConstruct();
            } else {
                stoneView.setTextColor(getResources().
                        getColor(R.color.TextColorInDefaultBackground));
            }

            value = currentItem.getIron();
            valueStr = String.valueOf(value);
            ironView.setText(valueStr);
            if (value > availableResources.getIron()) {
                Resources resources = getResources();
                ironView.setTextColor(resources.getColor(R.color.TextColorRed));
                disableConstruct();
            } else {
                ironView.setTextColor(getResources().
                        getColor(R.color.TextColorInDefaultBackground));
            }

            // Resets the tag to the build action, because the first-launch branch below may have
            // set 4 on an earlier refresh.
            constructButton.setTag(2);
            // Here upgradeBlocked false means some cost was too high. With transport available,
            // such a shortage and a free queue slot, the button offers move-and-upgrade at 11 sp
            // and is enabled again. On first launch with a shortage it instead opens the
            // missing-resources dialog through tag 4. Otherwise the text size returns to 14 sp.
            if (currentItem.isTransportAvailable() && !upgradeBlocked && !isQueueFull()) {
                constructButton.setText(R.string.move_and_upgrade);
                constructButton.setEnabled(true);
                constructButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else if (!upgradeBlocked && PelriRelV6App.isFirstLaunch && !isQueueFull()) {
                constructButton.setTag(4);
                constructButton.setEnabled(true);
            } else {
                constructButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            text = currentItem.getBuildTime();
            timeView.setText(text);

            text = String.valueOf(currentItem.getTradePotential());
            tradePotentialView.setText(text);
            text = String.valueOf(currentItem.getLevel());
            levelView.setText(text);
            text = String.valueOf(currentItem.getTradeGoldIncome());
            incomeView.setText(text);

            text = LocaleHelper.format("%s [%d]",
                    currentItem.getName(),
                    currentItem.getLevel()
            );

            titleView.setText(text);

            // Under attack the footer is hidden. With no queue and all costs affordable the button
            // is enabled, and with any queue it is disabled, overriding the earlier choices.
            if (model.isUnderAttack()) {
                hideFooter();

                if ((model.getQueue() == null) && (upgradeBlocked)) {
                    constructButton.setEnabled(true);
                } else if (model.getQueue() != null) {
                    constructButton.setEnabled(false);
                }
            }

            // The green background is set only for the worldboss source and is not reset here, so
            // it stays green on later refreshes.
            if (model.isCanCutShort()) {
                reduceButton.setEnabled(true);
                String from = model.getCutShortFrom();
                if ("worldboss".equals(from)) {
                    reduceButton.setBackgroundResource(R.drawable.button_green_selector);
                }
            } else {
                reduceButton.setEnabled(false);
            }

            String Test = model.getName();
            // A null or empty name leaves the current road name text unchanged.
            if (Test != null) {
                if (!Test.equals("")) {
                    roadNameView.setText(Test);
                }
            }

        }
    }

    /**
     * Disables the construct button and clears upgradeBlocked. refreshContent calls this once per
     * unaffordable resource, and repeating the call changes nothing further.
     */
    public final void disableConstruct() {
        constructButton.setEnabled(false);
        upgradeBlocked = false;
    }

    /**
     * Returns a new bundle on each call, so callers can add entries without affecting other
     * requests.
     */
    public final Bundle createControllerArgs() {
        Bundle args = new Bundle();
        args.putInt("ID_CONTROLLER", controllerId);
        return args;
    }

    /**
     * Full means exactly four queued items; a null model or a null queue counts as not full.
     */
    public final boolean isQueueFull() {
        return (model != null
                && model.getQueue() != null
                && model.getQueue().length == 4
        );
    }

    @Override
    public void onPrepareTab(Bundle params,
            TabContent<? extends Serializable, ? extends ViewController> tabContent) {
        // Passes the road name to the tab being prepared under current_road_name_param, but only
        // when a model with a name exists.
        if (model != null && model.getName() != null) {
            if (params == null) {
                params = new Bundle();
            }
            params.putString("current_road_name_param", model.getName());
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Same guarded reload as onCountdownFinished, run after the base class applies the params.
        if (isAdded() && isVisible()) {
            Bundle ctrlArgs = createControllerArgs();
            AsyncServiceFactory.createAsyncService(RenneVikAsyncService.class,
                    new RenneVikCallback(controller, controller.callback, ctrlArgs))
                    .load(controllerId);
        }
    }

    @Override
    public void onClick(View v) {
        // Each view that uses this listener carries an Integer tag set in initUi or
        // refreshContent, so the unboxing here has a value.
        int listenerNo = (Integer) v.getTag();
        Bundle args = createControllerArgs();

        switch (listenerNo) {
            case 0: // reduce build time
                controller.loadRenneVik(args).reduce(controllerId);
                break;

            case 1: // cancel last queued level
                QueueItem[] queueArray = model.getQueue();
                // Only the last queued level can be cancelled, and the queue must hold at least
                // one item.
                QueueItem queueItem = queueArray[queueArray.length - 1];
                Bundle options = new Bundle();
                Bundle dialogArgs = new Bundle();

                // These keys set up the ButtonDialog layout, title and buttons; the road and
                // refund keys below are the ones RenneVikDialog reads.
                dialogArgs.putInt("layout_r_id",
                        R.layout.dialog_imperial_roads_cancel
                );
                dialogArgs.putInt("title_txt_id",
                        R.string.dialog_title_confirmation
                );
                dialogArgs.putInt("positive_bnt",
                        R.string.yes
                );
                dialogArgs.putInt("negative_bnt",
                        R.string.no
                );

                dialogArgs.putInt("road_level", queueItem.getLevel());
                dialogArgs.putString("road_message", queueItem.getRefundDescription());

                dialogArgs.putInt("refund_gold", queueItem.getRefundGold());
                dialogArgs.putInt("refund_iron", queueItem.getRefundIron());
                dialogArgs.putInt("refund_stone", queueItem.getRefundStone());
                dialogArgs.putInt("refund_wood", queueItem.getRefundWood());

                ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(
                        RenneVikDialog.class, dialogArgs,
                        new CancelQueueCallback(this, queueItem)
                );
                // Besides the button callback, this listener calls onDialogDismissed when the
                // dialog is dismissed or cancelled.
                dialog.dismissListeners.add(new RenneVikCancelDismissListener(this));
                dialog.show(getFragmentManager(), "ImperialRoads");
                break;

            case 2: // build or upgrade
                // The type id is what gets built, both directly and through BuildConfirmCallback,
                // which stores it as its level.
                int typeId = currentItem.getTypeId();
                // With a non-empty queue the user confirms first. The message names the last
                // queued item with its level plus one; for example, a last entry at level 3 is
                // shown as level 4.
                if (model.getQueue() != null && model.getQueue().length > 0) {
                    String text = getStringRes(R.string.imperial_road_next_level_dialog);
                    String tempItemName = "";
                    int tempItemLevel = 0;
                    if (model.getQueue() != null) {
                        int index = model.getQueue().length - 1;
                        QueueItem queueItemBuild = model.getQueue()[index];
                        tempItemLevel = queueItemBuild.getLevel() + 1;
                        tempItemName = queueItemBuild.getName();
                    }
                    text = LocaleHelper.format(text, tempItemName + " " + tempItemLevel);

                    ButtonDialog buttonDialog = AppUtils.newInfoMessageDialog(text,
                            new BuildConfirmCallback(this, typeId, args));
                    buttonDialog.dismissListeners.add(new RenneVikDismissListener(this));
                    buttonDialog.show(getFragmentManager(), "RenneVikView");
                } else {
                    // With an empty or null queue the build starts at once, without a dialog.
                    controller.loadRenneVik(args).build(typeId);
                }
                break;

            case 3: // info dialog
                Bundle params = new Bundle();
                params.putInt("layout_r_id", R.layout.base_info_dialog);
                params.putString("title_txt", titleView.getText().toString());
                Bitmap bitmap = BitmapUtils.getDevelopmentImage(41, false);
                params.putParcelable("item_icon_red_id",
                        bitmap.copy(bitmap.getConfig(), true));
                params.putString("item_desc",
                        currentItem.getDescription());
                AppUtils.createDialogFragmentWithListener(InfoDialog.class,
                        params, null).show(
                        getFragmentManager(), "info dialog");
                break;

            case 4: // missing resources
                AvailableResources tempRes = model.getAvailableResources();
                // Returns without a dialog if the resources or the item are missing.
                if (tempRes == null || currentItem == null) {
                    return;
                }

                // Each difference is the amount available minus the cost, so a shortage comes out
                // negative: 300 wood available and 500 needed gives -200.
                long wood = tempRes.getWood() - currentItem.getWood();
                long stone = tempRes.getStone() - currentItem.getStone();
                long iron = tempRes.getIron() - currentItem.getIron();
                long gold = tempRes.getGold() - currentItem.getGold();

                MissingResourceDialog.newInstance(wood, stone, iron, gold, controller)
                        .show(getCallbackFragmentManager(), "MissingResourcesDialog");
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.imperial_road_view;
    }
}
