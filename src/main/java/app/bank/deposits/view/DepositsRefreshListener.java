/*
 * Size callback that, once the view has been measured, shows the navigation arrow on the owner's
 * short-deposit button through navHelper and the owner's callback fragment manager.
 */
package app.bank.deposits.view;

import app.ui.helpers.ViewHolders;
import kotlin.jvm.internal.Intrinsics;

public final class DepositsRefreshListener implements ViewHolders.SizeCallback {

    public final BankDepositsTabView owner;

    public DepositsRefreshListener(BankDepositsTabView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSizeReady(int width, int height) {
        BankDepositsTabView owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.navHelper.showArrow(owner.shortDepositButton, 0, 1, owner.getCallbackFragmentManager(), true, false);
    }
}
