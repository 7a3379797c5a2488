/*
 * Purchase dialog for a premium duration, built on the shared button dialog. It fills the message
 * and price from the message and price arguments, labels the buy button and sets the note text,
 * skipping each step when its view is absent. The buy button's clicks go to this dialog as its
 * click listener.
 */
package app.alliance.premium;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

public final class PremiumDurationDialog extends ButtonDialog {
	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View dialogView = super.onCreateView(layoutInflater, viewGroup, bundle);
		Bundle arguments = getArguments();
		TextView noteText = null;
		String priceArg = null;
		String messageArg = arguments == null ? null : arguments.getString("message");
		if (arguments != null) {
			priceArg = arguments.getString("price");
		}
		if (messageArg != null) {
			// Highlight the message from its first space on, leaving out the last character
			int firstSpace = messageArg.indexOf(" ");
			SpannableString spannableString = new SpannableString(messageArg);
			if (firstSpace >= 0) {
				spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite)), firstSpace, messageArg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			TextView messageText;
			if (dialogView == null) {
				messageText = null;
			} else {
				messageText = (TextView) dialogView.findViewById(net.drasato.pocketkingdom.R.id.message);
			}
			if (messageText != null) {
				messageText.setText(spannableString);
			}
		}
		TextView priceText;
		if (dialogView == null) {
			priceText = null;
		} else {
			priceText = (TextView) dialogView.findViewById(R.id.price);
		}
		if (priceText != null) {
			// With no price argument the text is set to null, which leaves the price view empty.
			priceText.setText(priceArg);
		}
		Button buyButton;
		if (dialogView == null) {
			buyButton = null;
		} else {
			buyButton = (Button) dialogView.findViewById(R.id.buy_btn);
		}
		if (buyButton != null) {
			buyButton.setText(getString(R.string.buy));
		}
		if (buyButton != null) {
			buyButton.setOnClickListener(this);
		}
		if (dialogView != null) {
			noteText = (TextView) dialogView.findViewById(R.id.alliance_premium_duration_note);
		}
		if (noteText != null) {
			noteText.setText(getString(R.string.alliance_premium_duration_note));
		}
		return dialogView;
	}
}
