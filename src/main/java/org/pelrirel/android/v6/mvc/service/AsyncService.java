package org.pelrirel.android.v6.mvc.service;

import java.io.Serializable;

/**
 * Base of every service interface. AsyncServiceFactory makes a proxy of a sub-interface, and each
 * call on it is posted to the server; the parsed result comes back through the callback.
 */
public interface AsyncService {

	/**
	 * Receives the events of one service call, on the thread that made the service.
	 */
	public interface AsyncServiceCallback {

		void onServiceCallStart();

		void onServiceCallFinish();

		<E extends Serializable> void onServiceResult(E result);

		void onServiceCallFailed();
	}
}
