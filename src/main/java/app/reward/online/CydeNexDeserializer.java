package app.reward.online;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
    public BaseEntity createEntity(r json, Type typeOfT, n context) {
        CydeNexEntity entity = new CydeNexEntity();

        r cydeNexJson = getObject(json, "cydeNex");

        // Without that object the entity is returned with no setters called.
        if (cydeNexJson != null) {
            s cydeNexId = getPrimitive(cydeNexJson, "cydeNexId");
            entity.setCydeNexId(cydeNexId != null ? cydeNexId.g() : 0);
            s timeLeft = getPrimitive(cydeNexJson, "timeLeft");
            entity.setTimeLeft(timeLeft != null ? timeLeft.m() : 0L);
            s canClaim = getPrimitive(cydeNexJson, "canClaim");
            entity.setCanCalim(canClaim != null ? canClaim.a() : false);
            // With the sample above this gives two rewards: 3 of "diamond" and 400000 of "gold".
            entity.setObviRia(parseTypedArray(cydeNexJson, "reward", new CydeNexItemReader(this)));
        }

        return entity;
    }
}
