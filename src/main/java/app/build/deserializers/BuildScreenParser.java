/*
 * Turns the build-screen response into a BuildScreenEntity holding flags, messages, available
 * resources, the construction queue, buildable items, imperial items and an optional diamond
 * discount. Nested arrays are walked by parseTypedArray with small adapter classes that call back
 * into parseQueueItemEntity, parseItemEntity and parseRequirementEntity here. Available resources
 * are stored on the entity before items are parsed, because item parsing reads them to compute how
 * much of each resource is still missing. Each scalar follows one pattern: an absent key gives
 * false, 0 or null instead of failing.
 */
package app.build.deserializers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

/**
 * Declares no fields of its own. Each parse method builds a fresh object per call and hands it
 * back.
 */
public class BuildScreenParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jRootObject, Type type, JsonDeserializationContext context) {
		BuildScreenEntity entity = new BuildScreenEntity();
		JsonPrimitive primitive = getPrimitive(jRootObject, "isUnderAttack");
		// When getPrimitive gives null the flag is false. A present string goes through Gson's
		// getAsBoolean, which yields true only for "true" in any letter case.
		boolean attacked = primitive != null ? primitive.getAsBoolean() : false;
		entity.setUnderAttack(attacked);

		JsonPrimitive jCanCutShort = getPrimitive(jRootObject, "canCutShort");
		boolean canCutShort = jCanCutShort != null ? jCanCutShort.getAsBoolean() : false;
		entity.setCanCutShort(canCutShort);

		JsonPrimitive jCutShortFrom = getPrimitive(jRootObject, "cutShortFrom");
		// cutShortFrom is kept as the raw string, or null when absent, and is not parsed into a
		// time here.
		String cutShortFrom = jCutShortFrom != null ? jCutShortFrom.getAsString() : null;
		entity.setCutShortFrom(cutShortFrom);

		JsonPrimitive primitiveProvinceLocked = getPrimitive(jRootObject, "isProvinceLocked");
		boolean provinceLocked = primitiveProvinceLocked != null ? primitiveProvinceLocked.getAsBoolean() : false;
		entity.setProvinceLocked(provinceLocked);

		JsonPrimitive jNoAccessMessage = getPrimitive(jRootObject, "noRightsMessage");
		String noAccessMessage = jNoAccessMessage != null ? jNoAccessMessage.getAsString() : null;
		// The JSON key noRightsMessage feeds the no-rights text; it is null when absent.
		entity.setNoRightsMessage(noAccessMessage);

		JsonObject resourcesJson = getObject(jRootObject, "availableResources");

		// Left null when the response has no availableResources object. Item parsing then skips
		// the missing-amount computation.
		BuildScreenEntity.AvailableResources availableResources = null;
		if (resourcesJson != null) {
			availableResources = new BuildScreenEntity.AvailableResources();
			JsonPrimitive jWood = getPrimitive(resourcesJson, "wood");
			// Resource amounts are read as long. Each absent key defaults to 0 on its own, so a
			// partial object still gives a full AvailableResources.
			long wood = jWood != null ? jWood.getAsLong() : 0;
			availableResources.setWood(wood);

			JsonPrimitive jIron = getPrimitive(resourcesJson, "iron");
			long iron = jIron != null ? jIron.getAsLong() : 0;
			availableResources.setIron(iron);

			JsonPrimitive jStone = getPrimitive(resourcesJson, "stone");
			long stone = jStone != null ? jStone.getAsLong() : 0;
			availableResources.setStone(stone);

			JsonPrimitive jGold = getPrimitive(resourcesJson, "gold");
			long gold = jGold != null ? jGold.getAsLong() : 0;
			availableResources.setGold(gold);
		}

		// This must run before the items array is parsed below, since BuildItemParser reads
		// entity.getAvailableResources() at parse time. Moving it later would leave every item
		// without missing amounts.
		entity.setAvailableResources(availableResources);

