/*
 * Builds a NotebookListEntity from a notebook list response. It reads the isLast flag and the
 * items array, each element parsed by a NotebookItemParser bound to this parser.
 */
package app.parser.messages.notebook;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;

public class NotebookListParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		NotebookListEntity entity = new NotebookListEntity();
		// Defaults to false when getPrimitive yields null.
		entity.setLast(getPrimitive(jsonObject, "isLast") != null ? getPrimitive(jsonObject, "isLast").getAsBoolean() : false);
		// this is passed so element lookups share the same getPrimitive.
		entity.setItems(parseTypedArray(jsonObject, "items", new NotebookItemParser(this)));
		return entity;
	}
}
