package app.village.inactive;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthResult;

/**
 * Starts the chat subscription once the auth task completes.
 */
public class AuthResultListener implements e.e.a.d.o.c_2<AuthResult> {
    public final VillageInactiveFragment<?, ?> fragment;

    public AuthResultListener(VillageInactiveFragment<?, ?> fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void a(@NonNull e.e.a.d.o.g_2<AuthResult> task) {
        // Subscribes only when q() returns true. Otherwise nothing happens and the chat stays
        // unsubscribed.
        if (task.q()) {
            this.fragment.subscribeToChat();
        }
    }
}
