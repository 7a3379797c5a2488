/*
 * Fills an AllianceMemberEconomyEntity from a member's economy response, which mixes flat numeric
 * fields with four nested objects: currentResources, incomePerHour, happiness and tax. Each nested
 * object is fetched with getObject, and a nested entity is created and filled only when that
 * object is present; otherwise null is stored on the entity. Flat fields, and the fields inside
 * present objects, fall back to 0, 0.0 or null when getPrimitive returns null. Each field is read
 * independently, so the order of the reads does not change the result.
 */
package app.alliance.members;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;

public class AllianceMemberEconomyParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AllianceMemberEconomyEntity entity = new AllianceMemberEconomyEntity();

        JsonPrimitive totalIncome = getPrimitive(response, "totalIncome");
        // totalIncome and populationLostFromFarms are ints; a JSON number with a fraction, such as
        // 12.9, is truncated to 12 by Gson's getAsInt rather than rejected.
        entity.setTotalIncome(totalIncome != null ? totalIncome.getAsInt() : 0);

        JsonPrimitive populationLostFromFarms = getPrimitive(response, "populationLostFromFarms");
        entity.setPopulationLostFromFarms(populationLostFromFarms != null ? populationLostFromFarms.getAsInt() : 0);

        JsonPrimitive userName = getPrimitive(response, "userName");
        entity.setUserName(userName != null ? userName.getAsString() : null);

        // Stays null unless the currentResources object exists, so callers must handle a null
        // CurrentResources.
        AllianceMemberEconomyEntity.CurrentResources currentResources = null;

        JsonObject jsonCurrentResources = getObject(response, "currentResources");
        if(jsonCurrentResources != null){
            // The four resource amounts default to 0 one by one; for example, {"wood": 50} yields
            // wood 50 and iron, stone and gold 0.
            currentResources = new AllianceMemberEconomyEntity.CurrentResources();

            JsonPrimitive wood = getPrimitive(jsonCurrentResources, "wood");
            currentResources.setWood(wood != null ? wood.getAsInt() : 0);

            JsonPrimitive iron = getPrimitive(jsonCurrentResources, "iron");
            currentResources.setIron(iron != null ? iron.getAsInt() : 0);

            JsonPrimitive stone = getPrimitive(jsonCurrentResources, "stone");
            currentResources.setStone(stone != null ? stone.getAsInt() : 0);

            JsonPrimitive gold = getPrimitive(jsonCurrentResources, "gold");
            currentResources.setGold(gold != null ? gold.getAsInt() : 0);
        }

        // setCurrentResources is called in every case, with either the filled object or null.
        entity.setCurrentResources(currentResources);

        // *** incomePerHour ***
        AllianceMemberEconomyEntity.IncomePerHour incomePerHour = null;

        JsonObject jsonIncomePerHour = getObject(response, "incomePerHour");
        if(jsonIncomePerHour != null){
            // Mirrors currentResources with the same four keys, but fills the separate
            // IncomePerHour type.
            incomePerHour = new AllianceMemberEconomyEntity.IncomePerHour();

            JsonPrimitive wood = getPrimitive(jsonIncomePerHour, "wood");
            incomePerHour.setWood(wood != null ? wood.getAsInt() : 0);

            JsonPrimitive iron = getPrimitive(jsonIncomePerHour, "iron");
            incomePerHour.setIron(iron != null ? iron.getAsInt() : 0);

            JsonPrimitive stone = getPrimitive(jsonIncomePerHour, "stone");
            incomePerHour.setStone(stone != null ? stone.getAsInt() : 0);

            JsonPrimitive gold = getPrimitive(jsonIncomePerHour, "gold");
            incomePerHour.setGold(gold != null ? gold.getAsInt() : 0);
        }

        entity.setIncomePerHour(incomePerHour);

        // These population and upkeep counts are top-level ints; each missing one becomes 0
        // without affecting the others.
        JsonPrimitive empireUpkeep = getPrimitive(response, "empireUpkeep");
        entity.setEmpireUpkeep(empireUpkeep != null ? empireUpkeep.getAsInt() : 0);

        JsonPrimitive freePopulation = getPrimitive(response, "freePopulation");
        entity.setFreePopulation(freePopulation != null ? freePopulation.getAsInt() : 0);

        JsonPrimitive workers = getPrimitive(response, "workers");
        entity.setWorkers(workers != null ? workers.getAsInt() : 0);

        JsonPrimitive homelessPopulation = getPrimitive(response, "homelessPopulation");
        entity.setHomelessPopulation(homelessPopulation != null ? homelessPopulation.getAsInt() : 0);

        JsonPrimitive population = getPrimitive(response, "population");
        entity.setPopulation(population != null ? population.getAsInt() : 0);

        JsonPrimitive populationLimit = getPrimitive(response, "populationLimit");
        entity.setPopulationLimit(populationLimit != null ? populationLimit.getAsInt() : 0);

        JsonPrimitive populationGrowth = getPrimitive(response, "populationGrowth");
        entity.setPopulationGrowth(populationGrowth != null ? populationGrowth.getAsInt() : 0);

        // Happiness mixes types: current is a double and maximum an int, so {"current": 72.5,
        // "maximum": 100} keeps 72.5 and 100.
        AllianceMemberEconomyEntity.Happiness happiness = null;

        JsonObject jsonHappiness = getObject(response, "happiness");
        if(jsonHappiness != null){
            happiness = new AllianceMemberEconomyEntity.Happiness();

            JsonPrimitive current = getPrimitive(jsonHappiness, "current");
            happiness.setCurrent(current != null ? current.getAsDouble() : 0.0);

            JsonPrimitive maximum = getPrimitive(jsonHappiness, "maximum");
            happiness.setMaximum(maximum != null ? maximum.getAsInt() : 0);
        }

        entity.setHappiness(happiness);

        // *** tax ***
        AllianceMemberEconomyEntity.Tax tax = null;
        JsonObject jsonTax = getObject(response, "tax");

        // When present, tax carries a name string and an int value; a tax object without value
        // yields 0, and one without name yields null.
        if(jsonTax!= null){
            tax = new AllianceMemberEconomyEntity.Tax();

            JsonPrimitive name = getPrimitive(jsonTax, "name");
            tax.setName(name != null ? name.getAsString() : null);

            JsonPrimitive value = getPrimitive(jsonTax, "value");
            tax.setValue(value != null ? value.getAsInt() : 0);
        }

        entity.setTax(tax);

        // The remaining top-level ints default to 0, like the other flat counts.
        JsonPrimitive collectability = getPrimitive(response, "collectability");
        entity.setCollectability(collectability != null ? collectability.getAsInt() : 0);

        JsonPrimitive universityLevel = getPrimitive(response, "universityLevel");
        entity.setUniversityLevel(universityLevel != null ? universityLevel.getAsInt() : 0);

        JsonPrimitive architectureLevel = getPrimitive(response, "architectureLevel");
        entity.setArchitectureLevel(architectureLevel != null ? architectureLevel.getAsInt() : 0);

        return entity;
    }
}
