package app.meldenor.profile;

import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class LevelUpIoItemParser implements JsonParserHelper.ElementParser {
    public final n element;

    /**
     * The level-up parser argument is not stored. Only the deserialization context is kept, and
     * parse casts it to a concrete type.
     */
    public LevelUpIoItemParser(LevelUpParser levelUpParser, n element) {
        this.element = element;
    }

    @Override
    public Serializable parse(p element) {
        // deserializes the element as an ImperialItem through the deserialization context
        return (ImperialItem) ((m.b_2) this.element).this$0.c.c(element, ImperialItem.class);
    }
}
