package app.build.deserializers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
	public BaseEntity createEntity(JsonObject jRootObject, Type type, JsonDeserializationContext context) {
		TownHallAllConstructionsEntity entity = new TownHallAllConstructionsEntity();

		JsonPrimitive jCanCutShort = getPrimitive(jRootObject, "canCutShort");
		boolean canCutShort = jCanCutShort != null ? jCanCutShort.getAsBoolean() : false;
		entity.setCanCutShort(canCutShort);

		JsonPrimitive jCutShortFrom = getPrimitive(jRootObject, "cutShortFrom");
		String cutShortFrom = jCutShortFrom != null ? jCutShortFrom.getAsString() : null;
		entity.setCutShortFrom(cutShortFrom);

		JsonPrimitive jAvailableDiamonds = getPrimitive(jRootObject, "availableDiamonds");
		int availableDiamonds = jAvailableDiamonds != null ? jAvailableDiamonds.getAsInt() : 0;
		entity.setAvailableDiamonds(availableDiamonds);

		// Reuses BuildScreenEntity.DiamondDiscount with the same keys and defaults as
		// BuildScreenParser and TownHallHomeParser, so a change to that shape must be made in all
		// three.
		BuildScreenEntity.DiamondDiscount diamondDiscount = null;
		JsonObject obj = getObject(jRootObject, "diamondDiscount");
		if (obj != null) {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			JsonPrimitive text = getPrimitive(obj, "text");
			String title = text != null ? text.getAsString() : null;
			diamondDiscount.setTitle(title);

			JsonPrimitive percent = getPrimitive(obj, "percent");
			String diamondDiscountPercent = percent != null ? percent.getAsString() : null;
			diamondDiscount.setDiamondDiscountPercent(diamondDiscountPercent);

			JsonPrimitive timeLeft = getPrimitive(obj, "timeLeft");
			// The value is stored through setTimeLeft exactly as read, with no conversion here.
			long diamondEndTime = timeLeft != null ? timeLeft.getAsLong() : 0;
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
	public TownHallAllConstructionsEntity.HoldingsItem parseHoldingsItemEntity(JsonObject source) {
		TownHallAllConstructionsEntity.HoldingsItem item = new TownHallAllConstructionsEntity.HoldingsItem();

		JsonPrimitive s0 = getPrimitive(source, "id");
		int id = s0 != null ? s0.getAsInt() : 0;
		item.setId(id);

		JsonPrimitive s1 = getPrimitive(source, "typeId");
		int typeId = s1 != null ? s1.getAsInt() : 0;
		item.setTypeId(typeId);

		JsonPrimitive s2 = getPrimitive(source, "name");
		String name = s2 != null ? s2.getAsString() : null;
		item.setName(name);

		item.setQueue(parseTypedArray(source, "queue", new HoldingsQueueParser(this)));

		return item;
	}

	/**
	 * Mirrors BuildScreenParser.parseQueueItemEntity field by field but into a separate entity
	 * type, and adds purposeType. Both need updating together when the queue shape changes.
	 */
	public TownHallAllConstructionsEntity.HoldingsItem.QueueItem parseHoldingsQueueItemEntity(JsonObject source) {
		TownHallAllConstructionsEntity.HoldingsItem.QueueItem queueItem = new TownHallAllConstructionsEntity.HoldingsItem.QueueItem();

		JsonPrimitive s0 = getPrimitive(source, "id");
		int id = s0 != null ? s0.getAsInt() : 0;
		queueItem.setId(id);

		JsonPrimitive s1 = getPrimitive(source, "typeId");
		int typeId = s1 != null ? s1.getAsInt() : 0;
		queueItem.setTypeId(typeId);

		JsonPrimitive s2 = getPrimitive(source, "level");
		int level = s2 != null ? s2.getAsInt() : 0;
		queueItem.setLevel(level);

		JsonPrimitive s3 = getPrimitive(source, ("inConstruction"));
		boolean isInConstruction = s3 != null ? s3.getAsBoolean() : false;
		queueItem.setInConstruction(isInConstruction);

		JsonPrimitive s4 = getPrimitive(source, ("timeLeft"));
		int timeLeft = s4 != null ? s4.getAsInt() : 0;
		queueItem.setTimeLeft(timeLeft);

		JsonPrimitive s5 = getPrimitive(source, ("name"));
		String name = s5 != null ? s5.getAsString() : null;
		queueItem.setName(name);

		JsonPrimitive s6 = getPrimitive(source, ("description"));
		String description = s6 != null ? s6.getAsString() : null;
		queueItem.setDescription(description);

		JsonPrimitive s7 = getPrimitive(source, ("diamondCost"));
		int diamondCost = s7 != null ? s7.getAsInt() : 0;
		queueItem.setDiamondCost(diamondCost);

		JsonPrimitive s8 = getPrimitive(source, ("diamondCostOrg"));
		int diamondCostOrg = s8 != null ? s8.getAsInt() : 0;
		queueItem.setDiamondCostOrg(diamondCostOrg);

		JsonPrimitive s9 = getPrimitive(source, ("refundWood"));
		int refundWood = s9 != null ? s9.getAsInt() : 0;
		queueItem.setRefundWood(refundWood);

		JsonPrimitive s10 = getPrimitive(source, ("refundIron"));
		int refundIron = s10 != null ? s10.getAsInt() : 0;
		queueItem.setRefundIron(refundIron);

		JsonPrimitive s11 = getPrimitive(source, ("refundStone"));
		int refundStone = s11 != null ? s11.getAsInt() : 0;
		queueItem.setRefundStone(refundStone);

		JsonPrimitive s12 = getPrimitive(source, ("refundGold"));
		int refundGold = s12 != null ? s12.getAsInt() : 0;
		queueItem.setRefundGold(refundGold);

		// options stays null when the key is absent, and each flag inside it defaults to false.
		JsonObject jAvailableOptions = getObject(source, ("availableOptions"));
		TownHallAllConstructionsEntity.HoldingsItem.QueueItem.AvailableOptions availableOptions = null;
		if (jAvailableOptions != null) {
			availableOptions = new TownHallAllConstructionsEntity.HoldingsItem.QueueItem.AvailableOptions();

			JsonPrimitive jCanSwitch = getPrimitive(jAvailableOptions, "canSwitch");
			boolean canSwitch = jCanSwitch != null ? jCanSwitch.getAsBoolean() : false;
			availableOptions.setCanSwitch(canSwitch);

			JsonPrimitive jCanCancel = getPrimitive(jAvailableOptions, "canCancel");
			boolean canCancel = jCanCancel != null ? jCanCancel.getAsBoolean() : false;
			availableOptions.setCanCancel(canCancel);

			JsonPrimitive jCanFastEnd = getPrimitive(jAvailableOptions, "canFastEnd");
			boolean canFastEnd = jCanFastEnd != null ? jCanFastEnd.getAsBoolean() : false;
			availableOptions.setCanFastEnd(canFastEnd);
		}

		queueItem.setAvailableOptions(availableOptions);

		JsonPrimitive s13 = getPrimitive(source, ("purposeType"));
		String purposeType = s13 != null ? s13.getAsString() : null;
		queueItem.setPurposeType(purposeType);

		return queueItem;
	}

}
