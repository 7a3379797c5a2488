/*
 * Shared, stateless ButtonDialog button handler that closes the dialog only when the button index
 * it receives is 2. Any other index leaves the dialog open.
 */
package app.friends.invite;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public final class DialogDismissNoOpListener implements ButtonDialog.ButtonListener {
    /**
     * Single shared instance, usable anywhere because the class holds no state.
     */
    public static final DialogDismissNoOpListener instance = new DialogDismissNoOpListener();

    @Override
    public final void onButtonClick(final ButtonDialog buttonDialog, final Bundle args, final int n) {
        final int default_VALUE = FriendInviteFragment.DEFAULT_VALUE;
        if (n == 2) {
            buttonDialog.dismiss();
        }
    }
}
