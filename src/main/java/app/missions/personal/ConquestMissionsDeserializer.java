/*
 * Maps one conquest mission JSON object onto a new ConquestMissionsItem with the same
 * lookup-and-default pattern as the other mission parsers: absent numbers become 0, absent flags
 * false and absent strings null. Besides the common route fields it reads enemyHoldingType, and
 * unlike the army parser it reads no return flags or return price. Nested ioItems go through
 * MissionsPersonalItemDeserializer with the held Gson context. createEntity creates it for the
 * conquestMissions array.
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

public class ConquestMissionsDeserializer implements JsonParserHelper.ElementParser<MissionsPersonalEntity.ConquestMissionsItem> {

	public final MissionsPersonalDeserializer parser;
	public final JsonDeserializationContext context;

	public ConquestMissionsDeserializer(MissionsPersonalDeserializer parser, JsonDeserializationContext context) {
		this.parser = parser;
		this.context = context;
	}

	@Override
	public MissionsPersonalEntity.ConquestMissionsItem parse(JsonElement element) {
		// An entry that is not a JSON object makes getAsJsonObject throw IllegalStateException
		// before any field is read.
		JsonObject json = element.getAsJsonObject();
		MissionsPersonalDeserializer parser = this.parser;
		JsonDeserializationContext context = this.context;
		// Throws NullPointerException for a deserializer constructed with a null parser.
		Objects.requireNonNull(parser);
		MissionsPersonalEntity.ConquestMissionsItem missions = new MissionsPersonalEntity.ConquestMissionsItem();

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
		primitive = parser.getPrimitive(json, "subType");
		missions.setSubType(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "enemyHoldingType");
		// enemyHoldingType is read only by this parser; a missing key gives 0, so a stored 0
		// cannot be told apart from an absent key.
		missions.setEnemyHoldingType(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "tab");
		missions.setTab(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(json, "direction");
		missions.setDirection(primitive != null ? primitive.getAsInt() : 0);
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
		// Each key is looked up on its own in the same json object, so the items list being read
		// before boosterWarning does not change either value.
		missions.setIoItems(parser.parseTypedArray(json, "ioItems", new MissionsPersonalItemDeserializer(parser, context)));
		primitive = parser.getPrimitive(json, "boosterWarning");
		missions.setBoosterWarning(primitive != null ? primitive.getAsString() : null);

		return missions;
	}
}
