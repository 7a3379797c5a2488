/*
 * Forwards the start, finish and failure events of an asynchronous service call to a
 * ViewController.Callback, skipping each event when the callback is null; subclasses supply result
 * handling and may replace the public callback field.
 */
package org.pelrirel.android.v6.mvc.service;

import app.ui.controller.ViewController;

public abstract class AbstractAsyncServiceCallback implements AsyncService.AsyncServiceCallback {

	public ViewController.Callback callback;

	public AbstractAsyncServiceCallback(ViewController.Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onServiceCallStart() {
		if (callback != null) {
			callback.onStartCall();
		}
	}

	@Override
	public void onServiceCallFinish() {
		if (callback != null) {
			callback.onFinishCall();
		}
	}

	@Override
	public void onServiceCallFailed() {
		if (callback != null) {
			callback.onFailure();
		}
	}
}
