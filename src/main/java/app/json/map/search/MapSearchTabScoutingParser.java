/*
 * Turns a scouting tab response into a MapSearchTabScoutingEntity with tab, hasAlliance, an
 * optional reportsInfo object and a filters array. The reportsInfo part is built inline rather
 * than by an item parser, while filters go through ScoutingFiltersItemParser, which parses each
 * filter's options with ScoutingOptionsItemParser.
 */
package app.json.map.search;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;

public class MapSearchTabScoutingParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonResponse, Type returnType, JsonDeserializationContext context) {
        MapSearchTabScoutingEntity mapSearchTabScoutingEntity = new MapSearchTabScoutingEntity();
        JsonPrimitive primitive = getPrimitive(jsonResponse, "tab");
        mapSearchTabScoutingEntity.setTab(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonResponse, "hasAlliance");
        mapSearchTabScoutingEntity.setHasAlliance(primitive != null ? primitive.getAsBoolean() : false);
        JsonObject jsonObject = getObject(jsonResponse, "reportsInfo");
        // reportsInfo stays null unless a "reportsInfo" object is found, so users of the entity
        // must null-check it instead of expecting default fields.
        MapSearchTabScoutingEntity.ReportsInfo reportsInfo = null;
        if (jsonObject != null) {
            reportsInfo = new MapSearchTabScoutingEntity.ReportsInfo();
            // primitive is reused here against the nested object, not the response root.
            primitive = getPrimitive(jsonObject, "lastReportTimestamp");
            // The timestamp is kept as the raw string, not parsed into a time value.
            reportsInfo.setLastReportTimestamp(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(jsonObject, "timeToNextReport");
            reportsInfo.setTimeToNextReport(primitive != null ? primitive.getAsInt() : 0);
        }
        mapSearchTabScoutingEntity.setReportsInfo(reportsInfo);
        mapSearchTabScoutingEntity.setFilters(parseTypedArray(jsonResponse, "filters", new ScoutingFiltersItemParser(this)));

        return mapSearchTabScoutingEntity;
    }
}
