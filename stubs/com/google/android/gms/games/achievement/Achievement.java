// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): one achievement of the game.
package com.google.android.gms.games.achievement;

public interface Achievement {
    int STATE_UNLOCKED = 0;
    int STATE_REVEALED = 1;
    int STATE_HIDDEN = 2;

    String getAchievementId();

    int getState();

    String getName();

    String getDescription();

    long getXpValue();
}
