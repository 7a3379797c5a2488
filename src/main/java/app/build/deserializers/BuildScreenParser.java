package app.build.deserializers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

/**
 * Maps the build-screen response onto BuildScreenEntity. Throughout, a missing primitive becomes
 * 0, false or null. A missing nested object leaves the matching field null rather than holding an
 * empty object.
 */
public class BuildScreenParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jRootObject, Type type, JsonDeserializationContext context) {
		BuildScreenEntity entity = new BuildScreenEntity();
		JsonPrimitive primitive = getPrimitive(jRootObject, "isUnderAttack");
		boolean attacked = primitive != null ? primitive.getAsBoolean() : false;
		entity.setUnderAttack(attacked);

		JsonPrimitive jCanCutShort = getPrimitive(jRootObject, "canCutShort");
		boolean canCutShort = jCanCutShort != null ? jCanCutShort.getAsBoolean() : false;
		entity.setCanCutShort(canCutShort);

		JsonPrimitive jCutShortFrom = getPrimitive(jRootObject, "cutShortFrom");
		String cutShortFrom = jCutShortFrom != null ? jCutShortFrom.getAsString() : null;
		entity.setCutShortFrom(cutShortFrom);

		JsonPrimitive primitiveProvinceLocked = getPrimitive(jRootObject, "isProvinceLocked");
		boolean provinceLocked = primitiveProvinceLocked != null ? primitiveProvinceLocked.getAsBoolean() : false;
		entity.setProvinceLocked(provinceLocked);

		JsonPrimitive jNoAccessMessage = getPrimitive(jRootObject, "noRightsMessage");
		String noAccessMessage = jNoAccessMessage != null ? jNoAccessMessage.getAsString() : null;
		entity.setNoRightsMessage(noAccessMessage);

		// Resource amounts are read as long, and each missing amount counts as 0.
		JsonObject obj = getObject(jRootObject, "availableResources");

		BuildScreenEntity.AvailableResources availableResources = null;
		if (obj != null) {
			availableResources = new BuildScreenEntity.AvailableResources();
			JsonPrimitive jWood = getPrimitive(obj, "wood");
			long wood = jWood != null ? jWood.getAsLong() : 0;
			availableResources.setWood(wood);

			JsonPrimitive jIron = getPrimitive(obj, "iron");
			long iron = jIron != null ? jIron.getAsLong() : 0;
			availableResources.setIron(iron);

			JsonPrimitive jStone = getPrimitive(obj, "stone");
			long stone = jStone != null ? jStone.getAsLong() : 0;
			availableResources.setStone(stone);

			JsonPrimitive jGold = getPrimitive(obj, "gold");
			long gold = jGold != null ? jGold.getAsLong() : 0;
			availableResources.setGold(gold);
		}

		// This must come before items are parsed. BuildItemParser takes the resources from entity
		// as each item is parsed, so moving this below setItems would hand items whatever the
		// entity held before.
		entity.setAvailableResources(availableResources);

		entity.setQueue(parseTypedArray(jRootObject, "queue", new BuildQueueItemParser(this)));
		// Each item's missing-resource amounts are computed during this call from the resources
		// already set on entity.
		entity.setItems(parseTypedArray(jRootObject, "items", new BuildItemParser(this, entity)));


		JsonPrimitive jAvailableDiamonds = getPrimitive(jRootObject, "availableDiamonds");
		int availableDiamonds = jAvailableDiamonds != null ? jAvailableDiamonds.getAsInt() : 0;
		entity.setAvailableDiamonds(availableDiamonds);

		JsonPrimitive jHasRights = getPrimitive(jRootObject, "hasRights");
		boolean hasRights = jHasRights != null ? jHasRights.getAsBoolean() : false;
		entity.setHasRights(hasRights);

		JsonPrimitive jIsQueueFull = getPrimitive(jRootObject, "isQueueFull");
		boolean isQueueFull = jIsQueueFull != null ? jIsQueueFull.getAsBoolean() : false;
		entity.setQueueFull(isQueueFull);

