/*
 * Turns one element of the modifiers array into an AnnexModifiersEntity.ModifiersItem, reading
 * text, value and id through the getPrimitive of the AnnexModifiersDeserializer given to the
 * constructor, with null or 0 for a null lookup.
 */
package annex.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;

public class ModifiersItemAdapter implements JsonParserHelper.ElementParser<AnnexModifiersEntity.ModifiersItem>
{
	public final AnnexModifiersDeserializer modifiersDeserializer;

	public ModifiersItemAdapter(AnnexModifiersDeserializer modifiersDeserializer)
	{
		this.modifiersDeserializer = modifiersDeserializer;
	}

	@Override
	public AnnexModifiersEntity.ModifiersItem parse(JsonElement jsonElement)
	{
		// A non-object element, including a JSON null, makes getAsJsonObject throw
		// IllegalStateException out of parse.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		AnnexModifiersEntity.ModifiersItem item = new AnnexModifiersEntity.ModifiersItem();
		JsonPrimitive primitive;
		primitive = modifiersDeserializer.getPrimitive(jsonObject, "text");
		item.setText(primitive == null ? null : primitive.getAsString());
		primitive = modifiersDeserializer.getPrimitive(jsonObject, "value");
		// The value is kept as a string, so a numeric value such as 15 arrives as "15".
		item.setValue(primitive == null ? null : primitive.getAsString());
		primitive = modifiersDeserializer.getPrimitive(jsonObject, "id");
		// A non-numeric id string throws NumberFormatException from getAsInt rather than becoming
		// 0.
		item.setId(primitive == null ? 0 : primitive.getAsInt());
		return item;
	}
}
