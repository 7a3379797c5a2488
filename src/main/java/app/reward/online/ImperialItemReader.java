package app.reward.online;

import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Maps each "ioItems" element to an ImperialItem through the context it is given.
 */
public class ImperialItemReader implements JsonParserHelper.ElementParser {
    public final n context;

    public ImperialItemReader(CydeNexV6Deserializer deserializer, n context) {
        this.context = context;
    }

    @Override
    public Serializable parse(p elem) {
        // This only works when the context passed in is an m.b_2; any other context type throws
        // ClassCastException here.
        return (ImperialItem) ((m.b_2) this.context).this$0.c.c(elem, ImperialItem.class);
    }
}
