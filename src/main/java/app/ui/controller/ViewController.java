/*
 * Contract between screens and their controllers. A screen sets a Callback to receive screen
 * requests and call-state notices, then asks for tutorial actions, navigation and data loads.
 * BaseController supplies the shared implementation.
 */
package app.ui.controller;

import android.os.Bundle;

import java.io.Serializable;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;

/**
 * View Controller provides an interface which defines the mandatory behavior of a
 * controller.
 */
public interface ViewController {

    /**
     * Implemented on the view side. Controllers send each loaded screen as a ScreenRequest and
     * report the start, finish and failure of service calls.
     */
    interface Callback {

        <E extends Serializable> void onResult(ScreenRequest<E> request);

        void onFinishCall();

        void onStartCall();

        void onCallbackEvent(String event, Bundle extras);

        void onFailure();
    }

    void setCallback(Callback callback);

    void restoreState(Bundle arguments);

    void saveState(Bundle arguments);

    void runCurrentStep();

    void claimReward();

    void doActivateBeginnerProtection(boolean isAccept);

    void setUpdateListener(HoldingsController.HoldingListener listener);

    void openProfileTab(int selectedTab);

    void cancelCallback();

    void cancelUpdates();

    void openCoordinates(int x, int y);

    void loadBuyDiamonds();
}
