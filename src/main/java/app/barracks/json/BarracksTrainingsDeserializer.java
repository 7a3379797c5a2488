/*
 * Builds a BarracksTrainingsEntity from a barracks trainings response. createEntity first reads
 * the top-level counters, costs and flags. If a trainingGroups object is present, it parses its
 * started, completed and pending arrays, sending every element through parseTrainingsItem. It then
 * reads an optional diamondDiscount object and passes all values to the entity constructor. Each
 * missing key becomes 0, false or null, so a sparse response still produces an entity instead of
 * failing.
 */
package app.barracks.json;

import android.os.SystemClock;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingGroups;
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public final class BarracksTrainingsDeserializer extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
		JsonPrimitive availableDiamonds = getPrimitive(json, "availableDiamonds");
		// Every scalar below follows the same pattern: a missing key gives 0 for numbers, false
		// for flags and null for strings. For example, an empty JSON object yields zero diamonds,
		// zero costs and both "available" flags false.
		final int availableDiamondsVal = availableDiamonds != null ? availableDiamonds.getAsInt() : 0;

		JsonPrimitive instantAllCost = getPrimitive(json, "instantAllCost");
		final int instantAllCostVal = instantAllCost != null ? instantAllCost.getAsInt() : 0;

		JsonPrimitive instantAllCostOrg = getPrimitive(json, "instantAllCostOrg");
		final int instantAllCostOrgVal = instantAllCostOrg != null ? instantAllCostOrg.getAsInt() : 0;

		JsonPrimitive instantTrainUnitAmount = getPrimitive(json, "instantTrainUnitAmount");
		final int instantTrainUnitAmountVal = instantTrainUnitAmount != null ? instantTrainUnitAmount.getAsInt() : 0;

		JsonPrimitive isAvailableInstantAll = getPrimitive(json, "isAvailableInstantAll");
		final boolean isAvailableInstantAllVal = isAvailableInstantAll != null && isAvailableInstantAll.getAsBoolean();

		JsonPrimitive autoMobilizationTime = getPrimitive(json, "autoMobilizationTime");
		// The mobilization time is kept as the raw string from the response; it is not converted
		// into a clock value here, unlike the per-item end time.
		final String autoMobilizationTimeVal = autoMobilizationTime != null ? autoMobilizationTime.getAsString() : null;

		JsonPrimitive trainedUnitsAmount = getPrimitive(json, "trainedUnitsAmount");
		final int trainedUnitsAmountVal = trainedUnitsAmount != null ? trainedUnitsAmount.getAsInt() : 0;

		JsonPrimitive isAvailableMobilizeAll = getPrimitive(json, "isAvailableMobilizeAll");
		final boolean isAvailableMobilizeAllVal = isAvailableMobilizeAll != null && isAvailableMobilizeAll.getAsBoolean();

		JsonPrimitive pendingTrainings = getPrimitive(json, "pendingTrainings");
		final int pendingTrainingsVal = pendingTrainings != null ? pendingTrainings.getAsInt() : 0;

		// trainingGroups stays null when the key is absent, which differs from a present object
		// whose arrays happen to be empty.
		TrainingGroups trainingGroups = null;
		if (json.has("trainingGroups")) {
			JsonObject trainingGroupsJson = json.getAsJsonObject("trainingGroups");

			// A null array element is handed on as a null object rather than skipped, so each
			// array keeps its length.
			// An anonymous class, not a lambda: parseArray reads the element class from its type argument.
			ElementParser<TrainingsItem> itemParser = new ElementParser<TrainingsItem>() {
				@Override
				public TrainingsItem parse(JsonElement element) {
					return parseTrainingsItem(element == null ? null : element.getAsJsonObject());
				}
			};
			// The anonymous parser has no fields of its own, so the same instance can serve all
			// three arrays; the arrays are parsed independently, so their order here carries no
			// meaning.
			TrainingsItem[] started = parseTypedArray(trainingGroupsJson, "started", itemParser);
			TrainingsItem[] completed = parseTypedArray(trainingGroupsJson, "completed", itemParser);
			TrainingsItem[] pending = parseTypedArray(trainingGroupsJson, "pending", itemParser);

            // The TrainingGroups constructor takes pending first, then started, then completed.
            // This is not the order the arrays were parsed in, so check the order before changing
            // this call.
            trainingGroups = new TrainingGroups(pending, started, completed);
		}

        // The discount block is optional; when getObject yields null, the entity receives a null
        // diamondDiscount rather than a zeroed one.
        JsonObject gemDiscountJson = getObject(json, "diamondDiscount");
        BuildScreenEntity.DiamondDiscount diamondDiscount = null;
        if (gemDiscountJson != null) {
            diamondDiscount = new BuildScreenEntity.DiamondDiscount();

            JsonPrimitive text = getPrimitive(gemDiscountJson, "text");
            diamondDiscount.setTitle(text != null? text.getAsString() : null);

            JsonPrimitive percent = getPrimitive(gemDiscountJson, "percent");
            // The percent is stored as a string, not as a number, and timeLeft is read as a long
            // that defaults to 0L.
            diamondDiscount.setDiamondDiscountPercent(percent != null ? percent.getAsString() : null);

            JsonPrimitive timeLeft = getPrimitive(gemDiscountJson, "timeLeft");
            diamondDiscount.setTimeLeft(timeLeft != null ? timeLeft.getAsLong() : 0L);
        }

		// Arguments are positional, and the first four are adjacent ints. Swapping, say,
		// instantAllCost and instantAllCostOrg would still compile but would silently exchange the
		// two costs.
		return new BarracksTrainingsEntity(
				availableDiamondsVal,
				instantAllCostVal,
				instantAllCostOrgVal,
				instantTrainUnitAmountVal,
				isAvailableInstantAllVal,
				autoMobilizationTimeVal,
				trainedUnitsAmountVal,
				isAvailableMobilizeAllVal,
				pendingTrainingsVal,
				trainingGroups,
				diamondDiscount);
	}

	/**
	 * Called once for each array element by the item parser in createEntity. For a null element it
	 * receives null and passes it straight on to getPrimitive for every field.
	 */
	TrainingsItem parseTrainingsItem(JsonObject json) {

		JsonPrimitive id = getPrimitive(json, "id");
		final int idVal = id != null ? id.getAsInt() : 0;

		JsonPrimitive name = getPrimitive(json, "name");
		final String nameVal = name != null ? name.getAsString() : null;

		JsonPrimitive type = getPrimitive(json, "type");
		final String typeVal = type != null ? type.getAsString() : null;

		JsonPrimitive count = getPrimitive(json, "count");
		final int countVal = count != null ? count.getAsInt() : 0;

		// timeLeft is taken as seconds. For example, with timeLeft 90 and an elapsed-realtime
		// reading of 5,000,000 ms, endTime becomes 5,090,000 ms. The 1000L literal makes the
		// product a long, so large second counts do not overflow int arithmetic.
		int timeLeft = getPrimitive(json, "timeLeft") != null ? getPrimitive(json, "timeLeft").getAsInt() : 0;

		// moment on the elapsed-realtime clock at which the training finishes
		long endTime = SystemClock.elapsedRealtime() + timeLeft * 1000L;

		JsonPrimitive autoMobilizationTime = getPrimitive(json, "autoMobilizationTime");
		final String autoMobilizationTimeVal = autoMobilizationTime != null ? autoMobilizationTime.getAsString() : null;

		JsonPrimitive holding = getPrimitive(json, "holding");
		final String holdingVal = holding != null ? holding.getAsString() : null;

		JsonPrimitive holdingType = getPrimitive(json, "holdingType");
		final int holdingTypeVal = holdingType != null ? holdingType.getAsInt() : 0;

		JsonPrimitive holdingNumber = getPrimitive(json, "holdingNumber");
		final int holdingNumberVal = holdingNumber != null ? holdingNumber.getAsInt() : 0;

		JsonPrimitive instantCost = getPrimitive(json, "instantCost");
		final int instantCostVal = instantCost != null ? instantCost.getAsInt() : 0;

		JsonPrimitive instantCostOrg = getPrimitive(json, "instantCostOrg");
		final int instantCostOrgVal = instantCostOrg != null ? instantCostOrg.getAsInt() : 0;

		JsonPrimitive canCancel = getPrimitive(json, "canCancel");
		final boolean canCancelVal = canCancel != null && canCancel.getAsBoolean();

		JsonPrimitive canInstantTrain = getPrimitive(json, "canInstantTrain");
		final boolean canInstantTrainVal = canInstantTrain != null && canInstantTrain.getAsBoolean();

		JsonPrimitive canMobilize = getPrimitive(json, "canMobilize");
		final boolean canMobilizeVal = canMobilize != null && canMobilize.getAsBoolean();

		JsonPrimitive refundWood = getPrimitive(json, "refundWood");
		final int refundWoodVal = refundWood != null ? refundWood.getAsInt() : 0;

		JsonPrimitive refundIron = getPrimitive(json, "refundIron");
		final int refundIronVal = refundIron != null ? refundIron.getAsInt() : 0;

		JsonPrimitive refundPopulation = getPrimitive(json, "refundPopulation");
		final int refundPopulationVal = refundPopulation != null ? refundPopulation.getAsInt() : 0;

		JsonPrimitive isPending = getPrimitive(json, "isPending");
		final boolean isPendingVal = isPending != null && isPending.getAsBoolean();

		// Both the raw timeLeft seconds and the derived endTime are passed on. holdingTypeVal and
		// holdingNumberVal go last, after isPendingVal, not next to holdingVal as in the read
		// order above.
		return new TrainingsItem(
				idVal,
				nameVal,
				typeVal,
				countVal,
				timeLeft,
				endTime,
				autoMobilizationTimeVal,
				holdingVal,
				instantCostVal,
				instantCostOrgVal,
				canCancelVal,
				canInstantTrainVal, canMobilizeVal,
				refundWoodVal, refundIronVal,
				refundPopulationVal,
				isPendingVal,
				holdingTypeVal,
				holdingNumberVal);
	}
}
