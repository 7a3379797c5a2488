/*
 * Deserializes one achievement entry into an AchievementItem holding three flags (current,
 * finished, taken) and three ints (image id, tab, quest id). Absent flags become false and absent
 * numbers 0.
 */
package app.json.quest;

import com.google.gson.JsonParseException;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

public class AchievementItemParser extends JsonParserHelper implements JsonDeserializer {
    @Override // JsonDeserializer
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AchievementsEntity.AchievementItem item = new AchievementsEntity.AchievementItem();
        // If a JsonParseException is thrown while reading, fields set before it keep their values
        // and the rest stay at the item's defaults. The partly filled item is then returned
        // instead of the exception propagating.
        try {
            // Only JsonParseException is caught, so a non-object element makes getAsJsonObject
            // throw IllegalStateException out of deserialize.
            JsonObject achievementJson = json.getAsJsonObject();
            JsonPrimitive isCurrent = getPrimitive(achievementJson, "isCurrent");
            // The && short-circuit keeps an absent flag false without calling getAsBoolean on
            // null.
            item.setCurrent(isCurrent != null && isCurrent.getAsBoolean());
            JsonPrimitive isFinished = getPrimitive(achievementJson, "isFinished");
            item.setFinished(isFinished != null && isFinished.getAsBoolean());
            JsonPrimitive isTaken = getPrimitive(achievementJson, "isTaken");
            item.setTaken(isTaken != null && isTaken.getAsBoolean());
            JsonPrimitive imageId = getPrimitive(achievementJson, "imageId");
            item.setImageId(imageId != null ? imageId.getAsInt() : 0);
            JsonPrimitive tab = getPrimitive(achievementJson, "tab");
            item.setTab(tab != null ? tab.getAsInt() : 0);
            JsonPrimitive questId = getPrimitive(achievementJson, "questId");
            item.setQuestId(questId != null ? questId.getAsInt() : 0);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return item;
    }
}
