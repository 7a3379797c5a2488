/*
 * Runs one buy or sell on a given MarketAsyncSevice for a choice index of 0, 1 or 2.
 */
package app.market.callbacks;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;

public class TradeDispatcher extends BaseController {

    public final void executeTrade(int choice, MarketAsyncSevice service, boolean buy) {
        // the resource sent to the service is the choice index plus one
        switch (choice) {
            // For example, choice 1 with buy false calls service.sell(2); a choice outside 0 to 2
            // makes no call, and the service is not null-checked.
            case 0:
                if(buy)
                    service.buy(1);
                else
                    service.sell(1);
                break;
            case 1:
                if(buy)
                    service.buy(2);
                else
                    service.sell(2);
                break;
            case 2:
                if(buy)
                    service.buy(3);
                else
                    service.sell(3);
                break;
        }
    }

}
