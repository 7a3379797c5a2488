/*
 * Maps one army mission JSON object onto a new ArmyMissionsItem, field by field, using the
 * getPrimitive lookups of the owning MissionsPersonalDeserializer. When getPrimitive yields null
 * for a key, the field gets a default: 0 for numbers, false for flags and null for strings. The
 * ioItems array is handed to MissionsPersonalItemDeserializer, which needs the Gson context held
 * here. createEntity builds one instance per response for the armyMissions array.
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

public class ArmyMissionsDeserializer implements JsonParserHelper.ElementParser<MissionsPersonalEntity.ArmyMissionsItem> {

	/**
	 * Owner of the lookup helpers; the same instance also becomes the owner of the nested ioItems
	 * parser.
	 */
	public final MissionsPersonalDeserializer parser;
	public final JsonDeserializationContext context;

	public ArmyMissionsDeserializer(MissionsPersonalDeserializer parser, JsonDeserializationContext context) {
		this.parser = parser;
		this.context = context;
	}

	@Override
	public MissionsPersonalEntity.ArmyMissionsItem parse(JsonElement element) {
		JsonObject json = element.getAsJsonObject();
		MissionsPersonalDeserializer parser = this.parser;
		JsonDeserializationContext context = this.context;
		// Throws NullPointerException if the deserializer was built with a null parser, before any
		// field is read.
		Objects.requireNonNull(parser);
		MissionsPersonalEntity.ArmyMissionsItem missions = new MissionsPersonalEntity.ArmyMissionsItem();

		JsonPrimitive primitive = parser.getPrimitive(json, "id");
		// Example: {"id":7,"canFastEnd":true} yields id 7, fromId 0, from null, canFastEnd true
		// and canReturn false; a string "12" for id parses to 12, while "abc" makes Gson throw
		// NumberFormatException.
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
		primitive = parser.getPrimitive(json, "subType");
		missions.setSubType(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "tab");
		missions.setTab(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(json, "direction");
		missions.setDirection(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "unitCount");
		missions.setUnitCount(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "timeLeft");
		missions.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "canFastEnd");
		// The && short-circuit skips getAsBoolean when the key is absent; Gson reads a non-boolean
		// primitive through its string form, so a numeric 1 gives false.
		missions.setCanFastEnd(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "diamondPrice");
		missions.setDiamondPrice(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "detailsAvailable");
		missions.setDetailsAvailable(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "canFastReturn");
		missions.setCanFastReturn(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "canReturn");
		missions.setCanReturn(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "diamondPriceReturn");
		missions.setDiamondPriceReturn(primitive != null ? primitive.getAsInt() : 0);
		// Each ioItems element goes through context.deserialize as an ImperialItem, so its result
		// depends on what the Gson context has for that type.
		missions.setIoItems(parser.parseTypedArray(json, "ioItems", new MissionsPersonalItemDeserializer(parser, context)));
		primitive = parser.getPrimitive(json, "boosterWarning");
		missions.setBoosterWarning(primitive != null ? primitive.getAsString() : null);
		return missions;
	}
}
