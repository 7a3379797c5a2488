/*
 * Lets SendMeldeNorParser turn its meldeNor array into SelectGeneralInDefenseEntity.MeldeNorItem
 * objects by forwarding each element to the Gson context that was supplied when that parser ran.
 */
package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;

/**
 * Deserializes array elements into SelectGeneralInDefenseEntity.MeldeNorItem. Without a Gson
 * context, every element becomes null.
 */
public final class MeldeNorItemReader implements JsonParserHelper.ElementParser<SelectGeneralInDefenseEntity.MeldeNorItem> {

	public final JsonDeserializationContext context;

	public MeldeNorItemReader(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public SelectGeneralInDefenseEntity.MeldeNorItem parse(JsonElement json) {
		if (context == null) {
			return null;
		}
		// The context applies Gson's deserializer for MeldeNorItem, so a JSON null element also
		// comes back as null.
		return context.deserialize(json, SelectGeneralInDefenseEntity.MeldeNorItem.class);
	}
}
