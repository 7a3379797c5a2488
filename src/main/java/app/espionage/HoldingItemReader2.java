package app.espionage;

import java.io.Serializable;

import e.e.d.n;
import e.e.d.p;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

/**
 * Hands each array item, together with the stored context, to the NPC parser so it is deserialized
 * as a whole HoldingItem.
 */
public class HoldingItemReader2 implements JsonParserHelper.ElementParser {

    public final EspionageNPCParser npcParser;
    public final n context;

    public HoldingItemReader2(EspionageNPCParser npcParser, n context) {
        this.npcParser = npcParser;
        this.context = context;
    }

    /**
     * The cast throws ClassCastException if deserializeValue returns anything other than a
     * HoldingItem.
     */
    @Override
    public Serializable parse(p jsonArrayItem) {
        return (HoldingItem) this.npcParser.deserializeValue(this.context, jsonArrayItem, HoldingItem.class);
    }
}
