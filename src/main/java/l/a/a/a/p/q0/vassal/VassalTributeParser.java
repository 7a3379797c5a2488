/*
 * Deserializes a vassal tribute response into a VassalTributeEntity. Flat ints and the canLevelUp
 * flag come from getPrimitive. The garrisonArmy and fieldArmy arrays go through parseTypedArray
 * with GarrisonArmyParser and FieldArmyParser, and both call back into the static parseArmy. The
 * optional levelUp price and availableResources objects go through parseResources; optional
 * objects are checked with has() and left unset when the key is absent.
 */
package l.a.a.a.p.q0.vassal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;

/**
 * VassalTribute parser
 *
 */
public class VassalTributeParser extends BaseResponseParser {

    /**
     * Static so both army element parsers can share it, with the parser argument supplying
     * getPrimitive. Absent type, name and description become null, and an absent count becomes 0.
     */
    public static VassalTributeEntity.ArmyItem parseArmy(VassalTributeParser parser, JsonObject armyItemObject) {
		VassalTributeEntity.ArmyItem armyItem = new VassalTributeEntity.ArmyItem();

		JsonPrimitive type = parser.getPrimitive(armyItemObject, "type");
		armyItem.setType(type != null ? type.getAsString() : null);

		JsonPrimitive count = parser.getPrimitive(armyItemObject, "count");
		armyItem.setCount(count != null ? count.getAsInt() : 0);

		JsonPrimitive name = parser.getPrimitive(armyItemObject, "name");
		armyItem.setName(name != null ? name.getAsString() : null);

		JsonPrimitive description = parser.getPrimitive(armyItemObject, "description");
		armyItem.setDescription(description != null ? description.getAsString() : null);

		return armyItem;
	}

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
			JsonDeserializationContext context) {
		// Built as BaseEntity for the return type, then cast once for the typed setters.
		BaseEntity entity = new VassalTributeEntity();
		VassalTributeEntity vassalTributeEntity = (VassalTributeEntity) entity;

		JsonPrimitive vassalId = getPrimitive(jsonObject, "vassalId");
		vassalTributeEntity.setVassalId(vassalId != null ? vassalId.getAsInt() : 0);

		JsonPrimitive vassalName = getPrimitive(jsonObject, "vassalName");
		vassalTributeEntity.setVassalName(vassalName != null ? vassalName.getAsString() : null);

		JsonPrimitive fortressLevel = getPrimitive(jsonObject, "fortressLevel");
		vassalTributeEntity.setFortressLevel(fortressLevel != null ? fortressLevel.getAsInt() : 0);

		JsonPrimitive tradeIncome = getPrimitive(jsonObject, "tradeIncome");
		vassalTributeEntity.setTradeIncome(tradeIncome != null ? tradeIncome.getAsInt() : 0);

		JsonPrimitive tributeIncome = getPrimitive(jsonObject, "tributeIncome");
		vassalTributeEntity.setTributeIncome(tributeIncome != null ? tributeIncome.getAsInt() : 0);

		JsonPrimitive tributeIncomeAll = getPrimitive(jsonObject, "tributeIncomeAll");
		vassalTributeEntity.setTributeIncomeAll(tributeIncomeAll != null ? tributeIncomeAll.getAsInt() : 0);

		// Both army arrays share parseArmy, so garrison and field items carry the same fields.
		vassalTributeEntity.setGarrisonArmy(parseTypedArray(jsonObject, "garrisonArmy", new GarrisonArmyParser(this)));

		vassalTributeEntity.setFieldArmy(parseTypedArray(jsonObject, "fieldArmy", new FieldArmyParser(this)));

		JsonPrimitive y = getPrimitive(jsonObject, "y");
		vassalTributeEntity.setY(y != null ? y.getAsInt() : 0);

		JsonPrimitive x = getPrimitive(jsonObject, "x");
		vassalTributeEntity.setX(x != null ? x.getAsInt() : 0);

		JsonPrimitive canLevelUp = getPrimitive(jsonObject, "canLevelUp");
		vassalTributeEntity.setCanLevelUp(canLevelUp != null && canLevelUp.getAsBoolean());

		// levelUp is left unset when the key is absent. Its price is set only when levelUp itself
		// has a price key.
		if (jsonObject.has("levelUp")) {
			JsonObject levelUpJsonObject = jsonObject.getAsJsonObject(
					"levelUp");
			VassalTributeEntity.LevelUp levelUp = new VassalTributeEntity.LevelUp();

			// nextLvl is read with the inherited getInt rather than through getPrimitive like the
			// other fields.
			levelUp.setNextLvl(getInt(levelUpJsonObject, "nextLvl"));

			if (levelUpJsonObject.has("price")) {
				JsonObject priceJsonObject = levelUpJsonObject
						.getAsJsonObject("price");
				levelUp.setPrice(parseResources(priceJsonObject));
			}

			vassalTributeEntity.setLevelUp(levelUp);
		}

		// availableResources is parsed with the same parseResources as the level-up price, so both
		// carry wood, stone, iron and gold.
		if (jsonObject.has("availableResources")) {
			JsonObject availableResourcesJsonObject = jsonObject
					.getAsJsonObject("availableResources");
			vassalTributeEntity.setAvailableResources(parseResources(availableResourcesJsonObject));
		}

		return entity;
	}

    /**
     * Returns null for a null object. Otherwise every amount is read as a long, with 0 for a
     * missing key, so {"wood":120,"gold":5} gives wood 120, stone 0, iron 0 and gold 5.
     */
    public final VassalTributeEntity.Resources parseResources(JsonObject jsonObject) {
        VassalTributeEntity.Resources resources = null;
        if (jsonObject != null) {

            resources = new VassalTributeEntity.Resources();

			JsonPrimitive wood = getPrimitive(jsonObject, "wood");
			resources.setWood(wood != null ? wood.getAsLong() : 0);

			JsonPrimitive stone = getPrimitive(jsonObject, "stone");
			resources.setStone(stone != null ? stone.getAsLong() : 0);

			JsonPrimitive iron = getPrimitive(jsonObject, "iron");
			resources.setIron(iron != null ? iron.getAsLong() : 0);

			JsonPrimitive gold = getPrimitive(jsonObject, "gold");
			resources.setGold(gold != null ? gold.getAsLong() : 0);

        }
        return resources;
    }
}
