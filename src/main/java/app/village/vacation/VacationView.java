/*
 * Shows the vacation screen on BaseVillageFragment: the diamond balance, the vacation end date, a
 * stop button, a bottom bar and entry into the chat tabs. initUi binds the widgets, and
 * refreshContent fills them from the VillageEntity model or opens the village on success. The bar
 * items built in addMessagesMenuItem and addGlobalMenuItem carry the ids that onMenuItemSelected
 * switches on. reloadVillage opens the chat tabs only once the chat rules are accepted, and a
 * finished temporary-diamond countdown switches the controller to village mode.
 */
package app.village.vacation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;

import app.animation.flash.AppUtils;
import client.game.android.core.mvc.view.chat.ChatTabFragment;
import app.countdown.CountdownManager;
import app.login.flow.MainNavigator;
import app.login.flow.RegisterViewCallback;
import app.login.ui.BaseVillageFragment;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ScreenUtils;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class VacationView
        extends BaseVillageFragment<VillageEntity, MainNavigator>
        implements CountdownManager.CountdownListener {

    /**
     * Bound in initUi. onLocaleChanged and refreshContent dereference these fields, so initUi must
     * run first.
     */
    public TextView diamondsAmount;
    public TextView vacationEndDate;
    public IOButton stopButton;
    public TextView diamondsText;
    public TextView modeText;
    public TextView modeNotification;

    @Override
    public void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // The title text is set only when not running on a tablet.
        if (!ScreenUtils.isTablet(getActivity())) {
            setTitleText(getStringRes(net.drasato.pocketkingdom.R.string.vacation_mode));
        }
        diamondsText.setText(getStringRes(net.drasato.pocketkingdom.R.string.realm_over_diamonds_info));
        modeText.setText(getStringRes(net.drasato.pocketkingdom.R.string.vacation_mode_message));
        modeNotification.setText(getStringRes(net.drasato.pocketkingdom.R.string.vacation_mode_notification));
        stopButton.setText(getStringRes(net.drasato.pocketkingdom.R.string.vacation_mode_leave));
    }

    @Override
    public void onCountdownFinished(int id) {
        // Only the temporary-diamond countdown is handled. The manager checked here is created by
        // refreshContent only when timed diamonds exist, so it can be null.
        if (id == net.drasato.pocketkingdom.R.id.temp_diamonds_time) {
            disableLayout();
            if (disposable != null) {
                disposable.reset();
            }
            controller.openVillageMode();
        }
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);

        diamondsAmount = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_diamonds_amount);
        vacationEndDate = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_end_date);
        stopButton = (IOButton) view.findViewById(net.drasato.pocketkingdom.R.id.stop_vacation_button);
        diamondsText = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_diamonds_text);
        modeText = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_mode_text);
        modeNotification = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_mode_notification);

        // Tapping stop plays the click sound, locks the layout and asks the controller to leave
        // vacation.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundFx();
                disableLayout();
                controller.leaveVacation();
            }
        });
    }

    @Override
    public void refreshContent() {
        // The shared singleton gets the model's user id before the parent refresh runs.
        UserSingleton.getInstance().userId = model.getUserId();
        super.refreshContent();

        // On success the village opens and the diamond and vacation widgets are skipped. The
        // countdown and badge code below still runs.
        if (model.isSuccess()) {
            controller.openVillage();
        } else {
            if (model.getResources() != null) {
                int availableDiamonds = model.getResources().getAvailableDiamonds();
                diamondsAmount.setText(NumberUtils.formatObject(availableDiamonds));
                // Tablets also pass the count to setDiamondText.
                if (ScreenUtils.isTablet(getActivity())) {
                    setDiamondText(availableDiamonds);
                }
            }

            // If stopping is allowed, the notification is hidden and the button shown. If not, the
            // notification and end date appear only when an end date exists; with neither, the
            // widgets stay as they were.
            if (model.getCanStopVacationMode()) {
                modeNotification.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
            } else if (model.getVacationModeEndDate() != null) {
                modeNotification.setVisibility(View.VISIBLE);
                vacationEndDate.setText(model.getVacationModeEndDate());
                vacationEndDate.setVisibility(View.VISIBLE);
            }

        }

        VillageEntity.TimedDiamonds timedDiamonds = model.getTimedDiamonds();
        // A positive timed-diamond count creates the manager once and re-adds the entry for this
        // view id. The model's time left is multiplied by 1000, so 90 becomes 90000.
        if (timedDiamonds != null && timedDiamonds.getDiamonds() > 0) {
            if (disposable == null) {
                disposable = new CountdownManager(this);
                disposable.useShortFormat = false;
            }
            long timeLeft = timedDiamonds.getTimeLeft();
            timeLeft *= 1000;
            disposable.removeEntry(tempDiamondsTime.getId());
            disposable.addEntry(new CountdownManager.Entry2(timeLeft,
                    tempDiamondsTime.getId(), tempDiamondsTime));
            tempDiamondsCount.setText(NumberUtils.formatObject(timedDiamonds.getDiamonds()));
            tempDiamondsGroup.setVisibility(View.VISIBLE);
        } else if (tempDiamondsGroup != null && tempDiamondsGroup.getVisibility() != View.GONE) {
            tempDiamondsGroup.setVisibility(View.GONE);
        }
        int unreadMessages = model.getUnreadMessagesCount();

        // Zero or fewer unread messages hides the badge while keeping its space.
        if (unreadMessages > 0) {
            messagesBadge.setText(String.valueOf(unreadMessages));
            messagesBadge.setVisibility(View.VISIBLE);
        } else {
            messagesBadge.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onMenuItemSelected(int itemId) {
        // Ids match the createBottomBarItem calls below: 16 messages, 14 premium, 12 help, 13
        // realm info, 10 change realm, 11 logout, 15 other. Id 9 has no bar item in this class,
        // and any unknown id re-enables the layout.
        switch (itemId) {
            case 9: // menu item Settings
                controller.openSettings();
                break;
            case 10: // menu item Change Realm
                loadSupportedViewsInit();
                controller
                        .loadRealmsAndNavigate(params, supportedViews);
                break;
            case 11: // menu item Logout
                cleanup();
                break;
            case 12: // menu item Help
                controller.openHelp();
                break;
            case 13: // menu item Realm Information
                controller.openCalendar();
                break;
            case 14: // menu item Premium
                Bundle params = new Bundle();
                // The premium screen gets the second-purchase bonus flag under
                // has_promotion_bonus.
                params.putBoolean("has_promotion_bonus", model.hasSecondPurchaseBonus());
                controller.openPremiumHome(params);
                break;
            case 15: // menu item Other
                controller.openFromView();
                break;
            case 16: // menu item Messages
                controller.openMessages();
                break;
            default:
                enableLayout();
        }
    }

    @Override
    public void addMessagesMenuItem(View content) {
        // After the parent's items, three more are appended with ids 14, 10 and 15. These keep
        // default layout params, unlike the items in addGlobalMenuItem.
        super.addMessagesMenuItem(content);
        RelativeLayout menuItem = createBottomBarItem(net.drasato.pocketkingdom.R.drawable.img_menu_premium,
                net.drasato.pocketkingdom.R.string.menu_item_premium, 14);
        bottomBarContainer.addView(menuItem);
        menuItem = createBottomBarItem(net.drasato.pocketkingdom.R.drawable.img_switch_realm,
                net.drasato.pocketkingdom.R.string.menu_item_change_realm, 10);
        bottomBarContainer.addView(menuItem);
        menuItem = createBottomBarItem(net.drasato.pocketkingdom.R.drawable.img_menu_other,
                net.drasato.pocketkingdom.R.string.menu_item_other, 15);
        bottomBarContainer.addView(menuItem);
    }

    @Override
    public void addGlobalMenuItem(View content) {
        super.addGlobalMenuItem(content);
        // One zero-width, weight-1 params object is shared by all six items, so LinearLayout
        // splits the bar width equally among them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        RelativeLayout menuItem = createBottomBarItem(net.drasato.pocketkingdom.R.drawable.img_menu_messages,
                net.drasato.pocketkingdom.R.string.menu_item_messages, 16);
        menuItem.setLayoutParams(params);
        bottomBarContainer.addView(menuItem);
        menuItem = createBottomBarItem(net.drasato.pocketkingdom.R.drawable.img_menu_premium,
                net.drasato.pocketkingdom.R.string.menu_item_premium, 14);
        menuItem.setLayoutParams(params);
        bottomBarContainer.addView(menuItem);
        menuItem = createBottomBarItem(net.drasato.pocketkingdom.R.drawable.img_menu_help,
                net.drasato.pocketkingdom.R.string.menu_item_help, 12);
        menuItem.setLayoutParams(params);
        bottomBarContainer.addView(menuItem);
        menuItem = createBottomBarItem(net.drasato.pocketkingdom.R.drawable.calendar_bottom_bar,
                net.drasato.pocketkingdom.R.string.menu_item_realm_info, 13);
        menuItem.setLayoutParams(params);
        bottomBarContainer.addView(menuItem);
        menuItem = createBottomBarItem(net.drasato.pocketkingdom.R.drawable.img_switch_realm,
                net.drasato.pocketkingdom.R.string.menu_item_change_realm, 10);
        menuItem.setLayoutParams(params);
        bottomBarContainer.addView(menuItem);
        menuItem = createBottomBarItem(net.drasato.pocketkingdom.R.drawable.img_logout,
                net.drasato.pocketkingdom.R.string.menu_item_logout, 11);
        menuItem.setLayoutParams(params);
        bottomBarContainer.addView(menuItem);
    }

    @Override
    public String getTitle() {
        return getStringRes(net.drasato.pocketkingdom.R.string.vacation_mode);
    }

    @Override
    public Map<String, String> getVillageParams() {
        // The model's map of available chats is returned as the village params.
        return model.getAvailableChats();
    }

    @Override
    public boolean isGoogleServicesEnabled() {
        // Returns false whenever the model marks the user as banned in chat.
        return !model.isBannedInChat();
    }

    @Override
    public int getContentLayout() {
        return net.drasato.pocketkingdom.R.layout.view_vacation;
    }

    @Override
    public void reloadVillage() {
        final VillageEntity.ChatConfirmation confirmation =
                model.getChatConfirmation();
        // The dialog appears only for a confirmation that exists and is not yet accepted. With no
        // confirmation, or an accepted one, the chat tabs open at once.
        if (confirmation != null && !confirmation.isAccepted()) {
            String message = confirmation.getDisclaimer();
            String okBtnText = confirmation.getButtonText();
            String checkBoxText = confirmation.getCheckBoxText();
            // Arguments go in as title, disclaimer, checkbox label, button label and false, in
            // that order.
            AppUtils.showCheckBoxDialog(getString(net.drasato.pocketkingdom.R.string.dialog_title_notice),
                    message, checkBoxText, okBtnText, false, new ButtonDialog.ButtonListener() {
                @Override
                public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonId) {
                    // 113 is the button that accepts the chat rules
                    if (buttonId == 113) {
                        // Acceptance builds a village service whose RegisterViewCallback targets
                        // ChatTabFragment. Other button ids do nothing, so the tabs are not opened
                        // from this listener.
                        VillageAsyncService service =
                                AsyncServiceFactory.createAsyncService(
                                        VillageAsyncService.class,
                                        new RegisterViewCallback(controller,
                                                controller.callback,
                                                ChatTabFragment.class));
                        service.acceptChatRules();
                    }
                }
            }).show(getCallbackFragmentManager(), "ChatConfirmationDialogTag");
        } else {
            controller.openTabs();
        }
    }
}
