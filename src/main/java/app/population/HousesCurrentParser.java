/*
 * Builds a HousesCurrentEntity from a population response. Plain counters and the
 * reachingLimitAfter text are read from the top level, and two nested bonus objects are copied
 * only when their key exists. A max-level flag is read last. Every value goes through
 * BaseResponseParser helpers, and primitives that come back null default to 0, null or false.
 */
package app.population;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.HousesCurrentEntity;

public class HousesCurrentParser extends BaseResponseParser {

  @Override
  public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
    HousesCurrentEntity entity = new HousesCurrentEntity();
    JsonPrimitive population = getPrimitive(json, "population");
    // Each counter below follows the same pattern: a null primitive becomes 0, so a response
    // without populationGrowthPerHour reports zero growth instead of failing.
    entity.setPopulation(population != null ? population.getAsInt() : 0);
    JsonPrimitive populationLimit = getPrimitive(json, "populationLimit");
    entity.setPopulationLimit(populationLimit != null ? populationLimit.getAsInt() : 0);
    JsonPrimitive currentPopulation = getPrimitive(json, "currentPopulation");
    entity.setCurrentPopulation(currentPopulation != null ? currentPopulation.getAsInt() : 0);
    JsonPrimitive homelessPopulation = getPrimitive(json, "homelessPopulation");
    entity.setHomelessPopulation(homelessPopulation != null ? homelessPopulation.getAsInt() : 0);
    JsonPrimitive populationFromMigration = getPrimitive(json, "populationFromMigration");
    entity.setPopulationFromMigration(populationFromMigration != null ? populationFromMigration.getAsInt() : 0);
    JsonPrimitive populationGrowthPerHour = getPrimitive(json, "populationGrowthPerHour");
    entity.setPopulationGrowthPerHour(populationGrowthPerHour != null ? populationGrowthPerHour.getAsInt() : 0);
    JsonPrimitive reachingLimitAfter = getPrimitive(json, "reachingLimitAfter");
    entity.setReachingLimitAfter(reachingLimitAfter != null ? reachingLimitAfter.getAsString() : null);

    // The has check leaves itemBonus unset when the key is absent, so an unset bonus differs from
    // one whose values are zero. Its percent and time left are read with getInt from the nested
    // object.
    if (json.has("itemBonus")) {
      JsonObject itemBonus = getObject(json, "itemBonus");
      HousesCurrentEntity.ItemBonus ib = new HousesCurrentEntity.ItemBonus();
      ib.setItemBonusPercent(getInt(itemBonus, "itemBonusPercent"));
      ib.setItemBonusTimeLeft(getInt(itemBonus, "itemBonusTimeLeft"));
      entity.setItemBonus(ib);
    }
    // bossBonus follows the same rule and reads bossBonusPercent and bossBonusTimeLeft from its
    // own nested object.
    if (json.has("bossBonus")) {
      JsonObject bossBonus = getObject(json, "bossBonus");
      HousesCurrentEntity.BossBonus bb = new HousesCurrentEntity.BossBonus();
      bb.setBossBonusPercent(getInt(bossBonus, "bossBonusPercent"));
      bb.setBossBonusTimeLeft(getInt(bossBonus, "bossBonusTimeLeft"));
      entity.setBossBonus(bb);
    }
    JsonPrimitive isMaxLevel = getPrimitive(json, "isMaxLevel");
    // isMaxLevel defaults to false when its primitive is null.
    entity.setMaxLevel(isMaxLevel != null ? isMaxLevel.getAsBoolean() : false);
    return entity;
  }
}
