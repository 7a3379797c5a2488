package l.a.a.a.p.temple;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
	public BaseEntity createEntity(r object, Type type, n gson) {
		TempleChestsEntity entity = new TempleChestsEntity();

		s primitive = getPrimitive(object, "availableDiamonds");
		entity.setAvailableDiamonds(primitive != null ? primitive.g() : 0);

		s primitive2 = getPrimitive(object, "previousStep");
		entity.setPreviousStep(primitive2 != null ? primitive2.g() : 0);

		s primitive3 = getPrimitive(object, "currentStep");
		entity.setCurrentStep(primitive3 != null ? primitive3.g() : 0);

		s primitive4 = getPrimitive(object, "isBonusChest");
		// The three flags are true only when the key is present and holds true.
		entity.setBonusChest(primitive4 != null && primitive4.a());

		s primitive5 = getPrimitive(object, "fromBonusStep");
		entity.setFromBonusStep(primitive5 != null && primitive5.a());

		s primitive6 = getPrimitive(object, "haveNextStep");
		entity.setHaveNextStep(primitive6 != null && primitive6.a());

		s primitive7 = getPrimitive(object, "freeChestInfo");
		entity.setFreeChestInfo(primitive7 != null ? primitive7.k() : null);

		// The result of getObject is checked for null instead of probing the key, so the whole
		// option is skipped when nothing comes back.
		r selectedOptionObject = getObject(object, "selectedOption");
		TempleChestsEntity.SelectedOption selectedOption;
		if (selectedOptionObject == null) {
			selectedOption = null;
		} else {
			selectedOption = new TempleChestsEntity.SelectedOption();

			s primitiveType = getPrimitive(selectedOptionObject, "type");
			selectedOption.setType(primitiveType != null ? primitiveType.k() : null);

			s primitiveMaxAmount = getPrimitive(selectedOptionObject, "maxAmount");
			// maxAmount, the won amounts and the promotion percent are read as strings, so they
			// stay text in the entity.
			selectedOption.setMaxAmount(primitiveMaxAmount != null ? primitiveMaxAmount.k() : null);

			s primitivePackId = getPrimitive(selectedOptionObject, "packId");
			selectedOption.setPackId(primitivePackId != null ? primitivePackId.g() : 0);
		}
		entity.setSelectedOption(selectedOption);

		r wonOptionObject = getObject(object, "wonOption");
		TempleChestsEntity.WonOption wonOption;
		if (wonOptionObject == null) {
			wonOption = null;
		} else {
			wonOption = new TempleChestsEntity.WonOption();

			s primitiveType = getPrimitive(wonOptionObject, "type");
			wonOption.setType(primitiveType != null ? primitiveType.k() : null);

			s primitiveAmount = getPrimitive(wonOptionObject, "amount");
			wonOption.setAmount(primitiveAmount != null ? primitiveAmount.k() : null);

			s primitiveAmountBase = getPrimitive(wonOptionObject, "amountBase");
			wonOption.setAmountBase(primitiveAmountBase != null ? primitiveAmountBase.k() : null);

			s primitiveBonusAmount = getPrimitive(wonOptionObject, "bonusAmount");
			wonOption.setBonusAmount(primitiveBonusAmount != null ? primitiveBonusAmount.k() : null);
		}
		entity.setWonOption(wonOption);

		entity.setChestTypes(parseTypedArray(object, "chestTypes", new ChestTypeItemDeserializer(this)));

		// Passes this method's gson argument on, so every io item is mapped by the same instance.
		entity.setIoItems(parseTypedArray(object, "ioItems", new IoItemDeserializer(this, gson)));

		s primitive8 = getPrimitive(object, "nextResetTimeLeft");
		// nextResetTimeLeft and the promotion timeLeft are read as longs, unlike the int counters
		// above.
		entity.setNextResetTimeLeft(primitive8 != null ? primitive8.m() : 0L);

		r templePromotionObject = getObject(object, "templePromotion");
		BuildScreenEntity.DiamondDiscount templePromotion;
		if (templePromotionObject == null) {
			templePromotion = null;
		} else {
			templePromotion = new BuildScreenEntity.DiamondDiscount();

			s primitive11 = getPrimitive(templePromotionObject, "title");
			templePromotion.setTitle(primitive11 != null ? primitive11.k() : null);

			s primitive12 = getPrimitive(templePromotionObject, "percent");
			templePromotion.setDiamondDiscountPercent(primitive12 != null ? primitive12.k() : null);

			s primitive13 = getPrimitive(templePromotionObject, "timeLeft");
			templePromotion.setTimeLeft(primitive13 != null ? primitive13.m() : 0L);
		}
		entity.setTemplePromotion(templePromotion);

		return entity;
	}
}
