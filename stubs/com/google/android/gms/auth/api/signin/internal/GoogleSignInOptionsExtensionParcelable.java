// Stand-in for Google Play services auth (not served by Maven Central): an extension attached to
// GoogleSignInOptions, keyed by its type.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

public class GoogleSignInOptionsExtensionParcelable {
    private final int type;
    private final Bundle bundle;

    public GoogleSignInOptionsExtensionParcelable(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public int getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
