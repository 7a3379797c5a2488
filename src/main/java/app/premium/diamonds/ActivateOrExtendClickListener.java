/*
 * Handles a tap on a premium package's activate or extend button by checking the owner's diamonds
 * against the package price at the moment of the click. When the balance is short it shows a
 * not-enough-diamonds dialog. Otherwise it sends an activate-or-extend request for the package
 * type stored in the button's tag, and the result goes back through the fragment's controller
 * callback.
 */
package app.premium.diamonds;

import android.view.View;

import app.ui.dialog.ButtonDialog;
import premium.callback.PremiumActivateCallback;
import premium.callback.PremiumActivateModule;
import app.ui.list.AbstractView;
import app.animation.flash.AppUtils;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;

/**
 * Click listener for the premium activate / extend button.
 */
public class ActivateOrExtendClickListener extends AbstractView<PremiumActivateExtendEntity, PremiumActivateModule>.ViewClickListener {

    public final PremiumActivateExtendFragment.PremiumItemAdapter adapter;
    public final int price;

    public ActivateOrExtendClickListener(PremiumActivateExtendFragment.PremiumItemAdapter adapter, int price) {
        // ViewClickListener is an inner class of AbstractView, so this qualified superclass
        // constructor call makes the adapter's fragment its enclosing instance.
        adapter.getFragment().super();
        this.adapter = adapter;
        this.price = price;
    }

    @Override
    public void handleClick(View view) {
        PremiumActivateExtendFragment fragment = adapter.getFragment();
        int diamondsOwned = fragment.model.getAvailableDiamonds();
        // The comparison is strict, so owning exactly the price is enough: with 50 owned and a
        // price of 50 the request is sent, and with 49 the dialog opens.
        if (diamondsOwned < price) {
            ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(
                    NotEnoughDiamondsDialog.class,
                    NotEnoughDiamondsDialog.newArguments(diamondsOwned, price),
                    new ControllerRefreshDialogListener(adapter));
            DialogDismissListener dismissListener = new DialogDismissListener(adapter);
            dialog.dismissListeners.add(dismissListener);
            dialog.show(fragment.getFragmentManager(), "DIAMONDS");
        } else {
            // The tag holds the package type that PremiumItemAdapter.getView set on the button.
            String type = view.getTag().toString();
            PremiumActivateModule controller = fragment.controller;
            AsyncServiceFactory.createAsyncService(
                    PremiumAsyncService.class,
                    new PremiumActivateCallback(controller, controller.callback)
            ).activateOrExtend(type);
        }
    }
}
