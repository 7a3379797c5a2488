/*
 * Converts each element of the placeholdersIoItems array in a SendMeldeNorParser response into a
 * DeploymentEntity.PlaceholderIoItem through the Gson deserialization context.
 */
package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public final class PlaceholderIoItemReader implements JsonParserHelper.ElementParser<DeploymentEntity.PlaceholderIoItem> {

	public final JsonDeserializationContext context;

	public PlaceholderIoItemReader(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public DeploymentEntity.PlaceholderIoItem parse(JsonElement json) {
		// Without a context there is nothing to deserialize with, so every element maps to null
		// instead of throwing.
		if (context == null) {
			return null;
		}
		return context.deserialize(json, DeploymentEntity.PlaceholderIoItem.class);
	}
}
