package alliance.statistics.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;

/**
 * Fills a new entity field by field; any missing key leaves 0 instead of failing.
 */
public class AllianceStatisticsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n context) {
        AllianceStatisticsEntity allianceStatisticsEntity = new AllianceStatisticsEntity();
        // wood, iron, stone and gold use a different accessor than the integer fields from
        // netWorthPoints onward.
        s primitive = getPrimitive(jsonObject, "wood");
        allianceStatisticsEntity.setWood(primitive != null ? primitive.m() : 0);
        s primitive2 = getPrimitive(jsonObject, "iron");
        allianceStatisticsEntity.setIron(primitive2 != null ? primitive2.m() : 0);
        s primitive3 = getPrimitive(jsonObject, "stone");
        allianceStatisticsEntity.setStone(primitive3 != null ? primitive3.m() : 0);
        s primitive4 = getPrimitive(jsonObject, "gold");
        allianceStatisticsEntity.setGold(primitive4 != null ? primitive4.m() : 0);
        s primitive5 = getPrimitive(jsonObject, "netWorthPoints");
        // From here each field is read as an int and defaults to 0 when absent.
        allianceStatisticsEntity.setNetWorthPoints(primitive5 != null ? primitive5.g() : 0);
        s primitive6 = getPrimitive(jsonObject, "points");
        allianceStatisticsEntity.setPoints(primitive6 != null ? primitive6.g() : 0);
        // The key is looked up with this exact spelling; changing it means the field is never
        // found and stays 0.
        s primitive7 = getPrimitive(jsonObject, "millitaryPoints");
        allianceStatisticsEntity.setMillitaryPoints(primitive7 != null ? primitive7.g() : 0);
        s primitive8 = getPrimitive(jsonObject, "offensiveVictoryCount");
        allianceStatisticsEntity.setOffensiveVictoryCount(primitive8 != null ? primitive8.g() : 0);
        s primitive9 = getPrimitive(jsonObject, "offensiveDefeatCount");
        allianceStatisticsEntity.setOffensiveDefeatCount(primitive9 != null ? primitive9.g() : 0);
        s primitive10 = getPrimitive(jsonObject, "defensiveVictoryCount");
        allianceStatisticsEntity.setDefensiveVictoryCount(primitive10 != null ? primitive10.g() : 0);
        s primitive11 = getPrimitive(jsonObject, "defensiveDefeatCount");
        allianceStatisticsEntity.setDefensiveDefeatCount(primitive11 != null ? primitive11.g() : 0);
        s primitive12 = getPrimitive(jsonObject, "castleCount");
        allianceStatisticsEntity.setCastleCount(primitive12 != null ? primitive12.g() : 0);
        s primitive13 = getPrimitive(jsonObject, "rallyPointCount");
        allianceStatisticsEntity.setRallyPointCount(primitive13 != null ? primitive13.g() : 0);
        s primitive14 = getPrimitive(jsonObject, "armyUpkeep");
        allianceStatisticsEntity.setArmyUpkeep(primitive14 != null ? primitive14.g() : 0);
        return allianceStatisticsEntity;
    }
}
