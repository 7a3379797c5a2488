/*
 * Parses one element of the "holdings" array into a HoldingsItem. The holding's id, type and
 * number are read first, then the optional "selectedGeneral" object, which becomes a nested
 * SelectedGeneral only when getObject returns it. GeneralsInDefenseDeserializer creates the
 * factory with itself, and every key lookup goes through that parser's helpers.
 */
package app.meldenor.generalsindefense;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;

public class GeneralHoldingFactory implements JsonParserHelper.ElementParser<GeneralsInDefenseEntity.HoldingsItem> {

    /**
     * Parser whose getPrimitive and getObject do the key lookups; it is fixed at construction.
     */
    public final GeneralsInDefenseDeserializer deserializer;

    public GeneralHoldingFactory(GeneralsInDefenseDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public GeneralsInDefenseEntity.HoldingsItem parse(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        GeneralsInDefenseEntity.HoldingsItem holdingsItem = new GeneralsInDefenseEntity.HoldingsItem();

        JsonPrimitive pId = deserializer.getPrimitive(jsonObject, "id");
        holdingsItem.setId((pId != null) ? pId.getAsInt() : 0);

        JsonPrimitive pType = deserializer.getPrimitive(jsonObject, "type");
        // Type and number are plain ints; a missing key leaves 0, which cannot be told apart from
        // a real 0 in the response.
        holdingsItem.setType((pType != null) ? pType.getAsInt() : 0);

        JsonPrimitive pNumber = deserializer.getPrimitive(jsonObject, "number");
        holdingsItem.setNumber((pNumber != null) ? pNumber.getAsInt() : 0);

        JsonObject generalJson = deserializer.getObject(jsonObject, "selectedGeneral");

        // Stays null when there is no selected general, so readers of the item's selected general
        // must allow for null.
        GeneralsInDefenseEntity.HoldingsItem.SelectedGeneral selectedGeneral = null;
        if (generalJson != null) {
            selectedGeneral = new GeneralsInDefenseEntity.HoldingsItem.SelectedGeneral();

            // Nested keys are read from generalJson, not the holding:
            // {"id":5,"selectedGeneral":{"id":9}} yields holding id 5 and general id 9.
            JsonPrimitive sId = deserializer.getPrimitive(generalJson, "id");
            selectedGeneral.setId((sId != null) ? sId.getAsInt() : 0);

            JsonPrimitive sImg = deserializer.getPrimitive(generalJson, "img");
            selectedGeneral.setImg((sImg != null) ? sImg.getAsString() : null);

            JsonPrimitive sLevel = deserializer.getPrimitive(generalJson, "level");
            selectedGeneral.setLevel((sLevel != null) ? sLevel.getAsInt() : 0);

            JsonPrimitive sIsEmperor = deserializer.getPrimitive(generalJson, "isEmperor");
            selectedGeneral.setEmperor(sIsEmperor != null && sIsEmperor.getAsBoolean());

            JsonPrimitive sIsHeir = deserializer.getPrimitive(generalJson, "isHeir");
            selectedGeneral.setHeir(sIsHeir != null && sIsHeir.getAsBoolean());

            JsonPrimitive sIsOnMission = deserializer.getPrimitive(generalJson, "isOnMission");
            selectedGeneral.setOnMission(sIsOnMission != null && sIsOnMission.getAsBoolean());

            JsonPrimitive sHasPendingTraining = deserializer.getPrimitive(generalJson, "hasPendingTraining");
            selectedGeneral.setHasPendingTraining(sHasPendingTraining != null && sHasPendingTraining.getAsBoolean());

            JsonPrimitive sHasPendingSkills = deserializer.getPrimitive(generalJson, "hasPendingSkills");
            selectedGeneral.setHasPendingSkills(sHasPendingSkills != null && sHasPendingSkills.getAsBoolean());

            JsonPrimitive sIsExiled = deserializer.getPrimitive(generalJson, "isExiled");
            selectedGeneral.setExiled(sIsExiled != null && sIsExiled.getAsBoolean());

            JsonPrimitive sRarity = deserializer.getPrimitive(generalJson, "rarity");
            selectedGeneral.setRarity((sRarity != null) ? sRarity.getAsString() : null);
        }

        // Set unconditionally, so a holding without a general stores null, overwriting whatever
        // the new HoldingsItem held.
        holdingsItem.setSelectedGeneral(selectedGeneral);

        return holdingsItem;
    }
}
