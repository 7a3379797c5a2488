package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageHoldingEntity;

/**
 * Flattens one spied holding into an entity: position, identity, state flags, spy data and
 * timings.
 */
public class EspionageHoldingParser2 extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final r vo, final Type fieldType, final n context) {
        EspionageHoldingEntity espionageHoldingEntity = new EspionageHoldingEntity();
        // Every key is optional. A missing number becomes 0 and a missing string null, so an
        // absent value looks like zero.
        s posX = getPrimitive(vo, "posX");
        espionageHoldingEntity.setPosX(posX != null ? posX.g() : 0);
        s posY = getPrimitive(vo, "posY");
        espionageHoldingEntity.setPosY(posY != null ? posY.g() : 0);
        s missionId = getPrimitive(vo, "missionId");
        espionageHoldingEntity.setMissionId(missionId != null ? missionId.g() : 0);
        s id = getPrimitive(vo, "id");
        espionageHoldingEntity.setId(id != null ? id.g() : 0);
        s name = getPrimitive(vo, "name");
        espionageHoldingEntity.setName(name != null ? name.k() : null);
        s distance = getPrimitive(vo, "distance");
        espionageHoldingEntity.setDistance(distance != null ? distance.g() : 0);
        s terrainType = getPrimitive(vo, "terrainType");
        espionageHoldingEntity.setTerrainType(terrainType != null ? terrainType.g() : 0);
        s population = getPrimitive(vo, "population");
        espionageHoldingEntity.setPopulation(population != null ? population.g() : 0);
        s isCapital = getPrimitive(vo, "isCapital");
        espionageHoldingEntity.setCapital(isCapital != null ? isCapital.a() : false);
        s isPillaged = getPrimitive(vo, "isPillaged");
        espionageHoldingEntity.setPillaged(isPillaged != null ? isPillaged.a() : false);
        // The key string is "isFotressBroken" as written, while the setter is spelled differently.
        // Match the key to the data, not to the setter.
        s isFotressBroken = getPrimitive(vo, "isFotressBroken");
        espionageHoldingEntity.setFortressBroken(isFotressBroken != null ? isFotressBroken.a() : false);
        s isBoxed = getPrimitive(vo, "isBoxed");
        espionageHoldingEntity.setBoxed(isBoxed != null ? isBoxed.a() : false);
        s spyCount = getPrimitive(vo, "spyCount");
        espionageHoldingEntity.setSpyCount(spyCount != null ? spyCount.g() : 0);
        s spyState = getPrimitive(vo, "spyState");
        espionageHoldingEntity.setSpyState(spyState != null ? spyState.g() : 0);
        s travelTime = getPrimitive(vo, "travelTime");
        espionageHoldingEntity.setTravelTime(travelTime != null ? travelTime.g() : 0);
        s lastReportId = getPrimitive(vo, "lastReportId");
        espionageHoldingEntity.setLastReportId(lastReportId != null ? lastReportId.g() : 0);
        s shortestTravelTime = getPrimitive(vo, "shortestTravelTime");
        // Here shortestTravelTime defaults to 0, while EspionageCastleParser reads the same key
        // with a 0L default.
        espionageHoldingEntity.setShortestTravelTime(shortestTravelTime != null ? shortestTravelTime.g() : 0);
       return espionageHoldingEntity;
    }
}
