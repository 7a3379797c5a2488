/*
 * Converts one element of the block list's "players" array into a PlayersItem that holds a numeric
 * id and a name, using the owning BlockListDeserializer's getPrimitive for each lookup.
 */
package app.settings.blocklist;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;

public class BlockListPlayerDeserializer implements JsonParserHelper.ElementParser<BlockListEntity.PlayersItem> {
    public final BlockListDeserializer parent;

    public BlockListPlayerDeserializer(BlockListDeserializer blockListDeserializer) {
        this.parent = blockListDeserializer;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public BlockListEntity.PlayersItem parse(JsonElement node) {
        // The element must be a JSON object, or getAsJsonObject throws IllegalStateException.
        JsonObject json = node.getAsJsonObject();
        BlockListEntity.PlayersItem playersItem = new BlockListEntity.PlayersItem();
        JsonPrimitive playerIdPrimitive = this.parent.getPrimitive(json, "playerId");
        // A missing id becomes 0 and a missing name becomes null.
        playersItem.setPlayerId(playerIdPrimitive != null ? playerIdPrimitive.getAsInt() : 0);
        JsonPrimitive playerNamePrimitive = this.parent.getPrimitive(json, "playerName");
        playersItem.setPlayerName(playerNamePrimitive != null ? playerNamePrimitive.getAsString() : null);
        return playersItem;
    }
}
