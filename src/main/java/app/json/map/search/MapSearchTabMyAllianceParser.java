/*
 * Fills a MapSearchTabMyAllianceEntity from a response: tab, allianceName and hasScouting as
 * scalars, then two nested arrays. Filters are parsed by MyAllianceFiltersItemParser with their
 * options beneath, and alliancesInWar by AlliancesInWarItemParser, which descends into each item's
 * alliances; every nested parser is handed this instance.
 */
package app.json.map.search;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public class MapSearchTabMyAllianceParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonResponse, Type returnType, JsonDeserializationContext context) {
        MapSearchTabMyAllianceEntity mapSearchTabMyAllianceEntity = new MapSearchTabMyAllianceEntity();
        JsonPrimitive primitive = getPrimitive(jsonResponse, "tab");
        // Absent scalars default to 0, null and false, so a response holding only "tab": 2 yields
        // tab 2, a null allianceName and hasScouting false.
        mapSearchTabMyAllianceEntity.setTab(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonResponse, "allianceName");
        mapSearchTabMyAllianceEntity.setAllianceName(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(jsonResponse, "hasScouting");
        mapSearchTabMyAllianceEntity.setHasScouting(primitive != null ? primitive.getAsBoolean() : false);
        mapSearchTabMyAllianceEntity.setFilters(parseTypedArray(jsonResponse, "filters", new MyAllianceFiltersItemParser(this)));
        mapSearchTabMyAllianceEntity.setAlliancesInWar(parseTypedArray(jsonResponse, "alliancesInWar", new AlliancesInWarItemParser(this)));

        return mapSearchTabMyAllianceEntity;
    }
}
