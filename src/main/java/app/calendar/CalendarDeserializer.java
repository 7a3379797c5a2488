/*
 * Builds a CalendarEntity from the eraInfo object of a response. Era fields come from eraInfo
 * itself, and the realm speed, name and instant-action limits come from its realm object. Two
 * optional realm arrays are mapped element by element through a CalendarRealmParser, which reads
 * values with this deserializer's helpers.
 */
package app.calendar;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;

public class CalendarDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        // eraInfo, its realm and realm's maxInstantTimes are dereferenced with no null check, so
        // each must be present as a JSON object or parsing fails.
        JsonObject er = root.getAsJsonObject("eraInfo");
        CalendarEntity entity = new CalendarEntity();
        entity.setRemainingTime(getLong(er, "remainingTime"));
        entity.setEndDate(getString(er, "endDate"));
        entity.setPlannedEnd(getBoolean(er, "isPlannedEnd"));
        entity.setEraNum(getInt(er, "eraNum"));
        entity.setEndless(getBoolean(er, "isEndless"));
        JsonObject realmRoot = er.getAsJsonObject("realm");
        entity.setSpeed(getInt(realmRoot, "speed"));
        entity.setName(getString(realmRoot, "name"));
        JsonObject instantTimes = realmRoot.getAsJsonObject("maxInstantTimes");
        entity.setMaxInstantConstruction(getInt(instantTimes, "construction"));
        entity.setMaxInstantResearch(getInt(instantTimes, "research"));
        JsonPrimitive p = getPrimitive(realmRoot, "allianceLoyaltyStatusTimeCoeff");
        // A missing coefficient gives 0.
        entity.setAllianceLoyaltyStatusTimeCoeff(p != null ? p.getAsInt() : 0);
        JsonArray latestRealmsElement = er.getAsJsonArray("latestRealms");
        CalendarEntity.Realm[] latestRealms = null;
        // A missing latestRealms array leaves the entity's array null rather than empty, so
        // readers must check for null; upcomingRealms below follows the same rule.
        if (latestRealmsElement == null) {
            latestRealms = null;
        } else {
            latestRealms = parseArray(latestRealmsElement, new CalendarRealmParser(this));
        }
        entity.setLatestRealms(latestRealms);
        JsonArray upcomingRealmsElement = er.getAsJsonArray("upcomingRealms");
        CalendarEntity.Realm[] upcomingRealms = null;
        if (upcomingRealmsElement != null) {
            upcomingRealms = parseArray(upcomingRealmsElement, new CalendarRealmParser(this));
        }
        entity.setUpcomingRealms(upcomingRealms);
        return entity;
    }
}
