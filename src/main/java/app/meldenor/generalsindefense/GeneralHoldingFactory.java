package app.meldenor.generalsindefense;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;

/**
 * Parses one element of "holdings" into a HoldingsItem, together with the general assigned to it,
 * if any.
 */
public class GeneralHoldingFactory implements JsonParserHelper.ElementParser<GeneralsInDefenseEntity.HoldingsItem> {

    public final GeneralsInDefenseDeserializer deserializer;

    public GeneralHoldingFactory(GeneralsInDefenseDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public GeneralsInDefenseEntity.HoldingsItem parse(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        GeneralsInDefenseEntity.HoldingsItem holdingsItem = new GeneralsInDefenseEntity.HoldingsItem();

        JsonPrimitive pId = deserializer.getPrimitive(jsonObject, "id");
        // A missing id, type or number defaults to 0. getAsInt throws NumberFormatException on
        // non-numeric text and truncates fractions, so 2.7 becomes 2.
        holdingsItem.setId((pId != null) ? pId.getAsInt() : 0);

        JsonPrimitive pType = deserializer.getPrimitive(jsonObject, "type");
        holdingsItem.setType((pType != null) ? pType.getAsInt() : 0);

        JsonPrimitive pNumber = deserializer.getPrimitive(jsonObject, "number");
        holdingsItem.setNumber((pNumber != null) ? pNumber.getAsInt() : 0);

        // An absent "selectedGeneral" leaves the holding with a null general, so every reader of
        // it must handle null.
        JsonObject obj = deserializer.getObject(jsonObject, "selectedGeneral");

        GeneralsInDefenseEntity.HoldingsItem.SelectedGeneral specialType = null;
        if (obj != null) {
            specialType = new GeneralsInDefenseEntity.HoldingsItem.SelectedGeneral();

            // Inside selectedGeneral the defaults match the holding's: 0 for numbers, null for
            // text, false for flags.
            JsonPrimitive sId = deserializer.getPrimitive(obj, "id");
            specialType.setId((sId != null) ? sId.getAsInt() : 0);

            JsonPrimitive sImg = deserializer.getPrimitive(obj, "img");
            specialType.setImg((sImg != null) ? sImg.getAsString() : null);

            JsonPrimitive sLevel = deserializer.getPrimitive(obj, "level");
            specialType.setLevel((sLevel != null) ? sLevel.getAsInt() : 0);

            JsonPrimitive sIsEmperor = deserializer.getPrimitive(obj, "isEmperor");
            specialType.setEmperor(sIsEmperor != null && sIsEmperor.getAsBoolean());

            JsonPrimitive sIsHeir = deserializer.getPrimitive(obj, "isHeir");
            specialType.setHeir(sIsHeir != null && sIsHeir.getAsBoolean());

            JsonPrimitive sIsOnMission = deserializer.getPrimitive(obj, "isOnMission");
            specialType.setOnMission(sIsOnMission != null && sIsOnMission.getAsBoolean());

            // Pending training and skills are single flags here. Person splits them into governor
            // and general variants.
            JsonPrimitive sHasPendingTraining = deserializer.getPrimitive(obj, "hasPendingTraining");
            specialType.setHasPendingTraining(sHasPendingTraining != null && sHasPendingTraining.getAsBoolean());

            JsonPrimitive sHasPendingSkills = deserializer.getPrimitive(obj, "hasPendingSkills");
            specialType.setHasPendingSkills(sHasPendingSkills != null && sHasPendingSkills.getAsBoolean());

            JsonPrimitive sIsExiled = deserializer.getPrimitive(obj, "isExiled");
            specialType.setExiled(sIsExiled != null && sIsExiled.getAsBoolean());

            JsonPrimitive sRarity = deserializer.getPrimitive(obj, "rarity");
            specialType.setRarity((sRarity != null) ? sRarity.getAsString() : null);
        }

        holdingsItem.setSelectedGeneral(specialType);

        return holdingsItem;
    }
}
