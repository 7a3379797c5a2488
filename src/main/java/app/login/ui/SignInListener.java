/*
 * Completion callback for a Firebase sign-in task. It hands control back to the owning village
 * fragment, which then starts its chat subscription.
 */
package app.login.ui;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Calls subscribeChat only when the task succeeded. Otherwise the completion is ignored.
 */
public class SignInListener implements OnCompleteListener<AuthResult> {
    public final BaseVillageFragment owner;

    public SignInListener(BaseVillageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        if (task.isSuccessful()) {
            owner.subscribeChat();
        }
    }
}
