/*
 * Wraps SpyMissionsTabParser.parseMission as an ElementParser for the returning array. Its code
 * matches GoingMissionAdapter, so both lists yield Mission objects with the same fields.
 */
package spy.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;

import java.io.Serializable;

public final class ReturningMissionAdapter implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission> {
    public final SpyMissionsTabParser missionsParser;

    public ReturningMissionAdapter(SpyMissionsTabParser parser) {
        this.missionsParser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission parse(JsonElement element) {
        // A null element is passed on as a null object.
        return SpyMissionsTabParser.parseMission(missionsParser, element != null ? element.getAsJsonObject() : null);
    }
}
