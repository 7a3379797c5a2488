/*
 * Passes each view that the missions dialog reports as ready to the village fragment's
 * notifyListeners, unchanged and without filtering or a null check here.
 */
package app.village.ui;

import java.io.Serializable;

import app.ui.dialog.MissionsDialogFragment;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

public class ControllerResultListener implements MissionsDialogFragment.MissionsResultCallback {

    public final VillageFragment fragment;

    public ControllerResultListener(VillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewReady(AbstractView<? extends Serializable, ? extends ViewController> controller) {
        fragment.notifyListeners(controller);
    }
}
