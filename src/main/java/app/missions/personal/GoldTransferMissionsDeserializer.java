/*
 * Maps one gold transfer mission JSON object onto a new GoldTransferMissionsItem. It reads the
 * route fields, direction, tab, timer and unit count, the gold amount and the isOwnMission flag;
 * absent keys leave 0, false or null. It has no nested item list and needs no Gson context, so
 * createEntity builds it with the parser alone for the goldTransferMissions array.
 */
package app.missions.personal;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public class GoldTransferMissionsDeserializer implements JsonParserHelper.ElementParser<MissionsPersonalEntity.GoldTransferMissionsItem> {

	public final MissionsPersonalDeserializer parser;

	public GoldTransferMissionsDeserializer(MissionsPersonalDeserializer parser) {
		this.parser = parser;
	}

	@Override
	public MissionsPersonalEntity.GoldTransferMissionsItem parse(JsonElement element) {
		JsonObject json = element.getAsJsonObject();
		// Typed as JsonParserHelper, the local still reaches getPrimitive; the null check then
		// rejects a deserializer built with a null parser.
		JsonParserHelper parser = this.parser;
		Objects.requireNonNull(parser);
		MissionsPersonalEntity.GoldTransferMissionsItem missions = new MissionsPersonalEntity.GoldTransferMissionsItem();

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
		primitive = parser.getPrimitive(json, "direction");
		missions.setDirection(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "tab");
		missions.setTab(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(json, "timeLeft");
		missions.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "unitCount");
		missions.setUnitCount(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "gold");
		// Example: {"gold":500,"isOwnMission":true} gives gold 500 and ownMission true; without
		// isOwnMission the flag is false and without gold the amount is 0.
		missions.setGold(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "isOwnMission");
		missions.setOwnMission(primitive != null && primitive.getAsBoolean());
		return missions;
	}
}
