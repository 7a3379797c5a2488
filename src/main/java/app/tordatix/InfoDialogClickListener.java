/*
 * On click, shows a titled dialog with the default title string and the stored message, using the
 * progress fragment's callback fragment manager under the tag "info".
 */
package app.tordatix;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;

public class InfoDialogClickListener implements View.OnClickListener {

	public final TournamentProgressFragment fragment;
	public final String message;

	public InfoDialogClickListener(TournamentProgressFragment fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		AppUtils.newTitledDialog(
				4,
				fragment.getString(R.string.dialog_title_default),
				message,
				null).show(fragment.getCallbackFragmentManager(), "info");
	}
}
