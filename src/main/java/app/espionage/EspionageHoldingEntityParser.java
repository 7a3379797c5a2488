/*
 * Maps a flat JSON object about one holding into an EspionageHoldingEntity, one key per setter.
 * Numbers are read as int and flags as boolean. When getPrimitive returns null, a number becomes
 * 0, a flag becomes false and the name stays null. No nested object or array is read, so each key
 * is independent of the others.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageHoldingEntity;

public class EspionageHoldingEntityParser extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final JsonObject vo, final Type fieldType, final JsonDeserializationContext context) {
        EspionageHoldingEntity espionageHoldingEntity = new EspionageHoldingEntity();
        JsonPrimitive posX = getPrimitive(vo, "posX");
        // A missing posX or posY becomes 0, so an absent coordinate looks the same as a real
        // coordinate of 0.
        espionageHoldingEntity.setPosX(posX != null ? posX.getAsInt() : 0);
        JsonPrimitive posY = getPrimitive(vo, "posY");
        espionageHoldingEntity.setPosY(posY != null ? posY.getAsInt() : 0);
        JsonPrimitive missionId = getPrimitive(vo, "missionId");
        espionageHoldingEntity.setMissionId(missionId != null ? missionId.getAsInt() : 0);
        JsonPrimitive id = getPrimitive(vo, "id");
        espionageHoldingEntity.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = getPrimitive(vo, "name");
        // name is the only string here, and it is the only field left null rather than given a
        // default.
        espionageHoldingEntity.setName(name != null ? name.getAsString() : null);
        JsonPrimitive distance = getPrimitive(vo, "distance");
        espionageHoldingEntity.setDistance(distance != null ? distance.getAsInt() : 0);
        JsonPrimitive terrainType = getPrimitive(vo, "terrainType");
        espionageHoldingEntity.setTerrainType(terrainType != null ? terrainType.getAsInt() : 0);
        JsonPrimitive population = getPrimitive(vo, "population");
        espionageHoldingEntity.setPopulation(population != null ? population.getAsInt() : 0);
        JsonPrimitive isCapital = getPrimitive(vo, "isCapital");
        // Flags default to false, so an absent isCapital reads the same as an explicit false.
        espionageHoldingEntity.setCapital(isCapital != null ? isCapital.getAsBoolean() : false);
        JsonPrimitive isPillaged = getPrimitive(vo, "isPillaged");
        espionageHoldingEntity.setPillaged(isPillaged != null ? isPillaged.getAsBoolean() : false);
        JsonPrimitive isFotressBroken = getPrimitive(vo, "isFotressBroken");
        // The key is looked up as "isFotressBroken" exactly as written, and its value goes to
        // setFortressBroken.
        espionageHoldingEntity.setFortressBroken(isFotressBroken != null ? isFotressBroken.getAsBoolean() : false);
        JsonPrimitive isBoxed = getPrimitive(vo, "isBoxed");
        espionageHoldingEntity.setBoxed(isBoxed != null ? isBoxed.getAsBoolean() : false);
        JsonPrimitive spyCount = getPrimitive(vo, "spyCount");
        // spyCount and spyState are plain ints; nothing here checks their range.
        espionageHoldingEntity.setSpyCount(spyCount != null ? spyCount.getAsInt() : 0);
        JsonPrimitive spyState = getPrimitive(vo, "spyState");
        espionageHoldingEntity.setSpyState(spyState != null ? spyState.getAsInt() : 0);
        JsonPrimitive travelTime = getPrimitive(vo, "travelTime");
        // travelTime and shortestTravelTime are read with getAsInt here, while
        // EspionageCastleParser and SpyMissionParser read travel times as long.
        espionageHoldingEntity.setTravelTime(travelTime != null ? travelTime.getAsInt() : 0);
        JsonPrimitive lastReportId = getPrimitive(vo, "lastReportId");
        espionageHoldingEntity.setLastReportId(lastReportId != null ? lastReportId.getAsInt() : 0);
        JsonPrimitive shortestTravelTime = getPrimitive(vo, "shortestTravelTime");
        espionageHoldingEntity.setShortestTravelTime(shortestTravelTime != null ? shortestTravelTime.getAsInt() : 0);
       return espionageHoldingEntity;
    }
}
