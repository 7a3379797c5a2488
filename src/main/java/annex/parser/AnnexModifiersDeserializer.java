/*
 * Builds an AnnexModifiersEntity from a modifiers array, parsed element by element by a
 * ModifiersItemAdapter bound to this deserializer, and a terrainId that becomes 0 when the lookup
 * returns null.
 */
package annex.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;

public class AnnexModifiersDeserializer extends BaseResponseParser
{

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
	                               JsonDeserializationContext jsonDeserializationContext)
	{
		AnnexModifiersEntity entity = new AnnexModifiersEntity();
		JsonPrimitive primitive;

		// The array is parsed before terrainId, but neither read depends on the other.
		ModifiersItemAdapter modifiersItemAuthor = new ModifiersItemAdapter(this);
		entity.setModifiers(parseTypedArray(jsonObject, "modifiers", modifiersItemAuthor));

		primitive = getPrimitive(jsonObject, "terrainId");
		entity.setTerrainId(primitive == null ? 0 : primitive.getAsInt());

		return entity;
	}
}
