/*
 * Builds a CaldeNorGoldTransferEntity from a gold-transfer response object in three steps: scalar
 * totals first, then the alliance member list via AllianceMemberDeserializer, then an optional
 * selected member read from a nested object. Each setter runs once per createEntity call. When
 * getPrimitive gives null, numbers fall back to 0 and strings to null.
 */
package app.caldenor;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorGoldTransferEntity;

public class CaldeNorGoldTransferParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
		CaldeNorGoldTransferEntity entity = new CaldeNorGoldTransferEntity();

		JsonPrimitive amountToReceive = getPrimitive(response, "goldToReceive");
		entity.setGoldToReceive(amountToReceive == null ? 0 : amountToReceive.getAsLong());

		JsonPrimitive amountToSend = getPrimitive(response, "goldToSend");
		entity.setGoldToSend(amountToSend == null ? 0 : amountToSend.getAsLong());

		JsonPrimitive carriers = getPrimitive(response, "supplyWagonCount");
		entity.setSupplyWagonCount(carriers == null ? 0 : carriers.getAsLong());

		JsonPrimitive capacity = getPrimitive(response, "capacity");
		// capacity and gold are read with getAsInt, unlike the long reads above, so these two
		// values are limited to the int range.
		entity.setCapacity(capacity == null ? 0 : capacity.getAsInt());

		JsonPrimitive gold = getPrimitive(response, "gold");
		entity.setGold(gold == null ? 0 : gold.getAsInt());

		// The parser passes itself so the element deserializer can reuse its getPrimitive helper.
		entity.setAllianceMembers(parseTypedArray(response, "allianceMembers", new AllianceMemberDeserializer(this)));

		JsonObject alliance = getObject(response, "selectedMember");
		// Stays null when getObject gives null for selectedMember, and that null is still stored
		// on the entity, so anyone reading the selected member must handle null.
		CaldeNorGoldTransferEntity.SelectedMember member = null;
		if (alliance != null) {
			member = new CaldeNorGoldTransferEntity.SelectedMember();

			JsonPrimitive id = getPrimitive(alliance, "id");
			member.setId(id == null ? 0 : id.getAsInt());

			JsonPrimitive name = getPrimitive(alliance, "name");
			member.setName(name == null ? null : name.getAsString());

			JsonPrimitive goldToReceive = getPrimitive(alliance, "goldToReceive");
			member.setGoldToReceive(goldToReceive == null ? 0 : goldToReceive.getAsLong());

			JsonPrimitive tax = getPrimitive(alliance, "tax");
			member.setTax(tax == null ? 0 : tax.getAsLong());

			JsonPrimitive goldToArrive = getPrimitive(alliance, "goldToArrive");
			member.setGoldToArrive(goldToArrive == null ? 0 : goldToArrive.getAsLong());

			JsonPrimitive time = getPrimitive(alliance, "time");
			member.setTime(time == null ? null : time.getAsString());
		}

		entity.setSelectedMember(member);

		return entity;
	}
}
