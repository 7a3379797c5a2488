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

/**
 * Parses one achievement item. A JsonParseException is printed and swallowed, and the item is
 * returned with whatever fields were set before the failure.
 */
public class AchievementItemParser extends JsonParserHelper implements JsonDeserializer {
    @Override // JsonDeserializer
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AchievementsEntity.AchievementItem item = new AchievementsEntity.AchievementItem();
        try {
            JsonObject obj = json.getAsJsonObject();
            JsonPrimitive primitive = getPrimitive(obj, "isCurrent");
            // Flags are false unless present and true. imageId, tab and questId default to 0.
            item.setCurrent(primitive != null && primitive.getAsBoolean());
            JsonPrimitive primitive2 = getPrimitive(obj, "isFinished");
            item.setFinished(primitive2 != null && primitive2.getAsBoolean());
            JsonPrimitive primitive3 = getPrimitive(obj, "isTaken");
            item.setTaken(primitive3 != null && primitive3.getAsBoolean());
            JsonPrimitive primitive4 = getPrimitive(obj, "imageId");
            item.setImageId(primitive4 != null ? primitive4.getAsInt() : 0);
            JsonPrimitive primitive5 = getPrimitive(obj, "tab");
            item.setTab(primitive5 != null ? primitive5.getAsInt() : 0);
            JsonPrimitive primitive6 = getPrimitive(obj, "questId");
            item.setQuestId(primitive6 != null ? primitive6.getAsInt() : 0);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return item;
    }
}
