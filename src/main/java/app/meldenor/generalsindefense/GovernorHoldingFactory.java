/*
 * Parses one "holdings" element into a GovernorsEntity HoldingsItem: the holding's id, type and
 * number, then an optional "selectedGovernor" object. When present, that object fills a
 * SelectedGovernor with ints, flags, a rarity string and a "skills" string array parsed with
 * STRING_PARSER. It mirrors GeneralHoldingFactory but adds the baby and skill-bonus flags and the
 * skills list, and borrows GovernorsDeserializer's helpers for every lookup.
 */
package app.meldenor.generalsindefense;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;

public class GovernorHoldingFactory implements JsonParserHelper.ElementParser<GovernorsEntity.HoldingsItem> {

    /**
     * Supplies getPrimitive, getObject and parseTypedArray; set once at construction.
     */
    public final GovernorsDeserializer deserializer;

    public GovernorHoldingFactory(GovernorsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public GovernorsEntity.HoldingsItem parse(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        GovernorsEntity.HoldingsItem holdingsItem = new GovernorsEntity.HoldingsItem();

        JsonPrimitive pId = deserializer.getPrimitive(jsonObject, "id");
        holdingsItem.setId((pId != null) ? pId.getAsInt() : 0);

        JsonPrimitive pType = deserializer.getPrimitive(jsonObject, "type");
        holdingsItem.setType((pType != null) ? pType.getAsInt() : 0);

        JsonPrimitive pNumber = deserializer.getPrimitive(jsonObject, "number");
        holdingsItem.setNumber((pNumber != null) ? pNumber.getAsInt() : 0);

        JsonObject governorJson = deserializer.getObject(jsonObject, "selectedGovernor");
        // Null when the holding has no governor object; it is still passed to setSelectedGovernor
        // below, so the item ends with a null governor.
        GovernorsEntity.HoldingsItem.SelectedGovernor selectedGovernor = null;
        if (governorJson != null) {
            selectedGovernor = new GovernorsEntity.HoldingsItem.SelectedGovernor();

            JsonPrimitive sId = deserializer.getPrimitive(governorJson, "id");
            selectedGovernor.setId((sId != null) ? sId.getAsInt() : 0);

            JsonPrimitive sImg = deserializer.getPrimitive(governorJson, "img");
            selectedGovernor.setImg((sImg != null) ? sImg.getAsString() : null);

            // getAsInt truncates fractional numbers, so a level of 7.9 is stored as 7.
            JsonPrimitive sLevel = deserializer.getPrimitive(governorJson, "level");
            selectedGovernor.setLevel((sLevel != null) ? sLevel.getAsInt() : 0);

            JsonPrimitive sIsEmperor = deserializer.getPrimitive(governorJson, "isEmperor");
            selectedGovernor.setEmperor(sIsEmperor != null && sIsEmperor.getAsBoolean());

            JsonPrimitive sIsHeir = deserializer.getPrimitive(governorJson, "isHeir");
            selectedGovernor.setHeir(sIsHeir != null && sIsHeir.getAsBoolean());

            JsonPrimitive sIsOnMission = deserializer.getPrimitive(governorJson, "isOnMission");
            selectedGovernor.setOnMission(sIsOnMission != null && sIsOnMission.getAsBoolean());

            JsonPrimitive sHasPendingTraining = deserializer.getPrimitive(governorJson, "hasPendingTraining");
            selectedGovernor.setHasPendingTraining(sHasPendingTraining != null && sHasPendingTraining.getAsBoolean());

            JsonPrimitive sHasPendingSkills = deserializer.getPrimitive(governorJson, "hasPendingSkills");
            selectedGovernor.setHasPendingSkills(sHasPendingSkills != null && sHasPendingSkills.getAsBoolean());

            JsonPrimitive sIsBaby = deserializer.getPrimitive(governorJson, "isBaby");
            selectedGovernor.setBaby(sIsBaby != null && sIsBaby.getAsBoolean());

            JsonPrimitive sWillLoseSkillBonuses = deserializer.getPrimitive(governorJson, "willLoseSkillBonuses");
            // Like every flag here, absent means false; nothing in this parser derives it from the
            // skills array.
            selectedGovernor.setWillLoseSkillBonuses(sWillLoseSkillBonuses != null && sWillLoseSkillBonuses.getAsBoolean());

            // Skills come back as a String[] through the shared typed-array path, each element
            // turned into a string by STRING_PARSER; what an absent "skills" key yields is up to
            // parseTypedArray.
            String[] skills = deserializer.parseTypedArray(governorJson, "skills", STRING_PARSER);
            selectedGovernor.setSkills(skills);

            JsonPrimitive sIsExiled = deserializer.getPrimitive(governorJson, "isExiled");
            selectedGovernor.setExiled(sIsExiled != null && sIsExiled.getAsBoolean());

            JsonPrimitive sRarity = deserializer.getPrimitive(governorJson, "rarity");
            selectedGovernor.setRarity((sRarity != null) ? sRarity.getAsString() : null);
        }

        holdingsItem.setSelectedGovernor(selectedGovernor);

        return holdingsItem;
    }
}
