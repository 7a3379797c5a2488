// Stand-in for Google Play services auth (not served by Maven Central): the activity that the
// sign-in intent opens. No Google account service is reachable here, so it answers at once as a
// user who cancelled: RESULT_CANCELED, no account.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
