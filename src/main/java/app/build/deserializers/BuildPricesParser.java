package app.build.deserializers;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;

/**
 * Maps the price-list response. Only levelsInfo is read from the root, and any other root keys are
 * ignored.
 */
public class BuildPricesParser  extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jRootObject, Type type, n context) {
		BuildScreenPricesEntity entity = new BuildScreenPricesEntity();

		entity.setLevelsInfo(parseTypedArray(jRootObject, "levelsInfo", new LevelsInfoParser(this)));

		return entity;
	}

	public BuildScreenPricesEntity.LevelsInfoItem parseLevelsInfoItem(r source) {
		BuildScreenPricesEntity.LevelsInfoItem item = new BuildScreenPricesEntity.LevelsInfoItem();
		s s0 = getPrimitive(source, "level");
		int level = s0 != null ? s0.g() : 0;
		item.setLevel(level);

		// cost stays null when the key is absent, while each missing amount inside it becomes 0.
		BuildScreenPricesEntity.LevelsInfoItem.Cost cost = null;
		r obj = getObject(source, "cost");
		if (obj != null) {
			cost = new BuildScreenPricesEntity.LevelsInfoItem.Cost();
			s s1 = getPrimitive(obj, "wood");
			long wood = s1 != null ? s1.m() : 0;
			cost.setWood(wood);

			s s2 = getPrimitive(obj, "iron");
			long iron = s2 != null ? s2.m() : 0;
			cost.setIron(iron);

			s s3 = getPrimitive(obj, "stone");
			long stone = s3 != null ? s3.m() : 0;
			cost.setStone(stone);

			s s4 = getPrimitive(obj, "gold");
			long gold = s4 != null ? s4.m() : 0;
			cost.setGold(gold);
		}

		item.setCost(cost);
		item.setEffects(parseTypedArray(source, "effects", new EffectParser(this)));
		return item;
	}

	/**
	 * Both name and value are kept as strings, and value is not parsed as a number here.
	 */
	public BuildScreenPricesEntity.LevelsInfoItem.Effect parseEffect(r source) {
		BuildScreenPricesEntity.LevelsInfoItem.Effect item = new BuildScreenPricesEntity.LevelsInfoItem.Effect();
		s s0 = getPrimitive(source, "name");
		String name = s0 != null ? s0.k() : null;
		item.setName(name);

		s s1 = getPrimitive(source, "value");
		String value = s1 != null ? s1.k() : null;
		item.setValue(value);

		return item;
	}
}
