/*
 * Builds the town hall's all-constructions view: cut-short flags, available diamonds, an optional
 * diamond discount, holdings each with its own construction queue, and imperial items.
 * createEntity walks holdings through HoldingsParser, which calls parseHoldingsItemEntity. That
 * method walks the holding's queue through HoldingsQueueParser, which calls
 * parseHoldingsQueueItemEntity, so the adapters and this class call into each other over two
 * levels. Imperial items go to the Gson context instead, and each absent key becomes false, 0 or
 * null.
 */
package app.build.deserializers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;

public class TownHallParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jRootObject, Type type, JsonDeserializationContext context) {
		TownHallAllConstructionsEntity entity = new TownHallAllConstructionsEntity();

		JsonPrimitive jCanCutShort = getPrimitive(jRootObject, "canCutShort");
		// canCutShort is false when absent. cutShortFrom, read next, is a raw string or null.
		boolean canCutShort = jCanCutShort != null ? jCanCutShort.getAsBoolean() : false;
		entity.setCanCutShort(canCutShort);

		JsonPrimitive jCutShortFrom = getPrimitive(jRootObject, "cutShortFrom");
		String cutShortFrom = jCutShortFrom != null ? jCutShortFrom.getAsString() : null;
		entity.setCutShortFrom(cutShortFrom);

		JsonPrimitive jAvailableDiamonds = getPrimitive(jRootObject, "availableDiamonds");
		// Diamonds are read as int and default to 0.
		int availableDiamonds = jAvailableDiamonds != null ? jAvailableDiamonds.getAsInt() : 0;
		entity.setAvailableDiamonds(availableDiamonds);

		BuildScreenEntity.DiamondDiscount diamondDiscount = null;
		// Same discount mapping as the other town-hall and build-screen parsers. The field stays
		// null when the object is absent.
		JsonObject discountJson = getObject(jRootObject, "diamondDiscount");
		if (discountJson != null) {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			JsonPrimitive text = getPrimitive(discountJson, "text");
			String title = text != null ? text.getAsString() : null;
			diamondDiscount.setTitle(title);

			JsonPrimitive percent = getPrimitive(discountJson, "percent");
			String diamondDiscountPercent = percent != null ? percent.getAsString() : null;
			diamondDiscount.setDiamondDiscountPercent(diamondDiscountPercent);

			JsonPrimitive timeLeft = getPrimitive(discountJson, "timeLeft");
			long diamondEndTime = timeLeft != null ? timeLeft.getAsLong() : 0;
			diamondDiscount.setTimeLeft(diamondEndTime);
		}
		entity.setDiamondDiscount(diamondDiscount);

		// Each holdings element must be a JSON object, or HoldingsParser fails through Gson's
		// getAsJsonObject.
		entity.setHoldings(parseTypedArray(jRootObject, "holdings", new HoldingsParser(this)));

		// Imperial items are deserialized by the Gson context passed to createEntity, not field by
		// field.
		entity.setImperialItems(parseTypedArray(jRootObject, "ioItems", new TownHallImperialItemParser(this, context)));