		// Imperial items go through context rather than the field-by-field mapping used elsewhere
		// in this class.
		entity.setImperialItems(parseTypedArray(jRootObject, "ioItems", new ImperialItemParser(this, context)));

		JsonPrimitive jSubTab = getPrimitive(jRootObject, "subTab");
		int subTab = jSubTab != null ? jSubTab.getAsInt() : 0;
		entity.setSubTab(subTab);

		JsonPrimitive jAcademyTiersInfo = getPrimitive(jRootObject, "academyTiersInfo");
		String academyTiersInfo = jAcademyTiersInfo != null ? jAcademyTiersInfo.getAsString() : null;
		entity.setAcademyTiersInfo(academyTiersInfo);

		// percent is kept as a string exactly as sent, and timeLeft is a long, unlike the int
		// timeLeft of queue items.
		BuildScreenEntity.DiamondDiscount diamondDiscount = null;
		JsonObject jobj = getObject(jRootObject, "diamondDiscount");
		if (jobj != null) {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			JsonPrimitive jText = getPrimitive(jobj, "text");
			String text = jText != null ? jText.getAsString() : null;
			diamondDiscount.setTitle(text);

			JsonPrimitive jPercent = getPrimitive(jobj, "percent");
			String percent = jPercent != null ? jPercent.getAsString() : null;
			diamondDiscount.setDiamondDiscountPercent(percent);

			JsonPrimitive jTimeLeft = getPrimitive(jobj, "timeLeft");
			long timeLeft = jTimeLeft != null ? jTimeLeft.getAsLong() : 0;
			diamondDiscount.setTimeLeft(timeLeft);
		}

		entity.setDiamondDiscount(diamondDiscount);

