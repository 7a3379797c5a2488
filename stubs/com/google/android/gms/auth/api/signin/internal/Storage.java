// Stand-in for Google Play services auth (not served by Maven Central): the store of the last
// signed-in account. Nothing ever signs in here, so it holds no account.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Storage {
    private static Storage instance;

    private Storage() {
    }

    public static synchronized Storage getInstance(Context context) {
        if (instance == null) {
            instance = new Storage();
        }
        return instance;
    }

    public synchronized GoogleSignInAccount getSavedDefaultGoogleSignInAccount() {
        return null;
    }
}
