package app.meldenor.profile;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class LevelUpIoItemParser implements JsonParserHelper.ElementParser<ImperialItem> {
    /**
     * The context comes from the LevelUpParser.createEntity call that built this instance.
     */
    public final JsonDeserializationContext element;

    public LevelUpIoItemParser(LevelUpParser levelUpParser, JsonDeserializationContext element) {
        this.element = element;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        // deserializes the element as an ImperialItem through the deserialization context
        return (ImperialItem) this.element.deserialize(element, ImperialItem.class);
    }
}
