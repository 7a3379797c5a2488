/*
 * Dialog for entering a template name. A click passes the name to the listener and closes the
 * dialog, while a blank name shows an error toast and keeps the dialog open.
 */
package app.army.templates;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import app.ui.toast.ToastUtils;

import app.util.BundleFactory;

public class TemplateNameDialog extends ButtonDialog {

	public EditText nameEditText;

	@Override
	public void onViewInflated(View content) {
		nameEditText = (EditText) content.findViewById(R.id.edit_text);
	}

	@Override
	public void onClick(View view) {
		soundFx.playSound();
		// Without a listener a click only plays the sound.
		if (listener == null) {
			return;
		}

		Bundle result = getResult();
		// The clicked view's id is passed to the listener as the button id.
		if (result != null && result.containsKey("template_name")) {
			listener.onButtonClick(this, result, view.getId());
			dismissAllowingStateLoss();
		} else {
			ToastUtils.showIconToast(getContext(), getString(R.string.template_name_empty_error),
					R.drawable.img_system_messages_negative, 0);
		}
	}

	@Override
	public Bundle getResult() {
		Bundle result = null;
		String name = null;
		if (nameEditText != null) {
			Editable editable = nameEditText.getEditableText();
			if (editable != null) {
				name = editable.toString();
			}
		}
		// Whitespace-only input counts as empty. A valid name is stored untrimmed, so "  Raid "
		// keeps its spaces.
		if (name != null && !name.trim().equals("")) {
			result = BundleFactory.withString("template_name", name);
		}
		return result;
	}
}
