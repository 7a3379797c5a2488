/*
 * Click handler for the special offer dialog's close button that dismisses the dialog it was built
 * with.
 */
package app.premium.offer.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final SpecialOfferDialog dialog;

    public CloseClickListener(SpecialOfferDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
