/*
 * Refreshes the edit fragment's character counter on every text change, including the setText done
 * in refreshContent; the other two callbacks do nothing.
 */
package ui.alliance.description;

import android.text.Editable;
import android.text.TextWatcher;

public class DescriptionTextWatcher implements TextWatcher {
	
	public final DescriptionEditFragment fragment;
	public DescriptionTextWatcher(DescriptionEditFragment fragment) { this.fragment = fragment; }
	@Override
	public void afterTextChanged(Editable s) { }
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.updateCounter();
	}
}
