package app.village.vacation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Map;

import app.countdown.CountdownManager;
import app.login.flow.MainNavigator;
import app.login.flow.VaultCallback;
import app.premium.home.RedeemCodeFragment;
import app.village.inactive.VillageInactiveFragment;
import app.ui.helpers.ScreenUtils;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.village.entity.VillageModel;

/**
 * Inactive-village screen for vacation mode. It shows a leave button only when the model allows
 * it, along with news, unread count, diamonds and timed diamonds.
 */
public class VacationModeFragment extends VillageInactiveFragment<VillageEntity, MainNavigator> implements CountdownManager.CountdownListener {

    public TextView vacationEndDateView;
    public Button vacationButton;
    public ImageButton inactiveNewsButton;
    public RelativeLayout otherMenuLayout;
    public RelativeLayout helpMenuLayout;
    public RelativeLayout logoutMenuLayout;

    @Override
    public int getInactiveLayoutRes() {
        return R.layout.vacation_mode_view;
    }

    @Override
    public void onBottomBarInflated(View bar) {
        RelativeLayout footerGlobalMapLayout = (RelativeLayout) bar.findViewById(R.id.footer_global_map_layout);
        footerGlobalMapLayout.removeAllViews();
        // The settings item replaces whatever the global map slot held. The third argument of each
        // createBottomMenuItem call is the id that onTabSelected switches on.
        footerGlobalMapLayout.addView(createBottomMenuItem(R.drawable.img_menu_settings, R.string.menu_item_settings, 4));
        if (ScreenUtils.isTablet(getActivity())) {
            LinearLayout rootContainer = (LinearLayout) bar.findViewById(R.id.bottom_bar_container);
            RelativeLayout globalMenuItem = createBottomMenuItem(R.drawable.img_menu_global, R.string.menu_item_global, 1);
            rootContainer.addView(globalMenuItem);
            // INVISIBLE, not GONE, so the slot keeps its space in the row. Its id 1 has no case in
            // onTabSelected.
            globalMenuItem.setVisibility(View.INVISIBLE);

            // One LayoutParams object is shared by slots 2 to 7. With width 0 and weight 1 they
            // split the leftover width equally; changing lp changes all of them.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            RelativeLayout messagesMenuItem = createBottomMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 0);
            messagesMenuItem.setLayoutParams(lp);
            rootContainer.addView(messagesMenuItem);

            RelativeLayout premiumMenuItem = createBottomMenuItem(R.drawable.img_menu_premium, R.string.menu_item_premium, 5);
            premiumMenuItem.setLayoutParams(lp);
            rootContainer.addView(premiumMenuItem);

            RelativeLayout helpMenuItem = createBottomMenuItem(R.drawable.img_menu_help, R.string.menu_item_help, 7);
            helpMenuItem.setLayoutParams(lp);
            rootContainer.addView(helpMenuItem);

            RelativeLayout realmInfoMenuItem = createBottomMenuItem(R.drawable.calendar_bottom_bar, R.string.menu_item_realm_info, 11);
            realmInfoMenuItem.setLayoutParams(lp);
            rootContainer.addView(realmInfoMenuItem);

            RelativeLayout changeRealmMenuItem = createBottomMenuItem(R.drawable.img_switch_realm, R.string.menu_item_change_realm, 2);
            changeRealmMenuItem.setLayoutParams(lp);
            rootContainer.addView(changeRealmMenuItem);

            RelativeLayout logoutMenuItem = createBottomMenuItem(R.drawable.img_logout, R.string.menu_item_logout, 8);
            logoutMenuItem.setLayoutParams(lp);
            rootContainer.addView(logoutMenuItem);

        } else {
            rootLayout = (LinearLayout) bar.findViewById(R.id.bottom_bar_items_container);

            RelativeLayout messagesMenuItem = createBottomMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 0);
            rootLayout.addView(messagesMenuItem);
            RelativeLayout premiumMenuItem = createBottomMenuItem(R.drawable.img_menu_premium, R.string.menu_item_premium, 5);
            rootLayout.addView(premiumMenuItem);
            RelativeLayout changeRealmMenuItem = createBottomMenuItem(R.drawable.img_switch_realm, R.string.menu_item_change_realm, 2);
            rootLayout.addView(changeRealmMenuItem);
            otherMenuLayout = createBottomMenuItem(R.drawable.img_menu_other, R.string.menu_item_other, 3);
            rootLayout.addView(otherMenuLayout);

            // Help and logout are created but not added here. refreshContent adds them to the row
            // only when hasChangeRealm is false.
            helpMenuLayout = createBottomMenuItem(R.drawable.img_menu_help, R.string.menu_item_help, 7);
            logoutMenuLayout = createBottomMenuItem(R.drawable.img_logout, R.string.menu_item_logout, 8);
        }
    }

    @Override
    public boolean isChatAvailable() {
        return !model.isBannedInChat();
    }

    @Override
    public Map<String, String> getChatQueryParams() {
        return model.getAvailableChats();
    }

    @Override
    public void setupContent(View view) {
        vacationEndDateView = (TextView) view.findViewById(R.id.vacation_mode_end_date);
        vacationButton = (Button) view.findViewById(R.id.vacation_mode_button);
        vacationButton.setOnClickListener(new VacationButtonListener(this));
        inactiveNewsButton = (ImageButton) view.findViewById(R.id.inactive_village_news);
    }

    @Override
    public void refreshContent() {
        UserSingleton.getInstance().userId = model.getUserId();
        subscribeToChat();

        if (villageView3d != null) {
            // The local model shadows the field, so this.model is the entity. The village is built
            // with an empty list and a fixed image path.
            VillageModel model = new VillageModel(this.model.getRulesId(),
                                                  this.model.getVillageType(),
                                                  new LinkedList<>(), "/stage_3/b_1.jpg", false);
            villageView3d.loadModel(model);
        }

        if (model.isSuccess()) {
            // On success the village opens and none of the views below are updated.
            controller.openVillage();
        } else {
            ImageButton newsButton = inactiveNewsButton;
            if (model.hasNews()) {
                newsButton.setImageResource(R.drawable.img_news_glow);
            } else {
                newsButton.setImageResource(R.drawable.img_news);
            }

            updateVacationViews();
            // When the end date is null, the view keeps its earlier text.
            if (model.getVacationModeEndDate() != null) {
                String dateString = model.getVacationModeEndDate();
                vacationEndDateView.setText(dateString);
            }
            int unreadMessagesCount = model.getUnreadMessagesCount();
            // Zero or a negative count hides the badge; INVISIBLE keeps its space.
            if (unreadMessagesCount > 0) {
                menuBadge.setText(String.valueOf(unreadMessagesCount));
                menuBadge.setVisibility(View.VISIBLE);
            } else {
                menuBadge.setVisibility(View.INVISIBLE);
            }
            VillageEntity.Resources resources = model.getResources();
            if (resources != null) {
                BundleFactory.populateResources(resources.getAvailableDiamonds(), diamondText);
            }
            if (!ScreenUtils.isTablet(getActivity())) {
                if (model.hasChangeRealm()) {
                    rootLayout.removeView(helpMenuLayout);
                    rootLayout.removeView(logoutMenuLayout);
                    item2Layout.setVisibility(View.VISIBLE);
                } else {
                    item2Layout.setVisibility(View.GONE);
                    otherMenuLayout.setVisibility(View.GONE);
                    rootLayout.addView(helpMenuLayout);
                    rootLayout.addView(logoutMenuLayout);
                }
            } else {
                if (model.hasChangeRealm()) {
                    item2Layout.setVisibility(View.VISIBLE);
                } else {
                    item2Layout.setVisibility(View.GONE);
                }
            }

            // Temporary diamonds
            VillageEntity.TimedDiamonds timedDiamonds = model.getTimedDiamonds();
            // The countdown manager is created once and reused. The old entry for the same view id
            // is removed first, so only one countdown drives tempDiamondsTime.
            if (timedDiamonds != null && timedDiamonds.getDiamonds() > 0) {
                if (disposable == null) {
                    disposable = new CountdownManager(this);
                    disposable.useShortFormat = false;
                }
                // The time left is scaled by 1000 before it goes into the entry, so 3600 becomes
                // 3600000.
                long endDate = timedDiamonds.getTimeLeft() * 1000;
                disposable.removeEntry(tempDiamondsTime.getId());
                disposable.addEntry(new CountdownManager.Entry2(endDate, tempDiamondsTime.getId(), tempDiamondsTime));
                tempDiamondsCount.setText(NumberUtils.formatObject(timedDiamonds.getDiamonds()));
                tempDiamondsGroup.setVisibility(View.VISIBLE);
            } else if (tempDiamondsGroup.getVisibility() != View.GONE) {
                tempDiamondsGroup.setVisibility(View.GONE);
            }
        }
    }

    public final void updateVacationViews() {
        int visibility = View.GONE;
        boolean canStopVacationMode = model.getCanStopVacationMode();
        if (canStopVacationMode) {
            visibility = View.VISIBLE;
        }
        // The button is shown only when isCanStopVacationMode is true. When it is false, nothing
        // else is touched, so views hidden by an earlier call stay hidden.
        vacationButton.setVisibility(visibility);
        if (canStopVacationMode) {
            TextView vacationModeText = (TextView) viewRoot.findViewById(R.id.vacation_mode_text);
            vacationModeText.setVisibility(View.GONE);
            vacationEndDateView.setVisibility(View.GONE);
            TextView vacationModeNotification = (TextView) viewRoot.findViewById(R.id.vacation_mode_notification);
            vacationModeNotification.setText(R.string.vacation_mode_end_description);
        }
    }

    @Override
    public void refreshMenuLabels() {
        super.refreshMenuLabels();
        slot5Label.setText(getStringRes(R.string.menu_item_premium));
        if (slot2Label != null) {
            slot2Label.setText(getStringRes(R.string.menu_item_change_realm));
        }
        if (slot3Label != null) {
            slot3Label.setText(getStringRes(R.string.menu_item_other));
        }
        if (slot7Label != null) {
            slot7Label.setText(getStringRes(R.string.menu_item_help));
        }
        if (slot8Label != null) {
            slot8Label.setText(getStringRes(R.string.menu_item_logout));
        }
        if (settingsLabel != null) {
            settingsLabel.setText(getStringRes(R.string.menu_item_settings));
        }
        if (slot11Label != null) {
            slot11Label.setText(getStringRes(R.string.menu_item_realm_info));
        }
        TextView vacationModeText = (TextView) viewRoot.findViewById(R.id.vacation_mode_text);
        vacationModeText.setText(R.string.vacation_mode_message);
        TextView vacationModeNotification = (TextView) viewRoot.findViewById(R.id.vacation_mode_notification);
        vacationModeNotification.setText(R.string.vacation_mode_notification);
        Button stopBtn = (Button) viewRoot.findViewById(R.id.vacation_mode_button);
        stopBtn.setText(R.string.vacation_mode_leave);

        // Must run after the texts above are reset. Otherwise vacation_mode_notification would
        // overwrite the end-description text when stopping is allowed.
        updateVacationViews();
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // The static flag is read and cleared at once, so a redeem triggers this reload only once.
        boolean isFromCodeRedeem = RedeemCodeFragment.redeeming;
        RedeemCodeFragment.redeeming = false;
        if (isFromCodeRedeem) {
            disableLayout();
            controller.openVillageMode();
        }
    }

    @Override
    public void onTabSelected(int tabId) {
        // Cases match the ids given to createBottomMenuItem. Any other id, such as 1, just enables
        // the layout.
        switch (tabId) {
            case 0:
                controller.openMessages();
                break;
            case 5:
                Bundle bundle = new Bundle();
                bundle.putBoolean("has_promotion_bonus", model.hasSecondPurchaseBonus());
                controller.openPremiumHome(bundle);
                break;
            case 8:
                cleanup();
                break;
            case 3:
                controller.openFromView();
                break;
            case 7:
                controller.openHelp();
                break;
            case 4:
                controller.openSettings();
                break;
            case 2:
                loadSupportedViewsInit();
                // loadSupportedViewsInit runs right before supportedViews is passed on.
                controller.loadRealmsAndNavigate(params, supportedViews);
                break;
            case 11:
                controller.openCalendar();
                break;
            default:
                enableLayout();
                break;
        }
    }

    @Override
    public void onChatClicked() {
        controller.openTabs();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.vacation_mode);
    }

    @Override
    public void onTempDiamondsClicked() {
        AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                new VaultCallback(controller, controller.callback)).loadVault();
    }

    @Override
    public void onCountdownFinished(int id) {
        // Only the timed-diamonds countdown ends the screen. The manager is reset and village mode
        // is reopened with input disabled.
        if (id == R.id.temp_diamonds_time) {
            disableLayout();
            if (disposable != null) {
                disposable.reset();
            }
            controller.openVillageMode();
        }
    }
}
