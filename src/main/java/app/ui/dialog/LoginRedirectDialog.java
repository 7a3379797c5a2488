/*
 * Sends the player to the login screen once the dialog closes. Every dismissal, including a cancel
 * and the automatic dismissal on pause, starts LoginActivity and asks it to show LoginFragment,
 * building the intent from the public context field that getContext returns.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.login.ui.LoginFragment;

import org.pelrirel.android.v6.activity.LoginActivity;

public class LoginRedirectDialog extends ButtonDialog {

    public Context context;

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("view_class", LoginFragment.class.getCanonicalName());
        startActivity(intent);
    }
}
