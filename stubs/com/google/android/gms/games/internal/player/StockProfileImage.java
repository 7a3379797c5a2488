// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): one of the stock profile images a player can pick.
package com.google.android.gms.games.internal.player;

import android.net.Uri;

public interface StockProfileImage {
    String getImageUrl();

    Uri getImageUri();
}