		return entity;
	}

	/**
	 * Reads one holding's id, type id and name, then its nested queue. Absent scalars give 0 or
	 * null.
	 */
	public TownHallAllConstructionsEntity.HoldingsItem parseHoldingsItemEntity(JsonObject source) {
		TownHallAllConstructionsEntity.HoldingsItem item = new TownHallAllConstructionsEntity.HoldingsItem();

		JsonPrimitive idPrimitive = getPrimitive(source, "id");
		int id = idPrimitive != null ? idPrimitive.getAsInt() : 0;
		item.setId(id);

		JsonPrimitive typeIdPrimitive = getPrimitive(source, "typeId");
		int typeId = typeIdPrimitive != null ? typeIdPrimitive.getAsInt() : 0;
		item.setTypeId(typeId);

		JsonPrimitive namePrimitive = getPrimitive(source, "name");
		String name = namePrimitive != null ? namePrimitive.getAsString() : null;
		item.setName(name);

		// A new queue adapter is made for each holding, each calling back into this parser.
		item.setQueue(parseTypedArray(source, "queue", new HoldingsQueueParser(this)));

		return item;
	}

	/**
	 * Reads one queue entry of a holding. Its fields mirror
	 * BuildScreenParser.parseQueueItemEntity, but it adds purposeType and has no
	 * refundDescription, so changes to one mapping are not picked up by the other.
	 */
	public TownHallAllConstructionsEntity.HoldingsItem.QueueItem parseHoldingsQueueItemEntity(JsonObject source) {
		TownHallAllConstructionsEntity.HoldingsItem.QueueItem queueItem = new TownHallAllConstructionsEntity.HoldingsItem.QueueItem();

		JsonPrimitive idPrimitive = getPrimitive(source, "id");
		int id = idPrimitive != null ? idPrimitive.getAsInt() : 0;
		queueItem.setId(id);

		JsonPrimitive typeIdPrimitive = getPrimitive(source, "typeId");
		int typeId = typeIdPrimitive != null ? typeIdPrimitive.getAsInt() : 0;
		queueItem.setTypeId(typeId);

		JsonPrimitive levelPrimitive = getPrimitive(source, "level");
		int level = levelPrimitive != null ? levelPrimitive.getAsInt() : 0;
		queueItem.setLevel(level);

		JsonPrimitive inConstructionPrimitive = getPrimitive(source, ("inConstruction"));
		boolean isInConstruction = inConstructionPrimitive != null ? inConstructionPrimitive.getAsBoolean() : false;
		queueItem.setInConstruction(isInConstruction);

		JsonPrimitive timeLeftPrimitive = getPrimitive(source, ("timeLeft"));
		// timeLeft is read as int and defaults to 0 when absent.
		int timeLeft = timeLeftPrimitive != null ? timeLeftPrimitive.getAsInt() : 0;
		queueItem.setTimeLeft(timeLeft);

		JsonPrimitive namePrimitive = getPrimitive(source, ("name"));
		String name = namePrimitive != null ? namePrimitive.getAsString() : null;
		queueItem.setName(name);

		JsonPrimitive descriptionPrimitive = getPrimitive(source, ("description"));
		String description = descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null;
		queueItem.setDescription(description);

		JsonPrimitive diamondCostPrimitive = getPrimitive(source, ("diamondCost"));
		// diamondCost and diamondCostOrg are stored independently, both int with default 0.
		int diamondCost = diamondCostPrimitive != null ? diamondCostPrimitive.getAsInt() : 0;
		queueItem.setDiamondCost(diamondCost);

		JsonPrimitive diamondCostOrgPrimitive = getPrimitive(source, ("diamondCostOrg"));
		int diamondCostOrg = diamondCostOrgPrimitive != null ? diamondCostOrgPrimitive.getAsInt() : 0;
		queueItem.setDiamondCostOrg(diamondCostOrg);

		JsonPrimitive refundWoodPrimitive = getPrimitive(source, ("refundWood"));
		// Refunds are read as int, each defaulting to 0 on its own.
		int refundWood = refundWoodPrimitive != null ? refundWoodPrimitive.getAsInt() : 0;
		queueItem.setRefundWood(refundWood);

		JsonPrimitive refundIronPrimitive = getPrimitive(source, ("refundIron"));
		int refundIron = refundIronPrimitive != null ? refundIronPrimitive.getAsInt() : 0;
		queueItem.setRefundIron(refundIron);

		JsonPrimitive refundStonePrimitive = getPrimitive(source, ("refundStone"));
		int refundStone = refundStonePrimitive != null ? refundStonePrimitive.getAsInt() : 0;
		queueItem.setRefundStone(refundStone);

		JsonPrimitive refundGoldPrimitive = getPrimitive(source, ("refundGold"));
		int refundGold = refundGoldPrimitive != null ? refundGoldPrimitive.getAsInt() : 0;
		queueItem.setRefundGold(refundGold);

		JsonObject jAvailableOptions = getObject(source, ("availableOptions"));
		// Left null when there is no availableOptions object. Otherwise canSwitch, canCancel and
		// canFastEnd each default to false.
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

		JsonPrimitive purposeTypePrimitive = getPrimitive(source, ("purposeType"));
		// purposeType is kept as the raw string, or null when the key is absent.
		String purposeType = purposeTypePrimitive != null ? purposeTypePrimitive.getAsString() : null;
		queueItem.setPurposeType(purposeType);

		return queueItem;
	}

}
