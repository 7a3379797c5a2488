/*
 * Builds the bank screen as a host with two tabs. The first tab is one of two loans
 * implementations, chosen by the static loansFirst flag, and the second is the deposits tab. The
 * host registers itself as the deposits tab's timer listener, so each tick that tab reports is
 * passed on to the screen controller's updateView. Each tab button gets its label by checking the
 * runtime type of its tab content.
 */
package app.bank.deposits.view;

import android.view.View;
import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public final class BankTabsFragment extends TabHostFragment implements BankDepositsTabView.TimerListener {
    // selects which of the two loans tabs is shown
    public static boolean loansFirst;

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>(2);
        // The flag is read only here, when the adapter is built, so changing it later affects only
        // adapters created afterwards.
        if (loansFirst) {
            tabs.add(new BankLoansTabFragment());
        } else {
            tabs.add(new BankLoansTab());
        }
        BankDepositsTabView depositsTab = new BankDepositsTabView();
        // Setting the listener before the tab is added means every tick the deposits tab reports
        // comes back through onTimerTick on this host.
        depositsTab.timerListener = this;
        tabs.add(depositsTab);
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> item) {
                String s = null;
                // Both loans classes share one title. A tab of any other type leaves s null, and
                // null is passed to createTabButton.
                if ((item instanceof BankLoansTab) || (item instanceof BankLoansTabFragment)) {
                    s = BankTabsFragment.this.getStringRes(R.string.bank_tab_loans_title);
                }
                if (item instanceof BankDepositsTabView) {
                    s = BankTabsFragment.this.getStringRes(R.string.bank_tab_deposits_title);
                }
                Button button = BankTabsFragment.this.createTabButton(s);
                return button;
            }
        };
    }

    @Override
    public String getTitle() {
        String stringRes = getStringRes(R.string.bank_tab_host_title);
        return stringRes;
    }

    @Override
    public void onTimerTick(int remainingSeconds) {
        ((ScreenController) controller).updateView(remainingSeconds);
    }
}
