/*
 * Input filter that lets alliance names hold only letters, digits and underscores.
 */
package ui.alliance.create;

import android.text.InputFilter;
import android.text.Spanned;

public class AllianceNameFilter implements InputFilter {
	public AllianceNameFilter(CreateAllianceFragment fragment) {
		
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			char ch = source.charAt(i);
			if (!Character.isLetterOrDigit(ch) && ch != '_') {
				// One bad character discards the whole inserted chunk, so pasting "ab c" adds
				// nothing.
				return "";
			}
		}
		return null;
	}
}
