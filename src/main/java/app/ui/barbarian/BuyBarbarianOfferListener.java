/*
 * Click handler for the offer's buy button. With enough diamonds, it asks the claim service to
 * claim the chest by id, through a callback that wraps the dialog's presenter and its activity
 * callback. Otherwise it shows the not-enough-diamonds dialog with the current balance and the
 * price.
 */
package app.ui.barbarian;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.animation.flash.AppUtils;
import app.ui.dialog.TransparentDialogFragment;
import app.ui.controller.ViewController;
import alliance.AlliancePresenter;
import alliance.DelegatingCallback;
import app.premium.diamonds.NotEnoughDiamondsDialog;

import kotlin.jvm.internal.Intrinsics;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.barbarians.BarbarianSpecialOfferAsyncService;

public final class BuyBarbarianOfferListener implements View.OnClickListener {
    public final VillageEntity.BarbarianSpecialOfferEntity offerEntity;
    public final BarbarianOfferDialog dialog;

    public BuyBarbarianOfferListener(VillageEntity.BarbarianSpecialOfferEntity barbarianSpecialOfferEntity, BarbarianOfferDialog barbarianOfferDialog) {
        this.offerEntity = barbarianSpecialOfferEntity;
        this.dialog = barbarianOfferDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VillageEntity.BarbarianSpecialOfferEntity barbarianSpecialOfferEntity = this.offerEntity;
        BarbarianOfferDialog barbarianOfferDialog = this.dialog;
        Intrinsics.checkNotNullParameter(barbarianSpecialOfferEntity, "$entity");
        Intrinsics.checkNotNullParameter(barbarianOfferDialog, "this$0");
        // A balance equal to the price is enough: with a price of 80, a balance of 80 claims and a
        // balance of 79 opens the shortfall dialog.
        if (barbarianSpecialOfferEntity.getAvailableDiamonds() >= barbarianSpecialOfferEntity.getPrice()) {
            AlliancePresenter controller = barbarianOfferDialog.controller;
            // Without a presenter the click does nothing.
            if (controller != null) {
                int chestId = barbarianSpecialOfferEntity.getChestId();
                Class cls = BarbarianSpecialOfferAsyncService.class;
                // The service replies through DelegatingCallback, which pairs the presenter with
                // the activity callback set in onViewInflated.
                ViewController.Callback callback = controller.callback;
                ((BarbarianSpecialOfferAsyncService) AsyncServiceFactory.createAsyncService(cls, new DelegatingCallback(controller, callback))).claimBarbarianOffer(chestId);
                return;
            }
            return;
        }
        // The available balance is narrowed to int for the dialog arguments. The dialog's button
        // listener closes the offer dialog and opens the diamond shop.
        TransparentDialogFragment t = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class, NotEnoughDiamondsDialog.newArguments((int) barbarianSpecialOfferEntity.getAvailableDiamonds(), barbarianSpecialOfferEntity.getPrice()), new NotEnoughDiamondsListener(barbarianOfferDialog));
        Intrinsics.checkNotNullExpressionValue(t, "createDialog(NotEnoughDiamondsDialog::class.java, args) { _, _, _ ->\n            dismiss()\n            controller?.openBuyDiamonds()\n        }");
        FragmentManager fragmentManager = barbarianOfferDialog.getFragmentManager();
        // The dialog is shown only while the offer dialog has a fragment manager; otherwise the
        // click has no effect.
        if (fragmentManager != null) {
            t.show(fragmentManager, "not_enough_diamonds");
        }
    }
}
