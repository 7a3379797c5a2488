/*
 * Size callback that, once the view has been measured, shows the navigation arrow on the owner's
 * long-deposit button through navHelper; it matches DepositsRefreshListener except for the target
 * button.
 */
package app.bank.deposits.view;

import app.ui.helpers.ViewHolders;
import kotlin.jvm.internal.Intrinsics;

public final class LoansRefreshListener implements ViewHolders.SizeCallback {

    public final BankDepositsTabView owner;

    public LoansRefreshListener(BankDepositsTabView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSizeReady(int width, int height) {
        BankDepositsTabView owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.navHelper.showArrow(owner.longDepositButton, 0, 1, owner.getCallbackFragmentManager(), true, false);
    }
}
