package app.calendar;

import e.e.d.m;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;

/**
 * Builds CalendarEntity from the eraInfo object. Realm speed, name and the instant construction
 * and research limits come from objects nested under it. allianceLoyaltyStatusTimeCoeff is 0 when
 * absent.
 */
public class CalendarDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r root, Type type, n context) {
        r er = root.q("eraInfo");
        CalendarEntity entity = new CalendarEntity();
        entity.setRemainingTime(getLong(er, "remainingTime"));
        entity.setEndDate(getString(er, "endDate"));
        entity.setPlannedEnd(getBoolean(er, "isPlannedEnd"));
        entity.setEraNum(getInt(er, "eraNum"));
        entity.setEndless(getBoolean(er, "isEndless"));
        r realmRoot = er.q("realm");
        entity.setSpeed(getInt(realmRoot, "speed"));
        entity.setName(getString(realmRoot, "name"));
        r instantTimes = realmRoot.q("maxInstantTimes");
        entity.setMaxInstantConstruction(getInt(instantTimes, "construction"));
        entity.setMaxInstantResearch(getInt(instantTimes, "research"));
        s p = getPrimitive(realmRoot, "allianceLoyaltyStatusTimeCoeff");
        entity.setAllianceLoyaltyStatusTimeCoeff(p != null ? p.g() : 0);
        // latestRealms and upcomingRealms are optional, and an absent array leaves that entity
        // field null. A CalendarRealmParser parses each element.
        m latestRealmsElement = er.p("latestRealms");
        CalendarEntity.Realm[] latestRealms = null;
        if (latestRealmsElement == null) {
            latestRealms = null;
        } else {
            latestRealms = parseArray2(latestRealmsElement, new CalendarRealmParser(this));
        }
        entity.setLatestRealms(latestRealms);
        m upcomingRealmsElement = er.p("upcomingRealms");
        CalendarEntity.Realm[] upcomingRealms = null;
        if (upcomingRealmsElement != null) {
            upcomingRealms = parseArray2(upcomingRealmsElement, new CalendarRealmParser(this));
        }
        entity.setUpcomingRealms(upcomingRealms);
        return entity;
    }
}
