/*
 * Builds a BlockListEntity by passing the response's "players" array to the inherited
 * parseTypedArray, together with a BlockListPlayerDeserializer bound to this parser. The entity
 * holds nothing else.
 */
package app.settings.blocklist;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;

public class BlockListDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        BlockListEntity blockListEntity = new BlockListEntity();
        blockListEntity.setPlayers(parseTypedArray(json, "players", new BlockListPlayerDeserializer(this)));
        return blockListEntity;
    }
}
