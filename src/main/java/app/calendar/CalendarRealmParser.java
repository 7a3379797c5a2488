package app.calendar;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

/**
 * Parses one entry of the latestRealms or upcomingRealms arrays into a CalendarEntity.Realm.
 */
public class CalendarRealmParser implements JsonParserHelper.ElementParser {

    public final CalendarDeserializer parser;

    public CalendarRealmParser(CalendarDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        Serializable serializable = null;
        // A null element yields null rather than a Realm.
        if (element != null) {
            r root = element.i();
            CalendarEntity.Realm realm = new CalendarEntity.Realm();
            // Every top-level member is optional. Missing numbers default to 0, missing times to
            // 0L, missing text to null and missing flags to false.
            s p5 = this.parser.getPrimitive(root, "nomer");
            realm.setNomer(p5 != null ? p5.g() : 0);

            s p6 = this.parser.getPrimitive(root, "startData");
            realm.setStartData(p6 != null ? p6.k() : null);

            s p7 = this.parser.getPrimitive(root, "endDate");
            realm.setEndDate(p7 != null ? p7.k() : null);

            s p8 = this.parser.getPrimitive(root, "IOVersion");
            realm.setIoVersion(p8 != null ? p8.k() : null);

            s p9 = this.parser.getPrimitive(root, "upcomingTime");
            realm.setUpcomingTime(p9 != null ? p9.m() : 0L);

            s p10 = this.parser.getPrimitive(root, "openedTime");
            realm.setOpenedTime(p10 != null ? p10.m() : 0L);

            s p11 = this.parser.getPrimitive(root, "name");
            realm.setName(p11 != null ? p11.k() : null);

            s p12 = this.parser.getPrimitive(root, "speed");
            realm.setSpeed(p12 != null ? p12.g() : 0);

            s p13 = this.parser.getPrimitive(root, "realmUrl");
            realm.setRealmUrl(p13 != null ? p13.k() : null);

            s p14 = this.parser.getPrimitive(root, "hasReg");
            realm.setHasReg(p14 != null ? p14.a(): false);

            s p15 = this.parser.getPrimitive(root, "rulesId");
            realm.setRulesId(p15 != null ? p15.g() : 0);

            JsonParserHelper jsonParserHelper = this.parser;
            // viewConfig is optional. When it is absent, the realm carries a null ViewConfig
            // rather than one with zeroed fields. When it is present, each missing field inside it
            // becomes 0.
            r objectMember = root.q("viewConfig");
            // Throws NullPointerException if the parser reference is null, before any nested
            // member is read.
            Objects.requireNonNull(jsonParserHelper);
            ZendaZoEntity.ViewConfig viewConfig = null;
            if (objectMember == null) {
                viewConfig = null;
            } else {
                viewConfig = new ZendaZoEntity.ViewConfig();
                s p = jsonParserHelper.getPrimitive(objectMember, "village");
                viewConfig.setVillage(p != null ? p.g() : 0);
                s p16 = jsonParserHelper.getPrimitive(objectMember, "people_faces");
                viewConfig.setPeopleFaces(p16 != null ? p16.g() : 0);
                s p2 = jsonParserHelper.getPrimitive(objectMember, "developments");
                viewConfig.setDevelopments(p2 != null ? p2.g() : 0);
                s p3 = jsonParserHelper.getPrimitive(objectMember, "global_map");
                viewConfig.setGlobalMap(p3 != null ? p3.g() : 0);
                s p4 = jsonParserHelper.getPrimitive(objectMember, "units");
                viewConfig.setUnits(p4 != null ? p4.g() : 0);
                s p17 = jsonParserHelper.getPrimitive(objectMember, "quest");
                viewConfig.setQuests(p17 != null ? p17.g() : 0);
                s p18 = jsonParserHelper.getPrimitive(objectMember, "tutorial");
                viewConfig.setTutorial(p18 != null ? p18.g() : 0);
                s p19 = jsonParserHelper.getPrimitive(objectMember, "animation_view");
                viewConfig.setAnimationView(p19 != null ? p19.g() : 0);
            }
            realm.setViewConfig(viewConfig);

            JsonParserHelper jsonParserHelper2 = this.parser;
            // lang follows the same rule: when it is absent, LanguageInfo is null. When it is
            // present with missing members, code is null and version is 0L.
            r langMember = root.q("lang");
            Objects.requireNonNull(jsonParserHelper2);
            CalendarEntity.LanguageInfo languageInfo = null;
            if (langMember == null) {
                languageInfo = null;
            } else {
                languageInfo = new CalendarEntity.LanguageInfo();
                s p20 = jsonParserHelper2.getPrimitive(langMember, "code");
                Serializable k6 = p20 != null ? p20.k() : null;
                languageInfo.setCode((String) k6);
                s p21 = jsonParserHelper2.getPrimitive(langMember, "version");
                languageInfo.setVersion(p21 != null ? p21.m() : 0L);
                serializable = languageInfo;
            }
            realm.setLanguageInfo(languageInfo);

            s p22 = this.parser.getPrimitive(root, "isInVacationMode");
            realm.setInVacationMode(p22 != null ? p22.a() : false);

            s p23 = this.parser.getPrimitive(root, "isNewRealm");
            realm.setNewRealm(p23 != null ? p23.a() : false);
            // For any non-null element, the result is the realm.
            serializable = realm;
        }
        return serializable;
    }
}
