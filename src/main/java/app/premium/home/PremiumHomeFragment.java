/*
 * Builds the premium home menu as ListItem entries, each with a string, an icon and an integer id
 * that taps are dispatched on through rewardIndex. addNonPremiumItems chooses which entries appear
 * from model flags. The vacation, holiday and premium entries are suppressed while isPremiumLocked
 * holds, which happens when AppUtils.flagThree is set or the model reports a nomads invasion.
 * onItemClick lets the superclass see every tap first and then handles ids 10, 12 and 13 here.
 */
package app.premium.home;

import android.view.View;

import java.util.Objects;

import app.animation.flash.AppUtils;
import premium.callback.ValdaRixCallback;
import premium.callback.AlliancePremiumService;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.list.BaseMenuListFragment.ListItem;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.service.valdarix.ValdaRixService;

public class PremiumHomeFragment extends app.premium.diamonds.PremiumHomeFragment {
    @Override
    public void addVacationModeItem() {
        // The vacation mode entry (id 4) is hidden whenever the premium lock holds.
        if (!isPremiumLocked()) {
            menuItems.add(new ListItem(R.string.premium_vacation_mode, R.drawable.img_home_vacantion_mode, 4));
        }
    }

    public final void addRedeemItem() {
        // Both branches of addNonPremiumItems call this method, so the redeem entry (id 10) can
        // still appear in vacation mode.
        if (model.isCanRedeemCode()) {
            menuItems.add(new ListItem(R.string.redeem_code, R.drawable.img_home_promocode, 10));
        }
    }

    public final boolean isPremiumLocked() {
        return AppUtils.flagThree || model.isNomadsInvasion();
    }

    @Override
    public void onItemClick(View view, int position, ListItem listItem) {
        // The superclass runs first for every id, and the switch only adds behaviour for 10, 12
        // and 13.
        super.onItemClick(view, position, listItem);
        switch (listItem.rewardIndex) {
            case 10: {
                BaseController controller = this.controller;
                // If no controller is attached, this fails at once with a NullPointerException
                // instead of failing later at the callback.
                Objects.requireNonNull(controller);
                // Opens the redeem screen with no extra arguments.
                controller.callback.onResult(new ScreenRequest<>(RedeemCodeFragment.class, null, null));
                break;
            }
            case 12:
                // Ids 12 and 13 both assume the controller is an AlliancePremiumService.
                AsyncServiceFactory
                        .createAsyncService(ValdaRixService.class, new ValdaRixCallback(((AlliancePremiumService) controller).callback)).loadValdaRix();
                break;
            case 13:
                ((AlliancePremiumService) controller).loadAlliancePremium();
                break;
        }
    }

    @Override
    public void addNonPremiumItems() {
        addBuyDiamondsItem();
        if (model.isCanBuyForFriend()) {
            addBuyForFriendItem();
        }
        // Outside vacation mode the full set is offered. In vacation mode only buy diamonds, the
        // optional buy-for-friend entry and redeem are added.
        if (!model.isInVacationMode()) {
            menuItems.add(new ListItem(R.string.diamonds_vault_title, R.drawable.img_home_diamond_treasury, 11));
            // The season pass entry (id 12) takes the place of the premium entry, and the premium
            // entry itself is still subject to the lock.
            if (model.isHasSeasonPassModule()) {
                menuItems.add(new ListItem(R.string.title_era_pass, R.drawable.img_home_era_pass, 12));
            } else {
                addPremiumItem();
            }
            if (!AppUtils.flagThree) {
                // The label is chosen by whether remote config has loaded at the moment the menu
                // is built, so a menu built earlier keeps the older label.
                menuItems.add(new ListItem(PelriRelV6App.isRemoteConfigLoaded ? R.string.title_alliance_premium : R.string.alliance_subscription, R.drawable.ap, 13));
            }

            addRedeemItem();
            if (!model.isIs10HoursIncomeDisabled()) {
                menuItems.add(new ListItem(R.string.premium_10_hour_production, R.drawable.img_home_10_hour_production, 2));
            }
            if (model.isHasReturningEmperor()) {
                menuItems.add(new ListItem(R.string.premium_48_hour_production, R.drawable.img_home_48_hour_production, 3));
            }
            addVacationModeItem();
        } else {
            addRedeemItem();
        }
        // Repeats the vacation test so that holiday, transfer and world cup (id 9) are also left
        // out in vacation mode.
        if (!model.isInVacationMode()) {
            if (model.isInHolidayMode()) {
                addHolidayItem();
            }
            if (model.isInManyRealms()) {
                addTransferItem();
            }
            if (model.isInWorldCupMode()) {
                menuItems.add(new ListItem(R.string.premium_donate_for_world_cup, R.drawable.img_home_donate_to_world_cup, 9));
            }
        }
    }

    @Override
    public void addHolidayItem() {
        if (!isPremiumLocked()) {
            menuItems.add(new ListItem(R.string.premium_holiday_protection, R.drawable.img_home_holiday_protection, 7));
        }
    }

    @Override
    public void addPremiumItem() {
        // Delegates to the superclass only when unlocked, so a locked player sees no premium
        // entry.
        if (!isPremiumLocked()) {
            super.addPremiumItem();
        }
    }

}
