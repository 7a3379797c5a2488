package app.settings.blocklist;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;

/**
 * Maps one "players" element. The keys are "playerId" and "playerName", not the "id" and "name"
 * used by the babysitter items.
 */
public class BlockListPlayerDeserializer implements JsonParserHelper.ElementParser {
    public final BlockListDeserializer parent;

    public BlockListPlayerDeserializer(BlockListDeserializer blockListDeserializer) {
        this.parent = blockListDeserializer;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p node) {
        r json = node.i();
        BlockListEntity.PlayersItem playersItem = new BlockListEntity.PlayersItem();
        s primitive = this.parent.getPrimitive(json, "playerId");
        // A missing id becomes 0 and a missing name becomes null.
        playersItem.b(primitive != null ? primitive.g() : 0);
        s primitive2 = this.parent.getPrimitive(json, "playerName");
        playersItem.c(primitive2 != null ? primitive2.k() : null);
        return playersItem;
    }
}
