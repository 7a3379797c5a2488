package app.build.deserializers;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
	public BaseEntity createEntity(r jRootObject, Type type, n context) {
		BuildScreenEntity entity = new BuildScreenEntity();
		s primitive = getPrimitive(jRootObject, "isUnderAttack");
		boolean attacked = primitive != null ? primitive.a() : false;
		entity.setUnderAttack(attacked);

		s jCanCutShort = getPrimitive(jRootObject, "canCutShort");
		boolean canCutShort = jCanCutShort != null ? jCanCutShort.a() : false;
		entity.setCanCutShort(canCutShort);

		s jCutShortFrom = getPrimitive(jRootObject, "cutShortFrom");
		String cutShortFrom = jCutShortFrom != null ? jCutShortFrom.k() : null;
		entity.setCutShortFrom(cutShortFrom);

		s primitiveProvinceLocked = getPrimitive(jRootObject, "isProvinceLocked");
		boolean provinceLocked = primitiveProvinceLocked != null ? primitiveProvinceLocked.a() : false;
		entity.setProvinceLocked(provinceLocked);

		s jNoAccessMessage = getPrimitive(jRootObject, "noRightsMessage");
		String noAccessMessage = jNoAccessMessage != null ? jNoAccessMessage.k() : null;
		entity.setNoRightsMessage(noAccessMessage);

		// Resource amounts are read as long, and each missing amount counts as 0.
		r obj = getObject(jRootObject, "availableResources");

		BuildScreenEntity.AvailableResources availableResources = null;
		if (obj != null) {
			availableResources = new BuildScreenEntity.AvailableResources();
			s jWood = getPrimitive(obj, "wood");
			long wood = jWood != null ? jWood.m() : 0;
			availableResources.setWood(wood);

			s jIron = getPrimitive(obj, "iron");
			long iron = jIron != null ? jIron.m() : 0;
			availableResources.setIron(iron);

			s jStone = getPrimitive(obj, "stone");
			long stone = jStone != null ? jStone.m() : 0;
			availableResources.setStone(stone);

			s jGold = getPrimitive(obj, "gold");
			long gold = jGold != null ? jGold.m() : 0;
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


		s jAvailableDiamonds = getPrimitive(jRootObject, "availableDiamonds");
		int availableDiamonds = jAvailableDiamonds != null ? jAvailableDiamonds.g() : 0;
		entity.setAvailableDiamonds(availableDiamonds);

		s jHasRights = getPrimitive(jRootObject, "hasRights");
		boolean hasRights = jHasRights != null ? jHasRights.a() : false;
		entity.setHasRights(hasRights);

		s jIsQueueFull = getPrimitive(jRootObject, "isQueueFull");
		boolean isQueueFull = jIsQueueFull != null ? jIsQueueFull.a() : false;
		entity.setQueueFull(isQueueFull);

		// Imperial items go through context rather than the field-by-field mapping used elsewhere
		// in this class.
		entity.setImperialItems(parseTypedArray(jRootObject, "ioItems", new ImperialItemParser(this, context)));

		s jSubTab = getPrimitive(jRootObject, "subTab");
		int subTab = jSubTab != null ? jSubTab.g() : 0;
		entity.setSubTab(subTab);

		s jAcademyTiersInfo = getPrimitive(jRootObject, "academyTiersInfo");
		String academyTiersInfo = jAcademyTiersInfo != null ? jAcademyTiersInfo.k() : null;
		entity.setAcademyTiersInfo(academyTiersInfo);

		// percent is kept as a string exactly as sent, and timeLeft is a long, unlike the int
		// timeLeft of queue items.
		BuildScreenEntity.DiamondDiscount diamondDiscount = null;
		r jobj = getObject(jRootObject, "diamondDiscount");
		if (jobj != null) {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			s jText = getPrimitive(jobj, "text");
			String text = jText != null ? jText.k() : null;
			diamondDiscount.setTitle(text);

			s jPercent = getPrimitive(jobj, "percent");
			String percent = jPercent != null ? jPercent.k() : null;
			diamondDiscount.setDiamondDiscountPercent(percent);

			s jTimeLeft = getPrimitive(jobj, "timeLeft");
			long timeLeft = jTimeLeft != null ? jTimeLeft.m() : 0;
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
	public BuildScreenEntity.QueueItem parseQueueItemEntity(r source) {
		BuildScreenEntity.QueueItem entity = new BuildScreenEntity.QueueItem();
		s jId = getPrimitive(source, "id");
		int id = jId != null ? jId.g() : 0;
		entity.setId(id);

		s jTypeId = getPrimitive(source, "typeId");
		int typeId = jTypeId != null ? jTypeId.g() : 0;
		entity.setTypeId(typeId);

		s jLevel = getPrimitive(source, "level");
		int level = jLevel != null ? jLevel.g() : 0;
		entity.setLevel(level);

		s jName = getPrimitive(source, "name");
		String name = jName != null ? jName.k() : null;
		entity.setName(name);

		s jDescription = getPrimitive(source, "description");
		String description = jDescription != null ? jDescription.k() : null;
		entity.setDescription(description);

		s jIsInConstruction = getPrimitive(source, "inConstruction");
		boolean inConstruction = jIsInConstruction != null ? jIsInConstruction.a() : false;
		entity.setInConstruction(inConstruction);

		s jTimeLeft = getPrimitive(source, "timeLeft");
		int timeLeft = jTimeLeft != null ? jTimeLeft.g() : 0;
		entity.setTimeLeft(timeLeft);

		s jRefundDescription = getPrimitive(source, "refundDescription");
		String refundDescription = jRefundDescription != null ? jRefundDescription.k() : null;
		entity.setRefundDescription(refundDescription);

		s jDiamondCost = getPrimitive(source, "diamondCost");
		int diamondCost = jDiamondCost != null ? jDiamondCost.g() : 0;
		entity.setDiamondCost(diamondCost);

		s jDiamondCostOrg = getPrimitive(source, "diamondCostOrg");
		int diamondCostOrg = jDiamondCostOrg != null ? jDiamondCostOrg.g() : 0;
		entity.setDiamondCostOrg(diamondCostOrg);

		s jRefundWood = getPrimitive(source, "refundWood");
		int refundWood = jRefundWood != null ? jRefundWood.g() : 0;
		entity.setRefundWood(refundWood);

		s jRefundIron = getPrimitive(source, "refundIron");
		int refundIron = jRefundIron != null ? jRefundIron.g() : 0;
		entity.setRefundIron(refundIron);

		s jRefundStone = getPrimitive(source, "refundStone");
		int refundStone = jRefundStone != null ? jRefundStone.g() : 0;
		entity.setRefundStone(refundStone);

		s jRefundGold = getPrimitive(source, "refundGold");
		int refundGold = jRefundGold != null ? jRefundGold.g() : 0;
		entity.setRefundGold(refundGold);

		r jAvailableOptions = getObject(source, ("availableOptions"));
		BuildScreenEntity.QueueItem.AvailableOptions availableOptions = null;
		if (jAvailableOptions != null) {
			availableOptions = new BuildScreenEntity.QueueItem.AvailableOptions();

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

		entity.setAvailableOptions(availableOptions);
		return entity;
	}

	/**
	 * Builds one buildable item and derives each resource shortfall against availableResources.
	 * That argument must be the value already parsed for this screen.
	 */
	public BuildScreenEntity.ItemsItem parseItemEntity(r source, BuildScreenEntity.AvailableResources availableResources) {
		BuildScreenEntity.ItemsItem item = new BuildScreenEntity.ItemsItem();
		s type = getPrimitive(source, "typeId");
		int typeId = type != null ? type.g() : 0;
		item.setTypeId(typeId);

		s s0 = getPrimitive(source, ("level"));
		int level = s0 != null ? s0.g() : 0;
		item.setLevel(level);

		s s1 = getPrimitive(source, "name");
		String name = s1 != null ? s1.k() : null;
		item.setName(name);

		s s2 = getPrimitive(source, "allianceLevel");
		int allianceLevel = s2 != null ? s2.g() : 0;
		item.setAllianceLevel(allianceLevel);

		s s5 = getPrimitive(source, ("upgradable"));
		boolean upgradable = s5 != null ? s5.a() : false;
		item.setUpgradable(upgradable);

		s s3 = getPrimitive(source, ("isAvailable"));
		boolean isAvailable = s3 != null ? s3.a() : false;
		item.setAvailable(isAvailable);

		s s8 = getPrimitive(source, ("isTransportAvailable"));
		boolean isTransportAvailable = s8 != null ? s8.a() : false;
		item.setTransportAvailable(isTransportAvailable);

		s s14 = getPrimitive(source, ("isFotressBroken"));
		boolean isFotressBroken = s14 != null ? s14.a() : false;
		item.setFotressBroken(isFotressBroken);

		s s6 = getPrimitive(source, ("isMaxLevel"));
		boolean isMaxLevel = s6 != null ? s6.a() : false;
		item.setMaxLevel(isMaxLevel);

		s s7 = getPrimitive(source, ("description"));
		String description = s7 != null ? s7.k() : null;
		item.setDescription(description);

		s s9 = getPrimitive(source, ("wood"));
		long wood = s9 != null ? s9.m() : 0;
		item.setWood(wood);

		s s10 = getPrimitive(source, ("iron"));
		long iron = s10 != null ? s10.m() : 0;
		item.setIron(iron);

		s s11 = getPrimitive(source, ("stone"));
		long stone = s11 != null ? s11.m() : 0;
		item.setStone(stone);

		s s12 = getPrimitive(source, ("gold"));
		long gold = s12 != null ? s12.m() : 0;
		item.setGold(gold);

		s s17 = getPrimitive(source, ("diamonds"));
		long diamonds = s17 != null ? s17.m() : 0;
		item.setDiamonds(diamonds);

		s s18 = getPrimitive(source, ("hasCapacity"));
		boolean hasCapacity = s18 != null ? s18.a() : false;
		item.setHasCapacity(hasCapacity);

		s s19 = getPrimitive(source, ("buildTime"));
		String buildTime = s19 != null ? s19.k() : null;
		item.setBuildTime(buildTime);

		s s20 = getPrimitive(source, ("buildTimeSeconds"));
		int buildTimeSeconds = s20 != null ? s20.g() : 0;
		item.setBuildTimeSeconds(buildTimeSeconds);

		s s25 = getPrimitive(source, ("maxToBuild"));
		int maxToBuild = s25 != null ? s25.g() : 0;
		item.setMaxToBuild(maxToBuild);

		// Requirements and the four costs must be set before the shortfall step below, because it
		// reads them back from item through its getters.
		item.setRequirements(parseTypedArray(source, "requirements", new RequirementParser(this)));

		// Resources still needed beyond what is currently available
		item.setMissingWood(clampedDifference(item.getWood(), availableResources.getWood()));
		item.setMissingStone(clampedDifference(item.getStone(), availableResources.getStone()));
		item.setMissingIron(clampedDifference(item.getIron(), availableResources.getIron()));
		item.setMissingGold(clampedDifference(item.getGold(), availableResources.getGold()));
		// This is true when any resource is short, or when requirements is non-null at all. The
		// contents of requirements are not inspected, so a non-null list counts even with no
		// entries.
		item.setHasMissingRequirements(item.getMissingWood() > 0 || item.getMissingStone() > 0 || item.getMissingIron() > 0
				|| item.getMissingGold() > 0 || item.getRequirements() != null);

		s jAvailableAfter = getPrimitive(source, ("availableAfter"));
		String availableAfter = jAvailableAfter != null ? jAvailableAfter.k() : null;
		item.setAvailableAfter(availableAfter);

		s jIsAlignedIndestructibleColony = getPrimitive(source, ("isAlignedIndestructibleColony"));
		boolean isAlignedIndestructibleColony = jIsAlignedIndestructibleColony != null ? jIsAlignedIndestructibleColony.a() : false;
		item.setAlignedIndestructibleColony(isAlignedIndestructibleColony);

		return item;
	}

	/**
	 * Requirement entries carry only id, level and name, and missing ones default to 0 or null.
	 */
	public BuildScreenEntity.ItemsItem.RequirementsItem parseRequirementEntity(r source) {
		BuildScreenEntity.ItemsItem.RequirementsItem item = new BuildScreenEntity.ItemsItem.RequirementsItem();
		s s0 = getPrimitive(source, ("id"));
		int id = s0 != null ? s0.g() : 0;
		item.setId(id);

		s s1 = getPrimitive(source, ("level"));
		int levelReq = s1 != null ? s1.g() : 0;
		item.setLevel(levelReq);

		s s2 = getPrimitive(source, ("name"));
		String name = s2 != null ? s2.k() : null;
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