		// Queue entries need nothing from the entity, so their adapter only gets this parser.
		entity.setQueue(parseTypedArray(jRootObject, "queue", new BuildQueueItemParser(this)));
		// The items adapter gets the entity itself, not the resources, so it sees whatever
		// resources the entity holds when each element is parsed.
		entity.setItems(parseTypedArray(jRootObject, "items", new BuildItemParser(this, entity)));


		JsonPrimitive jAvailableDiamonds = getPrimitive(jRootObject, "availableDiamonds");
		// Diamonds are read as int here, while resource amounts above are long.
		int availableDiamonds = jAvailableDiamonds != null ? jAvailableDiamonds.getAsInt() : 0;
		entity.setAvailableDiamonds(availableDiamonds);

		JsonPrimitive jHasRights = getPrimitive(jRootObject, "hasRights");
		boolean hasRights = jHasRights != null ? jHasRights.getAsBoolean() : false;
		entity.setHasRights(hasRights);

		JsonPrimitive jIsQueueFull = getPrimitive(jRootObject, "isQueueFull");
		boolean isQueueFull = jIsQueueFull != null ? jIsQueueFull.getAsBoolean() : false;
		entity.setQueueFull(isQueueFull);

		// ioItems elements are not parsed field by field. Each is handed to the Gson context, so
		// the adapter Gson uses for ImperialItem decides their shape.
		entity.setImperialItems(parseTypedArray(jRootObject, "ioItems", new ImperialItemParser(this, context)));

		JsonPrimitive jSubTab = getPrimitive(jRootObject, "subTab");
		// subTab defaults to 0 when absent.
		int subTab = jSubTab != null ? jSubTab.getAsInt() : 0;
		entity.setSubTab(subTab);

		JsonPrimitive jAcademyTiersInfo = getPrimitive(jRootObject, "academyTiersInfo");
		// academyTiersInfo is stored as the raw string with no further parsing.
		String academyTiersInfo = jAcademyTiersInfo != null ? jAcademyTiersInfo.getAsString() : null;
		entity.setAcademyTiersInfo(academyTiersInfo);

		// Stays null when there is no diamondDiscount object. When it is present, the JSON key
		// text fills the title, percent is kept as a string such as "20", and timeLeft is a long
		// that defaults to 0.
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
	 * Reads one queue entry field by field; every absent key gets its own default. Ids, level,
	 * time left, diamond costs and refunds are all read as int here.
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
		// timeLeft is an int here, while the discount's timeLeft above is read as long.
		int timeLeft = jTimeLeft != null ? jTimeLeft.getAsInt() : 0;
		entity.setTimeLeft(timeLeft);

		JsonPrimitive jRefundDescription = getPrimitive(source, "refundDescription");
		String refundDescription = jRefundDescription != null ? jRefundDescription.getAsString() : null;
		entity.setRefundDescription(refundDescription);

		JsonPrimitive jDiamondCost = getPrimitive(source, "diamondCost");
		// diamondCost and diamondCostOrg are stored separately. Both default to 0 and are not
		// compared here.
		int diamondCost = jDiamondCost != null ? jDiamondCost.getAsInt() : 0;
		entity.setDiamondCost(diamondCost);

		JsonPrimitive jDiamondCostOrg = getPrimitive(source, "diamondCostOrg");
		int diamondCostOrg = jDiamondCostOrg != null ? jDiamondCostOrg.getAsInt() : 0;
		entity.setDiamondCostOrg(diamondCostOrg);

