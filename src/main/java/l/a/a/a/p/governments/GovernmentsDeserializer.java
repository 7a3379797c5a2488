/*
 * Parses the governments response into a GovernmentsEntity: the canUse flag, the current
 * government number, two info texts, a map of governments, an optional change warning, optional
 * anarchy data, a success flag and optional additional bonuses. Each government in the map goes
 * through GovernmentDeserializer and each warning text through WarningTextParser. The bonuses are
 * split into positive and negative lists by type. The locals flag, number, text and task are
 * reused across sections, so each is reset before a new optional read.
 */
package l.a.a.a.p.governments;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;

public class GovernmentsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        // Holds whichever primitive is being read; it is reassigned before each use.
        JsonPrimitive task;
        GovernmentsEntity governmentsEntity = new GovernmentsEntity();
        // flag starts false, so canUse is stored as false when getPrimitive yields null.
        boolean flag = false;
        if (getPrimitive(root, "canUse") != null) {
            task = getPrimitive(root, "canUse");
            flag = task.getAsBoolean();
        }
        governmentsEntity.setCanUse(flag);
        int number = 0;
        if (getPrimitive(root, "currentGovernment") != null) {
            task = getPrimitive(root, "currentGovernment");
            number = task.getAsInt();
        }
        governmentsEntity.setCurrentGovernment(number);
        String text = null;
        if (getPrimitive(root, "changeGovernmentInfo") != null) {
            task = getPrimitive(root, "changeGovernmentInfo");
            text = task.getAsString();
        }
        governmentsEntity.setChangeGovernmentInfo(text);
        // Reset so that a missing cantActivateInfo is stored as null and not as the
        // changeGovernmentInfo text.
        text = null;
        if (getPrimitive(root, "cantActivateInfo") != null) {
            task = getPrimitive(root, "cantActivateInfo");
            text = task.getAsString();
        }
        governmentsEntity.setCantActivateInfo(text);
        // Each government object in the map is parsed by a GovernmentDeserializer that reads
        // through this instance; the setter runs only when the key is present.
        if (root.has("governments")) {
            governmentsEntity.setGovernments(parseMap(root.getAsJsonObject("governments"), new GovernmentDeserializer(this)));
        }
        if (root.has("changeWarning")) {
            JsonObject object = root.getAsJsonObject("changeWarning");
            // A Warning is created and set whenever changeWarning is present, even if both message
            // and negative are missing.
            GovernmentsEntity.Warning warning = new GovernmentsEntity.Warning();
            // text is shared across fields, so it is reset to keep an earlier value from leaking
            // into the message.
            text = null;
            if (getPrimitive(object, "message") != null) {
                task = getPrimitive(object, "message");
                text = task.getAsString();
            }
            warning.setMessage(text);
            // An absent negative array leaves the Warning's negatives unset.
            if (object.has("negative")) {
                warning.setNegatives(parseArray(object.getAsJsonArray("negative"), new WarningTextParser(this)));
            }
            governmentsEntity.setChangeWarning(warning);
        }
        if (root.has("anarchyData")) {
            JsonObject anarchyObject = root.getAsJsonObject("anarchyData");
            GovernmentsEntity.AnarchyData anarchyData = new GovernmentsEntity.AnarchyData();
            // number still holds currentGovernment here; resetting it keeps a missing
            // previousGovernment at 0.
            number = 0;
            if (getPrimitive(anarchyObject, "previousGovernment") != null) {
                task = getPrimitive(anarchyObject, "previousGovernment");
                number = task.getAsInt();
            }
            anarchyData.setPreviousGovernment(number);
            // Reset again so that a missing nextGovernment is 0 rather than the previousGovernment
            // value.
            number = 0;
            if (getPrimitive(anarchyObject, "nextGovernment") != null) {
                task = getPrimitive(anarchyObject, "nextGovernment");
                number = task.getAsInt();
            }
            anarchyData.setNextGovernment(number);
            long timeLeft = 0;
            if (getPrimitive(anarchyObject, "timeLeft") != null) {
                task = getPrimitive(anarchyObject, "timeLeft");
                timeLeft = task.getAsLong();
            }
            anarchyData.setTimeLeft(timeLeft);
            governmentsEntity.setAnarchyData(anarchyData);
        }
        // flag still holds canUse here; the reset makes a missing "success" read as false.
        flag = false;
        if (getPrimitive(root, "success") != null) {
            task = getPrimitive(root, "success");
            flag = task.getAsBoolean();
        }
        governmentsEntity.setSuccessful(flag);
        // Stays null when governmentsAdditionalBonusses is absent, so the entity then holds a null
        // AdditionalBonusses.
        GovernmentsEntity.AdditionalBonusses additionalBonusses = null;
        if (root.has("governmentsAdditionalBonusses")) {
            JsonObject bonusesObject = root.getAsJsonObject("governmentsAdditionalBonusses");
            additionalBonusses = new GovernmentsEntity.AdditionalBonusses();
            additionalBonusses.setDaysPerGeneration(getInt(bonusesObject, "daysPerGeneration"));
            additionalBonusses.setDaysFromLastGeneration(getInt(bonusesObject, "daysFromLastGeneration"));
            additionalBonusses.setCanOpenScreen(getBoolean(bonusesObject, "canOpenScreen"));
            // Without currentAdditionalBonuses, the effect lists are never set.
            if (bonusesObject.has("currentAdditionalBonuses")) {
                ArrayList<String> negativeList = new ArrayList<>();
                ArrayList<String> positiveList = new ArrayList<>();
                // Each entry has to be a JSON object; getAsJsonObject throws otherwise.
                Iterator it = bonusesObject.getAsJsonArray("currentAdditionalBonuses").iterator();
                while (it.hasNext()) {
                    JsonObject bonus = ((JsonElement) it.next()).getAsJsonObject();
                    // number is reset for each entry, so a bonus with no type counts as negative
                    // rather than taking on the previous entry's type.
                    number = 0;
                    if (getPrimitive(bonus, "type") != null) {
                        task = getPrimitive(bonus, "type");
                        number = task.getAsInt();
                    }
                    // A bonus without a description still adds a null to its list.
                    String description = null;
                    if (getPrimitive(bonus, "description") != null) {
                        task = getPrimitive(bonus, "description");
                        description = task.getAsString();
                    }
                    // type 1 marks a positive effect, any other type a negative one
                    if (number == 1) {
                        positiveList.add(description);
                    } else {
                        negativeList.add(description);
                    }
                }
                // Example: entries typed 1, 2 and one with no type yield one positive and two
                // negative descriptions, each list keeping array order.
                additionalBonusses.setPositiveEffects(positiveList);
                additionalBonusses.setNegativeEffects(negativeList);
            }
        }
        governmentsEntity.setAdditionalBonusses(additionalBonusses);
        return governmentsEntity;
    }
}
