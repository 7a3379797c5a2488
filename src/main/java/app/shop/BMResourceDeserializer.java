/*
 * Turns a resource shop response into a BMResourceEntity: the diamond count, the daily purchase
 * limit, today's purchase count, limit text, four resource pack arrays and the last purchases.
 * Each pack array goes through parseResourcePacks, whose anonymous element parser reads pack
 * fields with this instance's getPrimitive. Last purchases go to ResourceLastPurchaseParser, which
 * defers to the Gson context.
 */
package app.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;

public class BMResourceDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        JsonPrimitive task;
        BMResourceEntity bmResourceEntity = new BMResourceEntity();
        // Starts at 0, so a todayPurchasesCount that yields null from getPrimitive is stored as 0.
        int i = 0;
        bmResourceEntity.setAvailableDiamonds(getPrimitive(root, "availableDiamonds") == null ? 0 : getPrimitive(root, "availableDiamonds").getAsInt());
        bmResourceEntity.setDailyLimitPurchasesCount(getPrimitive(root, "dailyLimitPurchasesCount") == null ? 0 : getPrimitive(root, "dailyLimitPurchasesCount").getAsInt());
        if (getPrimitive(root, "todayPurchasesCount") != null) {
            i = getPrimitive(root, "todayPurchasesCount").getAsInt();
        }
        bmResourceEntity.setTodayPurchasesCount(i);
        String limitInfo = null;
        if (getPrimitive(root, "limitInfo") != null) {
            task = getPrimitive(root, "limitInfo");
            limitInfo = task.getAsString();
        }
        bmResourceEntity.setLimitInfo(limitInfo);
        // packs is read with no null check, so this path relies on the response carrying it; the
        // four arrays are then read in wood, iron, stone, gold order.
        JsonObject sell = root.getAsJsonObject("packs");
        bmResourceEntity.setWoodPacks(parseResourcePacks(sell.getAsJsonArray("wood")));
        bmResourceEntity.setIronPacks(parseResourcePacks(sell.getAsJsonArray("iron")));
        bmResourceEntity.setStonePacks(parseResourcePacks(sell.getAsJsonArray("stone")));
        bmResourceEntity.setGoldPacks(parseResourcePacks(sell.getAsJsonArray("gold")));
        ArrayList lastPurchaseItemsList = new ArrayList();
        parseCollection(root, "lastPurchase", new ResourceLastPurchaseParser(this, context), lastPurchaseItemsList);
        bmResourceEntity.setLastPurchase(lastPurchaseItemsList);
        return bmResourceEntity;
    }

    /**
     * Maps each element of a pack array to a ResourcePack through parseArray; a null element maps
     * to null, and any numeric field whose getPrimitive yields null is stored as 0.
     */
    public final BMResourceEntity.ResourcePack[] parseResourcePacks(JsonArray array) {
        return parseArray(array, new JsonParserHelper.ElementParser<BMResourceEntity.ResourcePack>() {
            @Override
            public BMResourceEntity.ResourcePack parse(JsonElement item) {
                int i = 0;
                if (item == null) {
                    return null;
                }
                BMResourceEntity.ResourcePack resourcePack = new BMResourceEntity.ResourcePack();
                // getAsJsonObject throws if the element is not a JSON object, so each pack entry
                // has to be one.
                JsonObject object = item.getAsJsonObject();
                resourcePack.setType(getPrimitive(object, "type") == null ? 0 : getPrimitive(object, "type").getAsInt());
                resourcePack.setItemQuantity(getPrimitive(object, "itemQuantity") == null ? 0 : getPrimitive(object, "itemQuantity").getAsInt());
                resourcePack.setPackId(getPrimitive(object, "packId") == null ? 0 : getPrimitive(object, "packId").getAsInt());
                // quantityVisual is read as a long, while the other pack fields are ints.
                resourcePack.setQuantityVisual(getPrimitive(object, "quantityVisual") == null ? 0 : getPrimitive(object, "quantityVisual").getAsLong());
                if (getPrimitive(object, "diamondsCost") != null) {
                    i = getPrimitive(object, "diamondsCost").getAsInt();
                }
                resourcePack.setDiamondsCost(i);
                return resourcePack;
            }
        });
    }
}
