/*
 * Maps one relocation mission JSON object onto a new RelocationMissionsItem, using the owning
 * deserializer's getPrimitive lookups and defaulting absent numbers to 0, flags to false and
 * strings to null. It reads the route, type, timer and fast-end price like the other mission
 * parsers, adds isHoldingDestroyed, and reads no subType or return fields. ioItems are parsed
 * through MissionsPersonalItemDeserializer with the held Gson context. createEntity builds it for
 * the relocationMissions array.
 */
package app.missions.personal;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public class RelocationMissionsDeserializer implements JsonParserHelper.ElementParser<MissionsPersonalEntity.RelocationMissionsItem> {

	public final MissionsPersonalDeserializer parser;
	public final JsonDeserializationContext context;

	public RelocationMissionsDeserializer(MissionsPersonalDeserializer parser, JsonDeserializationContext context) {
		this.parser = parser;
		this.context = context;
	}

	@Override
	public MissionsPersonalEntity.RelocationMissionsItem parse(JsonElement element) {
		JsonObject json = element.getAsJsonObject();
		MissionsPersonalDeserializer parser = this.parser;
		JsonDeserializationContext context = this.context;
		// Throws NullPointerException if constructed with a null parser, before the item object is
		// created.
		Objects.requireNonNull(parser);
		MissionsPersonalEntity.RelocationMissionsItem missions = new MissionsPersonalEntity.RelocationMissionsItem();

		JsonPrimitive primitive = parser.getPrimitive(json, "id");
		missions.setId(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "fromId");
		missions.setFromId(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "toId");
		missions.setToId(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "from");
		missions.setFrom(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(json, "to");
		missions.setTo(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(json, "type");
		missions.setType(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "direction");
		missions.setDirection(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "tab");
		missions.setTab(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(json, "unitCount");
		missions.setUnitCount(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "timeLeft");
		missions.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "canFastEnd");
		missions.setCanFastEnd(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "diamondPrice");
		missions.setDiamondPrice(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "detailsAvailable");
		missions.setDetailsAvailable(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "isHoldingDestroyed");
		// Example: {"isHoldingDestroyed":true,"timeLeft":"30"} gives holdingDestroyed true and
		// timeLeft 30, since Gson parses a numeric string; a missing isHoldingDestroyed gives
		// false.
		missions.setHoldingDestroyed(primitive != null && primitive.getAsBoolean());
		// Items are deserialized one element at a time as ImperialItem through the context given
		// to the constructor.
		missions.setIoItems(parser.parseTypedArray(json, "ioItems", new MissionsPersonalItemDeserializer(parser, context)));
		primitive = parser.getPrimitive(json, "boosterWarning");
		missions.setBoosterWarning(primitive != null ? primitive.getAsString() : null);
		return missions;
	}
}
