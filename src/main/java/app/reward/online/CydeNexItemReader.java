package app.reward.online;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;

/**
 * Turns one element of the "reward" array into a type and amount pair.
 */
public class CydeNexItemReader implements JsonParserHelper.ElementParser {

    public final CydeNexDeserializer deserializer;

    public CydeNexItemReader(CydeNexDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Serializable parse(p elem) {
        r rewardJson = elem.i();
        JsonParserHelper parserHelper = deserializer;
        CydeNexEntity.CydeNex reward = new CydeNexEntity.CydeNex();
        s type = parserHelper.getPrimitive(rewardJson, "type");
        reward.setType(type != null ? type.k() : null);
        s amount = parserHelper.getPrimitive(rewardJson, "amount");
        // For example {"type": "gold", "amount": 400000} gives type "gold" and amount 400000. A
        // missing amount gives 0.
        reward.setAmount(amount != null ? amount.m() : 0L);
        return reward;
    }
}
