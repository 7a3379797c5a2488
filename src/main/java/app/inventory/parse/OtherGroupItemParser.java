package app.inventory.parse;

import app.json.JsonParserHelper.ElementParser;

import e.e.d.n;
import e.e.d.p;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class OtherGroupItemParser implements ElementParser {
    public final n context;

    public OtherGroupItemParser(InventoryItemsParser owner, n context) {
        this.context = context;
    }

    @Override
    public Serializable parse(p element) {
        // The context must be the b_2 type; any other context throws ClassCastException here
        // instead of parsing.
        return (ImperialItem) ((e.e.d.z.x.m.b_2) this.context).this$0.c.c(element, ImperialItem.class);
    }
}
