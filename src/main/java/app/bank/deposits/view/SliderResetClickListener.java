/*
 * Click handler that moves the deposits tab's slider to the model's deposit amount limit.
 */
package app.bank.deposits.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity;

public final class SliderResetClickListener implements View.OnClickListener {

    public final BankDepositsTabView owner;

    public SliderResetClickListener(BankDepositsTabView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BankDepositsTabView owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        CustomSlider customSlider = owner.slider;
        if (customSlider != null) {
            BankDepositsTabEntity bankDepositsTabEntity = owner.model;
            // With no model the slider is set to 0; with no slider the click does nothing.
            customSlider.setValue(bankDepositsTabEntity == null ? 0 : bankDepositsTabEntity.getDepositAmountLimit());
        }
    }
}
