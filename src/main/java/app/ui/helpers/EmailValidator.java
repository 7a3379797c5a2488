/*
 * Checks a character sequence against Android's built-in email address pattern, rejecting null
 * first.
 */
package app.ui.helpers;

import android.util.Patterns;

public class EmailValidator {

	public static boolean isValidEmail(CharSequence target) {
		if (target == null || target == "") {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}
}
