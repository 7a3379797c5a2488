// Stand-in for Firebase Realtime Database (not served by Maven Central): a query on a location of
// the local JSON tree (see FirebaseDatabase). A child listener, once added, is told of the children
// that match, each on the main thread as Firebase tells them: in the query's order (by the named
// child's value, else by key), only the last ones when limited. The tree has no live writes, so
// no later change follows.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderBy;
    final int limitLast;
    final List<ChildEventListener> listeners = new ArrayList<>();

    Query(FirebaseDatabase database, String path, String orderBy, int limitLast) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.limitLast = limitLast;
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, orderBy, limit);
    }

    public Query orderByChild(String childPath) {
        return new Query(database, path, childPath, limitLast);
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        listeners.add(listener);
        JsonElement node = database.read(path);
        List<Map.Entry<String, JsonElement>> children = new ArrayList<>();
        if (node instanceof JsonObject) {
            children.addAll(((JsonObject) node).entrySet());
        }
        children.sort((a, b) -> {
            int order = compare(orderValue(a.getValue()), orderValue(b.getValue()));
            return order != 0 ? order : a.getKey().compareTo(b.getKey());
        });
        if (limitLast > 0 && children.size() > limitLast) {
            children = children.subList(children.size() - limitLast, children.size());
        }
        Handler main = new Handler(Looper.getMainLooper());
        String previous = null;
        for (final Map.Entry<String, JsonElement> child : children) {
            final String previousKey = previous;
            main.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), previousKey);
                }
            });
            previous = child.getKey();
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    /** The value a child is ordered by: the named child of it, or null (ordered by key alone). */
    private JsonElement orderValue(JsonElement child) {
        if (orderBy == null) {
            return null;
        }
        return child instanceof JsonObject ? ((JsonObject) child).get(orderBy) : null;
    }

    /** Firebase's order of values: none first, then false, true, numbers, strings, then objects. */
    private static int compare(JsonElement a, JsonElement b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || rank(a) == 0 || rank(a) == 4) {
            return rank;
        }
        JsonPrimitive x = a.getAsJsonPrimitive();
        JsonPrimitive y = b.getAsJsonPrimitive();
        if (x.isBoolean()) {
            return Boolean.compare(x.getAsBoolean(), y.getAsBoolean());
        }
        return x.isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble()) : x.getAsString().compareTo(y.getAsString());
    }

    private static int rank(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        if (!value.isJsonPrimitive()) {
            return 4;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? 1 : primitive.isNumber() ? 2 : 3;
    }
}
