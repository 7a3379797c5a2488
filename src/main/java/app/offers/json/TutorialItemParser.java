/*
 * Element parser used by TutorialFirstOfferParser for its items array; each element is
 * deserialized as an ImperialItem through the Gson context given at construction.
 */
package app.offers.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Class used to parse items
 */
class TutorialItemParser implements JsonParserHelper.ElementParser<ImperialItem> {

    private final JsonDeserializationContext context;

    TutorialItemParser(TutorialFirstOfferParser tutorialFirstOfferParser,
                       JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement jsonElement) {
        // The context is dereferenced for every element, so it must be non-null when the parser is
        // built.
        return context.deserialize(jsonElement, ImperialItem.class);
    }
}
