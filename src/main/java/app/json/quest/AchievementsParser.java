package app.json.quest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;

import app.json.BaseResponseParser;

import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

public class AchievementsParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        // Removed before the conversion below, which turns each remaining top-level key into an
        // entry of the achievement map; the messages stay for the envelope's parser to read.
        jsonObject.remove("globalData");
        JsonObject items = jsonObject.deepCopy();
        items.remove("messages");
        AchievementsEntity entity = new AchievementsEntity();
        entity.setAchievementItems((HashMap) AppUtils.getCachedHelper().fromJson(items, new AchievementsMapToken(this).getType()));
        return entity;
    }
}
