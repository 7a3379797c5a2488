/*
 * Adapts the shared ProfileTabParser's fillLevelInfoItem to ElementParser for the info arrays. It
 * passes null as the item argument, where LevelBonusInfoParser passes the item it is building, and
 * returns whatever that method yields.
 */
package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class LevelInfoListParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.LevelInfoItem> {
    public final ProfileTabParser helper;

    public LevelInfoListParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.LevelInfoItem parse(JsonElement jsonElement) {
        return helper.fillLevelInfoItem(null, jsonElement);
    }
}
