// Stand-in for Firebase Realtime Database (not served by Maven Central): a location in the
// database's local JSON tree (see FirebaseDatabase).
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.endsWith("/") ? path + pathString : path + "/" + pathString);
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }
}
