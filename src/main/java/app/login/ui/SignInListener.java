package app.login.ui;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthResult;

import e.e.a.d.o.OnCompleteListener;
import e.e.a.d.o.Task;

/**
 * Calls subscribeChat only when task.q() is true. Otherwise the completion is ignored.
 */
public class SignInListener implements OnCompleteListener<AuthResult> {
    public final BaseVillageFragment owner;

    public SignInListener(BaseVillageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        if (task.q()) {
            owner.subscribeChat();
        }
    }
}