		JsonPrimitive jRefundWood = getPrimitive(source, "refundWood");
		// Refund amounts are read as int, unlike the long resource amounts in availableResources
		// and items.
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
		// Left null when availableOptions is absent. Otherwise each of the three flags defaults to
		// false on its own.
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
	 * Reads one buildable item and derives its missing resource amounts from availableResources,
	 * which may be null. Costs are read as long to match the available amounts they are compared
	 * with.
	 */
	public BuildScreenEntity.ItemsItem parseItemEntity(JsonObject source, BuildScreenEntity.AvailableResources availableResources) {
		BuildScreenEntity.ItemsItem item = new BuildScreenEntity.ItemsItem();
		JsonPrimitive type = getPrimitive(source, "typeId");
		int typeId = type != null ? type.getAsInt() : 0;
		item.setTypeId(typeId);

		JsonPrimitive levelPrimitive = getPrimitive(source, ("level"));
		int level = levelPrimitive != null ? levelPrimitive.getAsInt() : 0;
		item.setLevel(level);

		JsonPrimitive namePrimitive = getPrimitive(source, "name");
		String name = namePrimitive != null ? namePrimitive.getAsString() : null;
		item.setName(name);

		JsonPrimitive allianceLevelPrimitive = getPrimitive(source, "allianceLevel");
		int allianceLevel = allianceLevelPrimitive != null ? allianceLevelPrimitive.getAsInt() : 0;
		item.setAllianceLevel(allianceLevel);

		JsonPrimitive upgradablePrimitive = getPrimitive(source, ("upgradable"));
		boolean upgradable = upgradablePrimitive != null ? upgradablePrimitive.getAsBoolean() : false;
		item.setUpgradable(upgradable);

		JsonPrimitive isAvailablePrimitive = getPrimitive(source, ("isAvailable"));
		boolean isAvailable = isAvailablePrimitive != null ? isAvailablePrimitive.getAsBoolean() : false;
		item.setAvailable(isAvailable);

		JsonPrimitive isTransportAvailablePrimitive = getPrimitive(source, ("isTransportAvailable"));
		boolean isTransportAvailable = isTransportAvailablePrimitive != null ? isTransportAvailablePrimitive.getAsBoolean() : false;
		item.setTransportAvailable(isTransportAvailable);

		JsonPrimitive isFotressBrokenPrimitive = getPrimitive(source, ("isFotressBroken"));
		boolean isFotressBroken = isFotressBrokenPrimitive != null ? isFotressBrokenPrimitive.getAsBoolean() : false;
		item.setFotressBroken(isFotressBroken);

		JsonPrimitive isMaxLevelPrimitive = getPrimitive(source, ("isMaxLevel"));
		boolean isMaxLevel = isMaxLevelPrimitive != null ? isMaxLevelPrimitive.getAsBoolean() : false;
		item.setMaxLevel(isMaxLevel);

		JsonPrimitive descriptionPrimitive = getPrimitive(source, ("description"));
		String description = descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null;
		item.setDescription(description);

		JsonPrimitive woodPrimitive = getPrimitive(source, ("wood"));
		long wood = woodPrimitive != null ? woodPrimitive.getAsLong() : 0;
		item.setWood(wood);

		JsonPrimitive ironPrimitive = getPrimitive(source, ("iron"));
		long iron = ironPrimitive != null ? ironPrimitive.getAsLong() : 0;
		item.setIron(iron);

		JsonPrimitive stonePrimitive = getPrimitive(source, ("stone"));
		long stone = stonePrimitive != null ? stonePrimitive.getAsLong() : 0;
		item.setStone(stone);

		JsonPrimitive goldPrimitive = getPrimitive(source, ("gold"));
		long gold = goldPrimitive != null ? goldPrimitive.getAsLong() : 0;
		item.setGold(gold);

		JsonPrimitive diamondsPrimitive = getPrimitive(source, ("diamonds"));
		long diamonds = diamondsPrimitive != null ? diamondsPrimitive.getAsLong() : 0;
		item.setDiamonds(diamonds);

		JsonPrimitive hasCapacityPrimitive = getPrimitive(source, ("hasCapacity"));
		boolean hasCapacity = hasCapacityPrimitive != null ? hasCapacityPrimitive.getAsBoolean() : false;
		item.setHasCapacity(hasCapacity);

		JsonPrimitive buildTimePrimitive = getPrimitive(source, ("buildTime"));
		String buildTime = buildTimePrimitive != null ? buildTimePrimitive.getAsString() : null;
		item.setBuildTime(buildTime);

		JsonPrimitive buildTimeSecondsPrimitive = getPrimitive(source, ("buildTimeSeconds"));
		int buildTimeSeconds = buildTimeSecondsPrimitive != null ? buildTimeSecondsPrimitive.getAsInt() : 0;
		// The formatted buildTime string and buildTimeSeconds are stored independently and not
		// checked against each other.
		item.setBuildTimeSeconds(buildTimeSeconds);

		JsonPrimitive maxToBuildPrimitive = getPrimitive(source, ("maxToBuild"));
		int maxToBuild = maxToBuildPrimitive != null ? maxToBuildPrimitive.getAsInt() : 0;
		item.setMaxToBuild(maxToBuild);

		// Requirements are parsed before the missing-requirements flag below, because that flag
		// reads getRequirements().
		item.setRequirements(parseTypedArray(source, "requirements", new RequirementParser(this)));

		// Resources still needed beyond what is currently available
		if (availableResources != null) {
			// Worked case: wood cost 500 with 320 available gives missingWood 180. With 800
			// available the difference is -300, which clampedDifference turns into 0.
			item.setMissingWood(clampedDifference(item.getWood(), availableResources.getWood()));
			item.setMissingStone(clampedDifference(item.getStone(), availableResources.getStone()));
			item.setMissingIron(clampedDifference(item.getIron(), availableResources.getIron()));
			item.setMissingGold(clampedDifference(item.getGold(), availableResources.getGold()));
		}
		// The flag is true when any missing amount is positive or when getRequirements() returns a
		// non-null value. When availableResources was null, the missing getters return whatever
		// ItemsItem holds without these setters.
		item.setHasMissingRequirements(item.getMissingWood() > 0 || item.getMissingStone() > 0 || item.getMissingIron() > 0
				|| item.getMissingGold() > 0 || item.getRequirements() != null);

		JsonPrimitive jAvailableAfter = getPrimitive(source, ("availableAfter"));
		String availableAfter = jAvailableAfter != null ? jAvailableAfter.getAsString() : null;
		item.setAvailableAfter(availableAfter);

		JsonPrimitive jIsAlignedIndestructibleColony = getPrimitive(source, ("isAlignedIndestructibleColony"));
		// Absent or non-"true" values give false, like the other flags.
		boolean isAlignedIndestructibleColony = jIsAlignedIndestructibleColony != null ? jIsAlignedIndestructibleColony.getAsBoolean() : false;
		item.setAlignedIndestructibleColony(isAlignedIndestructibleColony);

		return item;
	}

