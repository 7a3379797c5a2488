package app.json.event;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

/**
 * Parses one reward tier of a special event. It uses the owning SpecialEventParser for field
 * access and passes it on to WorldBossItemParser for the nested items.
 */
public class SpecialEventRewardParser implements JsonParserHelper.ElementParser {
    public final SpecialEventParser helper;

    public SpecialEventRewardParser(SpecialEventParser helper) {
        this.helper = helper;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p json) {
        r obj = json.i();
        SpecialEventEntity.SpecialEventRewardItem item = new SpecialEventEntity.SpecialEventRewardItem(false);
        s primitive = helper.getPrimitive(obj, "type");
        // A missing type, fromRank or toRank becomes 0, and a missing text becomes null.
        item.setType(primitive != null ? primitive.g() : 0);
        s primitive2 = helper.getPrimitive(obj, "text");
        item.setText(primitive2 != null ? primitive2.k() : null);
        s primitive3 = helper.getPrimitive(obj, "fromRank");
        item.setFromRank(primitive3 != null ? primitive3.g() : 0);
        s primitive4 = helper.getPrimitive(obj, "toRank");
        item.setToRank(primitive4 != null ? primitive4.g() : 0);
        item.setItems(helper.parseTypedArray(obj, "items", new WorldBossItemParser(helper)));
        return item;
    }
}
