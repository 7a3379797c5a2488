// Stand-in for Google Play services auth (not served by Maven Central): reads the result of the
// sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
