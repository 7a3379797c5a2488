/*
 * Builds one InventoryChestTabEntity.Chest from a chest JSON object, reading every field through
 * the owning ChestTabParser's lookup helpers. Each scalar is fetched as a JsonPrimitive and
 * replaced by 0, false or null when the helper returns null, so a null lookup leaves that field at
 * its default instead of failing. The nested resources object becomes a Resource only when the
 * lookup finds it; otherwise the chest gets a null resources reference. ChestTabParser creates one
 * instance per response and feeds it each entry of the chests array.
 */
package app.inventory.parse;

import app.json.JsonParserHelper.ElementParser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;

public class ChestParser implements ElementParser<InventoryChestTabEntity.Chest> {
    /**
     * Supplies getPrimitive, getObject and getInt, and owns the unit keys used for the resources
     * lookup.
     */
    public final ChestTabParser parent;

    public ChestParser(ChestTabParser parent) {
        this.parent = parent;
    }

    @Override
    public InventoryChestTabEntity.Chest parse(JsonElement element) {
        // Gson throws IllegalStateException here if the element is not a JSON object, so the
        // chests array must hold only objects.
        JsonObject chestElement = element.getAsJsonObject();
        InventoryChestTabEntity.Chest chest = new InventoryChestTabEntity.Chest();
        JsonPrimitive id = parent.getPrimitive(chestElement, "id");
        chest.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive count = parent.getPrimitive(chestElement, "count");
        chest.setCount(count != null ? count.getAsInt() : 0);
        JsonPrimitive categoryId = parent.getPrimitive(chestElement, "categoryId");
        chest.setCategoryId(categoryId != null ? categoryId.getAsInt() : 0);
        JsonPrimitive description = parent.getPrimitive(chestElement, "description");
        // Stays null unless a resources object is found, and that null is what setResources
        // receives below.
        InventoryChestTabEntity.Resource resource = null;
        chest.setDescription(description != null ? description.getAsString() : null);
        JsonObject resources = parent.getObject(chestElement, "resources");
        if (resources != null) {
            resource = new InventoryChestTabEntity.Resource();
            JsonPrimitive gold = parent.getPrimitive(resources, "gold");
            resource.setGold(gold != null ? gold.getAsInt() : 0);
            JsonPrimitive wood = parent.getPrimitive(resources, "wood");
            resource.setWood(wood != null ? wood.getAsInt() : 0);
            JsonPrimitive iron = parent.getPrimitive(resources, "iron");
            resource.setIron(iron != null ? iron.getAsInt() : 0);
            JsonPrimitive stone = parent.getPrimitive(resources, "stone");
            resource.setStone(stone != null ? stone.getAsInt() : 0);
            // Unit counts go through getInt with the keys ChestTabParser derives from Unit,
            // instead of the null-checked primitive pattern used for the other resource fields.
            resource.setArchers(parent.getInt(resources, ChestTabParser.LIGHT_ARCHER_KEY));
            resource.setSpies(parent.getInt(resources, ChestTabParser.LIGHT_SPY_KEY));
            resource.setCarts(parent.getInt(resources, ChestTabParser.LIGHT_CART_KEY));
            JsonPrimitive premium = parent.getPrimitive(resources, "premium");
            resource.setPremiumDays(premium != null ? premium.getAsInt() : 0);
        }
        chest.setResources(resource);
        JsonPrimitive population = parent.getPrimitive(chestElement, "population");
        chest.setPopulation(population != null ? population.getAsInt() : 0);
        JsonPrimitive maxHappiness = parent.getPrimitive(chestElement, "maxHappiness");
        // Boolean flags default to false when the helper returns null; for example, a null canOpen
        // leaves the chest marked as not openable.
        chest.setMaxHappiness(maxHappiness != null ? maxHappiness.getAsBoolean() : false);
        JsonPrimitive canOpen = parent.getPrimitive(chestElement, "canOpen");
        chest.setCanOpen(canOpen != null ? canOpen.getAsBoolean() : false);
        JsonPrimitive bonusHours = parent.getPrimitive(chestElement, "bonusHours");
        chest.setBonusHours(bonusHours != null ? bonusHours.getAsInt() : 0);
        JsonPrimitive nomadCampLevel = parent.getPrimitive(chestElement, "nomadCampLevel");
        chest.setNomadCampLevel(nomadCampLevel != null ? nomadCampLevel.getAsInt() : 0);
        JsonPrimitive iconType = parent.getPrimitive(chestElement, "iconType");
        chest.setIconType(iconType != null ? iconType.getAsInt() : 0);
        JsonPrimitive price = parent.getPrimitive(chestElement, "price");
        chest.setPrice(price != null ? price.getAsInt() : 0);
        JsonPrimitive maxMultiplier = parent.getPrimitive(chestElement, "maxMultiplier");
        chest.setMaxMultiplier(maxMultiplier != null ? maxMultiplier.getAsInt() : 0);
        JsonPrimitive timeLeft = parent.getPrimitive(chestElement, "timeLeft");
        // timeLeft is the only chest field read as a long, so values above the int range are kept
        // here.
        chest.setTimeLeft(timeLeft != null ? timeLeft.getAsLong() : 0L);
        return chest;
    }
}
