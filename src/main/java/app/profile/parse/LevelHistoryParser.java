/*
 * Maps one JSON object to a LevelHistoryItem with its level, experience and lock flag, plus a
 * nested info array. LevelInfoListParser turns each element of that array into a LevelInfoItem
 * through the shared ProfileTabParser.
 */
package app.profile.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public class LevelHistoryParser implements JsonParserHelper.ElementParser<MyProfileTabEntity.LevelHistoryItem> {
    public final ProfileTabParser helper;

    public LevelHistoryParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public MyProfileTabEntity.LevelHistoryItem parse(JsonElement jsonElement) {
        MyProfileTabEntity.LevelHistoryItem item;
        // Anything that is not a JSON object, including null, gives a null item.
        if (jsonElement != null && jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            item = new MyProfileTabEntity.LevelHistoryItem();
            JsonPrimitive primitive = helper.getPrimitive(jsonObject, "level");
            item.setLevel(primitive != null ? primitive.getAsInt() : 0);
            primitive = helper.getPrimitive(jsonObject, "experience");
            // Experience is read as a long, so values above the int range are kept.
            item.setExperience(primitive != null ? primitive.getAsLong() : 0L);
            primitive = helper.getPrimitive(jsonObject, "isLocked");
            // For a string primitive, Gson uses Boolean.parseBoolean, so only "true" in any letter
            // case gives true. A missing key gives false.
            item.setLocked(primitive != null ? primitive.getAsBoolean() : false);
            item.setInfoItems(helper.parseTypedArray(jsonObject, "info", new LevelInfoListParser(helper)));
        } else {
            item = null;
        }
        return item;
    }
}