		return entity;
	}

	/**
	 * Builds one queue entry. The availableOptions flags each default to false, but the whole
	 * options object is null when the key is absent, so readers must check it for null before
	 * reading a flag.
	 */
	public BuildScreenEntity.QueueItem parseQueueItemEntity(JsonObject source) {
		BuildScreenEntity.QueueItem entity = new BuildScreenEntity.QueueItem();
		JsonPrimitive jId = getPrimitive(source, "id");
		int id = jId != null ? jId.getAsInt() : 0;
		entity.setId(id);

		JsonPrimitive jTypeId = getPrimitive(source, "typeId");
		int typeId = jTypeId != null ? jTypeId.getAsInt() : 0;
		entity.setTypeId(typeId);

		JsonPrimitive jLevel = getPrimitive(source, "level");
		int level = jLevel != null ? jLevel.getAsInt() : 0;
		entity.setLevel(level);

		JsonPrimitive jName = getPrimitive(source, "name");
		String name = jName != null ? jName.getAsString() : null;
		entity.setName(name);

		JsonPrimitive jDescription = getPrimitive(source, "description");
		String description = jDescription != null ? jDescription.getAsString() : null;
		entity.setDescription(description);

		JsonPrimitive jIsInConstruction = getPrimitive(source, "inConstruction");
		boolean inConstruction = jIsInConstruction != null ? jIsInConstruction.getAsBoolean() : false;
		entity.setInConstruction(inConstruction);

		JsonPrimitive jTimeLeft = getPrimitive(source, "timeLeft");
		int timeLeft = jTimeLeft != null ? jTimeLeft.getAsInt() : 0;
		entity.setTimeLeft(timeLeft);

		JsonPrimitive jRefundDescription = getPrimitive(source, "refundDescription");
		String refundDescription = jRefundDescription != null ? jRefundDescription.getAsString() : null;
		entity.setRefundDescription(refundDescription);

		JsonPrimitive jDiamondCost = getPrimitive(source, "diamondCost");
		int diamondCost = jDiamondCost != null ? jDiamondCost.getAsInt() : 0;
		entity.setDiamondCost(diamondCost);

		JsonPrimitive jDiamondCostOrg = getPrimitive(source, "diamondCostOrg");
		int diamondCostOrg = jDiamondCostOrg != null ? jDiamondCostOrg.getAsInt() : 0;
		entity.setDiamondCostOrg(diamondCostOrg);

		JsonPrimitive jRefundWood = getPrimitive(source, "refundWood");
		int refundWood = jRefundWood != null ? jRefundWood.getAsInt() : 0;
		entity.setRefundWood(refundWood);

		JsonPrimitive jRefundIron = getPrimitive(source, "refundIron");
		int refundIron = jRefundIron != null ? jRefundIron.getAsInt() : 0;
		entity.setRefundIron(refundIron);

		JsonPrimitive jRefundStone = getPrimitive(source, "refundStone");
		int refundStone = jRefundStone != null ? jRefundStone.getAsInt() : 0;
		entity.setRefundStone(refundStone);

		JsonPrimitive jRefundGold = getPrimitive(source, "refundGold");
		int refundGold = jRefundGold != null ? jRefundGold.getAsInt() : 0;
		entity.setRefundGold(refundGold);

		JsonObject jAvailableOptions = getObject(source, ("availableOptions"));
		BuildScreenEntity.QueueItem.AvailableOptions availableOptions = null;
		if (jAvailableOptions != null) {
			availableOptions = new BuildScreenEntity.QueueItem.AvailableOptions();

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

		entity.setAvailableOptions(availableOptions);
		return entity;
	}

	/**
	 * Builds one buildable item and derives each resource shortfall against availableResources.
	 * That argument must be the value already parsed for this screen.
	 */
	public BuildScreenEntity.ItemsItem parseItemEntity(JsonObject source, BuildScreenEntity.AvailableResources availableResources) {
		BuildScreenEntity.ItemsItem item = new BuildScreenEntity.ItemsItem();
		JsonPrimitive type = getPrimitive(source, "typeId");
		int typeId = type != null ? type.getAsInt() : 0;
		item.setTypeId(typeId);

		JsonPrimitive s0 = getPrimitive(source, ("level"));
		int level = s0 != null ? s0.getAsInt() : 0;
		item.setLevel(level);

		JsonPrimitive s1 = getPrimitive(source, "name");
		String name = s1 != null ? s1.getAsString() : null;
		item.setName(name);

		JsonPrimitive s2 = getPrimitive(source, "allianceLevel");
		int allianceLevel = s2 != null ? s2.getAsInt() : 0;
		item.setAllianceLevel(allianceLevel);

		JsonPrimitive s5 = getPrimitive(source, ("upgradable"));
		boolean upgradable = s5 != null ? s5.getAsBoolean() : false;
		item.setUpgradable(upgradable);

		JsonPrimitive s3 = getPrimitive(source, ("isAvailable"));
		boolean isAvailable = s3 != null ? s3.getAsBoolean() : false;
		item.setAvailable(isAvailable);

		JsonPrimitive s8 = getPrimitive(source, ("isTransportAvailable"));
		boolean isTransportAvailable = s8 != null ? s8.getAsBoolean() : false;
		item.setTransportAvailable(isTransportAvailable);

		JsonPrimitive s14 = getPrimitive(source, ("isFotressBroken"));
		boolean isFotressBroken = s14 != null ? s14.getAsBoolean() : false;
		item.setFotressBroken(isFotressBroken);

		JsonPrimitive s6 = getPrimitive(source, ("isMaxLevel"));
		boolean isMaxLevel = s6 != null ? s6.getAsBoolean() : false;
		item.setMaxLevel(isMaxLevel);

		JsonPrimitive s7 = getPrimitive(source, ("description"));
		String description = s7 != null ? s7.getAsString() : null;
		item.setDescription(description);

		JsonPrimitive s9 = getPrimitive(source, ("wood"));
		long wood = s9 != null ? s9.getAsLong() : 0;
		item.setWood(wood);

		JsonPrimitive s10 = getPrimitive(source, ("iron"));
		long iron = s10 != null ? s10.getAsLong() : 0;
		item.setIron(iron);

		JsonPrimitive s11 = getPrimitive(source, ("stone"));
		long stone = s11 != null ? s11.getAsLong() : 0;
		item.setStone(stone);

		JsonPrimitive s12 = getPrimitive(source, ("gold"));
		long gold = s12 != null ? s12.getAsLong() : 0;
		item.setGold(gold);

		JsonPrimitive s17 = getPrimitive(source, ("diamonds"));
		long diamonds = s17 != null ? s17.getAsLong() : 0;
		item.setDiamonds(diamonds);

		JsonPrimitive s18 = getPrimitive(source, ("hasCapacity"));
		boolean hasCapacity = s18 != null ? s18.getAsBoolean() : false;
		item.setHasCapacity(hasCapacity);

		JsonPrimitive s19 = getPrimitive(source, ("buildTime"));
		String buildTime = s19 != null ? s19.getAsString() : null;
		item.setBuildTime(buildTime);

		JsonPrimitive s20 = getPrimitive(source, ("buildTimeSeconds"));
		int buildTimeSeconds = s20 != null ? s20.getAsInt() : 0;
		item.setBuildTimeSeconds(buildTimeSeconds);

		JsonPrimitive s25 = getPrimitive(source, ("maxToBuild"));
		int maxToBuild = s25 != null ? s25.getAsInt() : 0;
		item.setMaxToBuild(maxToBuild);

		// Requirements and the four costs must be set before the shortfall step below, because it
		// reads them back from item through its getters.
		item.setRequirements(parseTypedArray(source, "requirements", new RequirementParser(this)));

		// Resources still needed beyond what is currently available
		if (availableResources != null) {
			item.setMissingWood(clampedDifference(item.getWood(), availableResources.getWood()));
			item.setMissingStone(clampedDifference(item.getStone(), availableResources.getStone()));
			item.setMissingIron(clampedDifference(item.getIron(), availableResources.getIron()));
			item.setMissingGold(clampedDifference(item.getGold(), availableResources.getGold()));
		}
		// This is true when any resource is short, or when requirements is non-null at all. The
		// contents of requirements are not inspected, so a non-null list counts even with no
		// entries.
		item.setHasMissingRequirements(item.getMissingWood() > 0 || item.getMissingStone() > 0 || item.getMissingIron() > 0
				|| item.getMissingGold() > 0 || item.getRequirements() != null);

		JsonPrimitive jAvailableAfter = getPrimitive(source, ("availableAfter"));
		String availableAfter = jAvailableAfter != null ? jAvailableAfter.getAsString() : null;
		item.setAvailableAfter(availableAfter);

		JsonPrimitive jIsAlignedIndestructibleColony = getPrimitive(source, ("isAlignedIndestructibleColony"));
		boolean isAlignedIndestructibleColony = jIsAlignedIndestructibleColony != null ? jIsAlignedIndestructibleColony.getAsBoolean() : false;
		item.setAlignedIndestructibleColony(isAlignedIndestructibleColony);

		return item;
	}

	/**
	 * Requirement entries carry only id, level and name, and missing ones default to 0 or null.
	 */
	public BuildScreenEntity.ItemsItem.RequirementsItem parseRequirementEntity(JsonObject source) {
		BuildScreenEntity.ItemsItem.RequirementsItem item = new BuildScreenEntity.ItemsItem.RequirementsItem();
		JsonPrimitive s0 = getPrimitive(source, ("id"));
		int id = s0 != null ? s0.getAsInt() : 0;
		item.setId(id);

		JsonPrimitive s1 = getPrimitive(source, ("level"));
		int levelReq = s1 != null ? s1.getAsInt() : 0;
		item.setLevel(levelReq);

		JsonPrimitive s2 = getPrimitive(source, ("name"));
		String name = s2 != null ? s2.getAsString() : null;
		item.setName(name);

		return item;
	}

	/**
	 * Returns how much of a is not covered by b, never below zero. Example: a cost of 800 with 500
	 * available gives 300, while a cost of 500 with 800 available gives 0 rather than -300.
	 */
	public final long clampedDifference(long a, long b) {
		long result = a - b;
		if (result < 0) {
			return 0;
		}
		return result;
	}

}
