/*
 * View callback used after cancellation. It drops every screen request and answers each other
 * notification only with a debug log line. The controller passed to the constructor is not stored.
 */
package app.ui.controller;

import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

public class CanceledCallback implements ViewController.Callback {

    public CanceledCallback(BaseController baseController) {
    }

    @Override
    public <E extends Serializable> void onResult(ScreenRequest<E> request) {

    }

    @Override
    public void onFinishCall() {
        Log.d("iolog1", "Canceled onFinishAsyncCall handeled");
    }

    @Override
    public void onStartCall() {
        Log.d("iolog1", "Canceled onStartAsyncCall handeled");
    }

    @Override
    public void onCallbackEvent(String event, Bundle data) {
        Log.d("iolog1", "Canceled onStartAsyncCall handeled");
    }

    @Override
    public void onFailure() {
        Log.d("iolog1", "Canceled onFailure handeled");
    }

}
