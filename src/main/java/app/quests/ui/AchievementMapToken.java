package app.quests.ui;

import java.util.HashMap;

// Type token for deserializing the achievement id map.
public class AchievementMapToken extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {

    /**
     * The listener argument is unused; the token only carries the map type.
     */
    public AchievementMapToken(AchievementsLoadedListener listener) {
    }
}
