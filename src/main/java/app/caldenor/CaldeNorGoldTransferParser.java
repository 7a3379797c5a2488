package app.caldenor;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorGoldTransferEntity;

/**
 * Builds the gold-transfer data: gold amounts, wagon count, capacity, current gold, the member
 * list and the selected member.
 */
public class CaldeNorGoldTransferParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r response, Type type, n context) {
		CaldeNorGoldTransferEntity entity = new CaldeNorGoldTransferEntity();

		// The local names differ from the keys: amountToReceive reads "goldToReceive",
		// amountToSend reads "goldToSend", and carriers reads "supplyWagonCount".
		s amountToReceive = getPrimitive(response, "goldToReceive");
		entity.setGoldToReceive(amountToReceive == null ? 0 : amountToReceive.m());

		s amountToSend = getPrimitive(response, "goldToSend");
		entity.setGoldToSend(amountToSend == null ? 0 : amountToSend.m());

		s carriers = getPrimitive(response, "supplyWagonCount");
		entity.setSupplyWagonCount(carriers == null ? 0 : carriers.m());

		s capacity = getPrimitive(response, "capacity");
		entity.setCapacity(capacity == null ? 0 : capacity.g());

		s gold = getPrimitive(response, "gold");
		entity.setGold(gold == null ? 0 : gold.g());

		entity.setAllianceMembers(parseTypedArray(response, "allianceMembers", new AllianceMemberDeserializer(this)));

		// The selected member stays null when getObject gives null, so setSelectedMember may
		// receive null. Inside it, missing fields default to 0 or null.
		r alliance = getObject(response, "selectedMember");
		CaldeNorGoldTransferEntity.SelectedMember member = null;
		if (alliance != null) {
			member = new CaldeNorGoldTransferEntity.SelectedMember();

			s id = getPrimitive(alliance, "id");
			member.setId(id == null ? 0 : id.g());

			s name = getPrimitive(alliance, "name");
			member.setName(name == null ? null : name.k());

			s goldToReceive = getPrimitive(alliance, "goldToReceive");
			member.setGoldToReceive(goldToReceive == null ? 0 : goldToReceive.m());

			s tax = getPrimitive(alliance, "tax");
			member.setTax(tax == null ? 0 : tax.m());

			s goldToArrive = getPrimitive(alliance, "goldToArrive");
			member.setGoldToArrive(goldToArrive == null ? 0 : goldToArrive.m());

			s time = getPrimitive(alliance, "time");
			member.setTime(time == null ? null : time.k());
		}

		entity.setSelectedMember(member);

		return entity;
	}
}
