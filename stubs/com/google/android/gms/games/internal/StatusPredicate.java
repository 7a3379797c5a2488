// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a test on the status of a games call (whether it counts as success).
package com.google.android.gms.games.internal;

import com.google.android.gms.common.api.Status;

public interface StatusPredicate {
    boolean test(Status status);
}
