/*
 * Turns one element of the gold-transfer response's member array into an AllianceMembersItem,
 * reading id and name through the getPrimitive helper of the owning CaldeNorGoldTransferParser.
 * CaldeNorGoldTransferParser creates one of these per response and passes it to parseTypedArray.
 */
package app.caldenor;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorGoldTransferEntity;

public class AllianceMemberDeserializer implements JsonParserHelper.ElementParser<CaldeNorGoldTransferEntity.AllianceMembersItem> {
	public final CaldeNorGoldTransferParser parser;

	public AllianceMemberDeserializer(CaldeNorGoldTransferParser parser) {
		this.parser = parser;
	}

	@Override
	public CaldeNorGoldTransferEntity.AllianceMembersItem parse(JsonElement element) {
		// Gson throws IllegalStateException here if the element is not a JSON object, so the array
		// must hold only objects.
		JsonObject object = element.getAsJsonObject();
		JsonPrimitive id = parser.getPrimitive(object, "id");
		JsonPrimitive name = parser.getPrimitive(object, "name");

		CaldeNorGoldTransferEntity.AllianceMembersItem member = new CaldeNorGoldTransferEntity.AllianceMembersItem();

		member.setId(id == null ? 0 : id.getAsInt());
		member.setName(name == null ? null : name.getAsString());

		return member;
	}
}
