/*
 * Reads one block group: an integer id, which is 0 when absent, and its data array. A new
 * BlockDataReader that shares this reader's GlobalMapParser parses each element of that array.
 */
package app.map.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

public class BlocksItemReader implements JsonParserHelper.ElementParser<GlobalMapEntity.BlocksItem> {

    public final GlobalMapParser parser;

    public BlocksItemReader(GlobalMapParser parser) {
        this.parser = parser;
    }

    @Override
    public GlobalMapEntity.BlocksItem parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        GlobalMapEntity.BlocksItem item = new GlobalMapEntity.BlocksItem();
        JsonPrimitive id = parser.getPrimitive(object, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        // A fresh BlockDataReader is created for each block group; it holds only the parser
        // reference.
        item.setData(parser.parseTypedArray(object, "data", new BlockDataReader(parser)));
        return item;
    }
}
