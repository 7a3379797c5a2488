/*
 * Builds the economy view of one holding from a response object. The nested blocks are resources,
 * each of wood, iron, stone and gold, gold's additional, population and happinessInfo. Each one is
 * created only when getObject returns it; otherwise the matching field is set to null, so a reader
 * must null-check each level. Scalar keys fall back to 0, 0L, 0.0, null or false. The two
 * label-value lists go to TerrainModifierParser and HoldingSkillBonusParser, which are both given
 * this parser so they share its lookup helpers, and one prim variable is reused for every lookup.
 */
package app.pelveTor.economy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyCurrentHoldingEntity;

public class CurrentHoldingParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        PelveTorEconomyCurrentHoldingEntity currentHoldingEntity = new PelveTorEconomyCurrentHoldingEntity();
        JsonPrimitive prim = getPrimitive(jsonObject, "efficiency");
        // efficiency is read with getAsInt, so it is a whole number, and 0 stands for both an
        // absent key and a true zero.
        currentHoldingEntity.setEfficiency(prim != null ? prim.getAsInt() : 0);
        JsonObject resourcesObject = getObject(jsonObject, "resources");
        // Starts as null and becomes an object only when the resources block exists, so
        // setResources below runs in both cases, possibly with null.
        PelveTorEconomyCurrentHoldingEntity.Resources resources = null;
        if (resourcesObject != null) {
            resources = new PelveTorEconomyCurrentHoldingEntity.Resources();
            // childObject is reused for each resource in turn. Each section reassigns it before
            // use, so the four blocks do not depend on one another's order.
            JsonObject childObject = getObject(resourcesObject, "wood");
            PelveTorEconomyCurrentHoldingEntity.Resources.Wood wood = null;
            if (childObject != null) {
                wood = new PelveTorEconomyCurrentHoldingEntity.Resources.Wood();
                prim = getPrimitive(childObject, "available");
                // Resource amounts are longs. For example, "available": 12000 gives 12000L, and a
                // missing key gives 0L.
                wood.setAvailable(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "capacity");
                wood.setCapacity(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "allianceTax");
                wood.setAllianceTax(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "totalIncome");
                wood.setTotalIncome(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "productionBonus");
                wood.setProductionBonus(prim != null ? prim.getAsLong() : 0L);
            }
            // Set even when wood is null, so a Resources object can exist with some resource
            // fields null.
            resources.setWood(wood);
            childObject = getObject(resourcesObject, "iron");
            PelveTorEconomyCurrentHoldingEntity.Resources.Iron iron = null;
            if (childObject != null) {
                // Iron reads the same five keys as wood, so the two blocks must be changed
                // together.
                iron = new PelveTorEconomyCurrentHoldingEntity.Resources.Iron();
                prim = getPrimitive(childObject, "available");
                iron.setAvailable(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "capacity");
                iron.setCapacity(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "allianceTax");
                iron.setAllianceTax(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "totalIncome");
                iron.setTotalIncome(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "productionBonus");
                iron.setProductionBonus(prim != null ? prim.getAsLong() : 0L);
            }
            resources.setIron(iron);
            childObject = getObject(resourcesObject, "stone");
            PelveTorEconomyCurrentHoldingEntity.Resources.Stone stone = null;
            if (childObject != null) {
                stone = new PelveTorEconomyCurrentHoldingEntity.Resources.Stone();
                prim = getPrimitive(childObject, "available");
                stone.setAvailable(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "capacity");
                stone.setCapacity(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "allianceTax");
                stone.setAllianceTax(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "totalIncome");
                stone.setTotalIncome(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "productionBonus");
                stone.setProductionBonus(prim != null ? prim.getAsLong() : 0L);
            }
            resources.setStone(stone);
            // Gold differs from the other three resources: it reads taxIncome and an additional
            // block instead of allianceTax, totalIncome and productionBonus.
            childObject = getObject(resourcesObject, "gold");
            PelveTorEconomyCurrentHoldingEntity.Resources.Gold gold = null;
            if (childObject != null) {
                gold = new PelveTorEconomyCurrentHoldingEntity.Resources.Gold();
                prim = getPrimitive(childObject, "available");
                gold.setAvailable(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "capacity");
                gold.setCapacity(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "taxIncome");
                gold.setTaxIncome(prim != null ? prim.getAsLong() : 0L);
                // The additional block is looked up only inside a found gold object, so no gold
                // means no additional either.
                JsonObject grandChildObject = getObject(childObject, "additional");
                PelveTorEconomyCurrentHoldingEntity.Resources.Gold.Additional goldAdditional = null;
                if (grandChildObject != null) {
                    goldAdditional = new PelveTorEconomyCurrentHoldingEntity.Resources.Gold.Additional();
                    prim = getPrimitive(grandChildObject, "taxCollectorSkill");
                    // Unlike the resource amounts above, these breakdown values are read as ints.
                    goldAdditional.setTaxCollectorSkill(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "tradePotential");
                    goldAdditional.setTradePotential(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "specialResourceForTrade");
                    goldAdditional.setSpecialResourceForTrade(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "masterOfTradeSkill");
                    goldAdditional.setMasterOfTradeSkill(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "allianceTax");
                    goldAdditional.setAllianceTax(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "militaryEconomistSkill");
                    goldAdditional.setMilitaryEconomistSkill(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "armyUpkeep");
                    goldAdditional.setArmyUpkeep(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "armyOnMissionUpkeep");
                    goldAdditional.setArmyOnMissionUpkeep(prim != null ? prim.getAsInt() : 0);
                }
                // Set unconditionally, leaving additional null when its block is absent.
                gold.setAdditional(goldAdditional);
            }
            resources.setGold(gold);
        }
        currentHoldingEntity.setResources(resources);
        // Population and happinessInfo follow the same rule as resources: null when the block is
        // absent, and zeros for missing keys inside it.
        JsonObject populationObject = getObject(jsonObject, "population");
        PelveTorEconomyCurrentHoldingEntity.Population population = null;
        if (populationObject != null) {
            population = new PelveTorEconomyCurrentHoldingEntity.Population();
            prim = getPrimitive(populationObject, "count");
            population.setCount(prim != null ? prim.getAsInt() : 0);
            prim = getPrimitive(populationObject, "growth");
            population.setGrowth(prim != null ? prim.getAsInt() : 0);
            prim = getPrimitive(populationObject, "limit");
            // Each value is read on its own and none is derived from the others. For example,
            // {"count": 120, "limit": 100} gives count 120, limit 100 and homeless 0.
            population.setLimit(prim != null ? prim.getAsInt() : 0);
            prim = getPrimitive(populationObject, "homeless");
            population.setHomeless(prim != null ? prim.getAsInt() : 0);
            prim = getPrimitive(populationObject, "lostFromFarms");
            population.setLostFromFarms(prim != null ? prim.getAsInt() : 0);
        }
        currentHoldingEntity.setPopulation(population);
        JsonObject happinessObject = getObject(jsonObject, "happinessInfo");
        PelveTorEconomyCurrentHoldingEntity.HappinessInfo happinessInfo = null;
        if (happinessObject != null) {
            happinessInfo = new PelveTorEconomyCurrentHoldingEntity.HappinessInfo();
            prim = getPrimitive(happinessObject, "current");
            // current is a double while max is an int. For example, {"current": 7.5, "max": 10}
            // yields 7.5 and 10.
            happinessInfo.setCurrent(prim != null ? prim.getAsDouble() : 0.0);
            prim = getPrimitive(happinessObject, "max");
            happinessInfo.setMax(prim != null ? prim.getAsInt() : 0);
        }
        currentHoldingEntity.setHappinessInfo(happinessInfo);
        prim = getPrimitive(jsonObject, "terrainType");
        // The next three values stay strings; specialResBonus is not converted to a number here.
        currentHoldingEntity.setTerrainType(prim != null ? prim.getAsString() : null);
        prim = getPrimitive(jsonObject, "specialResBonus");
        currentHoldingEntity.setSpecialResBonus(prim != null ? prim.getAsString() : null);
        prim = getPrimitive(jsonObject, "specialResName");
        currentHoldingEntity.setSpecialResName(prim != null ? prim.getAsString() : null);
        // Each list gets a new element parser built around this instance so that it can reach
        // getPrimitive.
        currentHoldingEntity.setTerrainModifiers(parseTypedArray(jsonObject, "terrainModifiers", new TerrainModifierParser(this)));
        currentHoldingEntity.setHoldingSkillBonuses(parseTypedArray(jsonObject, "holdingSkillBonuses", new HoldingSkillBonusParser(this)));
        prim = getPrimitive(jsonObject, "inColony");
        // Boolean flags use &&, so a missing flag reads as false and getAsBoolean runs only on a
        // present primitive.
        currentHoldingEntity.setInColony(prim != null && prim.getAsBoolean());
        prim = getPrimitive(jsonObject, "indestructibleColonyIn");
        // indestructibleColonyIn is an int read separately from the isIndestructibleColony flag
        // below; nothing here ties the two together.
        currentHoldingEntity.setIndestructibleColonyIn(prim != null ? prim.getAsInt() : 0);
        prim = getPrimitive(jsonObject, "hasBoxedBonus");
        currentHoldingEntity.setHasBoxedBonus(prim != null && prim.getAsBoolean());
        prim = getPrimitive(jsonObject, "boxedBonusValue");
        // boxedBonusValue is kept as text even though hasBoxedBonus is a boolean, and the two are
        // set independently.
        currentHoldingEntity.setBoxedBonusValue(prim != null ? prim.getAsString() : null);
        prim = getPrimitive(jsonObject, "isIndestructibleColony");
        currentHoldingEntity.setIsIndestructibleColony(prim != null && prim.getAsBoolean());
        // By this point every setter above has run, each with either a parsed value or its
        // default.
        return currentHoldingEntity;
    }
}
