package app.json.quest;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;
import java.util.HashMap;

import app.json.BaseResponseParser;

import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

public class AchievementsParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        // Removed before the conversion below, which turns each remaining top-level key into an
        // entry of the achievement map.
        jsonObject.a.remove("globalData");
        AchievementsEntity entity = new AchievementsEntity();
        entity.setAchievementItems((HashMap) AppUtils.getCachedHelper().c(jsonObject, new AchievementsMapToken(this).b));
        return entity;
    }
}
