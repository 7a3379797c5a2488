/*
 * Loads the bank tabs fragment's data when the tab changes: index 0 asks the loans service for
 * loans, and index 1 asks the deposits service for deposits, each with a ServiceCallback tagged by
 * that index.
 */
package app.bank;

import app.bank.deposits.view.BankTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.bank.BankDepositsTabAsyncService;
import org.pelrirel.android.v6.mvc.service.bank.BankLoansAsyncService;

public final class BankTabs extends ScreenController<BankTabsFragment> {

    public BankTabs() {
        super(BankTabsFragment.class);
    }

    @Override
    public void updateView(int selectedIndex) {
        // Any other index matches no case and starts no load.
        switch (selectedIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(BankLoansAsyncService.class, new ServiceCallback(0)).loadLoans();
                return;
            case 1:
                AsyncServiceFactory.createAsyncService(BankDepositsTabAsyncService.class, new ServiceCallback(1)).loadDeposits();
                return;
        }
    }
}
