package app.inventory.parse;

import app.json.JsonParserHelper.ElementParser;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;

/**
 * Turns one element of the "chests" array into a Chest, reading every field through the owning
 * ChestTabParser's helpers.
 */
public class ChestParser implements ElementParser {
    public final ChestTabParser parent;

    public ChestParser(ChestTabParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        r chestElement = element.i();
        InventoryChestTabEntity.Chest chest = new InventoryChestTabEntity.Chest();
        // Every scalar field uses the same rule: an absent key stores 0, false or null instead of
        // failing.
        s id = parent.getPrimitive(chestElement, "id");
        chest.setId(id != null ? id.g() : 0);
        s count = parent.getPrimitive(chestElement, "count");
        chest.setCount(count != null ? count.g() : 0);
        s categoryId = parent.getPrimitive(chestElement, "categoryId");
        chest.setCategoryId(categoryId != null ? categoryId.g() : 0);
        s description = parent.getPrimitive(chestElement, "description");
        InventoryChestTabEntity.Resource resource = null;
        chest.setDescription(description != null ? description.k() : null);
        // Without a "resources" object the chest gets null resources, not a zero-filled object, so
        // readers must null-check it.
        r resources = parent.getJsonObject(chestElement, "resources");
        if (resources != null) {
            resource = new InventoryChestTabEntity.Resource();
            s gold = parent.getPrimitive(resources, "gold");
            resource.setGold(gold != null ? gold.g() : 0);
            s wood = parent.getPrimitive(resources, "wood");
            resource.setWood(wood != null ? wood.g() : 0);
            s iron = parent.getPrimitive(resources, "iron");
            resource.setIron(iron != null ? iron.g() : 0);
            s stone = parent.getPrimitive(resources, "stone");
            resource.setStone(stone != null ? stone.g() : 0);
            // These three keys come from Unit.describe(), so the JSON names must match those
            // descriptions exactly.
            resource.setLightArcher(parent.getNumber(resources, ChestTabParser.LIGHT_ARCHER_KEY));
            resource.setLightSpy(parent.getNumber(resources, ChestTabParser.LIGHT_SPY_KEY));
            resource.setLightCart(parent.getNumber(resources, ChestTabParser.LIGHT_CART_KEY));
            s premium = parent.getPrimitive(resources, "premium");
            resource.setPremium(premium != null ? premium.g() : 0);
        }
        chest.setResources(resource);
        s population = parent.getPrimitive(chestElement, "population");
        chest.setPopulation(population != null ? population.g() : 0);
        s maxHappiness = parent.getPrimitive(chestElement, "maxHappiness");
        chest.setMaxHappiness(maxHappiness != null ? maxHappiness.a() : false);
        s canOpen = parent.getPrimitive(chestElement, "canOpen");
        chest.setCanOpen(canOpen != null ? canOpen.a() : false);
        s bonusHours = parent.getPrimitive(chestElement, "bonusHours");
        chest.setBonusHours(bonusHours != null ? bonusHours.g() : 0);
        s nomadCampLevel = parent.getPrimitive(chestElement, "nomadCampLevel");
        chest.setNomadCampLevel(nomadCampLevel != null ? nomadCampLevel.g() : 0);
        s iconType = parent.getPrimitive(chestElement, "iconType");
        chest.setIconType(iconType != null ? iconType.g() : 0);
        s price = parent.getPrimitive(chestElement, "price");
        chest.setPrice(price != null ? price.g() : 0);
        s maxMultiplier = parent.getPrimitive(chestElement, "maxMultiplier");
        chest.setMaxMultiplier(maxMultiplier != null ? maxMultiplier.g() : 0);
        s timeLeft = parent.getPrimitive(chestElement, "timeLeft");
        // timeLeft is the only chest field read with m() and stored with a long default of 0L.
        chest.setTimeLeft(timeLeft != null ? timeLeft.m() : 0L);
        return chest;
    }
}
