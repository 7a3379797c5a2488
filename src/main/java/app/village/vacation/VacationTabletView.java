/*
 * Shows the vacation screen on VillageFragment, with the diamond balance, the vacation end date
 * and a stop button. initUi binds the widgets and adds the bottom menu. refreshContent fills the
 * widgets from the VillageEntity model, or opens the village on success. Menu ids arrive in
 * onMenuItemSelected. A finished temporary-diamond countdown switches the controller to village
 * mode, and the stop button asks it to leave vacation.
 */
package app.village.vacation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import app.countdown.CountdownManager;
import app.login.flow.MainNavigator;
import app.login.ui.VillageFragment;
import app.ui.helpers.ScreenUtils;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.NumberUtils;

@ViewForked(VacationView.class)
public class VacationTabletView
        extends VillageFragment<VillageEntity, MainNavigator>
        implements CountdownManager.CountdownListener {

    /**
     * Bound in initUi. onLocaleChanged and refreshContent dereference these fields, so initUi must
     * run before them.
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
        // The title is set here only when not running on a tablet.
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
        // Reacts only to the temporary-diamond countdown. It locks the layout and resets the
        // manager before switching to village mode; refreshContent creates the manager only when
        // timed diamonds exist, so it may be null.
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
        // Parent setup runs before the vacation widgets are bound.
        super.initUi(view);

        diamondsAmount = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_diamonds_amount);
        vacationEndDate = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_end_date);
        stopButton = (IOButton) view.findViewById(net.drasato.pocketkingdom.R.id.stop_vacation_button);
        diamondsText = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_diamonds_text);
        modeText = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_mode_text);
        modeNotification = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.vacation_mode_notification);

        // The stop button plays the click sound, locks the layout and asks the controller to leave
        // vacation.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundFx();
                disableLayout();
                controller.leaveVacation();
            }
        });
        addMenuItems(bottomMenu, clickListener, false);
    }

    @Override
    public void refreshContent() {
        // The user id goes into the shared singleton before the parent refresh runs.
        UserSingleton.getInstance().userId = model.getUserId();
        super.refreshContent();

        // On success the controller opens the village and the diamond and vacation widgets are
        // left untouched. The timed-diamond and message-badge updates below run either way.
        if (model.isSuccess()) {
            controller.openVillage();
        } else {
            if (model.getResources() != null) {
                int availableDiamonds = model.getResources().getAvailableDiamonds();
                diamondsAmount.setText(NumberUtils.formatObject(availableDiamonds));
                // On tablets the diamond count is also passed to setDiamondText.
                if (ScreenUtils.isTablet(getActivity())) {
                    setDiamondText(availableDiamonds);
                }
            }

            // When stopping is allowed, the notification is hidden and the button shown. Otherwise
            // the notification and end date appear only if an end date exists; with neither,
            // nothing changes.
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
        // A positive timed-diamond count starts or refreshes the countdown, and a time left of 90
        // is passed on as 90000. Otherwise the group is hidden, but only if it exists and is not
        // already GONE.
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
        // Zero or fewer unread messages hides the badge while keeping its space.
        int unreadMessages = model.getUnreadMessagesCount();

        if (unreadMessages > 0) {
            messagesBadge.setText(String.valueOf(unreadMessages));
            messagesBadge.setVisibility(View.VISIBLE);
        } else {
            messagesBadge.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onMenuItemSelected(int itemId) {
        // Ids not listed here, 14 among them, fall through to enableLayout.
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
                returnToLogin(false);
                break;
            case 12: // menu item Help
                controller.openHelp();
                break;
            case 13: // menu item Realm Information
                controller.openCalendar();
                break;
            case 15: // menu item Premium
                Bundle params = new Bundle();
                params.putBoolean("has_promotion_bonus", model.hasSecondPurchaseBonus());
                controller.openPremiumHome(params);
                break;
            case 16: // menu item Messages
                controller.openMessages();
                break;
            default:
                enableLayout();
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(net.drasato.pocketkingdom.R.string.vacation_mode);
    }

    @Override
    public int getContentLayout() {
        return net.drasato.pocketkingdom.R.layout.view_vacation;
    }
}
