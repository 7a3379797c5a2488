package app.alliance.create2;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for the alliance name: accepts only letters, digits and underscores.
 * 
 */
public class NameInputFilter implements InputFilter {

    /**
     * The fragment argument is accepted but not kept.
     */
    public NameInputFilter(CreateAllianceFragment fragment) {
        // unused
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" drops the whole inserted chunk if any one character is invalid, so pasting
        // "ab c" inserts nothing rather than "abc".
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isLetterOrDigit(c) && (c != '_')) {
                return "";
            }
        }
        // no changes
        return null;
    }
}
