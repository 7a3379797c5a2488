package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Market, bank and trade (JOBS.md J139-J144): each test logs in to a village with the item shop open
 * and walks one job from the village menu's shop or the village's buildings.
 */
public class MarketBankTest extends AppTestBase {

    @Before
    public void toTheVillage() throws Exception {
        login("anna1", "secret1");
    }

    /** J139: the market's sell item opens the sell tabs with the server's price limits and commissions. */
    @Test
    public void theSellTabShowsThePriceLimits() throws Exception {
        openMarket();
        walker.step("item:0");

        assertEquals("1", awaitCall("45604").param("offerId"));
        until("the sell tab", () -> onScreen("SellTabsFragment"));
        assertEquals("1.75", textOf("lowest_price_per_unit"));
        assertTrue(walker.texts().toString(), shows("5 000"));
        assertTrue("no merchant item, so its button hides with it", walker.find("use_item") == null);
    }

    /** J139: an offer of nothing is refused on the screen without a request. */
    @Test
    public void anEmptySellOfferIsRefused() throws Exception {
        openMarket();
        walker.step("item:0");
        awaitCall("45604");
        until("the sell tab", () -> onScreen("SellTabsFragment"));
        int sent = calls().size();

        type("price_per_unit", "2");
        tap("publish");

        until("the refusal", () -> shows("Market sell min to sell"));
        assertEquals(sent, calls().size());
    }

    /** J139: the buy tab lists both offers, one under the other; the first offer's amount fills the order that buy sends. */
    @Test
    public void bothBuyOffersShowAndBuySendsTheChosenOne() throws Exception {
        answerFrom("45600", "45600-shop9");
        answerFrom("45603", "45603-shop9");
        openMarket();
        walker.step("item:1");
        awaitCall("45600");
        until("the buy tab", () -> onScreen("BuyTabsFragment") && shows("500"));
        assertTrue("the second offer is wholly on screen", shownWhole(walker.find("2.4")));

        walker.step("tap:amount@0");
        tap("buy");

        assertEquals("{\"type\":1,\"amount\":400,\"goldPrice\":800}", awaitCall("45603").param("purchase"));
        until("the offers left", () -> shows("4 200") && !shows("400"));
    }

    /** J139: an order longer than any number is cut to what the market offers, and its price shows. */
    @Test
    public void aTooLongOrderIsCutToTheOffers() throws Exception {
        answerFrom("45600", "45600-shop9");
        openMarket();
        walker.step("item:1");
        awaitCall("45600");
        until("the buy tab", () -> onScreen("BuyTabsFragment") && shows("500"));

        type("order", "12345678901234567890");

        until("the order cut", () -> "900".equals(textOf("order")));
        assertEquals("2 000", textOf("will_pay"));
    }

    /** J140: my offers list the player's offers with their income; a cancelled offer leaves the list. */
    @Test
    public void aCancelledOfferLeavesMyOffers() throws Exception {
        openMarket();
        walker.step("item:2");
        awaitCall("45700");
        until("my offers", () -> onScreen("MyOffersFragment") && shows("OfferHoldA"));
        assertTrue(shows("Market total income 1 665"));

        walker.step("tap:btn_cancel@0");

        assertEquals("801", awaitCall("45701").param("offerId"));
        until("the offer gone", () -> !shows("OfferHoldA"));
        assertTrue(shows("OfferHoldB") && shows("Market total income 888"));
    }

    /** J144: the bank building opens the bank on its loans tab. */
    @Test
    public void theBankOpensOnItsLoans() throws Exception {
        // The village scene takes touches once its first frames are drawn.
        walker.step("wait:2");
        walker.step("building:91");

        awaitCall("354");
        until("the bank's loans tab", () -> onScreen("BankTabsFragment") && shows("Bank tab loans header text"));
    }

    /** J144: loans answered with no new bank info (a JSON null) still show their offers. */
    @Test
    public void theLoansShowWithoutNewBankInfo() throws Exception {
        answerFrom("354", "354-nullinfo");
        walker.step("wait:2");
        walker.step("building:91");
        awaitCall("354");
        until("the loan offer", () -> onScreen("BankTabsFragment") && walker.find("loan_take_btn") != null);
    }

    /** J142: the travelling merchant's village widget lists its items; one is bought with diamonds. */
    @Test
    public void anItemIsBoughtFromTheTravellingMerchant() throws Exception {
        walker.step("wait:2");
        tap("widget_right_1");
        awaitCall("7950");
        until("the merchant", () -> onScreen("TravellingMerchantFragment") && shows("MerchDescOne"));
        assertEquals("Buy", textOf("buy_button_item"));

        walker.step("tap:buy_button_item@0");

        Call buy = awaitCall("7951");
        assertEquals("51", buy.param("type"));
    }

    /** J143: the bank's deposits tab lists a ready deposit; drawing it sends its id and the list empties. */
    @Test
    public void aReadyDepositIsDrawnFromTheBank() throws Exception {
        walker.step("wait:2");
        walker.step("building:91");
        awaitCall("354");
        until("the bank", () -> onScreen("BankTabsFragment"));
        walker.step("tab:1");
        awaitCall("41051");
        until("the deposit", () -> shows("Bank deposit type short") && shows("2 200"));

        tap("bank_deposit_list_draw");

        assertEquals("5", awaitCall("41050").param("depositId"));
        until("the deposit drawn", () -> !shows("Bank deposit type short"));
    }

    /** J144: a loan offer is taken after its confirmation; the taken loan shows its pay-off, which pays it off. */
    @Test
    public void aLoanIsTakenAndPaidOff() throws Exception {
        answerFrom("354", "354-loans");
        walker.step("wait:2");
        walker.step("building:91");
        awaitCall("354");
        until("the loan offer", () -> onScreen("BankTabsFragment") && walker.find("loan_take_btn") != null);

        tap("loan_take_btn");
        until("the confirmation", () -> shows("Ui yes"));
        assertNoCall("356");
        tap("Ui yes");

        assertEquals("small", awaitCall("356").param("loanType"));
        until("the pay-off", () -> walker.find("loans_pay_off_btn") != null && shows("2026-12-20"));
        assertTrue(walker.texts().toString(), shows("6 000"));
        tap("loans_pay_off_btn");

        assertEquals("12", awaitCall("355").param("loanId"));
        until("the offers again", () -> walker.find("loan_take_btn") != null);
    }

    private void openMarket() throws Exception {
        tapInRow("Shop", "bottom_bar_menu_item_image");
        until("the market", () -> onScreen("MarketFragment"));
    }
}
