/*
 * Hands each inventory element to the Gson deserialization context, so an ImperialItem is built by
 * whatever deserializer that context has for the class, not field by field here.
 */
package app.parser.deployment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemParser implements JsonParserHelper.ElementParser<ImperialItem> {

    public ImperialItemParser(DeploymentParser parser, JsonDeserializationContext itemReader) {
        this.itemReader = itemReader;
    }
    public final JsonDeserializationContext itemReader;

    @Override
    public ImperialItem parse(JsonElement element) {
        return (ImperialItem) itemReader.deserialize(element, ImperialItem.class);
    }
}
