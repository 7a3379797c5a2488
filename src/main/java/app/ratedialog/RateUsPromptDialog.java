/*
 * Shows a simple rate-our-game alert whose two buttons report acceptance or refusal to the
 * listener, which must be a GoogleRateCallback. Accepting also shows a toast and tries to open the
 * store listing. Nothing is reported when the listener is null or when the dialog is cancelled.
 * setupDialog keeps the window unfocusable until it is shown, then copies the activity's system UI
 * visibility onto it.
 */
package app.ratedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.toast.ToastUtils;
import app.village.ui.GoogleRateCallback;

import net.drasato.pocketkingdom.R;

/**
 * This class represents rate us prompt dialog
 */
public class RateUsPromptDialog extends DialogFragment {
	public ResultListener listener;

	@Override
	public Dialog onCreateDialog(Bundle bundle) {

		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
		builder.setTitle(R.string.rate_our_game);
		// The message is a TextView built in code so it can be centred, sized and padded.
		TextView message = new TextView(getActivity());
		message.setText(R.string.rate_our_game_message);
		message.setTextSize(15f);
		message.setTextColor(getResources().getColor(R.color.TextColorBlack));
		message.setGravity(Gravity.CENTER);
		int padding = getResources().getDimensionPixelSize(R.dimen.dp7);
		message.setPadding(padding, padding, padding, padding);
		builder.setView(message);
		builder.setPositiveButton(R.string.dialog_rate_us_btn_positive, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// When no listener is set, the toast and the store link are skipped as well.
				if (listener != null) {
					((GoogleRateCallback) listener).onRateAccepted(true);
					
					ToastUtils.showToastResourceSimple(getActivity(), R.string.dialog_rate_us_store_message, 1);
					try {
						getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
					} catch (ActivityNotFoundException e) {
						// No application can open the store link on this device
					}
				}
			}
		});
		builder.setNegativeButton(R.string.rate_our_game_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					((GoogleRateCallback) listener).onRateAccepted(false);
					
				}
			}
		});
		builder.setCancelable(true);
		
		android.app.AlertDialog alertDialog = builder.create();
		// Back press and outside touches both cancel the dialog without calling the listener.
		alertDialog.setCanceledOnTouchOutside(true);
		return alertDialog;
	}

	

	@Override
	public void setupDialog(final Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		// Not focusable until shown, so the system UI visibility of the activity can be copied first
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

		dialog.setOnShowListener(new android.content.DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface shownDialog) {
				Window window = dialog.getWindow();
				if (window != null) {
					// Copies the activity's system UI flags first, then clears FLAG_NOT_FOCUSABLE,
					// so the window takes focus only after it matches the activity's state.
					window.getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
					window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				}
			}
		});
	}
	
	public interface ResultListener {
	}
	
}