	/**
	 * Reads one requirement of an item; id and level default to 0 and name to null when absent.
	 */
	public BuildScreenEntity.ItemsItem.RequirementsItem parseRequirementEntity(JsonObject source) {
		BuildScreenEntity.ItemsItem.RequirementsItem item = new BuildScreenEntity.ItemsItem.RequirementsItem();
		JsonPrimitive idPrimitive = getPrimitive(source, ("id"));
		int id = idPrimitive != null ? idPrimitive.getAsInt() : 0;
		item.setId(id);

		JsonPrimitive levelPrimitive = getPrimitive(source, ("level"));
		int levelReq = levelPrimitive != null ? levelPrimitive.getAsInt() : 0;
		item.setLevel(levelReq);

		JsonPrimitive namePrimitive = getPrimitive(source, ("name"));
		String name = namePrimitive != null ? namePrimitive.getAsString() : null;
		item.setName(name);

		return item;
	}

	/**
	 * Subtracts b from a and returns 0 in place of a negative result. For example, a = 100 and b =
	 * 250 gives -150, which returns 0, while a = 250 and b = 100 gives 150. It is final, so
	 * subclasses cannot change how missing amounts are computed.
	 */
	public final long clampedDifference(long a, long b) {
		long result = a - b;
		if (result < 0) {
			return 0;
		}
		return result;
	}

}
