/*
 * Re-enables a report view's layout when the dialog it listens to is dismissed or cancelled.
 */
package spy.report;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.ZennoVoView;

public class DialogDismissListener implements ButtonDialog.DismissListener {

    public final ZennoVoView view;

    public DialogDismissListener(ZennoVoView view) {
        this.view = view;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        view.enableLayout();
    }
}
