package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callbacks.GameMenuController;
import app.village.ui.VillageFragment;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Premium, shop and billing (JOBS.md J145-J171): each test logs in to the village and walks one job
 * from the village menu's premium hub.
 */
public class PremiumShopTest extends AppTestBase {

    @Before
    public void toTheVillage() throws Exception {
        login("anna1", "secret1");
    }

    /** J145: the premium hub shows the player's own diamonds above its items. */
    @Test
    public void thePremiumHubShowsTheOwnDiamonds() throws Exception {
        openPremiumHome();

        assertEquals("1 234", textOf("premium_diamonds_owned"));
        assertTrue(walker.texts().toString(), shows("Premium buy diamonds"));
    }

    /** J151: the vault lists the player's bought, earned and timed diamonds. */
    @Test
    public void theVaultShowsTheDiamondsByKind() throws Exception {
        openHubItem(3);

        awaitCall("47756");
        until("the vault", () -> onScreen("VaultFragment"));
        assertTrue(walker.texts().toString(), shows("Timed info EPSILON"));
        assertTrue(shows("1 000") && shows("02:00:00"));
    }

    /** J152: the 10-hour income is taken for the picked resource; the screen shows what is left. */
    @Test
    public void theTenHourIncomeIsReceived() throws Exception {
        openHubItem(5);
        awaitCall("47903");
        until("the 10-hour income", () -> onScreen("TenHoursIncomeFragment"));
        assertTrue(walker.texts().toString(), shows("3 333"));

        tap("btn_recieve");

        assertEquals("default", awaitCall("47901").param("resource"));
        until("the diamonds left", () -> "1 189".equals(textOf("premium_diamonds_owned")));
    }

    /** J152: the 48-hour income is taken; the screen says it was received. */
    @Test
    public void theFortyEightHourIncomeIsReceived() throws Exception {
        openHubItem(6);
        awaitCall("47902");
        until("the 48-hour income", () -> onScreen("FortyEightHoursIncomeFragment"));

        tap("btn_recieve");

        awaitCall("47900");
        until("the income received", () -> shows("Premium forthy eight hours income recieved"));
        assertEquals("1 135", textOf("premium_diamonds_owned"));
    }

    /** J155: the donation screen lists the national teams; the donation goes to the picked one. */
    @Test
    public void diamondsAreDonatedToTheShownTeam() throws Exception {
        openHubItem(10);
        awaitCall("48001");
        until("the donation screen", () -> onScreen("DonateFragment") && shows("Team XI"));

        tap("Premium diamonds donate button");

        assertEquals("31", awaitCall("48000").param("userId"));
    }

    /** J150: holiday protection is activated after the confirmation; the screen shows until when. */
    @Test
    public void holidayProtectionIsActivatedOnConfirmation() throws Exception {
        openHubItem(8);
        awaitCall("47750");
        until("holiday protection", () -> onScreen("HolidayProtectionFragment"));

        tap("activate");
        until("the confirmation", () -> shows("Premium holiday protection dialog"));
        assertNoCall("47757");
        tap("Ui yes");

        awaitCall("47757");
        until("the protection's end", () -> shows("Premium holiday protection info 2027-02-02 HOLIDAYEND"));
        assertEquals("913", textOf("premium_diamonds_owned"));
    }

    /** J154: the transfer opens on its get tab with the player's other realms; the send tab loads its own. */
    @Test
    public void theDiamondTransferListsTheOtherRealms() throws Exception {
        openHubItem(9);
        awaitCall("48051");
        until("the transfer", () -> onScreen("DiamondsTransferFragment") && shows("Transfer from"));
        assertTrue(shows("Realm LAMBDA"));

        walker.step("tab:1");

        awaitCall("48053");
        until("the send tab", () -> shows("Transfer to"));
    }

    /** J165: the imperial shop, as the build screens open it, shows its hot offers with their prices (issue 18 item 14). */
    @Test
    public void theImperialShopShowsItsHotOffers() throws Exception {
        villageController().loadHotOffers2();

        awaitCall("49155");
        until("the imperial shop", () -> onScreen("ShopPagerFragment") && shows("Hot offer KAPPA"));
        assertTrue(walker.texts().toString(), shows("Hot offer LAMBDA") && shows("-20%") && shows("72"));
    }

    /** J166: the black market, as a missing resource opens it, shows its resource tab with the day's purchases. */
    @Test
    public void theBlackMarketOpensOnItsResourcePacks() throws Exception {
        villageController().openResourcePacks(0);

        awaitCall("49156");
        until("the black market", () -> onScreen("BlackMarketHostFragment") && shows("Black market subtab wood"));
        assertTrue(walker.texts().toString(), shows("4/5") && shows("Black market resource tab"));
    }

    /** J167: the village menu's inventory lists the player's items. */
    @Test
    public void theInventoryListsTheItems() throws Exception {
        tapInRow("Menu item inventory", "bottom_bar_menu_item_image");

        awaitCall("43901");
        until("the inventory", () -> onScreen("InventoryPageFragment") && shows("Tab title inventory items"));
        assertTrue(walker.texts().toString(), shows("01:00:00"));
    }

    /** The village screen's controller, which opens the shops that other screens lead to. */
    private GameMenuController villageController() {
        for (Fragment fragment : ((FragmentActivity) walker.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VillageFragment) {
                return (GameMenuController) ((VillageFragment) fragment).controller;
            }
        }
        throw new AssertionError("no village on " + walker.screen());
    }

    private void openPremiumHome() throws Exception {
        tapInRow("Menu item premium", "bottom_bar_menu_item_image");
        awaitCall("47754");
        until("the premium hub", () -> onScreen("PremiumHomeFragment"));
    }

    /** Row N of the hub's list (row 0 is its diamonds header). */
    private void openHubItem(int row) throws Exception {
        openPremiumHome();
        walker.step("item:" + row);
    }
}
