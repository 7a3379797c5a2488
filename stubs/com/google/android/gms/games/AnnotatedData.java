// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): data returned by a games call, with whether it came from a stale cache.
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;
    private final boolean stale;

    public AnnotatedData(T data, boolean stale) {
        this.data = data;
        this.stale = stale;
    }

    public T get() {
        return data;
    }

    public boolean isStale() {
        return stale;
    }
}
