/*
 * Turns one alliance boss mission JSON element into a WorldBossMissionsItem by passing it, with
 * the owning parser and the Gson context, to MissionsPersonalDeserializer.parseWorldBossMission;
 * createEntity builds one instance per response for the allianceBossMissions array.
 */
package app.missions.personal;

import java.io.Serializable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.json.JsonParserHelper;

public class AllianceBossMissionsDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity.WorldBossMissionsItem> {

	public final MissionsPersonalDeserializer parser;
	public final JsonDeserializationContext context;

	public AllianceBossMissionsDeserializer(MissionsPersonalDeserializer parser, JsonDeserializationContext context) {
		this.parser = parser;
		this.context = context;
	}

	@Override
	public org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity.WorldBossMissionsItem parse(JsonElement element) {
		// If an array entry is not a JSON object, getAsJsonObject throws IllegalStateException
		// here, before the shared mapping runs.
		JsonObject json = element.getAsJsonObject();
		// Alliance boss missions share the world boss mission layout.
		return MissionsPersonalDeserializer.parseWorldBossMission(parser, json, context);
	}
}
