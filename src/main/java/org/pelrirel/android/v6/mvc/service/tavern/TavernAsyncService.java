/*
 * Declares the tavern ticket requests, ids 49450 to 49455, covering the home menu, current and old
 * tickets, and two ways to buy tickets. The int type argument is shared by loading the buy screen,
 * listing current tickets and buying by amount.
 */
package org.pelrirel.android.v6.mvc.service.tavern;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TavernAsyncService extends AsyncService {

    @ServiceMethod("49450")
    TavernOldTicketsEntity loadOldTickets(@Param("pageIndex") int pageIndex);

    /**
     * Replies with the same entity as loadBuyTickets, so the buy screen can redraw from it.
     * buyTickets below returns only a RequestResultEntity, which carries no ticket screen data.
     */
    @ServiceMethod("49451")
    TavernLoadBuyTicketsEntity buyTicketsByImperialItems(@Param("ioItems") ImperialItem ioItems, @Param("itemCountCost") int itemCountCost);

    @ServiceMethod("49452")
    RequestResultEntity buyTickets(@Param("amount") int amount, @Param("type") int type);

    @ServiceMethod("49453")
    TavernLoadBuyTicketsEntity loadBuyTickets(@Param("type") int type);

    @ServiceMethod("49454")
    TavernCurrentTicketsEntity loadCurrentTickets(@Param("type") int type);

    @ServiceMethod("49455")
    TavernHomeMenuEntity loadTavernHomeMenu();
}
