/*
 * Builds a TempleChestsEntity from the chest screen response, with one setter per key. Top-level
 * scalars default to 0, false or null when absent. selectedOption, wonOption and templePromotion
 * are built only when getObject returns a nested object; otherwise they are set to null. The
 * chestTypes and ioItems arrays go through parseTypedArray with per-element parsers, and
 * IoItemDeserializer receives the deserialization context so it can hand items back to Gson.
 */
package l.a.a.a.p.temple;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;

public class TempleChestsDeserializer extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext gson) {
		TempleChestsEntity entity = new TempleChestsEntity();

		JsonPrimitive primitiveAvailableDiamonds = getPrimitive(object, "availableDiamonds");
		entity.setAvailableDiamonds(primitiveAvailableDiamonds != null ? primitiveAvailableDiamonds.getAsInt() : 0);

		JsonPrimitive primitivePreviousStep = getPrimitive(object, "previousStep");
		entity.setPreviousStep(primitivePreviousStep != null ? primitivePreviousStep.getAsInt() : 0);

		JsonPrimitive primitiveCurrentStep = getPrimitive(object, "currentStep");
		entity.setCurrentStep(primitiveCurrentStep != null ? primitiveCurrentStep.getAsInt() : 0);

		JsonPrimitive primitiveIsBonusChest = getPrimitive(object, "isBonusChest");
		// Booleans use a short-circuit &&, so a missing key gives false. getAsBoolean parses a
		// string case-insensitively, so "TRUE" gives true and "yes" gives false.
		entity.setBonusChest(primitiveIsBonusChest != null && primitiveIsBonusChest.getAsBoolean());

		JsonPrimitive primitiveFromBonusStep = getPrimitive(object, "fromBonusStep");
		entity.setFromBonusStep(primitiveFromBonusStep != null && primitiveFromBonusStep.getAsBoolean());

		JsonPrimitive primitiveHaveNextStep = getPrimitive(object, "haveNextStep");
		entity.setHaveNextStep(primitiveHaveNextStep != null && primitiveHaveNextStep.getAsBoolean());

		JsonPrimitive primitiveFreeChestInfo = getPrimitive(object, "freeChestInfo");
		entity.setFreeChestInfo(primitiveFreeChestInfo != null ? primitiveFreeChestInfo.getAsString() : null);

		// A null result from getObject is the only signal that the section is absent, and the
		// entity then gets an explicit null.
		JsonObject selectedOptionObject = getObject(object, "selectedOption");
		TempleChestsEntity.SelectedOption selectedOption;
		if (selectedOptionObject == null) {
			selectedOption = null;
		} else {
			selectedOption = new TempleChestsEntity.SelectedOption();

			JsonPrimitive primitiveType = getPrimitive(selectedOptionObject, "type");
			selectedOption.setType(primitiveType != null ? primitiveType.getAsString() : null);

			JsonPrimitive primitiveMaxAmount = getPrimitive(selectedOptionObject, "maxAmount");
			// maxAmount stays a string while packId is parsed as an int, defaulting to 0.
			selectedOption.setMaxAmount(primitiveMaxAmount != null ? primitiveMaxAmount.getAsString() : null);

			JsonPrimitive primitivePackId = getPrimitive(selectedOptionObject, "packId");
			selectedOption.setPackId(primitivePackId != null ? primitivePackId.getAsInt() : 0);
		}
		entity.setSelectedOption(selectedOption);

		JsonObject wonOptionObject = getObject(object, "wonOption");
		TempleChestsEntity.WonOption wonOption;
		if (wonOptionObject == null) {
			wonOption = null;
		} else {
			wonOption = new TempleChestsEntity.WonOption();

			JsonPrimitive primitiveType = getPrimitive(wonOptionObject, "type");
			wonOption.setType(primitiveType != null ? primitiveType.getAsString() : null);

			JsonPrimitive primitiveAmount = getPrimitive(wonOptionObject, "amount");
			// Amount, base amount and bonus amount are all kept as strings, so a numeric 120 in
			// the JSON is stored as "120".
			wonOption.setAmount(primitiveAmount != null ? primitiveAmount.getAsString() : null);

			JsonPrimitive primitiveAmountBase = getPrimitive(wonOptionObject, "amountBase");
			wonOption.setAmountBase(primitiveAmountBase != null ? primitiveAmountBase.getAsString() : null);

			JsonPrimitive primitiveBonusAmount = getPrimitive(wonOptionObject, "bonusAmount");
			wonOption.setBonusAmount(primitiveBonusAmount != null ? primitiveBonusAmount.getAsString() : null);
		}
		entity.setWonOption(wonOption);

		// Each chestTypes element is parsed by ChestTypeItemDeserializer, which reads its price
		// through this instance's getPrimitive.
		entity.setChestTypes(parseTypedArray(object, "chestTypes", new ChestTypeItemDeserializer(this)));

		// ioItems elements are not read field by field; IoItemDeserializer hands each one to the
		// context as an ImperialItem.
		entity.setIoItems(parseTypedArray(object, "ioItems", new IoItemDeserializer(this, gson)));

		JsonPrimitive primitiveNextResetTimeLeft = getPrimitive(object, "nextResetTimeLeft");
		// Read as a long, unlike the int step counters above; an absent value gives 0L.
		entity.setNextResetTimeLeft(primitiveNextResetTimeLeft != null ? primitiveNextResetTimeLeft.getAsLong() : 0L);

		JsonObject templePromotionObject = getObject(object, "templePromotion");
		BuildScreenEntity.DiamondDiscount templePromotion;
		if (templePromotionObject == null) {
			templePromotion = null;
		} else {
			// The promotion reuses BuildScreenEntity.DiamondDiscount, and its JSON key percent
			// lands in setDiamondDiscountPercent as a string.
			templePromotion = new BuildScreenEntity.DiamondDiscount();

			JsonPrimitive primitiveTitle = getPrimitive(templePromotionObject, "title");
			templePromotion.setTitle(primitiveTitle != null ? primitiveTitle.getAsString() : null);

			JsonPrimitive primitivePercent = getPrimitive(templePromotionObject, "percent");
			templePromotion.setDiamondDiscountPercent(primitivePercent != null ? primitivePercent.getAsString() : null);

			JsonPrimitive primitiveTimeLeft = getPrimitive(templePromotionObject, "timeLeft");
			templePromotion.setTimeLeft(primitiveTimeLeft != null ? primitiveTimeLeft.getAsLong() : 0L);
		}
		entity.setTemplePromotion(templePromotion);

		return entity;
	}
}
