/*
 * Converts one holdings array element into a HoldingsItem with id, name, capacity and an optional
 * nested resources object holding wood, iron and stone counts. It borrows getPrimitive and
 * getObject from the CaldeNorTransportParser that created it.
 */
package app.caldenor;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;

public class HoldingsItemDeserializer implements JsonParserHelper.ElementParser<CaldeNorTransportEntity.HoldingsItem> {
	public final CaldeNorTransportParser parser;

	public HoldingsItemDeserializer(CaldeNorTransportParser parser) {
		this.parser = parser;
	}

	@Override
	public CaldeNorTransportEntity.HoldingsItem parse(JsonElement element) {
		// Gson throws IllegalStateException here if the element is not a JSON object.
		JsonObject object = element.getAsJsonObject();
		JsonPrimitive holdingId = parser.getPrimitive(object, "id");
		JsonPrimitive holdingName = parser.getPrimitive(object, "name");
		JsonPrimitive capacity = parser.getPrimitive(object, "capacity");

		CaldeNorTransportEntity.HoldingsItem holding = new CaldeNorTransportEntity.HoldingsItem();

		holding.setId(holdingId == null ? 0 : holdingId.getAsInt());
		holding.setName(holdingName == null ? null : holdingName.getAsString());
		holding.setCapacity(capacity == null ? 0 : capacity.getAsLong());

		JsonObject resourses = parser.getObject(object, "resources");
		// Left null when getObject gives null, so a holding can carry no Resources at all rather
		// than one with zero counts. Whoever reads the holding's resources sees that difference.
		CaldeNorTransportEntity.HoldingsItem.Resources resource = null;
		if (resourses != null) {
			resource = new CaldeNorTransportEntity.HoldingsItem.Resources();

			JsonPrimitive wood = parser.getPrimitive(resourses, "wood");
			resource.setWood(wood == null ? 0 : wood.getAsLong());

			JsonPrimitive iron = parser.getPrimitive(resourses, "iron");
			resource.setIron(iron == null ? 0 : iron.getAsLong());

			JsonPrimitive stone = parser.getPrimitive(resourses, "stone");
			resource.setStone(stone == null ? 0 : stone.getAsLong());
		}

		holding.setResources(resource);

		return holding;
	}
}
