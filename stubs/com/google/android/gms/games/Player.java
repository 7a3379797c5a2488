// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a games player.
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    String getPlayerId();

    String getDisplayName();

    Uri getIconImageUri();

    PlayerLevelInfo getLevelInfo();
}
