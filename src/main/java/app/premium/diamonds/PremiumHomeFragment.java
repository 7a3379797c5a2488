/*
 * Builds the premium home menu and turns a tapped entry into a load request or a screen change.
 * initUi adds the premium header and creates menuItems. On each refresh the list is emptied, the
 * base refresh runs, and the diamond balance is written into the header. loadItems fills menuItems
 * from model flags, with a shorter set in tutorial mode. Each entry carries an index that
 * onItemClick switches on to start an async service, whose callback wraps the shared params bundle
 * and the controller's callback. applyParams merges incoming arguments into params and requests
 * the home data.
 */
package app.premium.diamonds;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.controller.ScreenRequest;
import premium.callback.DonateCallback;
import premium.callback.DonateResultCallback;
import premium.callback.FortyEightHoursIncomeCallback;
import premium.callback.HolidayProtectionBundleCallback;
import premium.callback.PremiumActivateBundleCallback;
import premium.callback.PremiumBuyDiamondsCallback;
import premium.callback.PremiumHomeCallback;
import premium.callback.AlliancePremiumService;
import premium.callback.ResourceCasketsCallback;
import premium.callback.TenHoursIncomeCallback;
import premium.callback.VacationModCallback;
import premium.callback.VaultResultCallback;
import app.ui.list.BaseMenuListFragment;
import l.a.a.a.r.c.search.PlayerSearchFragment;
import app.village.ui.VillageFragment;
import app.ui.helpers.DeviceInfo;
import app.tutorial.QuestData;
import app.animation.flash.AppUtils;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumBuyDiamondsAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.ResourceCasketsAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.donate.DiamondsDonationAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Premium Home
 */
@ViewForked(app.premium.home.PremiumHomeFragment.class)
public class PremiumHomeFragment extends BaseMenuListFragment<PremiumHomeEntity, app.ui.controller.BaseController> implements CountdownManager.CountdownListener {
    /**
     * This flag is static, so it stays set for the whole process: once refreshContent has shown
     * the tutorial highlight, it is not shown again, even from a new fragment instance.
     */
    public static boolean homeShown;
    public TextView diamondsOwnedText;

    public LinearLayout promotionBonusContainer;

    /**
     * The list only grows by appending, through loadItems and the add helpers, and refreshContent
     * clears it. It is created in initUi, so initUi must run before any refresh.
     */
    public ArrayList<ListItem> menuItems;

    public void addVacationModeItem() {
        // The third ListItem argument is the index onItemClick switches on; 4 starts the vacation
        // mode load.
        ListItem holidayItem = new ListItem(R.string.premium_vacation_mode, R.drawable.img_home_vacantion_mode, 4);
        menuItems.add(holidayItem);
    }

    @Override
    public void onCountdownFinished(int timerId) {
        // Hides the promotion bonus banner whichever timer id has finished.
        promotionBonusContainer.setVisibility(View.GONE);
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        LinearLayout header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_premium_header, null);
        diamondsOwnedText = (TextView) header.findViewById(R.id.premium_diamonds_owned);
        promotionBonusContainer = (LinearLayout) header.findViewById(R.id.premium_promotion_bonus_image_and_timer);
        // The header is added as a list header, so it scrolls together with the menu entries.
        listView.addHeaderView(header);

