/*
 * Builds one FoundActionsItem from a single element of the terrain response's foundActions array.
 * Each value is looked up through the owning TerrainParser's getPrimitive. When a lookup returns
 * null, action and disabledReason stay null and the disabled flag is false, so an element like
 * {"action":"x"} yields an enabled item with no reason.
 */
package l.a.a.a.p.q0.terrain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;

/**
 * FoundActions parser
 *
 */
public class FoundActionsParser implements JsonParserHelper.ElementParser<TerrainEntity.FoundActionsItem> {

    /**
     * Owning TerrainParser, used only for its getPrimitive lookups.
     */
    public final TerrainParser parser;

    public FoundActionsParser(TerrainParser parser) {
        this.parser = parser;
    }

    /**
     * Parses JSON element into object
     *
     * @param element JSON element
     * @return parsed object
     */
    @Override
    public TerrainEntity.FoundActionsItem parse(JsonElement element) {
        // Gson throws IllegalStateException here if the array element is not a JSON object.
        JsonObject foundActionsItemObject = element.getAsJsonObject();
		TerrainEntity.FoundActionsItem foundActionsItem = new TerrainEntity.FoundActionsItem();

		JsonPrimitive action = parser.getPrimitive(foundActionsItemObject, "action");
		foundActionsItem.setAction(action != null ? action.getAsString() : null);

		JsonPrimitive isDisabled = parser.getPrimitive(foundActionsItemObject, "isDisabled");
		foundActionsItem.setDisabled(isDisabled != null && isDisabled.getAsBoolean());

		JsonPrimitive disabledReason = parser.getPrimitive(foundActionsItemObject, "disabledReason");
		foundActionsItem.setDisabledReason(disabledReason != null ? disabledReason.getAsString() : null);

		return foundActionsItem;
    }
}
