/*
 * Turns one element of a notebook list's items array into a NotebookListEntity.ItemsItem holding
 * id, title and time, reading through the owning NotebookListParser.
 */
package app.parser.messages.notebook;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;

public class NotebookItemParser implements JsonParserHelper.ElementParser<NotebookListEntity.ItemsItem> {

	/**
	 * The source of getPrimitive for every field.
	 */
	public final NotebookListParser parent;

	public NotebookItemParser(NotebookListParser parent) {
		this.parent = parent;
	}

	/**
	 * An absent id becomes 0, and an absent title or time becomes null. Time stays a raw string.
	 */
	@Override
	public NotebookListEntity.ItemsItem parse(JsonElement jsonElement) {
		// Throws IllegalStateException if the element is not an object.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		NotebookListEntity.ItemsItem item = new NotebookListEntity.ItemsItem();
		item.setId(parent.getPrimitive(jsonObject, "id") != null ? parent.getPrimitive(jsonObject, "id").getAsInt() : 0);
		item.setTitle(parent.getPrimitive(jsonObject, "title") != null ? parent.getPrimitive(jsonObject, "title").getAsString() : null);
		item.setTime(parent.getPrimitive(jsonObject, "time") != null ? parent.getPrimitive(jsonObject, "time").getAsString() : null);
		return item;
	}
}
