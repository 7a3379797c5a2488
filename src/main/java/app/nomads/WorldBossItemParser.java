package app.nomads;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

/**
 * Parses one reward item into a WorldBossEntity.Item for the nomads rewards.
 */
public class WorldBossItemParser implements JsonParserHelper.ElementParser {
    public final RewardsParser parser;

    public WorldBossItemParser(RewardsParser parser) {
        this.parser = parser;
    }

    /**
     * element must be non-null. A missing type reads as 0, while a missing amount, image or
     * quantity reads as null.
     */
    @Override
    public Serializable parse(p element) {
        r e = element.i();
        WorldBossEntity.Item entry = new WorldBossEntity.Item();
        s typePrimitive = parser.getPrimitive(e, "type");
        entry.setType(typePrimitive == null ? 0 : typePrimitive.g());
        s amountPrimitive = parser.getPrimitive(e, "amount");
        entry.setAmount(amountPrimitive == null ? null : amountPrimitive.k());
        s imagePrimitive = parser.getPrimitive(e, "image");
        entry.setImage(imagePrimitive == null ? null : imagePrimitive.k());
        s quantityPrimitive = parser.getPrimitive(e, "quantity");
        entry.setQuantity(quantityPrimitive == null ? null : quantityPrimitive.k());
        return entry;
    }
}
