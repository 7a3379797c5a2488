/*
 * Holdings listener that closes the village fragment's clouds dialog when a holdings result
 * arrives. It ignores both the caller and the returned bundle.
 */
package app.village.ui;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

public class RefreshCallback implements HoldingsController.HoldingListener {

    public final VillageFragment fragment;
    public RefreshCallback(VillageFragment villageFragment) {
        this.fragment = villageFragment;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object caller, Bundle data) {
        VillageFragment.closeCloudsDialog(fragment);

    }
}
