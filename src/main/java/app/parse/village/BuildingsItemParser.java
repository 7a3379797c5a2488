/*
 * Turns one JSON object describing a building into a VillageEntity.BuildingsItem. Each key is read
 * through the shared VillageParser's getPrimitive and copied into the matching setter. Every key
 * is optional: when no primitive comes back, numbers fall back to 0, the flag to false and text
 * fields to null. The parser holds only the reader, and each call builds a fresh item, so one
 * instance can be reused across elements.
 */
package app.parse.village;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class BuildingsItemParser implements JsonParserHelper.ElementParser<VillageEntity.BuildingsItem>
{
    public final VillageParser reader;

    public BuildingsItemParser(VillageParser reader)
    {
        this.reader = reader;
    }

    @Override
    public VillageEntity.BuildingsItem parse(JsonElement json)
    {
        // Gson throws IllegalStateException here if the element is not a JSON object, so callers
        // must pass only objects.
        JsonObject buildingJson = json.getAsJsonObject();
        VillageEntity.BuildingsItem item = new VillageEntity.BuildingsItem();

        JsonPrimitive buildingTypeId = reader.getPrimitive(buildingJson, "buildingTypeId");
        // getAsInt also accepts a numeric string such as "12", parsing it to 12; a non-numeric
        // value throws NumberFormatException.
        item.setBuildingTypeId(buildingTypeId != null ? buildingTypeId.getAsInt() : 0);

        JsonPrimitive isNotClickable = reader.getPrimitive(buildingJson, "isNotClickable");
        // getAsBoolean on a string primitive yields true only for "true", ignoring case; any other
        // text gives false.
        item.setIsNotClickable(isNotClickable != null ? isNotClickable.getAsBoolean() : false);

        JsonPrimitive x = reader.getPrimitive(buildingJson, "x");
        item.setX(x != null ? x.getAsInt() : 0);

        JsonPrimitive y = reader.getPrimitive(buildingJson, "y");
        item.setY(y != null ? y.getAsInt() : 0);

        JsonPrimitive badgeX = reader.getPrimitive(buildingJson, "badgeX");
        item.setBadgeX(badgeX != null ? badgeX.getAsInt() : 0);

        JsonPrimitive badgeY = reader.getPrimitive(buildingJson, "badgeY");
        item.setBadgeY(badgeY != null ? badgeY.getAsInt() : 0);

        JsonPrimitive img = reader.getPrimitive(buildingJson, "img");
        item.setImg(img != null ? img.getAsString() : null);

        JsonPrimitive stage = reader.getPrimitive(buildingJson, "stage");
        item.setStage(stage != null ? stage.getAsString() : null);

        JsonPrimitive view = reader.getPrimitive(buildingJson, "view");
        item.setView(view != null ? view.getAsString() : null);

        JsonPrimitive level = reader.getPrimitive(buildingJson, "level");
        // Level is kept as text, not a number, so a value such as 3 arrives as "3".
        item.setLevel(level != null ? level.getAsString() : null);

        JsonPrimitive timeLeft = reader.getPrimitive(buildingJson, "timeLeft");
        // Both timers are read as long, unlike the int coordinates, and a missing timer reads as
        // 0.
        item.setTimeLeft(timeLeft != null ? timeLeft.getAsLong() : 0L);

        JsonPrimitive researchTimeLeft = reader.getPrimitive(buildingJson, "researchTimeLeft");
        item.setResearchTimeLeft(researchTimeLeft != null ? researchTimeLeft.getAsLong() : 0L);

        return item;
    }
}
