// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served by
// Maven Central): the data at one location of the local JSON tree, read into the class asked for
// as Firebase maps it (an object's children onto the class's properties of the same names).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    public <T> T getValue(Class<T> valueType) {
        return exists() ? new Gson().fromJson(value, valueType) : null;
    }
}