        menuItems = new ArrayList<>();
    }

    @Override
    public void refreshContent() {
        // The add helpers only append, so the list is emptied before the base refresh to start
        // again from no entries.
        menuItems.clear();
        super.refreshContent();
        String diamondsOwned;
        diamondsOwned = NumberUtils.formatObject(model.getAvailableDiamonds());
        diamondsOwnedText.setText(diamondsOwned);
        // The highlight runs at most once per process and only while the quest data's method is
        // 1105. The index passed depends on whether buying for a friend is offered.
        if (QuestData.getInstance().method == 1105 && !homeShown) {
            if (model.isCanBuyForFriend()) {
                highlightItem(3);
            } else {
                highlightItem(2);
            }
            homeShown = true;
        }
    }

    @Override
    public void onItemSelected(View view, int position, ListItem item) {
        onItemClick(view, position, item);
    }

    @Override
    public ListItem[] loadItems() {
        // In tutorial mode the menu holds the era pass or premium entry, then buy diamonds, then
        // buy-for-friend and transfer when the model allows them. For example, with both allowed
        // and no season pass module, the indices are 0, 5, 6 and 8.
        if (model.isInTutorialMode()) {
            if (model.isHasSeasonPassModule()) {
                menuItems.add(
                    new ListItem(R.string.title_era_pass, R.drawable.img_home_era_pass, 12));
            } else {
                addPremiumItem();
            }
            addBuyDiamondsItem();
            if (model.isCanBuyForFriend()) {
                addBuyForFriendItem();
            }
            if (model.isInManyRealms()) {
                addTransferItem();
            }
        } else {
            addNonPremiumItems();
        }

        // toArray fills the presized array in menu order.
        ListItem[] array = new ListItem[menuItems.size()];
        array = menuItems.toArray(array);
        return array;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.premium);
    }

    @Override
    public void applyParams(Bundle args) {
        super.applyParams(args);
        // params may still be null here, so it is created before the arguments are merged, and any
        // key in args overwrites the same key already in params.
        if (params == null) {
            params = new Bundle();
        }
        params.putAll(args);
        // Every load in this class relies on the controller being an AlliancePremiumService, since
        // it is cast each time.
        AlliancePremiumService controller = (AlliancePremiumService) this.controller;
        // Requests the premium home data, and the callback receives the same params bundle that
        // later item clicks add to.
        AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                new PremiumHomeCallback(params, controller.callback)).loadPremiumHomeView();
    }

    public void onItemClick(View view, int positionIndex, ListItem item) {
        // Clears itemsEnabled before dispatching, for every index, including those without a case.
        playSoundFx();
        itemsEnabled = false;
        switch (item.rewardIndex) {
            case 0: {
                // Without the remote config, no premium load is made: a notice dialog is shown,
                // and closing it sends the player to the village screen.
                if (PelriRelV6App.isRemoteConfigLoaded) {
                    AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                    AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                            new PremiumActivateBundleCallback(params, controller.callback)).loadPremium();
                } else {
                    final ButtonDialog dialog = AppUtils.createMessageDialog(R.string.dialog_title_notice,
                        R.string.premium_message_old_users, R.string.ok, R.drawable.img_system_messages_neutral, new ButtonDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(ButtonDialog dialog, Bundle data, int which) {
                                dialog.dismiss();
                            }
                        });
                    ButtonDialog.DismissListener listener = new ButtonDialog.DismissListener() {
                        @Override
                        public void onDismissOrCancel(DialogInterface dialogInterface) {
                            // The listener removes itself from the dialog's list before
                            // navigating, so it runs only once for this dialog.
                            dialog.dismissListeners.remove(this);
                            PremiumHomeFragment.this.openActivityFragment(VillageFragment.class, null);
                        }
                    };
                    dialog.dismissListeners.add(listener);
                    dialog.show(getCallbackFragmentManager(), "PremiumHomeView");
                }
                break;
            }
            case 1: {
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                AsyncServiceFactory.createAsyncService(ResourceCasketsAsyncService.class,
                        new ResourceCasketsCallback(params, controller.callback)).loadCaskets();
                break;
            }
            case 2: {
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                AsyncServiceFactory.createAsyncService(PreniumIncomeAsyncService.class,
                        new TenHoursIncomeCallback(params, controller.callback)).loadTenHoursIncome();
                break;
            }
            case 3: {
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                AsyncServiceFactory.createAsyncService(PreniumIncomeAsyncService.class,
                        new FortyEightHoursIncomeCallback(params, controller.callback)).loadForthyEightHoursIncome();
                break;
            }
            case 4: {
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                        new VacationModCallback(params, controller.callback)).loadVacantion();
                break;
            }
            case 5: {
                // The flag is written into the shared params bundle, so it stays there for every
                // later request from this fragment that passes params.
                this.params.putBoolean("from_premium_home", true);
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                PremiumBuyDiamondsAsyncService service = AsyncServiceFactory.createAsyncService(
                        PremiumBuyDiamondsAsyncService.class, new PremiumBuyDiamondsCallback(params, controller.callback));
                // This value is the SIM country code, passed as the last load argument along with
                // the auto-login flag and the configured store's payment provider id.
                String deviceId = DeviceInfo.getSimCountryCode(PelriRelV6App.instance);
                service.load(PelriRelV6App.isAutoLoginEnabled, ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId(), deviceId);
                break;
            }
            case 6: {/* Buy diamonds for a friend*/
                this.params.putInt("arg_from", 2);
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                new Bundle().putInt("arg_from", 2);
                // Buying for a friend starts no async load: a player search screen request
                // carrying params, with arg_from set to 2, goes straight to the controller
                // callback.
                ScreenRequest request = new ScreenRequest<>(PlayerSearchFragment.class, null, params);
                controller.callback.onResult(request);
                break;
            }
            case 7: { /* Holiday protection */
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                        new HolidayProtectionBundleCallback(params, controller.callback)).loadHoliday();
                break;
            }
            case 8: {
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class,
                        new DonateResultCallback(params, controller.callback)).loadGet();
                break;
            }
            case 9: {
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                AsyncServiceFactory.createAsyncService(DiamondsDonationAsyncService.class,
                        new DonateCallback(params, controller.callback)).load();
                break;
            }
            case 11: {
                AlliancePremiumService controller = (AlliancePremiumService) this.controller;
                AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                        new VaultResultCallback(controller.callback)).loadVault();
                break;
            }
            case 13: // Alliance Premium
                ((AlliancePremiumService) controller).loadAlliancePremium();
                break;
            default:
                break;
        }
    }

    /**
     * Outside tutorial mode, buy diamonds and, when allowed, buy-for-friend always come first, and
     * every other entry requires the account not to be in vacation mode. In vacation mode with
     * buy-for-friend allowed, the menu holds only indices 5 and 6.
     */
    public void addNonPremiumItems() {
        addBuyDiamondsItem();

        if (model.isCanBuyForFriend()) {
            addBuyForFriendItem();
        }

        if (!model.isInVacationMode()) {
            ListItem diamondTrasury = new ListItem(R.string.diamonds_vault_title, R.drawable.img_home_diamond_treasury, 11);
            menuItems.add(diamondTrasury);
            // When the season pass module is present, the era pass entry (index 12) takes the
            // place of the premium entry.
            if (model.isHasSeasonPassModule()) {
                ListItem valdaRix = new ListItem(R.string.title_era_pass, R.drawable.img_home_era_pass, 12);
                menuItems.add(valdaRix);
            } else {
                addPremiumItem();
            }

            if (PelriRelV6App.isInitialized) {
                // The alliance premium entry appears only once the app is initialized, and its
                // title depends on whether the remote config has loaded.
                int titleResId = PelriRelV6App.isRemoteConfigLoaded ? R.string.title_alliance_premium : R.string.alliance_subscription;
                ListItem alliancePremium = new ListItem(titleResId, R.drawable.ap, 13);
                menuItems.add(alliancePremium);
            }
            if (!model.isIs10HoursIncomeDisabled()) {
                ListItem productionItem = new ListItem(R.string.premium_10_hour_production, R.drawable.img_home_10_hour_production, 2);
                menuItems.add(productionItem);
            }

            if (model.isHasReturningEmperor()) {
                ListItem productionItema = new ListItem(R.string.premium_48_hour_production, R.drawable.img_home_48_hour_production, 3);
                menuItems.add(productionItema);
            }
            addVacationModeItem();
        }

        // A second vacation-mode check guards the holiday, transfer and world cup entries, so they
        // always come after the vacation mode entry in the list.
        if (!model.isInVacationMode()) {
            if (model.isInHolidayMode()) {
                addHolidayItem();
            }
            if (model.isInManyRealms()) {
                addTransferItem();
            }
            if (model.isInWorldCupMode()) {
                ListItem donateItem = new ListItem(R.string.premium_donate_for_world_cup, R.drawable.img_home_donate_to_world_cup, 9);
                menuItems.add(donateItem);
            }
        }
    }

    public void addBuyDiamondsItem() {
        ListItem buyDiamonds = new ListItem(R.string.premium_buy_diamonds, R.drawable.img_home_buy_diamonds, 5);
        menuItems.add(buyDiamonds);
    }

    public void addBuyForFriendItem() {
        ListItem buyForFriendListItem = new ListItem(R.string.premium_buy_diamonds_for_a_friend, R.drawable.img_home_buy_diamonds_for_friend, 6);
        menuItems.add(buyForFriendListItem);
    }

    public void addHolidayItem() {
        ListItem protectionHolidayItem = new ListItem(R.string.premium_holiday_protection, R.drawable.img_home_holiday_protection, 7);
        menuItems.add(protectionHolidayItem);
    }

    public void addPremiumItem() {
        ListItem premiumItem = new ListItem(R.string.premium_premium, R.drawable.img_home_premium, 0);
        menuItems.add(premiumItem);
    }

    public void addTransferItem() {
        ListItem transferItem = new ListItem(R.string.premium_transfer_diamonds, R.drawable.img_home_transfer_diamonds, 8);
        menuItems.add(transferItem);
    }
}
