/*
 * Handles clicks on a build screen's boost and reduce buttons. Boost opens the use-items dialog
 * with the model's imperial items. Reduce delegates to the screen's reduceItem.
 */
package app.build.screen;

import android.content.DialogInterface;
import android.view.View;

import app.blackmarket.inventory.UseItemsDialog;
import app.ui.dialog.ButtonDialog;
import net.drasato.pocketkingdom.R;

public class BuildActionClickListener implements View.OnClickListener {

    public final BuildScreen fragment;

    public BuildActionClickListener(BuildScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.build_queue_btn_boost:
                UseItemsDialog useImperialItemsDialog = UseItemsDialog.newInstance(fragment.model.getImperialItems(), fragment);
                // Closing the items dialog in any way re-enables the screen layout and then runs
                // its dialog-closed handling.
                ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
                    @Override
                    public void onDismissOrCancel(DialogInterface dialog) {
                        fragment.enableLayout();
                        fragment.onDialogClosed();
                    }
                };
                useImperialItemsDialog.dismissListeners.add(dismissListener);
                // Shown through the child fragment manager, so the dialog belongs to this screen
                // fragment.
                useImperialItemsDialog.show(fragment.getChildFragmentManager(), "UseImperialItemsDialog");

                break;
            case R.id.reduce_button:
                fragment.reduceItem();
                break;
        }
    }
}
