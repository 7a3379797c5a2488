package app.village.inactive;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Starts the chat subscription once the auth task completes.
 */
public class AuthResultListener implements OnCompleteListener<AuthResult> {
    public final VillageInactiveFragment<?, ?> fragment;

    public AuthResultListener(VillageInactiveFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        // Subscribes only when the task succeeded. Otherwise nothing happens and the chat stays
        // unsubscribed.
        if (task.isSuccessful()) {
            this.fragment.subscribeToChat();
        }
    }
}
