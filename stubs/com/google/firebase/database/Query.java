// Stand-in for Firebase Realtime Database (not served by Maven Central): a query on a location.
// No Firebase backend is reachable here, so registered listeners are kept but no data ever
// arrives.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class Query {
    final String path;
    final List<ChildEventListener> listeners = new ArrayList<>();

    Query(String path) {
        this.path = path;
    }

    public Query limitToLast(int limit) {
        return new Query(path);
    }

    public Query orderByChild(String childPath) {
        return new Query(path);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        listeners.add(listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }
}
