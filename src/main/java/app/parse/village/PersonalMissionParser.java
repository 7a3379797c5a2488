/*
 * Maps one personal mission element of a village response into a PersonalItem through the
 * VillageParser's getPrimitive. It reads the same keys as AllianceMissionParser, plus
 * enemyHoldingType and isHoldingDestroyed. Absent values become 0 for numbers, null for strings
 * and false for flags.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class PersonalMissionParser implements JsonParserHelper.ElementParser<VillageEntity.Missions.PersonalItem> {
    public final VillageParser parent;

    public PersonalMissionParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Missions.PersonalItem parse(JsonElement element) {
        VillageEntity.Missions.PersonalItem personalItem = new VillageEntity.Missions.PersonalItem();
        // Gson throws IllegalStateException if the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        personalItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive fromPrimitive = parent.getPrimitive(asJsonObject, "from");
        // from and to are strings, so a numeric JSON value comes back as its text.
        personalItem.setFrom(fromPrimitive != null ? fromPrimitive.getAsString() : null);
        JsonPrimitive toPrimitive = parent.getPrimitive(asJsonObject, "to");
        personalItem.setTo(toPrimitive != null ? toPrimitive.getAsString() : null);
        JsonPrimitive timeLeftPrimitive = parent.getPrimitive(asJsonObject, "timeLeft");
        personalItem.setTimeLeft(timeLeftPrimitive != null ? timeLeftPrimitive.getAsInt() : 0);
        JsonPrimitive typePrimitive = parent.getPrimitive(asJsonObject, "type");
        // type and subType are ints that default to 0.
        personalItem.setType(typePrimitive != null ? typePrimitive.getAsInt() : 0);
        JsonPrimitive subTypePrimitive = parent.getPrimitive(asJsonObject, "subType");
        personalItem.setSubType(subTypePrimitive != null ? subTypePrimitive.getAsInt() : 0);
        JsonPrimitive enemyHoldingTypePrimitive = parent.getPrimitive(asJsonObject, "enemyHoldingType");
        // enemyHoldingType is an int that defaults to 0, so an absent value cannot be told apart
        // from a type coded 0.
        personalItem.setEnemyHoldingType(enemyHoldingTypePrimitive != null ? enemyHoldingTypePrimitive.getAsInt() : 0);
        JsonPrimitive tabPrimitive = parent.getPrimitive(asJsonObject, "tab");
        // tab is a string that stays null when absent. direction below is an int.
        personalItem.setTab(tabPrimitive != null ? tabPrimitive.getAsString() : null);
        JsonPrimitive directionPrimitive = parent.getPrimitive(asJsonObject, "direction");
        personalItem.setDirection(directionPrimitive != null ? directionPrimitive.getAsInt() : 0);
        JsonPrimitive isOwnMissionPrimitive = parent.getPrimitive(asJsonObject, "isOwnMission");
        // Both flags use a short-circuit, so absence gives false. Gson reads a string as true only
        // when it is true, ignoring case, so a numeric 1 gives false.
        personalItem.setIsOwnMission(isOwnMissionPrimitive != null && isOwnMissionPrimitive.getAsBoolean());
        JsonPrimitive isHoldingDestroyedPrimitive = parent.getPrimitive(asJsonObject, "isHoldingDestroyed");
        personalItem.setIsHoldingDestroyed(isHoldingDestroyedPrimitive != null && isHoldingDestroyedPrimitive.getAsBoolean());
        return personalItem;
    }
}
