// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served by Maven
// Central). No Firebase backend is reachable here: there is never a current user, and a sign-in
// attempt fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forException(new FirebaseException("Firebase Authentication is not available"));
    }
}
