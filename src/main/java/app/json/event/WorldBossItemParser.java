package app.json.event;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

/**
 * Parses one reward item. amount is stored as a string, while type and chestCategoryId are ints
 * that default to 0.
 */
public class WorldBossItemParser implements JsonParserHelper.ElementParser {
    public final SpecialEventParser helper;

    public WorldBossItemParser(SpecialEventParser helper) {
        this.helper = helper;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p json) {
        r obj = json.i();
        WorldBossEntity.Item item = new WorldBossEntity.Item();
        s type = helper.getPrimitive(obj, "type");
        item.setType(type != null ? type.g() : 0);
        s amount = helper.getPrimitive(obj, "amount");
        item.setAmount(amount != null ? amount.k() : null);
        s categoryId = helper.getPrimitive(obj, "chestCategoryId");
        item.setChestCategoryId(categoryId != null ? categoryId.g() : 0);
        return item;
    }
}
