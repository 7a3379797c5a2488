/*
 * Base for button dialogs that can show a separate, non-cancelable loading dialog on request, and
 * that record whether the controller entity's global data carries tutorial data. Showing is
 * delayed: setLoadingVisible(true) posts showLoadingTask. Hiding clears the request flag, removes
 * the pending task and dismisses any loading dialog already shown. Cancelling or dismissing this
 * dialog hides the loading dialog too.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;

import app.ui.controller.ViewController;

public abstract class BaseLoadingDialog<E extends Serializable, C extends ViewController> extends ButtonDialog {

	public C presenter;
	public E controller;
	public LoadingDialog loadingDialog;
	public boolean loadingRequested;
	public boolean hasData;
	public Handler handler;

	/**
	 * Runs 350 ms after a show request and does nothing if this fragment is detached, the request
	 * was withdrawn in the meantime, or a loading dialog already exists, so repeated requests
	 * create only one.
	 */
	public Runnable showLoadingTask = new Runnable() {
		@Override
		public void run() {
			if (!isAdded()) {
				return;
			}
			if (loadingRequested && loadingDialog == null) {
				loadingDialog = new LoadingDialog();
				if (loadingDialog != null) {
					loadingDialog.setCancelable(false);
					FragmentManager fm = getFragmentManager();
					if (fm != null) {
						loadingDialog.show(fm, "loading_dialog");
					}
				}
			}
		}
	};

	public void setLoadingVisible(boolean visible) {
		if (visible) {
			if (isAdded()) {
				loadingRequested = true;
				// The handler is created on first use, on the thread that first asks to show the
				// loading dialog.
				if ( handler == null ) {
					handler = new Handler();
				}

				// the loading dialog is shown only after a short delay
				handler.postDelayed(showLoadingTask, 350);
			}
		} else {
			if (getActivity() != null) {
				loadingRequested = false;
				if (handler != null) {
					handler.removeCallbacks(showLoadingTask);
				}
				// dismiss can throw IllegalStateException, which is only logged; the reference is
				// cleared either way, so the next request creates a fresh loading dialog.
				if (loadingDialog != null) {
					try {
						loadingDialog.dismiss();
					} catch (IllegalStateException e) {
						Log.e("dialog", e.getMessage());
					}
					loadingDialog = null;
				}
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		setLoadingVisible(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hasData becomes true only when the controller is a BaseEntity whose global data has
		// tutorial data; if the global data is null, the field keeps its previous value.
		if (controller != null && controller instanceof BaseEntity) {
			BaseEntity entity = (BaseEntity) this.controller;
			GlobalData globalData = entity.getGlobalData();
			if (globalData != null) {
				hasData = globalData.getTutorialData() != null;
			}
		} else {
			hasData = false;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		setLoadingVisible(false);
	}

	public abstract Bundle createArguments();

}
