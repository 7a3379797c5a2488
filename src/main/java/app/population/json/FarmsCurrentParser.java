/*
 * Builds a FarmsCurrentEntity from response data. It reads capacity and population figures as ints
 * that fall back to 0, two optional bonus objects built only when their keys are present, and the
 * isMaxLevel flag. The bonus objects are read with the inherited getObject and getInt helpers,
 * while the scalar fields use getPrimitive with explicit defaults.
 */
package app.population.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsCurrentEntity;

public class FarmsCurrentParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonData, Type type, JsonDeserializationContext jsonContext) {
		FarmsCurrentEntity entity = new FarmsCurrentEntity();
		JsonPrimitive capacity = getPrimitive(jsonData, "capacity");
		// Every numeric field here is an int, including the per-hour growth, loss and migration
		// figures.
		entity.setCapacity(capacity != null ? capacity.getAsInt() : 0);
		JsonPrimitive totalCapacity = getPrimitive(jsonData, "totalCapacity");
		entity.setTotalCapacity(totalCapacity != null ? totalCapacity.getAsInt() : 0);
		JsonPrimitive importExport = getPrimitive(jsonData, "importExport");
		entity.setImportExport(importExport != null ? importExport.getAsInt() : 0);
		JsonPrimitive maximumPossiblePopulation = getPrimitive(jsonData,
				"maximumPossiblePopulation");
		entity.setMaximumPossiblePopulation(maximumPossiblePopulation != null ? maximumPossiblePopulation
				.getAsInt() : 0);
		JsonPrimitive currentPopulation = getPrimitive(jsonData,
				"currentPopulation");
		entity.setCurrentPopulation(currentPopulation != null ? currentPopulation
				.getAsInt() : 0);
		JsonPrimitive populationGrowthPerHour = getPrimitive(jsonData,
				"populationGrowthPerHour");
		entity.setPopulationGrowthPerHour(populationGrowthPerHour != null ? populationGrowthPerHour
				.getAsInt() : 0);
		JsonPrimitive populationLossesPerHour = getPrimitive(jsonData,
				"populationLossesPerHour");
		entity.setPopulationLossesPerHour(populationLossesPerHour != null ? populationLossesPerHour
				.getAsInt() : 0);
		JsonPrimitive populationFromMigration = getPrimitive(jsonData,
				"populationFromMigration");
		entity.setPopulationFromMigration(populationFromMigration != null ? populationFromMigration
				.getAsInt() : 0);
		JsonPrimitive totalGrowthPerHour = getPrimitive(jsonData,
				"totalGrowthPerHour");
		// totalGrowthPerHour is read from its own key, not computed from growth, losses and
		// migration.
		entity.setTotalGrowthPerHour(totalGrowthPerHour != null ? totalGrowthPerHour
				.getAsInt() : 0);
		
		// has() only checks that the key exists, so a present key always creates an ItemBonus, and
		// an absent one leaves the entity's item bonus unset.
		if (jsonData.has("itemBonus")) {
			JsonObject itemBonusObj = getObject(jsonData, "itemBonus");
			FarmsCurrentEntity.ItemBonus ib = new FarmsCurrentEntity.ItemBonus();
			// Percent and time left are both read as ints through getInt, with no fallback written
			// here.
			ib.setItemBonusPercent(getInt(itemBonusObj, "itemBonusPercent"));
			ib.setItemBonusTimeLeft(getInt(itemBonusObj, "itemBonusTimeLeft"));
			entity.setItemBonus(ib);
		}
		// The boss bonus follows the same key-present rule as the item bonus.
		if (jsonData.has("bossBonus")) {
			JsonObject bossBonusObj = getObject(jsonData, "bossBonus");
			FarmsCurrentEntity.BossBonus bb = new FarmsCurrentEntity.BossBonus();
			bb.setBossBonusPercent(getInt(bossBonusObj, "bossBonusPercent"));
			bb.setBossBonusTimeLeft(getInt(bossBonusObj, "bossBonusTimeLeft"));
			entity.setBossBonus(bb);
		}
		
		JsonPrimitive primitive = getPrimitive(jsonData, "isMaxLevel");
		// A missing isMaxLevel flag reads as false.
		entity.setMaxLevel(primitive != null ? primitive.getAsBoolean() : false);	
		return entity;
	}
}
