/*
 * Runs on the main thread once typing pauses, and checks the username field of
 * ChangeUsernameFragment. An empty name hides the error text. A name outside the allowed length
 * shows a length error. Both cases dim the free-name icon and stop there. Only names of acceptable
 * length are sent to the server to check whether they are taken, and the reply is handled by the
 * fragment's onResult.
 */
package app.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import app.settings2.DelegatingCallback;
import app.settings2.SettingsModule;
import app.ui.controller.ViewController;

public final class UsernameValidationTask implements Runnable {
    public final ChangeUsernameFragment fragment;

    @Override
    public final void run() {
        ChangeUsernameFragment this$0 = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditText editText = this$0.usernameEditText;
        String text = String.valueOf(editText == null ? null : editText.getText());
        // An empty field is not an error: the error text is hidden, but the icon stays dimmed.
        boolean empty = text.length() == 0;
        TextView textView;
        ImageView imageView;
        if (empty) {
            textView = this$0.usernameValidateText;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            imageView = this$0.nameFreeIcon;
            if (imageView != null) {
                imageView.setAlpha(0.5f);
            }
            return;
        }
        // Lengths 4 to 15 pass, so "abc" (3) and a 16-character name both show the length error.
        if (4 > text.length() || text.length() > 15) {
            TextView validateLabel = this$0.usernameValidateText;
            if (validateLabel != null) {
                validateLabel.setText(this$0.getString(R.string.login_username_validate));
            }
            textView = this$0.usernameValidateText;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            imageView = this$0.nameFreeIcon;
            if (imageView != null) {
                imageView.setAlpha(0.5f);
            }
            return;
        }
        // Asks the server whether the username is still free
        SettingsModule boundController = this$0.controller;
        Objects.requireNonNull(boundController);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "username");

        ViewController.Callback callback = boundController.callback;
        // The name to check is passed to loadUser, and the reply goes through DelegatingCallback
        // to the controller's callback.
        AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class,
                new DelegatingCallback(boundController, null, callback)).loadUser(text);
    }

    public UsernameValidationTask(ChangeUsernameFragment fragment) {
        this.fragment = fragment;
    }
}
