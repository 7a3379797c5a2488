/*
 * Builds one inventory chest from a JSON element for DrawingDownOfferParser, using that parser's
 * getPrimitive and getObject helpers for every lookup. It sets categoryId, which defaults to 0,
 * and description, which defaults to null. Only when a resources object is found does it fill a
 * Resource with wood, iron, stone and gold amounts, each defaulting to 0.
 */
package app.offers.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;

final class ChestParser implements JsonParserHelper.ElementParser<InventoryChestTabEntity.Chest> {

    private final DrawingDownOfferParser offerParser;

    ChestParser(DrawingDownOfferParser offerParser) {
        this.offerParser = offerParser;
    }

    @Override
    public InventoryChestTabEntity.Chest parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement == null ? null : jsonElement.getAsJsonObject();
        InventoryChestTabEntity.Chest chest = new InventoryChestTabEntity.Chest();
        JsonPrimitive temp;
        int categoryId = 0;
        temp = offerParser.getPrimitive(jsonObject, "categoryId");
        if (temp != null) {
            categoryId = temp.getAsInt();
        }
        chest.setCategoryId(categoryId);
        String description = null;
        temp = offerParser.getPrimitive(jsonObject, "description");
        if (temp != null) {
            description = temp.getAsString();
        }
        chest.setDescription(description);
        // Resources stays null when getObject returns null for the key, so callers can tell an
        // absent block from one whose amounts are all zero.
        InventoryChestTabEntity.Resource resources = null;
        JsonObject resourcesObject;
        resourcesObject = offerParser.getObject(jsonObject, "resources");
        if (resourcesObject != null) {
            resources = new InventoryChestTabEntity.Resource();
            int goldToAdd = 0;
            temp = offerParser.getPrimitive(resourcesObject, "wood");
            if (temp != null) {
                goldToAdd = temp.getAsInt();
            }
            resources.setWood(goldToAdd);
            // The shared counter is reset to 0 before each key, so a missing key yields 0 instead
            // of the amount read for the previous resource.
            goldToAdd = 0;
            temp = offerParser.getPrimitive(resourcesObject, "iron");
            if (temp != null) {
                goldToAdd = temp.getAsInt();
            }
            resources.setIron(goldToAdd);
            goldToAdd = 0;
            temp = offerParser.getPrimitive(resourcesObject, "stone");
            if (temp != null) {
                goldToAdd = temp.getAsInt();
            }
            resources.setStone(goldToAdd);
            goldToAdd = 0;
            temp = offerParser.getPrimitive(resourcesObject, "gold");
            if (temp != null) {
                goldToAdd = temp.getAsInt();
            }
            resources.setGold(goldToAdd);
        }
        // Example: {"categoryId":3,"resources":{"wood":10,"gold":5}} gives categoryId 3, a null
        // description, and wood 10, iron 0, stone 0, gold 5.
        chest.setResources(resources);
        return chest;
    }
}
