// Stand-in for Google Play services auth (not served by Maven Central): makes sign-in clients and
// answers "not signed in" for the last account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.internal.Storage;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }
}
