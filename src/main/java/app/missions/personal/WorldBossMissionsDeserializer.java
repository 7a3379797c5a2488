/*
 * Turns one world boss mission JSON element into a WorldBossMissionsItem by passing it, with the
 * owning parser and the Gson context, to MissionsPersonalDeserializer.parseWorldBossMission, the
 * same mapping the alliance boss parser uses.
 */
package app.missions.personal;

import java.io.Serializable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.json.JsonParserHelper;

public class WorldBossMissionsDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity.WorldBossMissionsItem> {

	public final MissionsPersonalDeserializer parser;
	public final JsonDeserializationContext context;

	public WorldBossMissionsDeserializer(MissionsPersonalDeserializer parser, JsonDeserializationContext context) {
		this.parser = parser;
		this.context = context;
	}

	@Override
	public org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity.WorldBossMissionsItem parse(JsonElement element) {
		// A non-object array entry makes getAsJsonObject throw IllegalStateException before the
		// shared mapping runs.
		JsonObject json = element.getAsJsonObject();
		return MissionsPersonalDeserializer.parseWorldBossMission(parser, json, context);
	}
}
