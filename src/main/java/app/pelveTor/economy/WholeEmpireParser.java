/*
 * Builds the economy summary for the whole empire from a response object with the same nesting as
 * a single holding. The resources, population and happinessInfo blocks are optional; each becomes
 * a sub-object only when getObject returns it, and is otherwise stored as null. Inside a present
 * block, absent keys become 0, 0L or 0.0. The method sets only efficiency and those three blocks;
 * it reads no terrain, colony, boxed-bonus or list fields.
 */
package app.pelveTor.economy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyWholeEmpireEntity;

/**
 * Parses the empire-wide economy response into PelveTorEconomyWholeEmpireEntity. It follows the
 * same null and default rules as CurrentHoldingParser, but the key sets differ, so edits to one
 * must not be copied blindly into the other.
 */
public class WholeEmpireParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        PelveTorEconomyWholeEmpireEntity wholeEmpireEntity = new PelveTorEconomyWholeEmpireEntity();
        JsonPrimitive prim = getPrimitive(jsonObject, "efficiency");
        // An absent efficiency reads as 0, the same value as a real zero.
        wholeEmpireEntity.setEfficiency(prim != null ? prim.getAsInt() : 0);
        JsonObject resourcesObject = getObject(jsonObject, "resources");
        // Left null unless the resources block exists; setResources runs in both cases.
        PelveTorEconomyWholeEmpireEntity.Resources resources = null;
        if (resourcesObject != null) {
            resources = new PelveTorEconomyWholeEmpireEntity.Resources();
            JsonObject childObject = getObject(resourcesObject, "wood");
            // Each resource variable stays null until its block is found, so a missing "wood"
            // leaves wood null while the other resources still parse.
            PelveTorEconomyWholeEmpireEntity.Resources.Wood wood = null;
            if (childObject != null) {
                // The empire-level wood block reads no capacity key, and specialResourceBonus
                // takes the place that productionBonus has per holding.
                wood = new PelveTorEconomyWholeEmpireEntity.Resources.Wood();
                prim = getPrimitive(childObject, "available");
                wood.setAvailable(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "allianceTax");
                wood.setAllianceTax(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "totalIncome");
                wood.setTotalIncome(prim != null ? prim.getAsLong() : 0L);
                // Read as a long like the other amounts. For example, "specialResourceBonus": 250
                // gives 250L.
                prim = getPrimitive(childObject, "specialResourceBonus");
                wood.setSpecialResourceBonus(prim != null ? prim.getAsLong() : 0L);
            }
            // Set even when null, so the Resources object can hold any mix of found and null
            // resources.
            resources.setWood(wood);
            childObject = getObject(resourcesObject, "iron");
            PelveTorEconomyWholeEmpireEntity.Resources.Iron iron = null;
            if (childObject != null) {
                // Iron and stone read the same four keys as wood, so a key change must be made in
                // all three blocks.
                iron = new PelveTorEconomyWholeEmpireEntity.Resources.Iron();
                prim = getPrimitive(childObject, "available");
                iron.setAvailable(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "allianceTax");
                iron.setAllianceTax(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "totalIncome");
                iron.setTotalIncome(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "specialResourceBonus");
                iron.setSpecialResourceBonus(prim != null ? prim.getAsLong() : 0L);
            }
            resources.setIron(iron);
            childObject = getObject(resourcesObject, "stone");
            PelveTorEconomyWholeEmpireEntity.Resources.Stone stone = null;
            if (childObject != null) {
                stone = new PelveTorEconomyWholeEmpireEntity.Resources.Stone();
                prim = getPrimitive(childObject, "available");
                stone.setAvailable(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "allianceTax");
                stone.setAllianceTax(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "totalIncome");
                stone.setTotalIncome(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "specialResourceBonus");
                stone.setSpecialResourceBonus(prim != null ? prim.getAsLong() : 0L);
            }
            resources.setStone(stone);
            // Unlike the other three resources here, gold keeps capacity, and it reads totalIncome
            // next to taxIncome.
            childObject = getObject(resourcesObject, "gold");
            PelveTorEconomyWholeEmpireEntity.Resources.Gold gold = null;
            if (childObject != null) {
                gold = new PelveTorEconomyWholeEmpireEntity.Resources.Gold();
                prim = getPrimitive(childObject, "available");
                gold.setAvailable(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "capacity");
                gold.setCapacity(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "taxIncome");
                gold.setTaxIncome(prim != null ? prim.getAsLong() : 0L);
                prim = getPrimitive(childObject, "totalIncome");
                gold.setTotalIncome(prim != null ? prim.getAsLong() : 0L);
                // additional is looked up only inside a found gold object, and the values beneath
                // it are ints, not longs.
                JsonObject grandChildObject = getObject(childObject, "additional");
                PelveTorEconomyWholeEmpireEntity.Resources.Gold.Additional goldAdditional = null;
                if (grandChildObject != null) {
                    goldAdditional = new PelveTorEconomyWholeEmpireEntity.Resources.Gold.Additional();
                    // Compared with the per-holding breakdown, this one reads specialResourceGold,
                    // tradeIncome and loanPayment, and drops taxCollectorSkill, tradePotential and
                    // masterOfTradeSkill.
                    prim = getPrimitive(grandChildObject, "specialResourceGold");
                    goldAdditional.setSpecialResourceGold(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "specialResourceForTrade");
                    goldAdditional.setSpecialResourceForTrade(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "tradeIncome");
                    goldAdditional.setTradeIncome(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "allianceTax");
                    goldAdditional.setAllianceTax(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "loanPayment");
                    goldAdditional.setLoanPayment(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "militaryEconomistSkill");
                    goldAdditional.setMilitaryEconomistSkill(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "armyUpkeep");
                    goldAdditional.setArmyUpkeep(prim != null ? prim.getAsInt() : 0);
                    prim = getPrimitive(grandChildObject, "armyOnMissionUpkeep");
                    goldAdditional.setArmyOnMissionUpkeep(prim != null ? prim.getAsInt() : 0);
                }
                // Runs whether or not additional was found, so gold's additional may be null.
                gold.setAdditional(goldAdditional);
            }
            resources.setGold(gold);
        }
        // A null resources leaves the whole resource tree null rather than an empty Resources
        // object.
        wholeEmpireEntity.setResources(resources);
        JsonObject populationObject = getObject(jsonObject, "population");
        PelveTorEconomyWholeEmpireEntity.Population population = null;
        if (populationObject != null) {
            population = new PelveTorEconomyWholeEmpireEntity.Population();
            prim = getPrimitive(populationObject, "count");
            // prim is reused here; each lookup overwrites it before use, so no value carries over
            // between keys.
            population.setCount(prim != null? prim.getAsInt() : 0);
            prim = getPrimitive(populationObject, "growth");
            // Population reads the same five int keys as the per-holding parser. For example,
            // {"count": 900, "growth": 12} gives limit, homeless and lostFromFarms of 0.
            population.setGrowth(prim != null? prim.getAsInt() : 0);
            prim = getPrimitive(populationObject, "limit");
            population.setLimit(prim != null? prim.getAsInt() : 0);
            prim = getPrimitive(populationObject, "homeless");
            population.setHomeless(prim != null? prim.getAsInt() : 0);
            prim = getPrimitive(populationObject, "lostFromFarms");
            population.setLostFromFarms(prim != null? prim.getAsInt() : 0);
        }
        wholeEmpireEntity.setPopulation(population);
        JsonObject happinessObject = getObject(jsonObject, "happinessInfo");
        PelveTorEconomyWholeEmpireEntity.HappinessInfo happinessInfo = null;
        if (happinessObject != null) {
            happinessInfo = new PelveTorEconomyWholeEmpireEntity.HappinessInfo();
            prim = getPrimitive(happinessObject, "current");
            // current is a double and max an int. For example, {"max": 10} alone gives current 0.0
            // and max 10.
            happinessInfo.setCurrent(prim != null ? prim.getAsDouble() : 0.0);
            prim = getPrimitive(happinessObject, "max");
            happinessInfo.setMax(prim != null ? prim.getAsInt() : 0);
        }
        wholeEmpireEntity.setHappinessInfo(happinessInfo);
        // Nothing is read after happinessInfo; the entity holds only the values set above.
        return wholeEmpireEntity;
    }
}
