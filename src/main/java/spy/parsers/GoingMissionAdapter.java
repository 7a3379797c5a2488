/*
 * Adapts SpyMissionsTabParser.parseMission to the ElementParser interface for elements of the
 * going array. It reuses the parser instance passed in so parseMission can call its getPrimitive.
 */
package spy.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;

import java.io.Serializable;

public final class GoingMissionAdapter implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission> {
    public final SpyMissionsTabParser missionsParser;

    public GoingMissionAdapter(SpyMissionsTabParser parser) {
        this.missionsParser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission parse(JsonElement element) {
        // A null element is forwarded as a null object rather than rejected here.
        return SpyMissionsTabParser.parseMission(missionsParser, element != null ? element.getAsJsonObject() : null);
    }
}
