package app.espionage;

import java.io.Serializable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public class SpyMissionReader implements JsonParserHelper.ElementParser<SpyMission> {

	public final JsonDeserializationContext context;

	public SpyMissionReader(HoldingItemDeserializer deserializer, JsonDeserializationContext context) {
		this.context = context;
	}

	/**
	 * A null item maps to null.
	 */
	@Override
	public SpyMission parse(JsonElement jsonArrayItem) {
		// Deserializes through the object that owns the context implementation
		return jsonArrayItem == null ? null : (SpyMission) context.deserialize(jsonArrayItem, SpyMission.class);
	}
}
