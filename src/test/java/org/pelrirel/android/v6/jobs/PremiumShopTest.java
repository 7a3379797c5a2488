package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import android.graphics.PixelFormat;
import android.view.View;
import android.widget.TextView;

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

    /** A test's realm is a new realm (the login's realm list says so). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface NewRealm {
    }

    /** A test's village carries the widgets of this answer ({@code 49700-<value>.json}). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface Widgets {
        String value();
    }

    @Before
    public void toTheVillage() throws Exception {
        if (getClass().getMethod(testName.getMethodName()).isAnnotationPresent(NewRealm.class)) {
            answerFrom("109", "109-newrealm");
        }
        Widgets widgets = getClass().getMethod(testName.getMethodName()).getAnnotation(Widgets.class);
        if (widgets != null) {
            answerFrom("49700", "49700-" + widgets.value());
        }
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
        assertTrue("the diamond button's word reads", contrastUnder((TextView) walker.find("btn_recieve")) >= 4.5);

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
        walker.step("item:0");
        assertTrue("no slider group", walker.find("slider_group").getHeight() > 0 && walker.find("seekBar").getWidth() > 0);

        walker.step("tab:1");

        awaitCall("48053");
        until("the send tab", () -> shows("Transfer to"));
    }

    /** J154: a player with no other realm opens the transfer; it shows with no realm picked. */
    @Test
    public void theDiamondTransferOpensWithoutOtherRealms() throws Exception {
        answer("48051", "{\"apiVersion\":\"1\",\"id\":\"1\",\"method\":\"48051\",\"data\":{\"globalData\":{},\"availableDiamonds\":1234,\"currentRealmId\":1,\"transferInfo\":\"Transfer info NU\",\"playerRealms\":[]}}");
        openHubItem(9);
        awaitCall("48051");
        until("the transfer", () -> onScreen("DiamondsTransferFragment") && shows("Transfer from"));
    }

    /**
     * J165: the imperial shop, as the market's sell tab opens it for a merchant item the player lacks,
     * shows its hot offers with their prices; buy sends the offer's id.
     */
    @Test
    @Widgets("shop9")
    public void theImperialShopShowsItsHotOffers() throws Exception {
        answerFrom("45604", "45604-shop9");
        answerFrom("49162", "49162-shop9");
        tapInRow("Shop", "bottom_bar_menu_item_image");
        until("the market", () -> onScreen("MarketFragment"));
        walker.step("item:0");
        awaitCall("45604");
        until("the sell tab", () -> onScreen("SellTabsFragment"));
        tap("use_item");
        until("the merchant item", () -> shows("Sells at once MU"));
        // The shop's answer lands once its screen shows.
        openWithAnswerHeld("tap:Use item", "49155", "ShopPagerFragment");

        awaitCall("49155");
        until("the imperial shop", () -> onScreen("ShopPagerFragment") && shows("Hot offer KAPPA"));
        assertTrue(walker.texts().toString(), shows("Hot offer LAMBDA") && shows("-20%") && shows("72"));
        assertTrue("the second offer shows whole", rowShown(walker.find("Hot offer LAMBDA")));

        walker.step("tap:buy_button_item@0");

        assertEquals("71", awaitCall("49162").param("offerId"));
        until("the offers left", () -> !shows("Hot offer KAPPA") && shows("Hot offer LAMBDA"));
    }

    /**
     * J166: the black market, as a missing resource opens it, shows its resource tab with the day's
     * purchases; a pack is bought by the id its answer gives it.
     */
    @Test
    public void theBlackMarketOpensOnItsResourcePacks() throws Exception {
        answerFrom("49156", "49156-j3");
        answerFrom("49153", "49153-j3");
        villageController().openResourcePacks(0);

        awaitCall("49156");
        until("the black market", () -> onScreen("BlackMarketHostFragment") && shows("Black market subtab wood"));
        assertTrue(walker.texts().toString(), shows("4/5") && shows("Black market resource tab"));
        // The tabs' and sub-tabs' foreground is clear over their words until pressed.
        for (String tab : new String[]{"Black market resource tab", "Black market subtab wood"}) {
            View view = walker.find(tab);
            while (view.getForeground() == null) {
                view = (View) view.getParent();
            }
            assertEquals(tab, PixelFormat.TRANSPARENT, view.getForeground().getCurrent().getOpacity());
        }

        tapInRow("55 000", "buy");

        Call buy = awaitCall("49153");
        assertEquals("1", buy.param("type"));
        assertEquals("302", buy.param("packId"));
        until("the day's purchases", () -> shows("3/5"));
    }

    /** J167: the village menu's inventory lists the player's chests and items. */
    @Test
    public void theInventoryListsTheItems() throws Exception {
        tapInRow("Menu item inventory", "bottom_bar_menu_item_image");

        awaitCall("43901");
        until("the inventory", () -> onScreen("InventoryPageFragment") && shows("Tab title inventory items"));
        assertTrue(walker.texts().toString(), shows("01:00:00"));

        tap("chest_item_img");
        assertTrue(walker.texts().toString(), shows("Chest ALPHA of wood") && walker.find("barbarian_offer_buy_button") == null);
        back();

        // An owned item's dialog offers its use and no buy.
        tap("Tab title inventory items");
        awaitCall("43902");
        until("the items", () -> shows("+10%"));
        TextView all = (TextView) walker.find("Resources tab all");
        assertTrue("the category tabs show their words", all.getHeight() >= all.getLayout().getHeight() && contrastUnder(all) >= 4.5);
        assertTrue("the all category has no sub-tabs", walker.find("first_sub_subtab") == null);
        tap("+10%");
        until("the item's dialog", () -> shows("Gives GAMMA bonus") && shows("Use item"));
        assertTrue("the inventory's item dialog shows no buy", walker.find("buy_button") == null);
        assertTrue("the item dialog's close is the frame's square", walker.find("close_ib").hasOnClickListeners());
    }

    /**
     * J146: buy diamonds loads the server's packages for the store's payment provider and opens the
     * buy screen (its packs show once the store's billing prices them, which needs the store).
     */
    @Test
    public void buyDiamondsLoadsThePackagesForTheStore() throws Exception {
        openHubItem(1);

        Call load = awaitCall("47800");
        assertEquals("28", load.param("paymentProviderId"));
        until("the buy screen", () -> onScreen("PremiumBuyDiamondsCompactFragment") && shows("Premium buy diamonds title"));
    }

    /** J148: diamonds for a friend: the player picked in the search gets the packages loaded for him. */
    @Test
    public void diamondsForAFriendLoadForThePickedPlayer() throws Exception {
        openHubItem(2);
        until("the player search", () -> onScreen("PlayerSearchFragment"));
        type("search", "Friend");
        pause(600);
        awaitCall("45100");
        until("the players found", () -> shows("Friend SIGMA"));

        tapListItem("Friend SIGMA");

        Call load = awaitCall("47801");
        assertEquals("601", load.param("playerId"));
        assertEquals("28", load.param("paymentProviderId"));
        until("the buy screen", () -> onScreen("PremiumBuyDiamondsCompactFragment"));
    }

    /** J170: lottery tickets from the tavern's game of luck are bought with gold; the tickets reload after. */
    @Test
    public void lotteryTicketsAreBoughtWithGold() throws Exception {
        openTavern();
        tapListItem("Game of luck");
        assertEquals("2", awaitCall("49453").param("type"));
        until("the buy tab", () -> onScreen("TavernTabsFragment") && shows("Buy 10"));
        assertEquals("the first pack's button", "10", textOf("tavern_buy_tickets_button"));

        tap("footer_tavern_buy_tickets_btn_gold");

        Call buy = awaitCall("49452");
        assertEquals("10", buy.param("amount"));
        assertEquals("1", buy.param("type"));
        until("the tickets reloaded", () -> calls("49453").size() == 2);
    }

    /** J169: the token shop from the tavern shows its price on the buy tab; a token is bought with diamonds. */
    @Test
    public void aTokenIsBoughtInTheTokenShop() throws Exception {
        openTavern();
        tapListItem("Black market subtab meldenor");
        awaitCall("43550");
        until("the buy tab", () -> onScreen("EvderixPurchaseTabsFragment") && "90".equals(textOf("evderix_price")));
        assertTrue("the discount banner's title has a height", walker.find("Discount RESH").getHeight() > 0);

        tap("gatchapon_button");

        awaitCall("43554");
        // The purchase plays on the animation layer; tapped, it shows the bought token.
        until("the purchase shown", () -> walker.find("evderix_purchase_animation_layer").hasOnClickListeners()
                && walker.find("evderix_purchase_animation_layer").getHeight() > 0);
        tap("evderix_purchase_animation_layer");
        until("the bought token", () -> shows("Token ALPHA"));
    }

    private void openTavern() throws Exception {
        walker.step("wait:2");
        tap("village_widget_tavern");
        awaitCall("49455");
        until("the tavern", () -> onScreen("TavernHomeFragment") && shows("Game of luck"));
    }

    /**
     * J171: the village's video widget shows the reward for a video; play reports the view, the
     * video plays (the ad stand-in ends it aborted), the abort is reported and the loading ends.
     */
    @Test
    public void aRewardVideoIsStartedFromTheVillage() throws Exception {
        walker.step("wait:2");
        tap("village_fyber_widget");
        Call load = awaitCall("43700");
        assertEquals("1", load.param("type"));
        until("the video reward", () -> onScreen("FyberVideoFragment") && shows("4 444"));

        tap("fyber_play_video");
        pause(1000);

        until("the abort reported", () -> calls("43701").size() == 2);
        assertEquals("1 2", calls("43701").get(0).param("userAction") + " " + calls("43701").get(1).param("userAction"));
        assertEquals("4 8.0.36", calls("43701").get(1).param("type") + " " + calls("43701").get(1).param("sdkVersion"));
        assertTrue(walker.screen(), onScreen("FyberVideoFragment") && !onScreen("LoadingDialog"));
        assertTrue(walker.find("fyber_play_video").isEnabled());
    }

    /** J149: on a new realm the premium account is activated for the picked period; the screen shows until when. */
    @Test
    @NewRealm
    public void premiumIsActivatedForAWeek() throws Exception {
        openHubItem(4);
        awaitCall("47751");
        until("the premium offer", () -> onScreen("PremiumActivateExtendFragment") && shows("7 days ALPHA"));
        assertTrue("a bonus row holds no button", besides("Bonus one GAMMA", "premium_activate_or_extend_bt") == null);

        tap("Premium activate");

        assertEquals("week", awaitCall("47755").param("type"));
        until("the premium's end", () -> walker.texts().toString().contains("2027-01-01 EXPIRY"));
    }

    /** J156: on a new realm the hub's redeem item takes a promo code and shows the server's answer. */
    @Test
    @NewRealm
    public void aPromoCodeIsRedeemed() throws Exception {
        openHubItem(6);
        until("the redeem screen", () -> onScreen("RedeemCodeFragment"));
        type("code_et", " SPRING24 ");
        tap("redeem_btn");

        assertEquals("SPRING24", awaitCall("50200").param("code"));
        until("the answer", () -> "Code redeemed PI".equals(latestToast()) || shows("Code redeemed PI"));
    }

    /** J157: the special offers widget loads the offers for the store's payment provider; both offers show, one under the other. */
    @Test
    @Widgets("w1")
    public void theSpecialOffersWidgetLoadsTheOffers() throws Exception {
        tapWidget("widget_left_1");

        assertEquals("28", awaitCall("49750").param("param"));
        until("the special offers", () -> onScreen("SpecialOffersFragment") && shows("x3 CHI"));
        assertTrue(walker.texts().toString(), shows("1 500") && shows("Total value"));
        assertTrue("the second offer lies under the first", above(walker.find("x2 PHI"), walker.find("x3 CHI")));
    }

    /** J157: the custom offer widget shows the offer's details; buy sends its intention before the store's purchase. */
    @Test
    @Widgets("w1")
    public void aSpecialOfferShowsItsDetailsAndBuySendsTheIntention() throws Exception {
        tapWidget("widget_right_1");
        assertEquals("28", awaitCall("49350").param("paymentProviderId"));
        until("the offer", () -> onScreen("SpecialOfferFragment") && shows("Custom desc LAMED"));
        assertTrue(walker.texts().toString(), shows("650"));

        tap("buy_button");

        Call intention = awaitCall("1124");
        assertEquals("co", intention.param("intention"));
        assertEquals("true", intention.param("isLimitedOffer"));
    }

    /** J157: the special offer pop-up shows its offer on a panel with one buy, which sends its intention. */
    @Test
    public void theSpecialOfferPopUpShowsOneBuy() throws Exception {
        answerFrom("47850", "47850-popup");
        villageController().loadPremiumSpecialOffer();
        until("the pop-up", () -> onScreen("SpecialOfferDialog") && shows("Popup SAMEKH"));
        assertEquals(walker.texts().toString(), 1, java.util.Collections.frequency(walker.texts(), "Buy"));
        assertTrue("the pop-up has a panel", ((View) walker.find("Popup SAMEKH").getParent()).getBackground() != null);

        tap("special_offer_buy_button");

        assertEquals("sp-samekh", awaitCall("1124").param("intention"));
    }

    /** J158: the first offer widget shows the offer; buy sends its intention. */
    @Test
    @Widgets("w2")
    public void theFirstOfferShowsAndBuySendsTheIntention() throws Exception {
        tapWidget("widget_left_1");
        assertEquals("28", awaitCall("49400").param("paymentProviderId"));
        until("the first offer", () -> onScreen("TutorialFirstOfferFragment") && shows("First PSI"));
        assertTrue(walker.texts().toString(), shows("300") && shows("44"));
        assertTrue("an item's number lies under its icon", above(besides("44", "image"), walker.find("44")));

        tap("buy_button");

        assertEquals("tf", awaitCall("1124").param("intention"));
    }

    /** J159: the daily offer widget shows the diamonds now and later; buy sends its intention. */
    @Test
    @Widgets("w2")
    public void theDeferredDiamondsOfferShowsAndBuySendsTheIntention() throws Exception {
        tapWidget("widget_right_1");
        assertEquals("28", awaitCall("1157").param("type"));
        until("the daily offer", () -> onScreen("DeferredDiamondsFragment") && shows("Deferred OMEGA"));
        assertTrue(walker.texts().toString(), shows("2 000") && shows("1 000"));

        tap("buy_button");

        assertEquals("dd", awaitCall("1124").param("intention"));
    }

    /** J160: the drawing-down offer is bought with diamonds; the screen shows the answer. */
    @Test
    @Widgets("w3")
    public void theDrawingDownOfferIsBoughtWithDiamonds() throws Exception {
        tapWidget("widget_left_1");
        awaitCall("49300");
        until("the drawing-down offer", () -> onScreen("DrawingDownOfferFragment") && shows("Drawing ALEPH"));
        assertTrue(walker.texts().toString(), shows("700") && shows("150"));
        assertTrue("the banner's label lies over its text", above(walker.find("banner_left_title"), walker.find("700")));

        tap("footer_button");

        awaitCall("49301");
        until("the offer bought", () -> shows("Drawing bought"));
    }

    /** J161: the big-three promotion shows its discounts; the constructions banner opens the town hall. */
    @Test
    @Widgets("w3")
    public void theBigThreePromotionLeadsToTheTownHall() throws Exception {
        tapWidget("widget_right_1");
        awaitCall("49250");
        until("the promotion", () -> onScreen("BigThreePromotionFragment") && shows("BigThree ZAYIN"));
        assertTrue(walker.texts().toString(), shows("Constructions HET") && shows("-20%") && shows("Trainings YOD"));

        tap("constructions_banner");

        awaitCall("41550");
    }

    /** J162: the era pass widget shows the era pass's bonuses. */
    @Test
    @Widgets("w4")
    public void theEraPassShowsItsBonuses() throws Exception {
        tapWidget("widget_left_1");

        awaitCall("1144");
        until("the era pass", () -> onScreen("ValdaRixFragment") && shows("Era pass resource production"));
    }

    /** J163: the timed promo widget shows the current promo and its time left. */
    @Test
    @Widgets("w4")
    public void theTimedPromoShowsTheCurrentPromo() throws Exception {
        tapWidget("widget_right_1");

        awaitCall("46900");
        until("the promo", () -> onScreen("ObmeZaFragment") && shows("Promo HE"));
        assertTrue(walker.texts().toString(), shows("ObmeZa GIMEL") && shows("Promo VAV") && shows("Footer DALET"));
    }

    /** J164: the charity promo shows its diamonds; buy sends its intention. */
    @Test
    @Widgets("w5")
    public void theCharityPromoShowsAndBuySendsTheIntention() throws Exception {
        tapWidget("widget_left_1");
        awaitCall("49800");
        until("the charity promo", () -> onScreen("WarChildFragment") && shows("450"));

        tap("buy_button");

        assertEquals("wc", awaitCall("1124").param("intention"));
    }

    /** J168: a relic picked in the forge is crafted without totems; the forge shows the crafted level. */
    @Test
    public void aRelicIsCraftedInTheForge() throws Exception {
        openForge();
        assertTrue("the second relic shows whole under the craft button", rowShown(walker.find("Relics level Relic TAU 1"))
                && above(walker.find("craft"), walker.find("Relics level Relic RHO 2")));
        walker.step("tap:set_button@0");
        until("the relic picked", () -> shows("Level 3"));

        tap("Craft");

        Call craft = awaitCall("43155");
        assertEquals("3", craft.param("type"));
        assertEquals("2", craft.param("level"));
        assertEquals("0", craft.param("totems"));
        until("the crafted relic", () -> shows("Relics level Relic RHO 3"));
    }

    /** J168: totems for the picked relic are bought with diamonds from the totem screen's pack. */
    @Test
    public void totemsAreBoughtForThePickedRelic() throws Exception {
        openForge();
        walker.step("tap:set_button@0");
        tap("totem_view");
        until("the totems", () -> onScreen("TotemFragment"));
        tap("get_button");
        until("the packs", () -> onScreen("TotemPackDialog"));

        walker.step("tap:buy_button@0");

        Call buy = awaitCall("43157");
        assertEquals("5", buy.param("count"));
        assertEquals("1", buy.param("quality"));
    }

    /** J168: a relic is equipped into the free slot, then unequipped from it. */
    @Test
    public void aRelicIsEquippedAndUnequipped() throws Exception {
        openForge();
        walker.step("tab:1");
        awaitCall("43151");
        until("the relics", () -> shows("Relics level Relic TAU 1"));

        tapInRow("Relics level Relic TAU 1", "equip_item_button");

        Call equip = awaitCall("43150");
        assertEquals("5", equip.param("type"));
        assertEquals("1", equip.param("level"));
        until("the relic in its slot", () -> shows("Relic TAU") && !shows("Relics level Relic TAU 1"));

        tap("action_btn");

        assertEquals("5", awaitCall("43154").param("type"));
        until("the relic back in the list", () -> shows("Relics level Relic TAU 1"));
    }

    /** J168: unequipping a relic above level 10, whose cost charges no gold, with too little wood lists only what is short. */
    @Test
    public void anUnequipShortOfWoodAsksNoGoldAboveLevelTen() throws Exception {
        answerFrom("43151", "43151-level12");
        openForge();
        walker.step("tab:1");
        awaitCall("43151");
        until("the relic in its slot", () -> shows("Gives 9%"));

        tap("action_btn");

        until("the missing resources", () -> onScreen("MissingResourceDialog") && shows("700"));
        assertTrue("no gold is short: " + walker.texts(), !shows("990"));
    }

    /** J168: a locked slot whose price the resources cover is unlocked. */
    @Test
    public void aRelicSlotIsUnlocked() throws Exception {
        answerFrom("43151", "43151-locked");
        openForge();
        walker.step("tab:1");
        awaitCall("43151");
        until("the locked slot", () -> "Slot unlock".equals(textOf("action_btn")));

        tap("action_btn");

        awaitCall("43152");
        until("the slot open", () -> shows("Slots empty msg"));
    }

    /** J168: the picked relic is scrapped; the screen shows the server's answer. */
    @Test
    public void aRelicIsScrapped() throws Exception {
        openForge();
        walker.step("tab:2");
        awaitCall("43153");
        walker.step("tap:set_button@0");

        tap("destroy");

        Call scrap = awaitCall("43158");
        assertEquals("3", scrap.param("type"));
        assertEquals("2", scrap.param("level"));
        assertEquals("1", scrap.param("amount"));
        until("the answer", () -> shows("Scrapped PHI"));
    }

    /** The forge (village building 156) on its crafting tab; its answer lands once the forge shows, as over a network. */
    private void openForge() throws Exception {
        walker.step("wait:2");
        openWithAnswerHeld("building:156", "43156", "ForgeFragment");
        awaitCall("43156");
        until("the forge", () -> onScreen("ForgeFragment") && shows("Relics level Relic RHO 2"));
    }

    /** Presses a widget of the village (the village's first frame lays its widget panels out). */
    private void tapWidget(String widget) throws Exception {
        walker.step("wait");
        tap(widget);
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
