/*
 * Maps one alliance mission element from a village response into an AllianceItem, reading each
 * field through the owning VillageParser's getPrimitive. The numeric fields id, timeLeft, type,
 * subType and direction default to 0. The strings from, to and tab default to null, and
 * isOwnMission defaults to false. Unlike PersonalMissionParser, it reads no enemyHoldingType or
 * isHoldingDestroyed.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class AllianceMissionParser implements JsonParserHelper.ElementParser<VillageEntity.Missions.AllianceItem> {
    public final VillageParser parent;

    public AllianceMissionParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Missions.AllianceItem parse(JsonElement element) {
        VillageEntity.Missions.AllianceItem allianceItem = new VillageEntity.Missions.AllianceItem();
        // Gson throws IllegalStateException here if the missions array holds anything other than
        // objects.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        allianceItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive fromPrimitive = parent.getPrimitive(asJsonObject, "from");
        // from and to are read with getAsString, so a numeric JSON value arrives as its text.
        allianceItem.setFrom(fromPrimitive != null ? fromPrimitive.getAsString() : null);
        JsonPrimitive toPrimitive = parent.getPrimitive(asJsonObject, "to");
        allianceItem.setTo(toPrimitive != null ? toPrimitive.getAsString() : null);
        JsonPrimitive timeLeftPrimitive = parent.getPrimitive(asJsonObject, "timeLeft");
        allianceItem.setTimeLeft(timeLeftPrimitive != null ? timeLeftPrimitive.getAsInt() : 0);
        JsonPrimitive typePrimitive = parent.getPrimitive(asJsonObject, "type");
        // type and subType are ints, and a missing value cannot be told apart from one coded 0.
        allianceItem.setType(typePrimitive != null ? typePrimitive.getAsInt() : 0);
        JsonPrimitive subTypePrimitive = parent.getPrimitive(asJsonObject, "subType");
        allianceItem.setSubType(subTypePrimitive != null ? subTypePrimitive.getAsInt() : 0);
        JsonPrimitive tabPrimitive = parent.getPrimitive(asJsonObject, "tab");
        // tab is a string, while direction below is an int that defaults to 0.
        allianceItem.setTab(tabPrimitive != null ? tabPrimitive.getAsString() : null);
        JsonPrimitive directionPrimitive = parent.getPrimitive(asJsonObject, "direction");
        allianceItem.setDirection(directionPrimitive != null ? directionPrimitive.getAsInt() : 0);
        JsonPrimitive isOwnMissionPrimitive = parent.getPrimitive(asJsonObject, "isOwnMission");
        // Gson turns a string into a boolean only when it reads true, ignoring case, so a numeric
        // 1 gives false.
        allianceItem.setIsOwnMission(isOwnMissionPrimitive != null && isOwnMissionPrimitive.getAsBoolean());
        return allianceItem;
    }
}
