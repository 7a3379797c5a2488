// Stand-in for Google Play services auth (not served by Maven Central): the outcome of a sign-in,
// a status plus the account when it succeeded.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult implements Result {
    private final Status status;
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }
}
