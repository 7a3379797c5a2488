/*
 * Builds the AttackEntity from a single response object. Flat fields are read with getPrimitive
 * and default to zero, false or null. Arrays are handed to small ElementParser classes that hold a
 * reference back to this parser. topGeneral and bonuses are optional nested objects that stay null
 * when absent. ioItems and armyPresets go through Gson's deserialization context instead of
 * hand-written reading, and parseArmy is shared by two element parsers.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;

public class AttackParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AttackEntity entity = new AttackEntity();

        JsonPrimitive primitive = getPrimitive(jsonObject, "holdingType");
        entity.setHoldingType((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "hasPalace");
        entity.setHasPalace(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "willLooseFromNPC");
        entity.setWillLooseFromNPC(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "generalGainExperience");
        entity.setGeneralGainExperience(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "isInBeginnerProtection");
        entity.setInBeginnerProtection(primitive != null && primitive.getAsBoolean());
        // Both army arrays use parsers that end in parseArmy, so every entry carries type, name,
        // cargo, pillage and count.
        entity.setArmyOnField(parseTypedArray(jsonObject, "armyOnField", new ArmyItemParser(this)));

        entity.setTotalArmy(parseTypedArray(jsonObject, "totalArmyList", new TotalArmyParser(this)));

        // When topGeneral is absent, getObject's result is null and the entity gets a null
        // TopGeneral rather than an empty one.
        JsonObject topGeneralObject = getObject(jsonObject, "topGeneral");
        AttackEntity.TopGeneral topGeneral = null;
        if (topGeneralObject != null) {
            topGeneral = new AttackEntity.TopGeneral();
            primitive = getPrimitive(topGeneralObject, "id");
            topGeneral.setId((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(topGeneralObject, "img");
            topGeneral.setImgPath((primitive != null) ? primitive.getAsString() : null);

            primitive = getPrimitive(topGeneralObject, "isBaby");
            topGeneral.setBaby(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(topGeneralObject, "level");
            topGeneral.setLevel((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(topGeneralObject, "isEmperor");
            topGeneral.setEmperor(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(topGeneralObject, "isHeir");
            topGeneral.setHeir(primitive != null && primitive.getAsBoolean());

            // These general-level pillageBonus and cargoBonus ints are separate from the bonuses
            // block read below.
            primitive = getPrimitive(topGeneralObject, "pillageBonus");
            topGeneral.setPillageBonus((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(topGeneralObject, "cargoBonus");
            topGeneral.setCargoBonus((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(topGeneralObject, "isExiled");
            topGeneral.setExiled(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(topGeneralObject, "rarity");
            topGeneral.setRarity((primitive != null) ? primitive.getAsString() : null);
        }
        entity.setTopGeneral(topGeneral);

        entity.setFormations(parseTypedArray(jsonObject, "formations", new FormationParser(this)));

        AttackEntity.Bonuses bonuses = null;
        // The instanceof JsonObject test rejects JSON null and primitive values, so bonuses stays
        // null unless the value is an object.
        JsonElement jsonElement = jsonObject.get("bonuses");
        if (jsonElement != null && jsonElement instanceof JsonObject) {
            JsonObject bonusesObject = jsonElement.getAsJsonObject();

            bonuses = new AttackEntity.Bonuses();
            primitive = getPrimitive(bonusesObject, "cargoBonusLevel");
            bonuses.setCargoBonusLevel((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(bonusesObject, "cargoBonusGeneral");
            bonuses.setCargoBonusGeneral((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(bonusesObject, "cargoBonusGoverment");
            bonuses.setCargoBonusGovernments((primitive != null) ? primitive.getAsInt() : 0);

            primitive = getPrimitive(bonusesObject, "pillageBonus");
            bonuses.setPillageBonus((primitive != null) ? primitive.getAsInt() : 0);
        }
        entity.setBonuses(bonuses);

        // ImperialItemParser hands each element to the Gson context, so whatever adapter is
        // registered for ImperialItem decides how it is read.
        entity.setImperialItems(parseTypedArray(jsonObject, "ioItems", new ImperialItemParser(this, context)));

        entity.setPlaceholdersIOItems(parseTypedArray(jsonObject, "placeholdersIoItems", new PlaceholderIoItemParser(this)));

        primitive = getPrimitive(jsonObject, "availableDiamonds");
        entity.setAvailableDiamonds((primitive != null) ? primitive.getAsInt() : 0);

        // errorType and busynessType go through the getByte helper instead of the null-checked
        // primitive pattern.
        entity.setErrorType(getByte(jsonObject, "errorType"));

        entity.setBusynessType(getByte(jsonObject, "busynessType"));

        ArmyPresets armyPresets = null;
        // armyPresets is deserialized only when the key exists; otherwise setArmyPresets receives
        // null.
        if (jsonObject.has("armyPresets")) {
            JsonElement armyPresetsElement = jsonObject.get("armyPresets");
            armyPresets = context.deserialize(armyPresetsElement, ArmyPresets.class);
        }
        entity.setArmyPresets(armyPresets);

        primitive = getPrimitive(jsonObject, "gold");
        entity.setGold((primitive != null) ? primitive.getAsLong() : 0L);

        return entity;
    }

    /**
     * Static so that ArmyItemParser and TotalArmyParser can share it; it uses the parser instance
     * only for getPrimitive. Missing numbers default to 0 and missing strings to null. pillage is
     * read as a double, so a value of 1.5 stays 1.5 while cargo and count are ints.
     */
    public static ArmyItem parseArmy(AttackParser helper, JsonObject json) {
        ArmyItem item = new ArmyItem();
        JsonPrimitive primitive = helper.getPrimitive(json, "type");
        item.setType((primitive != null) ? primitive.getAsString() : null);

        primitive = helper.getPrimitive(json, "name");
        item.setName((primitive != null) ? primitive.getAsString() : null);

        primitive = helper.getPrimitive(json, "cargo");
        item.setCargo((primitive != null) ? primitive.getAsInt() : 0);

        primitive = helper.getPrimitive(json, "pillage");
        item.setPillage((primitive != null) ? primitive.getAsDouble() : 0.0);

        primitive = helper.getPrimitive(json, "count");
        item.setCount((primitive != null) ? primitive.getAsInt() : 0);

        return item;
    }
}
