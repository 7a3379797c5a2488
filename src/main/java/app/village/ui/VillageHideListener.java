/*
 * Re-enables the village layout once a tutorial dialog is dismissed; resuming such a dialog needs
 * no action.
 */
package app.village.ui;

import tutorial.TutorialDialogBase;

public class VillageHideListener implements TutorialDialogBase.LifecycleListener {
    public final VillageFragment fragment;

    public VillageHideListener(VillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onDismissed() {
        fragment.enableLayout();
    }
}
