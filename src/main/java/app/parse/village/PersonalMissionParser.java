package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one personal mission. Absent text fields stay null, numeric fields become 0 and flags
 * false.
 */
public class PersonalMissionParser implements JsonParserHelper.ElementParser<VillageEntity.Missions.PersonalItem> {
    public final VillageParser parent;

    public PersonalMissionParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Missions.PersonalItem parse(JsonElement element) {
        VillageEntity.Missions.PersonalItem personalItem = new VillageEntity.Missions.PersonalItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        // A missing id becomes 0, so an id of 0 cannot be told apart from an absent one.
        personalItem.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = parent.getPrimitive(asJsonObject, "from");
        personalItem.setFrom(primitive2 != null ? primitive2.getAsString() : null);
        JsonPrimitive primitive3 = parent.getPrimitive(asJsonObject, "to");
        personalItem.setTo(primitive3 != null ? primitive3.getAsString() : null);
        JsonPrimitive primitive4 = parent.getPrimitive(asJsonObject, "timeLeft");
        personalItem.setTimeLeft(primitive4 != null ? primitive4.getAsInt() : 0);
        JsonPrimitive primitive5 = parent.getPrimitive(asJsonObject, "type");
        personalItem.setType(primitive5 != null ? primitive5.getAsInt() : 0);
        JsonPrimitive primitive6 = parent.getPrimitive(asJsonObject, "subType");
        personalItem.setSubType(primitive6 != null ? primitive6.getAsInt() : 0);
        // Only personal missions read enemyHoldingType and isHoldingDestroyed. The remaining keys
        // match AllianceMissionParser, so a key change belongs in both.
        JsonPrimitive primitive7 = parent.getPrimitive(asJsonObject, "enemyHoldingType");
        personalItem.setEnemyHoldingType(primitive7 != null ? primitive7.getAsInt() : 0);
        JsonPrimitive primitive8 = parent.getPrimitive(asJsonObject, "tab");
        personalItem.setTab(primitive8 != null ? primitive8.getAsString() : null);
        JsonPrimitive primitive9 = parent.getPrimitive(asJsonObject, "direction");
        personalItem.setDirection(primitive9 != null ? primitive9.getAsInt() : 0);
        JsonPrimitive primitive10 = parent.getPrimitive(asJsonObject, "isOwnMission");
        personalItem.setIsOwnMission(primitive10 != null && primitive10.getAsBoolean());
        JsonPrimitive primitive11 = parent.getPrimitive(asJsonObject, "isHoldingDestroyed");
        personalItem.setIsHoldingDestroyed(primitive11 != null && primitive11.getAsBoolean());
        return personalItem;
    }
}
