/*
 * Builds a vertical password entry: a masked single-line input on top and, below it, a row holding
 * a checkbox and a "show password" label. The checkbox gets a PasswordVisibilityListener that
 * receives this field, and setPasswordHidden works by toggling that checkbox. updateLayout
 * arranges the row and the input for the text direction in LocaleHelper.isRtl. The constructor
 * calls it once all child views exist, and onLocaleChanged calls it again, so margins, gravity and
 * the checkbox/label order follow a direction change.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import app.ui.helpers.LocaleHelper;
import app.ui.toast.PasswordVisibilityListener;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class CustomPasswordField extends LinearLayout implements PelriRelV6App.LocaleListener {
	public CheckBox showCheckBox;
	public TextView label;
	public LinearLayout checkRow;
	public EditTextCustomBackButton passwordInput;

	public CustomPasswordField(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setOrientation(VERTICAL);

		passwordInput = new EditTextCustomBackButton(context);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		passwordInput.setLayoutParams(params);

		int padding = context.getResources().getDimensionPixelOffset(
				R.dimen.custom_input_field_padding);

		passwordInput.setBackgroundResource(R.drawable.inputfield2);
		passwordInput.setEms(10);
		passwordInput.setSingleLine();
		// Limits the password to at most 20 characters.
		InputFilter filterLength = new InputFilter.LengthFilter(20);
		InputFilter[] filters = new InputFilter[] { filterLength };
		passwordInput.setFilters(filters);
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordInput
				.setPadding(padding, padding, padding, padding);

		checkRow = new LinearLayout(context);
		checkRow.setOrientation(HORIZONTAL);

		showCheckBox = new CheckBox(context);
		showCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		// A new CheckBox already starts unchecked, and setChecked only notifies on a change, so
		// this line does not call the listener.
		showCheckBox.setChecked(false);

		label = new TextView(context);
		LinearLayout.LayoutParams paramsLabel = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsLabel.gravity = Gravity.CENTER_VERTICAL;
		label.setLayoutParams(paramsLabel);
		label.setText(R.string.lable_show_password);

		if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.JOY_GAME)) {
			label.setTextColor(getResources().getColor(R.color.LoginThemeTextColor));
		}

		addView(passwordInput);
		// checkRow is added empty here and updateLayout fills it, which is why that call has to
		// come after showCheckBox and label are created.
		addView(checkRow);
		updateLayout();
	}

	@Override
	public void onLocaleChanged(Locale newLocale) {
		// The layout is rebuilt first, then the label text is loaded again so it shows the string
		// for the new locale.
		updateLayout();
		label.setText(R.string.lable_show_password);
	}

	public final void updateLayout() {
		LayoutParams paramsCB = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsCB.gravity = Gravity.CENTER_VERTICAL;

		// The margin goes on the checkbox side that faces the label: the right side in
		// left-to-right layouts, the left side in right-to-left ones.
		if (!LocaleHelper.isRtl) {
			paramsCB.rightMargin = getResources().getDimensionPixelOffset(
					R.dimen.password_field_cb_margin_left);
		} else {
			paramsCB.leftMargin = getResources().getDimensionPixelOffset(
					R.dimen.password_field_cb_margin_left);
		}
		showCheckBox.setLayoutParams(paramsCB);

		// Set up the password input box
		int gravityH = LocaleHelper.isRtl ? Gravity.RIGHT : Gravity.LEFT;
		passwordInput.setGravity(gravityH | Gravity.CENTER_VERTICAL);

		// Set up the row of the checkbox and the text
		LinearLayout.LayoutParams paramsRow = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsRow.gravity = LocaleHelper.isRtl ? Gravity.RIGHT : Gravity.LEFT;
		paramsRow.topMargin = getResources().getDimensionPixelOffset(
				R.dimen.password_field_cb_margin_top);
		if (!LocaleHelper.isRtl) {
			paramsRow.leftMargin = getResources().getDimensionPixelOffset(
					R.dimen.password_field_cb_margin_left);
		} else {
			paramsRow.rightMargin = getResources().getDimensionPixelOffset(
					R.dimen.password_field_cb_margin_left);
		}
		checkRow.setLayoutParams(paramsRow);
		// Clearing first lets this method run more than once; adding a view that still has a
		// parent would throw.
		checkRow.removeAllViews();
		//Order depending on language
		if (!LocaleHelper.isRtl) {
			checkRow.addView(showCheckBox);
			checkRow.addView(label);
		} else {
			checkRow.addView(label);
			checkRow.addView(showCheckBox);
		}
	}

	/**
	 * Returns the input's live Editable, so later edits to the field show through it.
	 */
	public Editable getPassword() {
		return passwordInput.getText();
	}

	public void setPassword(CharSequence password) {
		passwordInput.setText(password);
	}

	public void setPasswordHidden(boolean isHidden) {
		// Hidden means unchecked, and the checkbox listener reacts to the change.
		showCheckBox.setChecked(!isHidden);
	}

	public void setTextSize(float textSize) {
		passwordInput.setTextSize(textSize);
		// Label text is 80% of the input size, e.g. 20 becomes 16.
		label.setTextSize(textSize * 0.8f);
	}
}
