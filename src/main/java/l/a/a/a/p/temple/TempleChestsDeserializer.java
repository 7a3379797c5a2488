package l.a.a.a.p.temple;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;

/**
 * Builds TempleChestsEntity. Absent scalars become 0, false or null, and absent sub-objects
 * (selectedOption, wonOption, templePromotion) become null.
 */
public class TempleChestsDeserializer extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext gson) {
		TempleChestsEntity entity = new TempleChestsEntity();

		JsonPrimitive primitive = getPrimitive(object, "availableDiamonds");
		entity.setAvailableDiamonds(primitive != null ? primitive.getAsInt() : 0);

		JsonPrimitive primitive2 = getPrimitive(object, "previousStep");
		entity.setPreviousStep(primitive2 != null ? primitive2.getAsInt() : 0);

		JsonPrimitive primitive3 = getPrimitive(object, "currentStep");
		entity.setCurrentStep(primitive3 != null ? primitive3.getAsInt() : 0);

		JsonPrimitive primitive4 = getPrimitive(object, "isBonusChest");
		// The three flags are true only when the key is present and holds true.
		entity.setBonusChest(primitive4 != null && primitive4.getAsBoolean());

		JsonPrimitive primitive5 = getPrimitive(object, "fromBonusStep");
		entity.setFromBonusStep(primitive5 != null && primitive5.getAsBoolean());

		JsonPrimitive primitive6 = getPrimitive(object, "haveNextStep");
		entity.setHaveNextStep(primitive6 != null && primitive6.getAsBoolean());

		JsonPrimitive primitive7 = getPrimitive(object, "freeChestInfo");
		entity.setFreeChestInfo(primitive7 != null ? primitive7.getAsString() : null);

		// The result of getObject is checked for null instead of probing the key, so the whole
		// option is skipped when nothing comes back.
		JsonObject selectedOptionObject = getObject(object, "selectedOption");
		TempleChestsEntity.SelectedOption selectedOption;
		if (selectedOptionObject == null) {
			selectedOption = null;
		} else {
			selectedOption = new TempleChestsEntity.SelectedOption();

			JsonPrimitive primitiveType = getPrimitive(selectedOptionObject, "type");
			selectedOption.setType(primitiveType != null ? primitiveType.getAsString() : null);

			JsonPrimitive primitiveMaxAmount = getPrimitive(selectedOptionObject, "maxAmount");
			// maxAmount, the won amounts and the promotion percent are read as strings, so they
			// stay text in the entity.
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
			wonOption.setAmount(primitiveAmount != null ? primitiveAmount.getAsString() : null);

			JsonPrimitive primitiveAmountBase = getPrimitive(wonOptionObject, "amountBase");
			wonOption.setAmountBase(primitiveAmountBase != null ? primitiveAmountBase.getAsString() : null);

			JsonPrimitive primitiveBonusAmount = getPrimitive(wonOptionObject, "bonusAmount");
			wonOption.setBonusAmount(primitiveBonusAmount != null ? primitiveBonusAmount.getAsString() : null);
		}
		entity.setWonOption(wonOption);

		entity.setChestTypes(parseTypedArray(object, "chestTypes", new ChestTypeItemDeserializer(this)));

		// Passes this method's gson argument on, so every io item is mapped by the same instance.
		entity.setIoItems(parseTypedArray(object, "ioItems", new IoItemDeserializer(this, gson)));

		JsonPrimitive primitive8 = getPrimitive(object, "nextResetTimeLeft");
		// nextResetTimeLeft and the promotion timeLeft are read as longs, unlike the int counters
		// above.
		entity.setNextResetTimeLeft(primitive8 != null ? primitive8.getAsLong() : 0L);

		JsonObject templePromotionObject = getObject(object, "templePromotion");
		BuildScreenEntity.DiamondDiscount templePromotion;
		if (templePromotionObject == null) {
			templePromotion = null;
		} else {
			templePromotion = new BuildScreenEntity.DiamondDiscount();

			JsonPrimitive primitive11 = getPrimitive(templePromotionObject, "title");
			templePromotion.setTitle(primitive11 != null ? primitive11.getAsString() : null);

			JsonPrimitive primitive12 = getPrimitive(templePromotionObject, "percent");
			templePromotion.setDiamondDiscountPercent(primitive12 != null ? primitive12.getAsString() : null);

			JsonPrimitive primitive13 = getPrimitive(templePromotionObject, "timeLeft");
			templePromotion.setTimeLeft(primitive13 != null ? primitive13.getAsLong() : 0L);
		}
		entity.setTemplePromotion(templePromotion);

		return entity;
	}
}
