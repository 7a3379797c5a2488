/*
 * Fills a mutable statistics entity from a flat response object, one setter per key, instead of
 * passing values to a constructor as the alliance premium deserializers do. The four resource
 * amounts wood, iron, stone and gold are read as long and every other counter as int. Any key for
 * which getPrimitive returns null has its field set to 0.
 */
package alliance.statistics.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;

public class AllianceStatisticsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        // The entity starts empty and every setter below runs unconditionally, so each field is
        // written even when its key is absent.
        AllianceStatisticsEntity allianceStatisticsEntity = new AllianceStatisticsEntity();
        JsonPrimitive woodPrimitive = getPrimitive(jsonObject, "wood");
        // Resource amounts use getAsLong, so values beyond the int range are kept. A string
        // primitive is parsed as a number, and non-numeric text makes the call throw
        // NumberFormatException.
        allianceStatisticsEntity.setWood(woodPrimitive != null ? woodPrimitive.getAsLong() : 0);
        JsonPrimitive ironPrimitive = getPrimitive(jsonObject, "iron");
        allianceStatisticsEntity.setIron(ironPrimitive != null ? ironPrimitive.getAsLong() : 0);
        JsonPrimitive stonePrimitive = getPrimitive(jsonObject, "stone");
        allianceStatisticsEntity.setStone(stonePrimitive != null ? stonePrimitive.getAsLong() : 0);
        JsonPrimitive goldPrimitive = getPrimitive(jsonObject, "gold");
        allianceStatisticsEntity.setGold(goldPrimitive != null ? goldPrimitive.getAsLong() : 0);
        JsonPrimitive netWorthPointsPrimitive = getPrimitive(jsonObject, "netWorthPoints");
        // Point totals are read as int, unlike the long resource amounts above.
        allianceStatisticsEntity.setNetWorthPoints(netWorthPointsPrimitive != null ? netWorthPointsPrimitive.getAsInt() : 0);
        JsonPrimitive pointsPrimitive = getPrimitive(jsonObject, "points");
        allianceStatisticsEntity.setPoints(pointsPrimitive != null ? pointsPrimitive.getAsInt() : 0);
        // The key is spelled millitaryPoints and must match the response exactly. Changing the
        // spelling here without changing the response would make this field always read 0.
        JsonPrimitive millitaryPointsPrimitive = getPrimitive(jsonObject, "millitaryPoints");
        allianceStatisticsEntity.setMillitaryPoints(millitaryPointsPrimitive != null ? millitaryPointsPrimitive.getAsInt() : 0);
        JsonPrimitive offensiveVictoryCountPrimitive = getPrimitive(jsonObject, "offensiveVictoryCount");
        allianceStatisticsEntity.setOffensiveVictoryCount(offensiveVictoryCountPrimitive != null ? offensiveVictoryCountPrimitive.getAsInt() : 0);
        JsonPrimitive offensiveDefeatCountPrimitive = getPrimitive(jsonObject, "offensiveDefeatCount");
        allianceStatisticsEntity.setOffensiveDefeatCount(offensiveDefeatCountPrimitive != null ? offensiveDefeatCountPrimitive.getAsInt() : 0);
        JsonPrimitive defensiveVictoryCountPrimitive = getPrimitive(jsonObject, "defensiveVictoryCount");
        allianceStatisticsEntity.setDefensiveVictoryCount(defensiveVictoryCountPrimitive != null ? defensiveVictoryCountPrimitive.getAsInt() : 0);
        JsonPrimitive defensiveDefeatCountPrimitive = getPrimitive(jsonObject, "defensiveDefeatCount");
        allianceStatisticsEntity.setDefensiveDefeatCount(defensiveDefeatCountPrimitive != null ? defensiveDefeatCountPrimitive.getAsInt() : 0);
        // castleCount, rallyPointCount and armyUpkeep are independent int fields and follow the
        // same null-to-0 rule.
        JsonPrimitive castleCountPrimitive = getPrimitive(jsonObject, "castleCount");
        allianceStatisticsEntity.setCastleCount(castleCountPrimitive != null ? castleCountPrimitive.getAsInt() : 0);
        JsonPrimitive rallyPointCountPrimitive = getPrimitive(jsonObject, "rallyPointCount");
        allianceStatisticsEntity.setRallyPointCount(rallyPointCountPrimitive != null ? rallyPointCountPrimitive.getAsInt() : 0);
        JsonPrimitive armyUpkeepPrimitive = getPrimitive(jsonObject, "armyUpkeep");
        allianceStatisticsEntity.setArmyUpkeep(armyUpkeepPrimitive != null ? armyUpkeepPrimitive.getAsInt() : 0);
        return allianceStatisticsEntity;
    }
}
