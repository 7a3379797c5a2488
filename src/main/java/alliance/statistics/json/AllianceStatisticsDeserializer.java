package alliance.statistics.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;

/**
 * Fills a new entity field by field; any missing key leaves 0 instead of failing.
 */
public class AllianceStatisticsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AllianceStatisticsEntity allianceStatisticsEntity = new AllianceStatisticsEntity();
        // wood, iron, stone and gold use a different accessor than the integer fields from
        // netWorthPoints onward.
        JsonPrimitive primitive = getPrimitive(jsonObject, "wood");
        allianceStatisticsEntity.setWood(primitive != null ? primitive.getAsLong() : 0);
        JsonPrimitive primitive2 = getPrimitive(jsonObject, "iron");
        allianceStatisticsEntity.setIron(primitive2 != null ? primitive2.getAsLong() : 0);
        JsonPrimitive primitive3 = getPrimitive(jsonObject, "stone");
        allianceStatisticsEntity.setStone(primitive3 != null ? primitive3.getAsLong() : 0);
        JsonPrimitive primitive4 = getPrimitive(jsonObject, "gold");
        allianceStatisticsEntity.setGold(primitive4 != null ? primitive4.getAsLong() : 0);
        JsonPrimitive primitive5 = getPrimitive(jsonObject, "netWorthPoints");
        // From here each field is read as an int and defaults to 0 when absent.
        allianceStatisticsEntity.setNetWorthPoints(primitive5 != null ? primitive5.getAsInt() : 0);
        JsonPrimitive primitive6 = getPrimitive(jsonObject, "points");
        allianceStatisticsEntity.setPoints(primitive6 != null ? primitive6.getAsInt() : 0);
        // The key is looked up with this exact spelling; changing it means the field is never
        // found and stays 0.
        JsonPrimitive primitive7 = getPrimitive(jsonObject, "millitaryPoints");
        allianceStatisticsEntity.setMillitaryPoints(primitive7 != null ? primitive7.getAsInt() : 0);
        JsonPrimitive primitive8 = getPrimitive(jsonObject, "offensiveVictoryCount");
        allianceStatisticsEntity.setOffensiveVictoryCount(primitive8 != null ? primitive8.getAsInt() : 0);
        JsonPrimitive primitive9 = getPrimitive(jsonObject, "offensiveDefeatCount");
        allianceStatisticsEntity.setOffensiveDefeatCount(primitive9 != null ? primitive9.getAsInt() : 0);
        JsonPrimitive primitive10 = getPrimitive(jsonObject, "defensiveVictoryCount");
        allianceStatisticsEntity.setDefensiveVictoryCount(primitive10 != null ? primitive10.getAsInt() : 0);
        JsonPrimitive primitive11 = getPrimitive(jsonObject, "defensiveDefeatCount");
        allianceStatisticsEntity.setDefensiveDefeatCount(primitive11 != null ? primitive11.getAsInt() : 0);
        JsonPrimitive primitive12 = getPrimitive(jsonObject, "castleCount");
        allianceStatisticsEntity.setCastleCount(primitive12 != null ? primitive12.getAsInt() : 0);
        JsonPrimitive primitive13 = getPrimitive(jsonObject, "rallyPointCount");
        allianceStatisticsEntity.setRallyPointCount(primitive13 != null ? primitive13.getAsInt() : 0);
        JsonPrimitive primitive14 = getPrimitive(jsonObject, "armyUpkeep");
        allianceStatisticsEntity.setArmyUpkeep(primitive14 != null ? primitive14.getAsInt() : 0);
        return allianceStatisticsEntity;
    }
}
