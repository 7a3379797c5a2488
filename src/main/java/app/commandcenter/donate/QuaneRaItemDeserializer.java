/*
 * Maps one element of the "armyOnField" array to an ArmyOnFieldItem holding its type, name and
 * count, using the QuaneRaDeserializer passed in for every lookup.
 */
package app.commandcenter.donate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.QuaneRaEntity;

public class QuaneRaItemDeserializer implements JsonParserHelper.ElementParser<QuaneRaEntity.ArmyOnFieldItem> {

    public final QuaneRaDeserializer parser;

    public QuaneRaItemDeserializer(QuaneRaDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public QuaneRaEntity.ArmyOnFieldItem parse(JsonElement jsonElement) {
        // A non-object element makes Gson throw IllegalStateException rather than yield an empty
        // item.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        QuaneRaEntity.ArmyOnFieldItem item = new QuaneRaEntity.ArmyOnFieldItem();
        JsonPrimitive typeValue = parser.getPrimitive(jsonObject, "type");
        item.setType(typeValue != null ? typeValue.getAsString() : null);
        JsonPrimitive nameValue = parser.getPrimitive(jsonObject, "name");
        item.setName(nameValue != null ? nameValue.getAsString() : null);
        JsonPrimitive countValue = parser.getPrimitive(jsonObject, "count");
        // A null lookup gives count 0, so a missing count looks the same as a real zero; a string
        // count such as "7" becomes 7.
        item.setCount(countValue != null ? countValue.getAsInt() : 0);
        return item;
    }
}
