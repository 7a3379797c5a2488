/*
 * Attached to the template name dialog. Whether the dialog is dismissed or cancelled, it returns
 * the fragment to its dispatcher and re-enables the UI that was locked before saving.
 */
package app.army.templates;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class TemplateDialogDismissListener implements ButtonDialog.DismissListener {
	public final AttackTemplateFragment fragment;

	public TemplateDialogDismissListener(AttackTemplateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.returnToDispatcher();
		fragment.enableRootView();
		fragment.enableLayout();
	}
}
