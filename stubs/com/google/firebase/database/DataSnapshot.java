// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served by
// Maven Central): the data at one location.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.isInstance(value) ? valueType.cast(value) : null;
    }
}
