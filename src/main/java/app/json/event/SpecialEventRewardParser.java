package app.json.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

/**
 * Parses one reward tier of a special event. It uses the owning SpecialEventParser for field
 * access and passes it on to WorldBossItemParser for the nested items.
 */
public class SpecialEventRewardParser implements JsonParserHelper.ElementParser<SpecialEventEntity.SpecialEventRewardItem> {
    public final SpecialEventParser helper;

    public SpecialEventRewardParser(SpecialEventParser helper) {
        this.helper = helper;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public SpecialEventEntity.SpecialEventRewardItem parse(JsonElement json) {
        JsonObject obj = json.getAsJsonObject();
        SpecialEventEntity.SpecialEventRewardItem item = new SpecialEventEntity.SpecialEventRewardItem(false);
        JsonPrimitive primitive = helper.getPrimitive(obj, "type");
        // A missing type, fromRank or toRank becomes 0, and a missing text becomes null.
        item.setType(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = helper.getPrimitive(obj, "text");
        item.setText(primitive2 != null ? primitive2.getAsString() : null);
        JsonPrimitive primitive3 = helper.getPrimitive(obj, "fromRank");
        item.setFromRank(primitive3 != null ? primitive3.getAsInt() : 0);
        JsonPrimitive primitive4 = helper.getPrimitive(obj, "toRank");
        item.setToRank(primitive4 != null ? primitive4.getAsInt() : 0);
        item.setItems(helper.parseTypedArray(obj, "items", new WorldBossItemParser(helper)));
        return item;
    }
}
