package l.a.a.a.p.temple;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

/**
 * Builds TempleHistoryEntity; currentStep defaults to 0, and both arrays go through their own item
 * parsers, each bound to this instance for getPrimitive.
 */
public class TempleHistoryDeserializer extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r object, Type type, n gson) {
		TempleHistoryEntity entity = new TempleHistoryEntity();

		s primitive = getPrimitive(object, "currentStep");
		entity.setCurrentStep(primitive != null ? primitive.g() : 0);

		entity.setRewardHistory(parseTypedArray(object, "rewardHistory", new RewardHistoryItemDeserializer(this)));

		entity.setUnlockedChestTypes(parseTypedArray(object, "unlockedChestTypes", new UnlockedChestTypeDeserializer(this)));

		return entity;
	}
}
