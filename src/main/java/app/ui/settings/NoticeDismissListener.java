/*
 * Calls the username screen's handleDismiss, which re-enables its layout, when the notice dialog
 * it is attached to is dismissed or cancelled.
 */
package app.ui.settings;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public final class NoticeDismissListener implements ButtonDialog.DismissListener {
    public final ChangeUsernameFragment fragment;

    @Override
    public final void onDismissOrCancel(DialogInterface dialog) {
        ChangeUsernameFragment this$0 = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.handleDismiss();
    }

    public NoticeDismissListener(ChangeUsernameFragment fragment) {
        this.fragment = fragment;
    }
}
