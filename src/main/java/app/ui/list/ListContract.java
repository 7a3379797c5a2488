/*
 * Contract that a list-style view offers its controller: loading state, lifecycle hooks, parameter
 * and model updates, error and connectivity dialogs, and navigation events. The nested Callback,
 * Listener and RestoreListener types let callers run code after an error is handled, when the view
 * is created, and when it closes with its params.
 */
package app.ui.list;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

public interface ListContract<E extends Serializable, C extends ViewController> {
	void setLoaderListener(Marker loaderListener);

	/**
	 * Marker declares no methods, so any implementation can be passed to setLoaderListener.
	 */
	public interface Marker {

	}
	void detachLoader();
	void prepareAd();
	void setViewCreatedListener(Listener l);
	void setViewClosedListener(RestoreListener l);
	void setLoading(boolean flag);
	boolean isLoading();
	public boolean isCloseable();
	public void setViewParams(Bundle params);
	void onLayoutReady();

	void updateModel(E object);

	void applyParams(Bundle params);

	void runCallback(final String errorCode, final Callback callback);

	void showErrorDialogSimple(final String errorResult);

	void showErrorMessage(final String errorResult);

	void showPendingMessages();

	interface Callback {
		void execute();
	}


	void showReconnectDialog();

	void onViewVisible();

	void pauseView();

	void showErrorCode(final int errorCode);

	void closeCurrentView();

	void dismissView();

	void enableRootView();

	void showNoConnectionDialog();

	void onFailure();

	void onNavigationEvent(int nav);


	String getStringRes(int strId);

	String getModelKey();

	public interface Listener {
		public void onCreated();
	}

	public interface RestoreListener {
		public void onViewClosed(Bundle params);
	}

}
