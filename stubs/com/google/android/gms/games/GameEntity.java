// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a game's identity.
package com.google.android.gms.games;

public final class GameEntity {
    private final String applicationId;
    private final String displayName;

    public GameEntity(String applicationId, String displayName) {
        this.applicationId = applicationId;
        this.displayName = displayName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
