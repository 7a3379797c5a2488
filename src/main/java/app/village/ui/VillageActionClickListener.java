/*
 * Starts the registration screen from the village screen, at most once while isInTutorial stays
 * true.
 */
package app.village.ui;

import android.view.View;

import app.callbacks.GameMenuController;
import app.login.registration.MergedRegistrationFragment;
import app.ui.controller.ScreenRequest;

public class VillageActionClickListener implements View.OnClickListener {

    public final VillageFragment fragment;

    public VillageActionClickListener(VillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // isInTutorial is set to true below before the request goes out, so later clicks return
        // here until it is reset to false.
        if (fragment.isInTutorial) {
            return;
        }
        fragment.enableLayout();
        fragment.dismissRegisterDialog();
        fragment.isInTutorial = true;

        GameMenuController gameMenuController = ((GameMenuController) fragment.controller);
        // The ScreenRequest names MergedRegistrationFragment with both other arguments null, and
        // goes straight to the controller's callback.
        gameMenuController.callback.onResult(new ScreenRequest<>(MergedRegistrationFragment.class, null, null));
    }
}
