/*
 * Builds a dialog for permissions the user has not granted. It always offers a button that opens
 * this app's system details settings page. When showRetry is set, it also offers a retry button
 * that asks for the permissions again. Both buttons send clicks back to onClick, which acts on the
 * view id and then dismisses the dialog. showRetry must be set before getExtraButtons runs, and
 * permissions and requestCode before retry is pressed.
 */
package dialog.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;

public class PermissionDialog extends ButtonDialog {

	public ArrayList<String> permissions;
	public int requestCode;
	public boolean showRetry;

	@Override
	public void onViewInflated(View view) {
		// A non-cancelable dialog hides its close button and drops that button's listener, so the
		// dialog cannot be closed from there.
		if (!isCancelable()) {
			ImageButton button = (ImageButton) view.findViewById(R.id.close_ib);
			button.setOnClickListener(null);
			button.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		// Ids 10 and 11 are the ones getExtraButtons gives the retry and settings buttons; any
		// other id falls through to dismiss only.
		switch (view.getId()) {
			// retry button
			case 10:
				AppUtils.requestMissingPermissions(getActivity(), permissions, requestCode);
				break;
			// settings button
			case 11:
				final Activity activity = getActivity();
				// With no activity nothing is launched, but the dialog is still dismissed below.
				if (activity != null) {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					// The package: URI points the settings screen at this app's own details page.
					intent.setData(Uri.parse("package:" + activity.getPackageName()));
					// These flags open settings in a separate task that is kept out of the back
					// stack and the recents list.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					activity.startActivity(intent);
				}
				break;
		}

		// Every click ends by closing the dialog, after the base class has handled it.
		dismiss();
	}

	@Override
	public List<Button> getExtraButtons() {
		// A capacity of two matches the most buttons this method adds.
		List<Button> buttons = new ArrayList<>(2);

		if (showRetry) {
			IOButton retryButton = new IOButton(getActivity());
			retryButton.setText(R.string.permission_retry);
			retryButton.setId(10);
			retryButton.setOnClickListener(PermissionDialog.this);
			buttons.add(retryButton);
		}

		IOButton settingsButton = new IOButton(getActivity());
		settingsButton.setText(R.string.permission_settings);
		settingsButton.setId(11);
		settingsButton.setOnClickListener(PermissionDialog.this);
		buttons.add(settingsButton);
		return buttons;
	}

	public static final int ZERO_VALUE = 0;

}
