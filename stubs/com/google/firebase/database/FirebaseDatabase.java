// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served by
// Maven Central). There is no backend to connect to: going online or offline changes only the
// flag, and references deliver no data.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private boolean online = true;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return getInstance();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    public void goOnline() {
        online = true;
    }

    public void goOffline() {
        online = false;
    }

    public void setPersistenceEnabled(boolean enabled) {
    }
}
