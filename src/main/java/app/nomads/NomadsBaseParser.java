/*
 * Fills the fields that every nomads response shares, after a subclass has built its own entity.
 * createEntity first calls the abstract createNomadsEntity for the entity and its payload-specific
 * fields. It then reads the shared keys from the same JSON object: realm metadata, start and wave
 * timing, invasion flags, era, contestants, lives, next wave, realm, registration and time left.
 * Each nested object (realmData, languageInfo, viewConfig, nextWave) is null on the entity when
 * its key is missing. Missing scalars default to 0, false or null. RewardsParser, RulesParser and
 * ScheduleParser plug into this as subclasses.
 */
package app.nomads;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;

public abstract class NomadsBaseParser<N extends NomadsAbstractEntity> extends BaseResponseParser {
    /**
     * Subclasses create and fill their own entity here. The result must not be null, because
     * createEntity calls setters on it straight away.
     */
    public abstract N createNomadsEntity(JsonObject jsonObject, Type typeOfT,
                                    JsonDeserializationContext context);

    /**
     * createNomadsEntity runs first, so the values read below overwrite any shared field that a
     * subclass already set.
     */
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        N entity = createNomadsEntity(jsonObject, typeOfT, context);
        // realmData stays null when the key is absent, so callers see null rather than an empty
        // RealmData.
        NomadsAbstractEntity.RealmData realmData = null;
        if (jsonObject.has("realmData")) {
            realmData = new NomadsAbstractEntity.RealmData();
            JsonObject realmDataPart = jsonObject.getAsJsonObject("realmData");
            // id, rulesId and realmUrl are read with getInt and getString instead of the
            // getPrimitive-and-null-check pattern used for the rest of this method. Their values
            // for absent keys are whatever those helpers return.
            int id = getInt(realmDataPart, "id");
            realmData.setId(id);
            int rulesId = getInt(realmDataPart, "rulesId");
            realmData.setRulesId(rulesId);
            String realmUrl = getString(realmDataPart, "realmUrl");
            realmData.setRealmUrl(realmUrl);
            JsonObject languageInfoObject = getObject(realmDataPart, "languageInfo");
            // LanguageInfo is created only when its object exists. When the object is present, a
            // missing code becomes null and a missing version becomes 0.
            ZendaZoEntity.LanguageInfo languageInfo = (languageInfoObject == null) ? null : new ZendaZoEntity.LanguageInfo();
            if (languageInfoObject != null) {
                JsonPrimitive codePrimitive = getPrimitive(languageInfoObject, "code");
                languageInfo.setCode(codePrimitive == null ? null : codePrimitive.getAsString());
                JsonPrimitive versionPrimitive = getPrimitive(languageInfoObject, "version");
                languageInfo.setVersion(versionPrimitive == null ? 0 : versionPrimitive.getAsInt());
            }
            realmData.setLanguageInfo(languageInfo);
            JsonObject viewConfigObject = getObject(realmDataPart, "viewConfig");
            // ViewConfig follows the same rule: it is null when its object is absent, and each
            // setting defaults to 0 when its key is missing.
            ZendaZoEntity.ViewConfig viewConfig = (viewConfigObject == null) ? null : new ZendaZoEntity.ViewConfig();
            if (viewConfigObject != null) {
                JsonPrimitive villagePrimitive = getPrimitive(viewConfigObject, "village");
                viewConfig.setVillage(villagePrimitive == null ? 0 : villagePrimitive.getAsInt());
                JsonPrimitive people_facesPrimitive = getPrimitive(viewConfigObject, "people_faces");
                viewConfig.setPeopleFaces(people_facesPrimitive == null ? 0 : people_facesPrimitive.getAsInt());
                JsonPrimitive developmentsPrimitive = getPrimitive(viewConfigObject, "developments");
                viewConfig.setDevelopments(developmentsPrimitive == null ? 0 : developmentsPrimitive.getAsInt());
                JsonPrimitive global_mapPrimitive = getPrimitive(viewConfigObject, "global_map");
                viewConfig.setGlobalMap(global_mapPrimitive == null ? 0 : global_mapPrimitive.getAsInt());
                JsonPrimitive unitsPrimitive = getPrimitive(viewConfigObject, "units");
                viewConfig.setUnits(unitsPrimitive == null ? 0 : unitsPrimitive.getAsInt());
                // The JSON key is quest, in the singular, but the value is stored through
                // setQuests.
                JsonPrimitive questPrimitive = getPrimitive(viewConfigObject, "quest");
                viewConfig.setQuests(questPrimitive == null ? 0 : questPrimitive.getAsInt());
                JsonPrimitive tutorialPrimitive = getPrimitive(viewConfigObject, "tutorial");
                viewConfig.setTutorial(tutorialPrimitive == null ? 0 : tutorialPrimitive.getAsInt());
                JsonPrimitive animation_viewPrimitive = getPrimitive(viewConfigObject, "animation_view");
                viewConfig.setAnimationView(animation_viewPrimitive == null ? 0 : animation_viewPrimitive.getAsInt());
            }
            realmData.setViewConfig(viewConfig);
        }
        // This is called even when realmData stayed null, so in that case the entity ends up with
        // null.
        entity.setRealmData(realmData);
        JsonPrimitive startPrimitive = getPrimitive(jsonObject, "start");
        // start and firstWave are kept as raw strings, and no date or time parsing happens here.
        entity.setStart(startPrimitive == null ? null : startPrimitive.getAsString());
        JsonPrimitive firstWavePrimitive = getPrimitive(jsonObject, "firstWave");
        entity.setFirstWave(firstWavePrimitive == null ? null : firstWavePrimitive.getAsString());
        JsonPrimitive realmStartDatePrimitive = getPrimitive(jsonObject, "realmStartDate");
        // realmStartDate and realmStartTime are written straight to the entity's fields instead of
        // through setters.
        entity.realmStartDate = realmStartDatePrimitive == null ? null : realmStartDatePrimitive.getAsString();
        JsonPrimitive realmStartTimePrimitive = getPrimitive(jsonObject, "realmStartTime");
        entity.realmStartTime = realmStartTimePrimitive == null ? null : realmStartTimePrimitive.getAsString();
        JsonPrimitive isNomadsInvasionStartedPrimitive = getPrimitive(jsonObject, "isNomadsInvasionStarted");
        // Boolean flags use &&, so an absent key gives false and getAsBoolean is never called on
        // null.
        entity.setNomadsInvasionStarted(isNomadsInvasionStartedPrimitive != null && isNomadsInvasionStartedPrimitive.getAsBoolean());
        JsonPrimitive isNomadsInvasionRealmPrimitive = getPrimitive(jsonObject, "isNomadsInvasionRealm");
        entity.setNomadsInvasionRealm(isNomadsInvasionRealmPrimitive != null && isNomadsInvasionRealmPrimitive.getAsBoolean());
        JsonPrimitive eraPrimitive = getPrimitive(jsonObject, "era");
        entity.setEra(eraPrimitive == null ? null : eraPrimitive.getAsString());
        JsonPrimitive contestantsPrimitive = getPrimitive(jsonObject, "contestants");
        entity.setContestants(contestantsPrimitive == null ? 0 : contestantsPrimitive.getAsInt());
        JsonPrimitive livesPrimitive = getPrimitive(jsonObject, "lives");
        entity.setLives(livesPrimitive == null ? 0 : livesPrimitive.getAsInt());
        JsonObject nextWaveObject = getObject(jsonObject, "nextWave");
        // nextWave is null when its object is missing. When it is present, number and timeLeft
        // default to 0.
        NomadsAbstractEntity.NextWave nextWave = (nextWaveObject == null) ? null : new NomadsAbstractEntity.NextWave();
        if (nextWaveObject != null) {
            JsonPrimitive numberPrimitive = getPrimitive(nextWaveObject, "number");
            nextWave.setNumber(numberPrimitive == null ? 0 : numberPrimitive.getAsInt());
            JsonPrimitive timeLeftPrimitive = getPrimitive(nextWaveObject, "timeLeft");
            nextWave.setTimeLeft(timeLeftPrimitive == null ? 0 : timeLeftPrimitive.getAsInt());
        }
        entity.setNextWave(nextWave);
        JsonPrimitive realmPrimitive = getPrimitive(jsonObject, "realm");
        entity.setRealm(realmPrimitive == null ? 0 : realmPrimitive.getAsInt());
        JsonPrimitive canRegisterPrimitive = getPrimitive(jsonObject, "canRegister");
        entity.setCanRegister(canRegisterPrimitive != null && canRegisterPrimitive.getAsBoolean());
        // This timeLeft is the top-level key. The variable of the same name inside the nextWave
        // block is scoped to that block and is separate from this one.
        JsonPrimitive timeLeftPrimitive = getPrimitive(jsonObject, "timeLeft");
        entity.setTimeLeft(timeLeftPrimitive == null ? 0 : timeLeftPrimitive.getAsInt());
        return entity;
    }
}
