package app.settings.blocklist;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;

public class BlockListDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(r json, Type type, n context) {
        BlockListEntity blockListEntity = new BlockListEntity();
        // Each "players" element goes to a player parser that reads its fields through this
        // instance.
        blockListEntity.a0(parseTypedArray(json, "players", new BlockListPlayerDeserializer(this)));
        return blockListEntity;
    }
}
