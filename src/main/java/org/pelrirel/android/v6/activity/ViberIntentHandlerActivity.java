package org.pelrirel.android.v6.activity;

import android.os.Bundle;

import org.pelrirel.android.v6.activity.base.BaseActivity;

/**
 * Started for result (request 2103, extra "called_from_inside_extra") to sign the player in with
 * Viber. No Viber app or SDK is part of this build, so the sign-in always ends as cancelled, with
 * no token, and the caller stays on its screen.
 */
public class ViberIntentHandlerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
