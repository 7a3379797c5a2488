/*
 * Maps one battle history element into a BattleHistoryItem. It reads date, reportId and isWinner
 * directly and gathers the four flat amounts wood, iron, stone and gold into a nested Resources
 * value. BattleHistoryEntityDeserializer creates it for the "list" array, and it borrows that
 * parser's getPrimitive helper.
 */
package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dorviDex.BattleHistoryItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.Resources;

public final class BattleHistoryItemDeserializer implements JsonParserHelper.ElementParser<BattleHistoryItem> {
    public final BattleHistoryEntityDeserializer reader;

    public BattleHistoryItemDeserializer(BattleHistoryEntityDeserializer reader) {
        this.reader = reader;
    }

    @Override
    public BattleHistoryItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement == null ? null : jsonElement.getAsJsonObject();

        JsonPrimitive dateValue = reader.getPrimitive(jsonObject, "date");
        String date = dateValue != null ? dateValue.getAsString() : null;
        JsonPrimitive woodValue = reader.getPrimitive(jsonObject, "wood");
        // Amounts are read as long, and an absent one counts as 0, so a row holding only wood 500
        // yields Resources(500, 0, 0, 0, null).
        long wood = woodValue != null ? woodValue.getAsLong() : 0L;
        JsonPrimitive ironValue = reader.getPrimitive(jsonObject, "iron");
        long iron = ironValue != null ? ironValue.getAsLong() : 0L;
        JsonPrimitive stoneValue = reader.getPrimitive(jsonObject, "stone");
        long stone = stoneValue != null ? stoneValue.getAsLong() : 0L;
        JsonPrimitive goldValue = reader.getPrimitive(jsonObject, "gold");
        long gold = goldValue != null ? goldValue.getAsLong() : 0L;

        // No field of the element feeds the fifth Resources argument, so it is passed as null.
        Resources resources = new Resources(wood, iron, stone, gold, null);

        JsonPrimitive reportIdValue = reader.getPrimitive(jsonObject, "reportId");
        int reportId = reportIdValue != null ? reportIdValue.getAsInt() : 0;
        JsonPrimitive isWinnerValue = reader.getPrimitive(jsonObject, "isWinner");
        // For a string primitive, Gson's getAsBoolean parses the text the way Boolean.parseBoolean
        // does, so "true" gives true and any other text gives false.
        boolean isWinner = isWinnerValue != null ? isWinnerValue.getAsBoolean() : false;

        return new BattleHistoryItem(
                date,
                resources,
                reportId,
                isWinner
        );
    }
}
