package l.a.a.a.p.elvetor;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
	public BaseEntity createEntity(r object, Type type, n context) {
		ElvetorDeserializer elvetorDeserializer = this;
		boolean z = false;
		boolean hasArmy = object == null ? false : object.r("army");
		// The army array is null, not empty, when "army" is missing.
		PelveTorArmyEntity.ArmyItem[] armyItemArr = hasArmy ? elvetorDeserializer.parseTypedArray(object, "army", new ArmyItemDeserializer(elvetorDeserializer)) : null;
		s primitive = elvetorDeserializer.getPrimitive(object, "availableDiamonds");
		// The 0 and false defaults mean the boxed diamonds and canCure values handed to the entity
		// are never null.
		long m = primitive != null ? primitive.m() : 0L;
		s primitive2 = elvetorDeserializer.getPrimitive(object, "canCure");
		boolean a2 = primitive2 != null ? primitive2.a() : false;
		s primitive3 = elvetorDeserializer.getPrimitive(object, "selectedFilter");
		String k = primitive3 != null ? primitive3.k() : null;
		DescriptionInfo descriptionInfo;
		// Each sub-object is read only after a presence check, since the q lookups themselves
		// carry no check.
		if (object == null ? false : object.r("description")) {
			r descriptionObject = object.q("description");
			String longDesc = elvetorDeserializer.getString(descriptionObject, "long");
			String shortDesc = elvetorDeserializer.getString(descriptionObject, "short");
			int timeUntilUnitsDisappear = elvetorDeserializer.getInt(descriptionObject, "timeUntilUnitsDisappear");
			descriptionInfo = new DescriptionInfo(longDesc, shortDesc, timeUntilUnitsDisappear);
		} else {
			descriptionInfo = null;
		}
		boolean z2 = object == null ? false : object.r("calculation");
		CalculationInfo calculationInfo;
		if (z2) {
			r calculationObject = object.q("calculation");
			long optimalIncome = elvetorDeserializer.getLong(calculationObject, "optimalIncome");
			int optimalIncomeDivisor = elvetorDeserializer.getInt(calculationObject, "optimalIncomeDivisor");
			int diamondsPriceMultiplier = elvetorDeserializer.getInt(calculationObject, "diamondsPriceMultiplier");
			calculationInfo = new CalculationInfo(optimalIncome, optimalIncomeDivisor, diamondsPriceMultiplier);
		} else {
			calculationInfo = null;
		}
		if (object == null ? false : object.r("total")) {
			z = true;
		}
		TotalInfo totalInfo;
		if (z) {
			r totalObject = object.q("total");
			int freeUnitsCount = elvetorDeserializer.getInt(totalObject, "freeUnitsCount");
			int paidUnitsCount = elvetorDeserializer.getInt(totalObject, "paidUnitsCount");
			long paidDiamondPrice = elvetorDeserializer.getLong(totalObject, "paidDiamondPrice");
			totalInfo = new TotalInfo(freeUnitsCount, paidUnitsCount, paidDiamondPrice);
		} else {
			totalInfo = null;
		}
		s primitive4 = elvetorDeserializer.getPrimitive(object, "noArmyToHealMessage");
		return new ElvetorEntity(armyItemArr, Long.valueOf(m), Boolean.valueOf(a2), k, descriptionInfo, calculationInfo, totalInfo, primitive4 != null ? primitive4.k() : null);
	}

	/**
	 * Reads amount, timeLeft and willExpireAmount from the named child object. Callers must
	 * confirm memberName exists first; ArmyItemDeserializer does so for "free" and "paid".
	 */
	public final PelveTorArmyEntity.RevivalInfo parseRevivalInfo(r object, String memberName) {
		r q = object.q(memberName);
		PelveTorArmyEntity.RevivalInfo revivalInfo = new PelveTorArmyEntity.RevivalInfo();
		revivalInfo.setAmount(getInt(q, "amount"));
		revivalInfo.setTimeLeft(getLong(q, "timeLeft"));
		revivalInfo.setWillExpireAmount(getInt(q, "willExpireAmount"));
		return revivalInfo;
	}
}
