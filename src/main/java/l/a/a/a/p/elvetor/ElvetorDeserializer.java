/*
 * Converts the elvetor response root into an ElvetorEntity and also serves as the field reader for
 * ArmyItemDeserializer. createEntity first parses the army array, handing each element to an
 * ArmyItemDeserializer built around this instance. It then reads the top-level scalars and the
 * description, calculation and total sections. ArmyItemDeserializer calls back into
 * parseRevivalInfo for the free and paid blocks of each unit.
 */
package l.a.a.a.p.elvetor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.elvetor.CalculationInfo;
import org.pelrirel.android.v6.mvc.entity.elvetor.DescriptionInfo;
import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity;
import org.pelrirel.android.v6.mvc.entity.elvetor.TotalInfo;
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;

/**
 * Builds the ElvetorEntity from the response root; each nested section is optional and becomes
 * null when its key is absent.
 */
public final class ElvetorDeserializer extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		ElvetorDeserializer elvetorDeserializer = this;
		boolean hasTotal = false;
		// When the root has no army key, the array stays null rather than empty.
		boolean hasArmy = object == null ? false : object.has("army");
		PelveTorArmyEntity.ArmyItem[] armyItemArr = hasArmy ? elvetorDeserializer.parseTypedArray(object, "army", new ArmyItemDeserializer(elvetorDeserializer)) : null;
		JsonPrimitive availableDiamondsPrimitive = elvetorDeserializer.getPrimitive(object, "availableDiamonds");
		// Missing diamonds become 0L and a missing canCure becomes false; both are boxed only when
		// passed to the constructor.
		long availableDiamonds = availableDiamondsPrimitive != null ? availableDiamondsPrimitive.getAsLong() : 0L;
		JsonPrimitive canCurePrimitive = elvetorDeserializer.getPrimitive(object, "canCure");
		boolean canCure = canCurePrimitive != null ? canCurePrimitive.getAsBoolean() : false;
		JsonPrimitive selectedFilterPrimitive = elvetorDeserializer.getPrimitive(object, "selectedFilter");
		String selectedFilter = selectedFilterPrimitive != null ? selectedFilterPrimitive.getAsString() : null;
		DescriptionInfo descriptionInfo;
		// Each section is built only when its key is present. Its inner fields go through
		// getString, getInt and getLong rather than the null-checked getPrimitive pattern used for
		// top-level scalars.
		if (object == null ? false : object.has("description")) {
			JsonObject descriptionObject = object.getAsJsonObject("description");
			String longDesc = elvetorDeserializer.getString(descriptionObject, "long");
			String shortDesc = elvetorDeserializer.getString(descriptionObject, "short");
			int timeUntilUnitsDisappear = elvetorDeserializer.getInt(descriptionObject, "timeUntilUnitsDisappear");
			descriptionInfo = new DescriptionInfo(longDesc, shortDesc, timeUntilUnitsDisappear);
		} else {
			descriptionInfo = null;
		}
		boolean hasCalculation = object == null ? false : object.has("calculation");
		CalculationInfo calculationInfo;
		if (hasCalculation) {
			JsonObject calculationObject = object.getAsJsonObject("calculation");
			long optimalIncome = elvetorDeserializer.getLong(calculationObject, "optimalIncome");
			int optimalIncomeDivisor = elvetorDeserializer.getInt(calculationObject, "optimalIncomeDivisor");
			int diamondsPriceMultiplier = elvetorDeserializer.getInt(calculationObject, "diamondsPriceMultiplier");
			calculationInfo = new CalculationInfo(optimalIncome, optimalIncomeDivisor, diamondsPriceMultiplier);
		} else {
			calculationInfo = null;
		}
		// hasTotal starts false and is switched on only here, so a null root or a missing key
		// leaves totalInfo null.
		if (object == null ? false : object.has("total")) {
			hasTotal = true;
		}
		TotalInfo totalInfo;
		if (hasTotal) {
			JsonObject totalObject = object.getAsJsonObject("total");
			int freeUnitsCount = elvetorDeserializer.getInt(totalObject, "freeUnitsCount");
			int paidUnitsCount = elvetorDeserializer.getInt(totalObject, "paidUnitsCount");
			long paidDiamondPrice = elvetorDeserializer.getLong(totalObject, "paidDiamondPrice");
			totalInfo = new TotalInfo(freeUnitsCount, paidUnitsCount, paidDiamondPrice);
		} else {
			totalInfo = null;
		}
		JsonPrimitive noArmyToHealMessagePrimitive = elvetorDeserializer.getPrimitive(object, "noArmyToHealMessage");
		// Argument order must match the ElvetorEntity constructor: army, diamonds, canCure,
		// filter, the three sections, then the no-army message, which is null when absent.
		return new ElvetorEntity(armyItemArr, Long.valueOf(availableDiamonds), Boolean.valueOf(canCure), selectedFilter, descriptionInfo, calculationInfo, totalInfo, noArmyToHealMessagePrimitive != null ? noArmyToHealMessagePrimitive.getAsString() : null);
	}

	/**
	 * Reads amount, timeLeft and willExpireAmount from the nested object under memberName. The
	 * caller must first check that the object has that key, because getAsJsonObject yields null
	 * for a missing member.
	 */
	public final PelveTorArmyEntity.RevivalInfo parseRevivalInfo(JsonObject object, String memberName) {
		JsonObject revivalObject = object.getAsJsonObject(memberName);
		PelveTorArmyEntity.RevivalInfo revivalInfo = new PelveTorArmyEntity.RevivalInfo();
		revivalInfo.setAmount(getInt(revivalObject, "amount"));
		revivalInfo.setTimeLeft(getLong(revivalObject, "timeLeft"));
		revivalInfo.setWillExpireAmount(getInt(revivalObject, "willExpireAmount"));
		return revivalInfo;
	}
}
