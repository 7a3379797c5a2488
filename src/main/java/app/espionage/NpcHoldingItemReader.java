/*
 * Lets EspionageNPCParser turn each holdings element into a HoldingItem by passing it to the
 * parser's deserializeValue together with the Gson context captured at construction, rather than
 * reading fields by hand.
 */
package app.espionage;

import java.io.Serializable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public class NpcHoldingItemReader implements JsonParserHelper.ElementParser<HoldingItem> {

    public final EspionageNPCParser npcParser;
    public final JsonDeserializationContext context;

    public NpcHoldingItemReader(EspionageNPCParser npcParser, JsonDeserializationContext context) {
        this.npcParser = npcParser;
        this.context = context;
    }

    @Override
    public HoldingItem parse(JsonElement jsonArrayItem) {
        // The class literal selects the type that deserializeValue produces.
        return this.npcParser.deserializeValue(this.context, jsonArrayItem, HoldingItem.class);
    }
}
