/*
 * Handles a tap on the invite button. It plays the click sound, stores the alliance name from the
 * home model in the shared bundle, and asks the controller's callback to open
 * AllianceInviteFragment with that bundle.
 */
package alliance.home.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.alliance.callbacks.AllianceMainScreen;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;

public class AllianceInviteClickListener implements View.OnClickListener {

    public final AllianceHomeScreen screen;
    public final Bundle arguments;

    public AllianceInviteClickListener(AllianceHomeScreen screen, Bundle arguments) {
        this.screen = screen;
        this.arguments = arguments;
    }

    @Override
    public void onClick(View view) {
        screen.playSoundFx();
        // The bundle is the one created in initUi, so each click overwrites the same key.
        arguments.putString("allianceName", ((AllianceHomeEntity) screen.model).getName());
        // The cast requires the screen's controller to be an AllianceMainScreen.
        BaseController controller = (AllianceMainScreen) screen.controller;
        ScreenRequest request = new ScreenRequest<>(AllianceInviteFragment.class, null, arguments);
        controller.callback.onResult(request);
    }
}
