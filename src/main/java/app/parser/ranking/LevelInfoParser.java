/*
 * Builds a LevelInfo from a JSON object, reading level and progress as int and experience and
 * experienceToNextLevel as long, each falling back to 0 when getPrimitive yields null. Unlike the
 * element parsers, it implements Gson's JsonDeserializer itself and extends JsonParserHelper so it
 * can call getPrimitive directly.
 */
package app.parser.ranking;

import com.google.gson.JsonParseException;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;

/**
 * The raw JsonDeserializer type means deserialize returns Object, so callers cast the result to
 * LevelInfo.
 */
public class LevelInfoParser extends JsonParserHelper implements com.google.gson.JsonDeserializer {
	@Override
	public Object deserialize(com.google.gson.JsonElement json, Type typeOfT,
			com.google.gson.JsonDeserializationContext context) throws JsonParseException {
		// A non-object JSON value makes getAsJsonObject throw, which fails the whole
		// deserialization.
		JsonObject jsonObject = json.getAsJsonObject();
		LevelInfo entity = new LevelInfo();
		JsonPrimitive level = getPrimitive(jsonObject, "level");
		entity.setLevel(level != null ? level.getAsInt() : 0);
		JsonPrimitive progress = getPrimitive(jsonObject, "progress");
		entity.setProgress(progress != null ? progress.getAsInt() : 0);
		JsonPrimitive experience = getPrimitive(jsonObject, "experience");
		entity.setExperience(experience != null ? experience.getAsLong() : 0L);
		JsonPrimitive experienceToNextLevel = getPrimitive(jsonObject,
				"experienceToNextLevel");
		entity.setExperienceToNextLevel(experienceToNextLevel != null ? experienceToNextLevel
				.getAsLong() : 0);
		return entity;
	}

}
