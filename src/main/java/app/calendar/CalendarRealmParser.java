/*
 * Maps one realm object from the calendar arrays to a CalendarEntity.Realm, reading each scalar
 * through the owning CalendarDeserializer's getPrimitive. An absent field becomes 0, 0L, false or
 * null. Two nested objects, viewConfig and lang, become a ZendaZoEntity.ViewConfig and a
 * CalendarEntity.LanguageInfo, or null when missing. A null element gives a null result instead of
 * a Realm.
 */
package app.calendar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public class CalendarRealmParser implements JsonParserHelper.ElementParser<CalendarEntity.Realm> {

    /**
     * Owner deserializer whose helper methods do every field lookup; it must be non-null, since
     * each parse call dereferences it.
     */
    public final CalendarDeserializer parser;

    public CalendarRealmParser(CalendarDeserializer parser) {
        this.parser = parser;
    }

    /**
     * Returns null for a null element; otherwise each listed field is set, missing ones to its
     * type's default, so callers get a fully populated Realm.
     */
    @Override
    public CalendarEntity.Realm parse(JsonElement element) {
        // Holds the result; it stays null when element is null and is set to the finished realm as
        // the last step.
        Serializable serializable = null;
        if (element != null) {
            // A non-null element must be a JSON object; Gson's getAsJsonObject throws
            // IllegalStateException otherwise.
            JsonObject root = element.getAsJsonObject();
            CalendarEntity.Realm realm = new CalendarEntity.Realm();
            // nomer and rulesId are ints defaulting to 0; text fields such as startData, endDate
            // and realmUrl default to null.
            JsonPrimitive nomerPrimitive = this.parser.getPrimitive(root, "nomer");
            realm.setNomer(nomerPrimitive != null ? nomerPrimitive.getAsInt() : 0);

            JsonPrimitive startDataPrimitive = this.parser.getPrimitive(root, "startData");
            realm.setStartData(startDataPrimitive != null ? startDataPrimitive.getAsString() : null);

            JsonPrimitive endDatePrimitive = this.parser.getPrimitive(root, "endDate");
            realm.setEndDate(endDatePrimitive != null ? endDatePrimitive.getAsString() : null);

            // The JSON key is upper-case IOVersion, unlike the camelCase keys around it.
            JsonPrimitive ioVersionPrimitive = this.parser.getPrimitive(root, "IOVersion");
            realm.setIoVersion(ioVersionPrimitive != null ? ioVersionPrimitive.getAsString() : null);

            // Both times are read as long, so values beyond int range are kept; missing ones
            // become 0L.
            JsonPrimitive upcomingTimePrimitive = this.parser.getPrimitive(root, "upcomingTime");
            realm.setUpcomingTime(upcomingTimePrimitive != null ? upcomingTimePrimitive.getAsLong() : 0L);

            JsonPrimitive openedTimePrimitive = this.parser.getPrimitive(root, "openedTime");
            realm.setOpenedTime(openedTimePrimitive != null ? openedTimePrimitive.getAsLong() : 0L);

            JsonPrimitive namePrimitive = this.parser.getPrimitive(root, "name");
            realm.setName(namePrimitive != null ? namePrimitive.getAsString() : null);

            JsonPrimitive speedPrimitive = this.parser.getPrimitive(root, "speed");
            realm.setSpeed(speedPrimitive != null ? speedPrimitive.getAsInt() : 0);

            JsonPrimitive realmUrlPrimitive = this.parser.getPrimitive(root, "realmUrl");
            realm.setRealmUrl(realmUrlPrimitive != null ? realmUrlPrimitive.getAsString() : null);

            JsonPrimitive hasRegPrimitive = this.parser.getPrimitive(root, "hasReg");
            realm.setHasReg(hasRegPrimitive != null ? hasRegPrimitive.getAsBoolean(): false);

            JsonPrimitive rulesIdPrimitive = this.parser.getPrimitive(root, "rulesId");
            realm.setRulesId(rulesIdPrimitive != null ? rulesIdPrimitive.getAsInt() : 0);

            JsonParserHelper jsonParserHelper = this.parser;
            // Gson returns null for an absent viewConfig member, which leaves the realm's
            // viewConfig null; a present value that is not an object fails the cast.
            JsonObject objectMember = root.getAsJsonObject("viewConfig");
            Objects.requireNonNull(jsonParserHelper);
            ZendaZoEntity.ViewConfig viewConfig = null;
            if (objectMember == null) {
                viewConfig = null;
            } else {
                // Each of the eight display values defaults to 0 when absent; the JSON key quest
                // fills setQuests.
                viewConfig = new ZendaZoEntity.ViewConfig();
                JsonPrimitive villagePrimitive = jsonParserHelper.getPrimitive(objectMember, "village");
                viewConfig.setVillage(villagePrimitive != null ? villagePrimitive.getAsInt() : 0);
                JsonPrimitive peopleFacesPrimitive = jsonParserHelper.getPrimitive(objectMember, "people_faces");
                viewConfig.setPeopleFaces(peopleFacesPrimitive != null ? peopleFacesPrimitive.getAsInt() : 0);
                JsonPrimitive developmentsPrimitive = jsonParserHelper.getPrimitive(objectMember, "developments");
                viewConfig.setDevelopments(developmentsPrimitive != null ? developmentsPrimitive.getAsInt() : 0);
                JsonPrimitive globalMapPrimitive = jsonParserHelper.getPrimitive(objectMember, "global_map");
                viewConfig.setGlobalMap(globalMapPrimitive != null ? globalMapPrimitive.getAsInt() : 0);
                JsonPrimitive unitsPrimitive = jsonParserHelper.getPrimitive(objectMember, "units");
                viewConfig.setUnits(unitsPrimitive != null ? unitsPrimitive.getAsInt() : 0);
                JsonPrimitive questPrimitive = jsonParserHelper.getPrimitive(objectMember, "quest");
                viewConfig.setQuests(questPrimitive != null ? questPrimitive.getAsInt() : 0);
                JsonPrimitive tutorialPrimitive = jsonParserHelper.getPrimitive(objectMember, "tutorial");
                viewConfig.setTutorial(tutorialPrimitive != null ? tutorialPrimitive.getAsInt() : 0);
                JsonPrimitive animationViewPrimitive = jsonParserHelper.getPrimitive(objectMember, "animation_view");
                viewConfig.setAnimationView(animationViewPrimitive != null ? animationViewPrimitive.getAsInt() : 0);
            }
            realm.setViewConfig(viewConfig);

            JsonParserHelper langParserHelper = this.parser;
            // Same rule as viewConfig: an absent lang object leaves languageInfo null, and a
            // present one yields code (or null) and version (or 0L).
            JsonObject langMember = root.getAsJsonObject("lang");
            Objects.requireNonNull(langParserHelper);
            CalendarEntity.LanguageInfo languageInfo = null;
            if (langMember == null) {
                languageInfo = null;
            } else {
                languageInfo = new CalendarEntity.LanguageInfo();
                JsonPrimitive codePrimitive = langParserHelper.getPrimitive(langMember, "code");
                Serializable code = codePrimitive != null ? codePrimitive.getAsString() : null;
                languageInfo.setCode((String) code);
                JsonPrimitive versionPrimitive = langParserHelper.getPrimitive(langMember, "version");
                languageInfo.setVersion(versionPrimitive != null ? versionPrimitive.getAsLong() : 0L);
                serializable = languageInfo;
            }
            realm.setLanguageInfo(languageInfo);

            // Both flags default to false when absent.
            JsonPrimitive inVacationModePrimitive = this.parser.getPrimitive(root, "isInVacationMode");
            realm.setInVacationMode(inVacationModePrimitive != null ? inVacationModePrimitive.getAsBoolean() : false);

            JsonPrimitive newRealmPrimitive = this.parser.getPrimitive(root, "isNewRealm");
            realm.setNewRealm(newRealmPrimitive != null ? newRealmPrimitive.getAsBoolean() : false);
            serializable = realm;
        }
        // The cast holds on both paths, since serializable ends as either null or the realm.
        return (CalendarEntity.Realm) serializable;
    }
}
