// Stand-in for Firebase Realtime Database (not served by Maven Central): a location in the
// database.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.endsWith("/") ? path + pathString : path + "/" + pathString);
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }
}
