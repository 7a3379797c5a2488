package app.build.deserializers;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;

/**
 * Maps the all-constructions response: one entry per holding, each with its own construction
 * queue, plus the shared diamond and cut-short data.
 */
public class TownHallParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jRootObject, Type type, n context) {
		TownHallAllConstructionsEntity entity = new TownHallAllConstructionsEntity();

		s jCanCutShort = getPrimitive(jRootObject, "canCutShort");
		boolean canCutShort = jCanCutShort != null ? jCanCutShort.a() : false;
		entity.setCanCutShort(canCutShort);

		s jCutShortFrom = getPrimitive(jRootObject, "cutShortFrom");
		String cutShortFrom = jCutShortFrom != null ? jCutShortFrom.k() : null;
		entity.setCutShortFrom(cutShortFrom);

		s jAvailableDiamonds = getPrimitive(jRootObject, "availableDiamonds");
		int availableDiamonds = jAvailableDiamonds != null ? jAvailableDiamonds.g() : 0;
		entity.setAvailableDiamonds(availableDiamonds);

		// Reuses BuildScreenEntity.DiamondDiscount with the same keys and defaults as
		// BuildScreenParser and TownHallHomeParser, so a change to that shape must be made in all
		// three.
		BuildScreenEntity.DiamondDiscount diamondDiscount = null;
		r obj = getObject(jRootObject, "diamondDiscount");
		if (obj != null) {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			s text = getPrimitive(obj, "text");
			String title = text != null ? text.k() : null;
			diamondDiscount.setTitle(title);

			s percent = getPrimitive(obj, "percent");
			String diamondDiscountPercent = percent != null ? percent.k() : null;
			diamondDiscount.setDiamondDiscountPercent(diamondDiscountPercent);

			s timeLeft = getPrimitive(obj, "timeLeft");
			// The value is stored through setTimeLeft exactly as read, with no conversion here.
			long diamondEndTime = timeLeft != null ? timeLeft.m() : 0;
			diamondDiscount.setTimeLeft(diamondEndTime);
		}
		entity.setDiamondDiscount(diamondDiscount);

		entity.setHoldings(parseTypedArray(jRootObject, "holdings", new HoldingsParser(this)));

		entity.setImperialItems(parseTypedArray(jRootObject, "ioItems", new TownHallImperialItemParser(this, context)));

		return entity;
	}

	/**
	 * A holding carries id, typeId, name and its own queue, which is parsed with
	 * HoldingsQueueParser.
	 */
	public TownHallAllConstructionsEntity.HoldingsItem parseHoldingsItemEntity(r source) {
		TownHallAllConstructionsEntity.HoldingsItem item = new TownHallAllConstructionsEntity.HoldingsItem();

		s s0 = getPrimitive(source, "id");
		int id = s0 != null ? s0.g() : 0;
		item.setId(id);

		s s1 = getPrimitive(source, "typeId");
		int typeId = s1 != null ? s1.g() : 0;
		item.setTypeId(typeId);

		s s2 = getPrimitive(source, "name");
		String name = s2 != null ? s2.k() : null;
		item.setName(name);

		item.setQueue(parseTypedArray(source, "queue", new HoldingsQueueParser(this)));

		return item;
	}

	/**
	 * Mirrors BuildScreenParser.parseQueueItemEntity field by field but into a separate entity
	 * type, and adds purposeType. Both need updating together when the queue shape changes.
	 */
	public TownHallAllConstructionsEntity.HoldingsItem.QueueItem parseHoldingsQueueItemEntity(r source) {
		TownHallAllConstructionsEntity.HoldingsItem.QueueItem queueItem = new TownHallAllConstructionsEntity.HoldingsItem.QueueItem();

		s s0 = getPrimitive(source, "id");
		int id = s0 != null ? s0.g() : 0;
		queueItem.setId(id);

		s s1 = getPrimitive(source, "typeId");
		int typeId = s1 != null ? s1.g() : 0;
		queueItem.setTypeId(typeId);

		s s2 = getPrimitive(source, "level");
		int level = s2 != null ? s2.g() : 0;
		queueItem.setLevel(level);

		s s3 = getPrimitive(source, ("inConstruction"));
		boolean isInConstruction = s3 != null ? s3.a() : false;
		queueItem.setInConstruction(isInConstruction);

		s s4 = getPrimitive(source, ("timeLeft"));
		int timeLeft = s4 != null ? s4.g() : 0;
		queueItem.setTimeLeft(timeLeft);

		s s5 = getPrimitive(source, ("name"));
		String name = s5 != null ? s5.k() : null;
		queueItem.setName(name);

		s s6 = getPrimitive(source, ("description"));
		String description = s6 != null ? s6.k() : null;
		queueItem.setDescription(description);

		s s7 = getPrimitive(source, ("diamondCost"));
		int diamondCost = s7 != null ? s7.g() : 0;
		queueItem.setDiamondCost(diamondCost);

		s s8 = getPrimitive(source, ("diamondCostOrg"));
		int diamondCostOrg = s8 != null ? s8.g() : 0;
		queueItem.setDiamondCostOrg(diamondCostOrg);

		s s9 = getPrimitive(source, ("refundWood"));
		int refundWood = s9 != null ? s9.g() : 0;
		queueItem.setRefundWood(refundWood);

		s s10 = getPrimitive(source, ("refundIron"));
		int refundIron = s10 != null ? s10.g() : 0;
		queueItem.setRefundIron(refundIron);

		s s11 = getPrimitive(source, ("refundStone"));
		int refundStone = s11 != null ? s11.g() : 0;
		queueItem.setRefundStone(refundStone);

		s s12 = getPrimitive(source, ("refundGold"));
		int refundGold = s12 != null ? s12.g() : 0;
		queueItem.setRefundGold(refundGold);

		// options stays null when the key is absent, and each flag inside it defaults to false.
		r jAvailableOptions = getObject(source, ("availableOptions"));
		TownHallAllConstructionsEntity.HoldingsItem.QueueItem.AvailableOptions availableOptions = null;
		if (jAvailableOptions != null) {
			availableOptions = new TownHallAllConstructionsEntity.HoldingsItem.QueueItem.AvailableOptions();

			s jCanSwitch = getPrimitive(jAvailableOptions, "canSwitch");
			boolean canSwitch = jCanSwitch != null ? jCanSwitch.a() : false;
			availableOptions.setCanSwitch(canSwitch);

			s jCanCancel = getPrimitive(jAvailableOptions, "canCancel");
			boolean canCancel = jCanCancel != null ? jCanCancel.a() : false;
			availableOptions.setCanCancel(canCancel);

			s jCanFastEnd = getPrimitive(jAvailableOptions, "canFastEnd");
			boolean canFastEnd = jCanFastEnd != null ? jCanFastEnd.a() : false;
			availableOptions.setCanFastEnd(canFastEnd);
		}

		queueItem.setAvailableOptions(availableOptions);

		s s13 = getPrimitive(source, ("purposeType"));
		String purposeType = s13 != null ? s13.k() : null;
		queueItem.setPurposeType(purposeType);

		return queueItem;
	}

}
