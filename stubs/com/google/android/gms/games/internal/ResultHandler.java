// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the type of the shared handler a games client keeps for one kind of call result.
// Its users add no members and call none.
package com.google.android.gms.games.internal;

import com.google.android.gms.common.api.Result;

public interface ResultHandler<R extends Result> {
}
