package app.calendar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

/**
 * Parses one entry of the latestRealms or upcomingRealms arrays into a CalendarEntity.Realm.
 */
public class CalendarRealmParser implements JsonParserHelper.ElementParser<CalendarEntity.Realm> {

    public final CalendarDeserializer parser;

    public CalendarRealmParser(CalendarDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public CalendarEntity.Realm parse(JsonElement element) {
        Serializable serializable = null;
        // A null element yields null rather than a Realm.
        if (element != null) {
            JsonObject root = element.getAsJsonObject();
            CalendarEntity.Realm realm = new CalendarEntity.Realm();
            // Every top-level member is optional. Missing numbers default to 0, missing times to
            // 0L, missing text to null and missing flags to false.
            JsonPrimitive p5 = this.parser.getPrimitive(root, "nomer");
            realm.setNomer(p5 != null ? p5.getAsInt() : 0);

            JsonPrimitive p6 = this.parser.getPrimitive(root, "startData");
            realm.setStartData(p6 != null ? p6.getAsString() : null);

            JsonPrimitive p7 = this.parser.getPrimitive(root, "endDate");
            realm.setEndDate(p7 != null ? p7.getAsString() : null);

            JsonPrimitive p8 = this.parser.getPrimitive(root, "IOVersion");
            realm.setIoVersion(p8 != null ? p8.getAsString() : null);

            JsonPrimitive p9 = this.parser.getPrimitive(root, "upcomingTime");
            realm.setUpcomingTime(p9 != null ? p9.getAsLong() : 0L);

            JsonPrimitive p10 = this.parser.getPrimitive(root, "openedTime");
            realm.setOpenedTime(p10 != null ? p10.getAsLong() : 0L);

            JsonPrimitive p11 = this.parser.getPrimitive(root, "name");
            realm.setName(p11 != null ? p11.getAsString() : null);

            JsonPrimitive p12 = this.parser.getPrimitive(root, "speed");
            realm.setSpeed(p12 != null ? p12.getAsInt() : 0);

            JsonPrimitive p13 = this.parser.getPrimitive(root, "realmUrl");
            realm.setRealmUrl(p13 != null ? p13.getAsString() : null);

            JsonPrimitive p14 = this.parser.getPrimitive(root, "hasReg");
            realm.setHasReg(p14 != null ? p14.getAsBoolean(): false);

            JsonPrimitive p15 = this.parser.getPrimitive(root, "rulesId");
            realm.setRulesId(p15 != null ? p15.getAsInt() : 0);

            JsonParserHelper jsonParserHelper = this.parser;
            // viewConfig is optional. When it is absent, the realm carries a null ViewConfig
            // rather than one with zeroed fields. When it is present, each missing field inside it
            // becomes 0.
            JsonObject objectMember = root.getAsJsonObject("viewConfig");
            // Throws NullPointerException if the parser reference is null, before any nested
            // member is read.
            Objects.requireNonNull(jsonParserHelper);
            ZendaZoEntity.ViewConfig viewConfig = null;
            if (objectMember == null) {
                viewConfig = null;
            } else {
                viewConfig = new ZendaZoEntity.ViewConfig();
                JsonPrimitive p = jsonParserHelper.getPrimitive(objectMember, "village");
                viewConfig.setVillage(p != null ? p.getAsInt() : 0);
                JsonPrimitive p16 = jsonParserHelper.getPrimitive(objectMember, "people_faces");
                viewConfig.setPeopleFaces(p16 != null ? p16.getAsInt() : 0);
                JsonPrimitive p2 = jsonParserHelper.getPrimitive(objectMember, "developments");
                viewConfig.setDevelopments(p2 != null ? p2.getAsInt() : 0);
                JsonPrimitive p3 = jsonParserHelper.getPrimitive(objectMember, "global_map");
                viewConfig.setGlobalMap(p3 != null ? p3.getAsInt() : 0);
                JsonPrimitive p4 = jsonParserHelper.getPrimitive(objectMember, "units");
                viewConfig.setUnits(p4 != null ? p4.getAsInt() : 0);
                JsonPrimitive p17 = jsonParserHelper.getPrimitive(objectMember, "quest");
                viewConfig.setQuests(p17 != null ? p17.getAsInt() : 0);
                JsonPrimitive p18 = jsonParserHelper.getPrimitive(objectMember, "tutorial");
                viewConfig.setTutorial(p18 != null ? p18.getAsInt() : 0);
                JsonPrimitive p19 = jsonParserHelper.getPrimitive(objectMember, "animation_view");
                viewConfig.setAnimationView(p19 != null ? p19.getAsInt() : 0);
            }
            realm.setViewConfig(viewConfig);

            JsonParserHelper jsonParserHelper2 = this.parser;
            // lang follows the same rule: when it is absent, LanguageInfo is null. When it is
            // present with missing members, code is null and version is 0L.
            JsonObject langMember = root.getAsJsonObject("lang");
            Objects.requireNonNull(jsonParserHelper2);
            CalendarEntity.LanguageInfo languageInfo = null;
            if (langMember == null) {
                languageInfo = null;
            } else {
                languageInfo = new CalendarEntity.LanguageInfo();
                JsonPrimitive p20 = jsonParserHelper2.getPrimitive(langMember, "code");
                Serializable k6 = p20 != null ? p20.getAsString() : null;
                languageInfo.setCode((String) k6);
                JsonPrimitive p21 = jsonParserHelper2.getPrimitive(langMember, "version");
                languageInfo.setVersion(p21 != null ? p21.getAsLong() : 0L);
                serializable = languageInfo;
            }
            realm.setLanguageInfo(languageInfo);

            JsonPrimitive p22 = this.parser.getPrimitive(root, "isInVacationMode");
            realm.setInVacationMode(p22 != null ? p22.getAsBoolean() : false);

            JsonPrimitive p23 = this.parser.getPrimitive(root, "isNewRealm");
            realm.setNewRealm(p23 != null ? p23.getAsBoolean() : false);
            // For any non-null element, the result is the realm.
            serializable = realm;
        }
        return (CalendarEntity.Realm) serializable;
    }
}
