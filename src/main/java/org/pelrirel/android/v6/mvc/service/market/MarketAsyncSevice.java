/*
 * Declares the market buy and sell requests. Buy-side calls return MarketBuyEntity and sell-side
 * calls return MarketSellEntity, so each action gives the screen the updated state of the list it
 * changed. The four paging calls are loadPreviousSell, loadNextSell, loadPreviousBuy and
 * loadNextBuy. All of them carry id 9999, and each takes either a to string or nothing.
 */
package org.pelrirel.android.v6.mvc.service.market;

import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.market.ResourceBuy;
import org.pelrirel.android.v6.mvc.view.market.ResourceInstant;
import org.pelrirel.android.v6.mvc.view.market.ResourcePublish;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MarketAsyncSevice extends AsyncService {

    @ServiceMethod("45600")
    MarketBuyEntity buy(@Param("offerId") int offerId);

    /**
     * Shares id 9999 with the other three paging calls, so only the return type and whether a to
     * value is present set them apart.
     */
    @ServiceMethod("9999")
    MarketSellEntity loadPreviousSell(@Param("to") String to);

    @ServiceMethod("9999")
    MarketSellEntity loadNextSell();

    @ServiceMethod("45601")
    MarketSellEntity publishOffer(@Param("publish") ResourcePublish publish);

    @ServiceMethod("9999")
    MarketBuyEntity loadNextBuy();

    /**
     * Differs from instantSell by the byItem flag and its own id 45602, and both send a
     * ResourceInstant.
     */
    @ServiceMethod("45602")
    MarketSellEntity instantSellByItem(@Param("byItem") boolean byItem, @Param("instant") ResourceInstant instant);

    @ServiceMethod("9999")
    MarketBuyEntity loadPreviousBuy(@Param("to") String to);

    @ServiceMethod("45603")
    MarketBuyEntity purchase(@Param("purchase") ResourceBuy purchase);

    @ServiceMethod("45604")
    MarketSellEntity sell(@Param("offerId") int offerId);

    @ServiceMethod("45605")
    MarketSellEntity instantSell(@Param("instant") ResourceInstant instant);
}
