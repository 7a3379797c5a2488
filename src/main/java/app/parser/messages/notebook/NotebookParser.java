/*
 * Copies a single note's title and text into a NotebookEntity, together with the previousNoteId
 * and nextNoteId values.
 */
package app.parser.messages.notebook;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;

public class NotebookParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		NotebookEntity entity = new NotebookEntity();
		entity.setTitle(getPrimitive(jsonObject, "title") != null ? getPrimitive(jsonObject, "title").getAsString() : null);
		entity.setText(getPrimitive(jsonObject, "text") != null ? getPrimitive(jsonObject, "text").getAsString() : null);
		// Missing neighbour ids become 0, so an id sent as 0 cannot be told from an absent one.
		// Values are truncated by getAsInt, so 5.9 becomes 5.
		entity.setPreviousNoteId(getPrimitive(jsonObject, "previousNoteId") != null ? getPrimitive(jsonObject, "previousNoteId").getAsInt() : 0);
		entity.setNextNoteId(getPrimitive(jsonObject, "nextNoteId") != null ? getPrimitive(jsonObject, "nextNoteId").getAsInt() : 0);
		return entity;
	}
}
