/*
 * Clears MilitaryConstructionsFragment's clickLocked flag once the construction picker dialog is
 * dismissed or cancelled.
 */
package app.build.screen;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ResetFlagOnDismiss implements ButtonDialog.DismissListener {

        public final MilitaryConstructionsFragment fragment;

        public ResetFlagOnDismiss(MilitaryConstructionsFragment f) {
            this.fragment = f;
        }

        @Override
        public void onDismissOrCancel(DialogInterface dialog) {
            fragment.clickLocked = false;
        }
    }
