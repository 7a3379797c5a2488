package app.population.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsCurrentEntity;

/**
 * Builds the current farm state; every absent primitive falls back to 0, and isMaxLevel to false,
 * so a sparse response still gives a usable entity.
 */
public class FarmsCurrentParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonData, Type type, n jsonContext) {
		FarmsCurrentEntity entity = new FarmsCurrentEntity();
		s capacity = getPrimitive(jsonData, "capacity");
		entity.setCapacity(capacity != null ? capacity.g() : 0);
		s totalCapacity = getPrimitive(jsonData, "totalCapacity");
		entity.setTotalCapacity(totalCapacity != null ? totalCapacity.g() : 0);
		s importExport = getPrimitive(jsonData, "importExport");
		entity.setImportExport(importExport != null ? importExport.g() : 0);
		s maximumPossiblePopulation = getPrimitive(jsonData,
				"maximumPossiblePopulation");
		entity.setMaximumPossiblePopulation(maximumPossiblePopulation != null ? maximumPossiblePopulation
				.g() : 0);
		s currentPopulation = getPrimitive(jsonData,
				"currentPopulation");
		entity.setCurrentPopulation(currentPopulation != null ? currentPopulation
				.g() : 0);
		s populationGrowthPerHour = getPrimitive(jsonData,
				"populationGrowthPerHour");
		entity.setPopulationGrowthPerHour(populationGrowthPerHour != null ? populationGrowthPerHour
				.g() : 0);
		s populationLossesPerHour = getPrimitive(jsonData,
				"populationLossesPerHour");
		entity.setPopulationLossesPerHour(populationLossesPerHour != null ? populationLossesPerHour
				.g() : 0);
		s populationFromMigration = getPrimitive(jsonData,
				"populationFromMigration");
		entity.setPopulationFromMigration(populationFromMigration != null ? populationFromMigration
				.g() : 0);
		s totalGrowthPerHour = getPrimitive(jsonData,
				"totalGrowthPerHour");
		entity.setTotalGrowthPerHour(totalGrowthPerHour != null ? totalGrowthPerHour
				.g() : 0);
		
		// The bonus objects are built only when this check on their key passes; otherwise
		// setItemBonus is never called and the entity keeps what its constructor set.
		if (jsonData.r("itemBonus")) {
			r itemBonusObj = getObject(jsonData, "itemBonus");
			FarmsCurrentEntity.ItemBonus ib = new FarmsCurrentEntity.ItemBonus();
			// Percent and time left come from prefixed keys inside the nested object, not from
			// "percent" or "timeLeft".
			ib.setPercent(getInt(itemBonusObj, "itemBonusPercent"));
			ib.setTimeLeft(getInt(itemBonusObj, "itemBonusTimeLeft"));
			entity.setItemBonus(ib);
		}
		// Same rule as itemBonus: no bossBonus key means setBossBonus is never called.
		if (jsonData.r("bossBonus")) {
			r bossBonusObj = getObject(jsonData, "bossBonus");
			FarmsCurrentEntity.BossBonus bb = new FarmsCurrentEntity.BossBonus();
			bb.setPercent(getInt(bossBonusObj, "bossBonusPercent"));
			bb.setTimeLeft(getInt(bossBonusObj, "bossBonusTimeLeft"));
			entity.setBossBonus(bb);
		}
		
		s primitive = getPrimitive(jsonData, "isMaxLevel");
		// Missing isMaxLevel reads as false, never as an error.
		entity.setMaxLevel(primitive != null ? primitive.a() : false);	
		return entity;
	}
}
