/*
 * Builds a GovernmentsBonusEffectsEntity from the governmentsAdditionalBonusses object: positive
 * and negative bonus lists, two info arrays joined into bulleted text, time left, diamonds, two
 * prices and an active flag. If that object is absent, the entity is returned with no setter
 * called. Bonus lists go through parseTypedArray with the positive and negative bonus parsers, and
 * the info text goes through formatBullets.
 */
package l.a.a.a.p.governments;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Iterator;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;

public class GovernmentsBonusEffectsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        // Reused for every optional primitive read below.
        JsonPrimitive task;

        GovernmentsBonusEffectsEntity governmentsBonusEffectsEntity = new GovernmentsBonusEffectsEntity();
        if (root.has("governmentsAdditionalBonusses")) {
            JsonObject object = root.getAsJsonObject("governmentsAdditionalBonusses");
            governmentsBonusEffectsEntity.setPositiveBonuses(parseTypedArray(object, "positiveBonuses", new PositiveBonusParser(this)));
            governmentsBonusEffectsEntity.setNegativeBonuses(parseTypedArray(object, "negativeBonuses", new NegativeBonusParser(this)));
            // negativeInfo is set before positiveInfo; formatBullets gives an empty string when
            // getAsJsonArray returns null for a missing key.
            governmentsBonusEffectsEntity.setNegativeInfo(formatBullets(object.getAsJsonArray("negativeInfo")));
            governmentsBonusEffectsEntity.setPositiveInfo(formatBullets(object.getAsJsonArray("positiveInfo")));
            // Each optional value starts at its zero default and is replaced only when
            // getPrimitive yields a value; each has its own local, so no value carries into
            // another.
            long leftTime = 0;
            if (getPrimitive(object, "leftTime") != null) {
                task = getPrimitive(object, "leftTime");
                leftTime = task.getAsLong();
            }
            governmentsBonusEffectsEntity.setLeftTime(leftTime);
            int availableDiamonds = 0;
            if (getPrimitive(object, "availableDiamonds") != null) {
                task = getPrimitive(object, "availableDiamonds");
                availableDiamonds = task.getAsInt();
            }
            governmentsBonusEffectsEntity.setAvailableDiamonds(availableDiamonds);
            int pricePositive = 0;
            if (getPrimitive(object, "pricePositive") != null) {
                task = getPrimitive(object, "pricePositive");
                pricePositive = task.getAsInt();
            }
            governmentsBonusEffectsEntity.setPricePositive(pricePositive);
            int priceNegative = 0;
            if (getPrimitive(object, "priceNegative") != null) {
                task = getPrimitive(object, "priceNegative");
                priceNegative = task.getAsInt();
            }
            governmentsBonusEffectsEntity.setPriceNegative(priceNegative);
            boolean hasActiveBonuses = false;
            if (getPrimitive(object, "hasActiveBonuses") != null) {
                task = getPrimitive(object, "hasActiveBonuses");
                hasActiveBonuses = task.getAsBoolean();
            }
            governmentsBonusEffectsEntity.setHasActiveBonuses(hasActiveBonuses);
        }
        return governmentsBonusEffectsEntity;
    }

    // Joins the entries into one text, each on its own bulleted line
    public final String formatBullets(JsonArray array) {
        // Example: ["a", "b"] yields "• a\n• b\n", with a newline after the last entry too; a null
        // or empty array yields "".
        StringBuilder builder = new StringBuilder();
        if (array != null) {
            Iterator it = array.iterator();
            while (it.hasNext()) {
                builder.append('\u2022');
                builder.append(' ');
                // getAsString throws on an entry that is a JSON object, so each entry has to be a
                // primitive.
                builder.append(((JsonElement) it.next()).getAsString());
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
