package app.quests.ui;

import java.util.HashMap;

// Type token for deserializing the achievement id map.
public class AchievementMapToken extends e.e.d.a0.a<HashMap<String, String>> {

    /**
     * The listener argument is unused; the token only carries the map type.
     */
    public AchievementMapToken(AchievementsLoadedListener listener) {
    }
}
