/*
 * Sends the new retreat setting to the command center service whenever the bound toggle changes,
 * as 1 when checked and 0 when not. The reply goes through a detail callback built on the
 * fragment's controller and that controller's callback.
 */
package app.commandcenter3;

import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import android.widget.CompoundButton;

import ui.commandcenter.CommandCenterBaseController;
import ui.commandcenter.CommandCenterDetailCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;

public class RetreatChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CommandCenterFragment fragment;

    public RetreatChangeListener(CommandCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The cast requires the fragment's controller to be a CommandCenterBaseController,
        // otherwise a ClassCastException is thrown.
        CommandCenterBaseController controller = (CommandCenterBaseController) fragment.controller;
        // A fresh service and callback are created for every toggle change.
        AsyncServiceFactory.
                createAsyncService(CommandCenterAsyncService.class,
                        new CommandCenterDetailCallback(controller, controller.callback))
                .retreatChange(b ? 1 : 0);
    }
}
