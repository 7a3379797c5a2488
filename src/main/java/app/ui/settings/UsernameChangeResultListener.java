/*
 * Handles button presses on the username confirmation dialog. For the positive button only, it
 * reads the chosen name back from the result bundle and sends it to the change-username service,
 * using a callback built from the screen controller's callback. Every other button does nothing
 * here; CancelDialogListener re-enables the layout separately.
 */
package app.ui.settings;

import android.os.Bundle;

import java.util.Objects;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.ChangeUsernameService;

import app.settings2.ChangeUsernameCallback;
import app.settings2.SettingsModule;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public final class UsernameChangeResultListener implements ButtonDialog.ButtonListener {
    public final ChangeUsernameFragment fragment;

    @Override
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle resultBundle, int btn) {
        AbstractView this$0 = fragment;
        String parameterName = "this$0";
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, parameterName);
        // 111 is the positive button of the confirmation dialog
        if (btn == 111) {
            BaseController controller = (SettingsModule) this$0.controller;
            // A missing key gives an empty string, which is still sent as the new name.
            String resultString = resultBundle.getString("new_username", "");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resultString, "resultBundle.getString(NEW_USERNAME, \"\")");
            Objects.requireNonNull(controller);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultString, "newUsername");
            ViewController.Callback callback = controller.callback;
            // The reply reaches the controller's callback through ChangeUsernameCallback.
            AsyncServiceFactory.createAsyncService(ChangeUsernameService.class,
                    new ChangeUsernameCallback(callback)).changeUsername(resultString);
        }
    }

    public UsernameChangeResultListener(ChangeUsernameFragment fragment) {
        this.fragment = fragment;
    }
}
