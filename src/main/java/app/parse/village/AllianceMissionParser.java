package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one alliance mission with the same keys and defaults as PersonalMissionParser, minus
 * enemyHoldingType and isHoldingDestroyed.
 */
public class AllianceMissionParser implements JsonParserHelper.ElementParser<VillageEntity.Missions.AllianceItem> {
    public final VillageParser parent;

    public AllianceMissionParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Missions.AllianceItem parse(JsonElement element) {
        VillageEntity.Missions.AllianceItem allianceItem = new VillageEntity.Missions.AllianceItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        // A missing id becomes 0, and from, to and tab stay null when absent.
        allianceItem.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = parent.getPrimitive(asJsonObject, "from");
        allianceItem.setFrom(primitive2 != null ? primitive2.getAsString() : null);
        JsonPrimitive primitive3 = parent.getPrimitive(asJsonObject, "to");
        allianceItem.setTo(primitive3 != null ? primitive3.getAsString() : null);
        JsonPrimitive primitive4 = parent.getPrimitive(asJsonObject, "timeLeft");
        allianceItem.setTimeLeft(primitive4 != null ? primitive4.getAsInt() : 0);
        JsonPrimitive primitive5 = parent.getPrimitive(asJsonObject, "type");
        allianceItem.setType(primitive5 != null ? primitive5.getAsInt() : 0);
        JsonPrimitive primitive6 = parent.getPrimitive(asJsonObject, "subType");
        allianceItem.setSubType(primitive6 != null ? primitive6.getAsInt() : 0);
        JsonPrimitive primitive7 = parent.getPrimitive(asJsonObject, "tab");
        allianceItem.setTab(primitive7 != null ? primitive7.getAsString() : null);
        JsonPrimitive primitive8 = parent.getPrimitive(asJsonObject, "direction");
        allianceItem.setDirection(primitive8 != null ? primitive8.getAsInt() : 0);
        JsonPrimitive primitive9 = parent.getPrimitive(asJsonObject, "isOwnMission");
        // A missing isOwnMission reads the same as an explicit false.
        allianceItem.setIsOwnMission(primitive9 != null && primitive9.getAsBoolean());
        return allianceItem;
    }
}
