// Stand-in for Firebase Realtime Database (not served by Maven Central): why a listener was
// cancelled.
package com.google.firebase.database;

public class DatabaseError {
    public static final int DISCONNECTED = -4;

    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
