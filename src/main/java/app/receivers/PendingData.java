/*
 * A lazily created, process-wide holder for a pending text and a screen request. getInstance is
 * unsynchronized, and clear resets both fields to null but keeps the instance.
 */
package app.receivers;

import app.ui.controller.ScreenRequest;

import java.io.Serializable;

public class PendingData {

    public static PendingData instance;
    public String text;
    public ScreenRequest<? extends Serializable> interServer;

    public static PendingData getInstance() {
        if (instance == null) {
            instance = new PendingData();
        }
        return instance;
    }

    public void clear() {
        interServer = null;
        text = null;
    }

}
