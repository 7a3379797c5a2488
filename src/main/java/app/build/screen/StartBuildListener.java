/*
 * Handles the buttons of a start-build dialog for one item and its list index. Button 111 marks a
 * refresh as pending and starts the build. Any other button runs the screen's dialog-closed
 * handling and clears clickLocked so the screen accepts taps again.
 */
package app.build.screen;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public class StartBuildListener implements ButtonDialog.ButtonListener {
    public final BuildScreen fragment;
    public final int index;
    public final BuildScreenEntity.ItemsItem item;

    public StartBuildListener(BuildScreen fragment, int index, BuildScreenEntity.ItemsItem item) {
        this.fragment = fragment;
        this.index = index;
        this.item = item;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        switch (buttonId) {
            case 111:
                //start build
                fragment.pendingRefresh = true;
                fragment.startBuild(index, item);
                break;
            default:
                fragment.onDialogClosed();
                fragment.clickLocked = false;
                break;
        }
    }

}
