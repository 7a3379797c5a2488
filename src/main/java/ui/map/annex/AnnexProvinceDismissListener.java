/*
 * When an error dialog raised by the province annex screen is dismissed or cancelled, this
 * reattaches the owning view's layout workaround helper, if that view has one.
 */
package ui.map.annex;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import ui.map.scroll.AndroidBug5497Workaround;

public class AnnexProvinceDismissListener implements ButtonDialog.DismissListener {

    /**
     * The province view whose workaround helper is reattached; it is set once, at construction.
     */
    public final AnnexProvinceView owner;

    public AnnexProvinceDismissListener(AnnexProvinceView ownerVal) {
        owner = ownerVal;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        final AbstractView view = owner;
        AndroidBug5497Workaround androidBug5497Workaround = view.androidBug5497Workaround;
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.reattach(view);
        }
    }
}
