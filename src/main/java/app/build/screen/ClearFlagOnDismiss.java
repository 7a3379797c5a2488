/*
 * Clears BuildScreen's dialogShowing flag whenever the dialog it is attached to is dismissed or
 * cancelled.
 */
package app.build.screen;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ClearFlagOnDismiss implements ButtonDialog.DismissListener {

        public final BuildScreen fragment;

        public ClearFlagOnDismiss(BuildScreen fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDismissOrCancel(DialogInterface dialog) {
            fragment.dialogShowing = false;
        }
    }
