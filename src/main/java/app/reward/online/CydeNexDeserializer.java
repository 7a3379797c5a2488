/*
 * Reads the online-reward state nested under cydeNex into a CydeNexEntity: its id, time left,
 * claim flag and a reward list parsed by CydeNexItemReader. When the nested object is absent, the
 * entity is returned with its own defaults unchanged.
 */
package app.reward.online;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;

/**
 * Every field sits under "cydeNex".
 */
public class CydeNexDeserializer extends BaseResponseParser {

    /*
            {
        "cydeNex": {
        "cydeNexId": 1,
        "canClaim": true,
        "timeLeft": 3600,
            "reward": [
        {
            "type": "diamond",
                "amount": 3
        },
        {
            "type": "gold",
                "amount": 400000
        }
        ]

    }
    }
    */

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        CydeNexEntity entity = new CydeNexEntity();

        JsonObject cydeNexJson = getObject(json, "cydeNex");

        // A response without cydeNex skips every field here, so the entity keeps the values it was
        // constructed with.
        if (cydeNexJson != null) {
            JsonPrimitive cydeNexId = getPrimitive(cydeNexJson, "cydeNexId");
            entity.setCydeNexId(cydeNexId != null ? cydeNexId.getAsInt() : 0);
            JsonPrimitive timeLeft = getPrimitive(cydeNexJson, "timeLeft");
            entity.setTimeLeft(timeLeft != null ? timeLeft.getAsLong() : 0L);
            JsonPrimitive canClaim = getPrimitive(cydeNexJson, "canClaim");
            entity.setCanCalim(canClaim != null ? canClaim.getAsBoolean() : false);
            // Each element of reward, such as the pair of type diamond and amount 3 in the sample,
            // becomes one CydeNex through the item reader.
            entity.setObviRia(parseTypedArray(cydeNexJson, "reward", new CydeNexItemReader(this)));
        }

        return entity;
    }
}
