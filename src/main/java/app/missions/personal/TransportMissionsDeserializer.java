/*
 * Maps one transport mission JSON object onto a new TransportMissionsItem: route fields,
 * direction, tab and timer, then an optional nested resources object, then canFastEnd. Absent
 * scalars default to 0, false or null. It reads no ioItems and needs no Gson context, so
 * createEntity builds it with the parser alone for the transportMissions array.
 */
package app.missions.personal;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public class TransportMissionsDeserializer implements JsonParserHelper.ElementParser<MissionsPersonalEntity.TransportMissionsItem> {

	public final MissionsPersonalDeserializer parser;

	public TransportMissionsDeserializer(MissionsPersonalDeserializer parser) {
		this.parser = parser;
	}

	@Override
	public MissionsPersonalEntity.TransportMissionsItem parse(JsonElement element) {
		JsonObject json = element.getAsJsonObject();
		// Typed as JsonParserHelper, the local still offers getPrimitive and getObject; a null
		// parser fails here with NullPointerException.
		JsonParserHelper parser = this.parser;
		Objects.requireNonNull(parser);
		MissionsPersonalEntity.TransportMissionsItem missions = new MissionsPersonalEntity.TransportMissionsItem();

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

		// When getObject yields null, resources stays null, so the item gets null Resources rather
		// than one with all amounts at 0.
		JsonObject resourceJson = parser.getObject(json, "resources");
		MissionsPersonalEntity.TransportMissionsItem.Resources resources = null;
		if (resourceJson != null) {
			resources = new MissionsPersonalEntity.TransportMissionsItem.Resources();

			// Inside the object each missing amount defaults to 0: {"wood":50} gives wood 50, iron
			// 0 and stone 0.
			primitive = parser.getPrimitive(resourceJson, "wood");
			resources.setWood(primitive != null ? primitive.getAsInt() : 0);
			primitive = parser.getPrimitive(resourceJson, "iron");
			resources.setIron(primitive != null ? primitive.getAsInt() : 0);
			primitive = parser.getPrimitive(resourceJson, "stone");
			resources.setStone(primitive != null ? primitive.getAsInt() : 0);
		}

		missions.setResources(resources);
		primitive = parser.getPrimitive(json, "canFastEnd");
		missions.setCanFastEnd(primitive != null && primitive.getAsBoolean());
		return missions;
	}
}
