// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served by
// Maven Central). There is no backend to connect to: the database is a local JSON tree, read from
// the file that the system property "firebase.database" names (run.sh and the tests set it; unset
// or missing, the tree is empty). Going online or offline changes only the flag.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    /** The system property naming the JSON file that holds the database's tree. */
    public static final String TREE_PROPERTY = "firebase.database";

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
        return new DatabaseReference(this, path);
    }

    public void goOnline() {
        online = true;
    }

    public void goOffline() {
        online = false;
    }

    /** The value at a path of the tree as the file holds it now; null where nothing is. */
    JsonElement read(String path) {
        String file = System.getProperty(TREE_PROPERTY);
        if (file == null || !Files.isRegularFile(Paths.get(file))) {
            return null;
        }
        JsonElement node;
        try {
            node = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the database tree " + file, e);
        }
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            node = node instanceof JsonObject ? ((JsonObject) node).get(segment) : null;
        }
        return node;
    }
}
