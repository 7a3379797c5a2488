// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served by
// Maven Central). There is no backend to connect to: going online or offline changes only the
// flag, and references deliver no data.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();
    private final FirebaseApp app;
    private boolean online = true;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    /** The database of the default FirebaseApp, which must have been initialized. */
    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = instances.get(app.getName());
        if (database == null) {
            database = new FirebaseDatabase(app);
            instances.put(app.getName(), database);
        }
        return database;
    }

    public FirebaseApp getApp() {
        return app;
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
}
