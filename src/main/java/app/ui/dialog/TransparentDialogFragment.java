/*
 * DialogFragment with no content view that shows as an untitled dialog on a transparent window
 * background, set non-cancelable but closing on an outside touch. Its show replaces any fragment
 * already registered under the same tag and only prints the IllegalStateException that committing
 * can raise.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class TransparentDialogFragment extends DialogFragment {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Without a dialog, the fragment is switched to non-dialog mode before the superclass sets
		// up dialog content.
		if (getDialog() == null) {
			setShowsDialog(false);
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The window settings are applied only when a dialog exists; the method always returns
		// null, so the dialog has no view of its own.
		if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(true);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		return null;
	}

	@Override public void show(FragmentManager manager, String tag) {
		// Nothing happens if the fragment is already added or the manager is null; a fragment with
		// the same tag is removed in the same transaction that shows this one.
		if (!isAdded() && null != manager) {
			try {
				FragmentTransaction transaction = manager.beginTransaction();
				Fragment prev = manager.findFragmentByTag(tag);
				if (prev != null) {
					transaction.remove(prev);
				}
				show(transaction, tag);
			} catch(IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
}
