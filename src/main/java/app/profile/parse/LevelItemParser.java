/*
 * Reads one entry of a levels array into a LevelItem with a level number, a text and a value.
 * LevelBonusInfoParser creates this parser and hands it to the helper's typed-array parsing.
 */
package app.profile.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public class LevelItemParser implements JsonParserHelper.ElementParser<MyProfileTabEntity.LevelBonusInfoItem.LevelItem> {
    public final ProfileTabParser helper;

    public LevelItemParser(ProfileTabParser helper) {
        this.helper = helper;
    }
    @Override
    public MyProfileTabEntity.LevelBonusInfoItem.LevelItem parse(JsonElement jsonElement) {
        MyProfileTabEntity.LevelBonusInfoItem.LevelItem result = null;
        // Null or non-object elements give null. The item is assigned to result only after all
        // three fields are set.
        if (jsonElement != null && jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            MyProfileTabEntity.LevelBonusInfoItem.LevelItem item = new MyProfileTabEntity.LevelBonusInfoItem.LevelItem();
            JsonPrimitive primitive = helper.getPrimitive(jsonObject, "level");
            item.setLevel(primitive != null ? primitive.getAsInt() : 0);
            primitive = helper.getPrimitive(jsonObject, "text");
            item.setText(primitive != null ? primitive.getAsString() : null);
            primitive = helper.getPrimitive(jsonObject, "value");
            // Value is kept as a string, so a numeric JSON value comes back as its text, for
            // example 5 as "5". A missing key gives null.
            item.setValue(primitive != null ? primitive.getAsString() : null);
            result = item;
        }
        return result;
    }
}
