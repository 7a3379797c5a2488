/*
 * Runs the vacation-mode screen for an inactive village. refreshContent copies a VillageEntity
 * model into the widgets, or hands off to the village when the model reports success. Separate
 * setup callbacks (initChildViews, setupLeftPanel, setupBottomMenu, setupRightPanel) fill the
 * widget fields. refreshContent and updateVacationViews read those fields, so the setup callbacks
 * must run first. Side-panel and bottom-menu clicks reach onSideElementClicked as the integer tags
 * given during setup. A finished temporary-diamond countdown or a pending code redemption both
 * lead to controller.openVillageMode.
 */
package app.village.vacation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

import app.countdown.CountdownManager;
import app.login.flow.MainNavigator;
import app.login.flow.VaultCallback;
import app.login.ui.BaseVillageInactiveFragment;
import app.premium.home.RedeemCodeFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.village.entity.VillageModel;

@ViewForked(VacationModeFragment.class)
public class VacationModeView extends BaseVillageInactiveFragment<VillageEntity, MainNavigator>
        implements CountdownManager.CountdownListener {

    /**
     * Set by setupRightPanel. refreshContent shows it with the unread count, or hides it with
     * INVISIBLE so its space is kept.
     */
    public TextView messagesBadge;
    /**
     * Bound in initChildViews. refreshContent writes the end date string into it, and
     * updateVacationViews hides it once the vacation can be stopped.
     */
    public TextView endDateText;
    public Button vacationButton;
    public ImageButton newsButton;
    /**
     * The change-realm item returned by setupBottomMenu. refreshContent shows it, or removes it
     * with GONE, according to model.hasChangeRealm().
     */
    public View changeRealmView;

    @Override
    public void onCountdownFinished(int id) {
        // Only the temporary-diamond countdown is handled; finished entries with any other id are
        // ignored.
        if (id == R.id.temp_diamonds_time) {
            // Locks the layout and resets the countdown manager before the controller switches to
            // village mode. refreshContent creates the manager only when timed diamonds exist, so
            // it can still be null here.
            disableLayout();
            if (pendingTask != null) {
                pendingTask.reset();
            }
            controller.openVillageMode();
        }
    }

    @Override
    public void refreshContent() {
        // Every refresh first pushes the model's user id into the shared singleton, so code
        // reading UserSingleton sees the account this model belongs to.
        UserSingleton.getInstance().userId = model.getUserId();

        // The village picture is rebuilt from the model's rules id and village type, with an empty
        // list and a fixed image path. This step is skipped when villageView is absent.
        if (villageView != null) {
            VillageModel villageModel = new VillageModel(model.getRulesId(), model.getVillageType(), new LinkedList<>(),
                    "/stage_3/b_1.jpg", false);
            villageView.loadModel(villageModel);
        }

        // A successful model sends the controller to the village and skips every widget update in
        // the else branch. The timed-diamond block after this if/else still runs in both cases.
        if (model.isSuccess()) {
            controller.openVillage();
        } else {
            // set news img
            final ImageButton newsImgBtn = newsButton;
            if (model.hasNews()) {
                newsImgBtn.setImageResource(R.drawable.img_news_glow);
            } else {
                newsImgBtn.setImageResource(R.drawable.img_news);
            }

            // Button visibility follows getCanStopVacationMode. The end date below is still
            // written even when this call has just hidden its text view.
            updateVacationViews();

            if (model.getVacationModeEndDate() != null) {
                final String endDateAsString = model.getVacationModeEndDate();
                endDateText.setText(endDateAsString);
            }

            final int unreadMessages = model.getUnreadMessagesCount();
            // A count of zero or less hides the badge; a count of 3 shows "3".
            if (unreadMessages > 0) {
                messagesBadge.setText(String.valueOf(unreadMessages));
                messagesBadge.setVisibility(View.VISIBLE);
            } else {
                messagesBadge.setVisibility(View.INVISIBLE);
            }

            VillageEntity.Resources resources = model.getResources();

            // Without resources, the diamond label keeps whatever it showed before.
            if (resources != null) {
                int availableDiamonds = resources.getAvailableDiamonds();
                diamondText.setText(String.valueOf(availableDiamonds));
            }
            if (model.hasChangeRealm()) {
                changeRealmView.setVisibility(View.VISIBLE);
            } else {
                changeRealmView.setVisibility(View.GONE);
            }
        }
        VillageEntity.TimedDiamonds timedDiamonds = model.getTimedDiamonds();
        // A countdown runs only when a timed-diamond record exists with a positive count. A count
        // of 0, or no record at all, hides the whole group.
        if (timedDiamonds != null && timedDiamonds.getDiamonds() > 0) {
            // The manager is created once, with short format off, and then reused across
            // refreshes.
            if (pendingTask == null) {
                pendingTask = new CountdownManager(this);
                pendingTask.useShortFormat = false;
            }
            long timeLeft = timedDiamonds.getTimeLeft();
            // The model's time left is multiplied by 1000 before it reaches the entry, so 90
            // becomes 90000. The multiplication is done on a long.
            timeLeft *= 1000;
            // Each refresh removes the entry under this view id and adds a new one carrying the
            // current time.
            pendingTask.removeEntry(tempDiamondsTime.getId());
            pendingTask.addEntry(new CountdownManager.Entry2(timeLeft,
                    tempDiamondsTime.getId(), tempDiamondsTime));
            tempDiamondsCount.setText(NumberUtils.formatObject(timedDiamonds.getDiamonds()));
            tempDiamondsGroup.setVisibility(View.VISIBLE);
        } else if (tempDiamondsGroup.getVisibility() != View.GONE) {
            tempDiamondsGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void initChildViews(View root) {
        // These fields must be bound before refreshContent or updateVacationViews run, since both
        // read them.
        endDateText = (TextView) root.findViewById(R.id.vacation_mode_end_date);
        vacationButton = (Button) root.findViewById(R.id.vacation_mode_button);
        // Stopping the vacation goes through VacationStopClickListener, which calls back into this
        // view.
        vacationButton.setOnClickListener(new VacationStopClickListener(this));
        newsButton = (ImageButton) root.findViewById(R.id.inactive_village_news);
    }

    @Override
    public void setupLeftPanel(View root, View.OnClickListener listener) {
        TextView footer = (TextView) root.findViewById(R.id.label_panel_left);
        footer.setText(R.string.menu_item_settings);
        footer.setVisibility(View.VISIBLE);
        ImageView leftIcon = (ImageView) root.findViewById(R.id.footer_left_icon);
        leftIcon.setOnClickListener(listener);
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(R.drawable.img_menu_settings);
        // Tag 4 is the index onSideElementClicked handles by opening settings.
        leftIcon.setTag(4);
        setPressEffect(leftIcon);
    }

    @Override
    public void setupBottomMenu(HorizontalScrollMenu scrollMenu, View.OnClickListener listener) {
        // The integer after each icon is the index that onSideElementClicked switches on: 1
        // premium, 6 realm info, 2 change realm, 5 help, 3 logout.
        scrollMenu.addMenuItem(R.string.menu_item_premium, R.drawable.img_menu_premium, 1, listener);
        scrollMenu.addMenuItem(R.string.menu_item_realm_info, R.drawable.calendar_bottom_bar, 6, listener);
        // Only the change-realm item is kept, because refreshContent toggles its visibility.
        changeRealmView = scrollMenu.addMenuItem(R.string.menu_item_change_realm, R.drawable.img_switch_realm, 2, listener);
        scrollMenu.addMenuItem(R.string.menu_item_help, R.drawable.img_menu_help, 5, listener);
        scrollMenu.addMenuItem(R.string.menu_item_logout, R.drawable.img_logout, 3, listener);
    }

    @Override
    public void setupRightPanel(View root, View.OnClickListener listener) {
        ImageView messagesIcon = (ImageView) root.findViewById(R.id.footer_right_icon_msg);
        messagesIcon.setOnClickListener(listener);
        // Tag 0 routes to openMessages in onSideElementClicked. The badge found next is the one
        // refreshContent fills with the unread count.
        messagesIcon.setTag(0);
        setPressEffect(messagesIcon);
        messagesBadge = (TextView) root.findViewById(R.id.messages_badge);
    }

    @Override
    public void onSideElementClicked(int index) {
        // Indexes are the tags and menu ids set in setupLeftPanel, setupBottomMenu and
        // setupRightPanel. Any other value only re-enables the layout.
        switch (index) {
            case 0:
                controller.openMessages();
                break;

            case 1:
                Bundle params = new Bundle();
                // The premium screen receives, under the key has_promotion_bonus, whether a
                // second-purchase bonus applies.
                params.putBoolean("has_promotion_bonus", model.hasSecondPurchaseBonus());
                controller.openPremiumHome(params);
                break;

            case 2:
                // The supported views are loaded first, then passed with this view's params to the
                // realm loader.
                loadSupportedViewsInit();
                controller
                        .loadRealmsAndNavigate(this.params, supportedViews);
                break;

            case 3:
                returnToLogin(false);
                break;

            case 4:
                controller.openSettings();
                break;

            case 5:
                controller.openHelp();
                break;

            case 6:
                controller.openCalendar();
                break;

            default:
                enableLayout();
                break;
        }
    }

    @Override
    public void onDataRefresh() {
        // A premium async service is built with a VaultCallback wrapping the controller and its
        // callback, and loadVault starts the request. Any result comes back through that callback,
        // since this method returns nothing.
        PremiumAsyncService service =
                AsyncServiceFactory.createAsyncService(
                        PremiumAsyncService.class, new VaultCallback(controller, controller.callback));
        service.loadVault();
    }

    @Override
    public void updateLabels(HorizontalScrollMenu scrollMenu) {
        // Parent labels are set first. The menu ids below match those added in setupBottomMenu.
        super.updateLabels(scrollMenu);
        scrollMenu.setMenuItemText(R.string.menu_item_premium, 1);
        scrollMenu.setMenuItemText(R.string.menu_item_realm_info, 6);
        scrollMenu.setMenuItemText(R.string.menu_item_change_realm, 2);
        scrollMenu.setMenuItemText(R.string.menu_item_logout, 3);
        scrollMenu.setMenuItemText(R.string.menu_item_help, 5);
        ((TextView) viewRoot.findViewById(R.id.vacation_mode_text)).setText(R.string.vacation_mode_message);
        ((TextView) viewRoot.findViewById(R.id.vacation_mode_notification)).setText(R.string.vacation_mode_notification);
        ((Button) viewRoot.findViewById(R.id.vacation_mode_button)).setText(R.string.vacation_mode_leave);
        // Called last because, when the vacation can be stopped, it replaces the notification text
        // set just above with the end description.
        updateVacationViews();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.vacation_mode);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.vacation_mode_view;
    }

    /**
     * Shows the stop button only when the model allows stopping. In that case it also hides the
     * message and end date and switches the notification to the end description. When stopping is
     * not allowed, only the button's visibility changes.
     */
    public final void updateVacationViews() {
        final boolean canStopVacationMode = model.getCanStopVacationMode();
        int stopVisibility = canStopVacationMode ? View.VISIBLE : View.GONE;
        vacationButton.setVisibility(stopVisibility);
        if (canStopVacationMode) {
            ((TextView) viewRoot.findViewById(R.id.vacation_mode_text)).setVisibility(View.GONE);
            endDateText.setVisibility(View.GONE);
            ((TextView) viewRoot.findViewById(R.id.vacation_mode_notification))
                    .setText(R.string.vacation_mode_end_description);
        }
    }

    @Override
    public void applyParams(Bundle params) {
        // RedeemCodeFragment.redeeming is a static flag that is read and cleared in one step, so a
        // pending redemption triggers the switch to village mode only once.
        super.applyParams(params);
        final boolean isRedeeming = RedeemCodeFragment.redeeming;
        RedeemCodeFragment.redeeming = false;
        if (isRedeeming) {
            disableLayout();
            controller.openVillageMode();
        }
    }
}
