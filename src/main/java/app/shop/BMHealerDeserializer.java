/*
 * Builds a BMHealerEntity from a response object: the diamond count, an optional no-army message,
 * attack and defence heal info, the attack and defence unit groups, and the last purchased items.
 * Unit groups go through UnitPackParser, which reads fields through this instance. Last purchases
 * go through LastPurchaseItemParser, which hands each element back to the Gson context.
 */
package app.shop;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMHealerEntity;

import app.json.BaseResponseParser;

public class BMHealerDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        JsonPrimitive task;
        BMHealerEntity bmHealerEntity = new BMHealerEntity();
        // getPrimitive is called once for the null check and again for the value; when it yields
        // null, 0 is stored.
        bmHealerEntity.setAvailableDiamonds(getPrimitive(root, "availableDiamonds") == null ? 0 : getPrimitive(root, "availableDiamonds").getAsInt());
        String noArmyToHealMessage = null;
        if (getPrimitive(root, "noArmyToHealMessage") != null) {
            task = getPrimitive(root, "noArmyToHealMessage");
            noArmyToHealMessage = task.getAsString();
        }
        bmHealerEntity.setNoArmyToHealMessage(noArmyToHealMessage);
        JsonObject healInfoObject = getObject(root, "healInfo");
        bmHealerEntity.setHealInfoAttack(getString(healInfoObject, "attack"));
        bmHealerEntity.setHealInfoDefence(getString(healInfoObject, "defence"));
        // groups is optional here: when it is absent, the attack and defence unit setters are not
        // called at all.
        JsonObject groupsObject = root.getAsJsonObject("groups");
        if (groupsObject != null) {
            bmHealerEntity.setAttackUnits(parseArray(groupsObject.getAsJsonArray("attack"), new UnitPackParser(this)));
            bmHealerEntity.setDefenceUnits(parseArray(groupsObject.getAsJsonArray("defence"), new UnitPackParser(this)));
        }
        // The list is passed to parseCollection along with a LastPurchaseItemParser bound to this
        // call's context, then stored on the entity as the last purchases.
        ArrayList lastPurchaseItemsList = new ArrayList();
        parseCollection(root, "lastPurchase", new LastPurchaseItemParser(this, context), lastPurchaseItemsList);
        bmHealerEntity.setLastPurchase(lastPurchaseItemsList);
        return bmHealerEntity;
    }
}
