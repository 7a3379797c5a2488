/*
 * Shows a borderless loading animation in a dialog fragment. onCreateDialog keeps the window
 * unfocusable until it is shown, then copies the host activity's system UI visibility onto the
 * dialog and makes it focusable again. onCreateView starts the frame animation and removes the
 * title and background, and onDestroy stops the animation.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import net.drasato.pocketkingdom.R;

public class LoadingDialog extends DialogFragment {

	public AnimationDrawable loadingAnimation;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);

		// While the window is not focusable, showing it does not take focus from the activity. The
		// show listener copies the activity's system UI flags first and clears this flag only
		// after that.
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				Window myWindow = dialog.getWindow();
				if (myWindow != null && getActivity() != null) {
					View contentView = myWindow.getDecorView();
					View decorView = getActivity().getWindow().getDecorView();
					int flags = decorView.getSystemUiVisibility();
					contentView.setSystemUiVisibility(flags);
					myWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				}
			}
		});
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View dialogView = inflater.inflate(R.layout.dialog_loading_indication, container);
		ImageView loadingHelperView = (ImageView) dialogView.findViewById(R.id.loading_view);

		// The ImageView's drawable in the layout must be an AnimationDrawable, or this cast
		// throws.
		loadingAnimation = (AnimationDrawable) loadingHelperView.getDrawable();
		// The start is posted so that it runs after the view is attached to a window.
		loadingHelperView.post(new Runnable() {

			@Override
			public void run() {
				loadingAnimation.start();
			}
		});

		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				// requestFeature has to come before the dialog's content is shown.
				window.requestFeature(Window.FEATURE_NO_TITLE);
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
		}

		return dialogView;
	}

	@Override
	public void onDestroy() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			// Clearing the callback detaches the drawable from its view, so the view is no longer
			// referenced after destroy.
			loadingAnimation.setCallback(null);
		}
		super.onDestroy();
	}
}
