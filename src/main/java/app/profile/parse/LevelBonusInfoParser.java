/*
 * Builds one LevelBonusInfoItem from a JSON object. The shared ProfileTabParser first fills this
 * item through fillLevelInfoItem. This class then adds the current level and the nested levels
 * array, and LevelItemParser turns each element of that array into a LevelItem.
 */
package app.profile.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public class LevelBonusInfoParser implements JsonParserHelper.ElementParser<MyProfileTabEntity.LevelBonusInfoItem> {
    public final ProfileTabParser helper;

    public LevelBonusInfoParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public MyProfileTabEntity.LevelBonusInfoItem parse(JsonElement jsonElement) {
        MyProfileTabEntity.LevelBonusInfoItem item;
        // Null, arrays and bare values give null rather than an exception.
        if (jsonElement != null && jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            item = new MyProfileTabEntity.LevelBonusInfoItem();
            helper.fillLevelInfoItem(item, jsonElement);
            JsonPrimitive primitive = helper.getPrimitive(jsonObject, "currentLevel");
            item.setCurrentLevel(primitive != null ? primitive.getAsInt() : 0);
            item.setLevelItems(helper.parseTypedArray(jsonObject, "levels", new LevelItemParser(helper)));
        } else {
            item = null;
        }
        return item;
    }
}
