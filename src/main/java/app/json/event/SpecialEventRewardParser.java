/*
 * Maps one entry of a special event's rewards array into a SpecialEventRewardItem: its type, text,
 * the ranks fromRank to toRank it applies to, and the items it grants. The items array is handed
 * to WorldBossItemParser, which gets the same SpecialEventParser helper, so all levels share one
 * set of lookup methods.
 */
package app.json.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

public class SpecialEventRewardParser implements JsonParserHelper.ElementParser<SpecialEventEntity.SpecialEventRewardItem> {
    public final SpecialEventParser helper;

    public SpecialEventRewardParser(SpecialEventParser helper) {
        this.helper = helper;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public SpecialEventEntity.SpecialEventRewardItem parse(JsonElement json) {
        JsonObject rewardJson = json.getAsJsonObject();
        SpecialEventEntity.SpecialEventRewardItem item = new SpecialEventEntity.SpecialEventRewardItem(false);
        JsonPrimitive type = helper.getPrimitive(rewardJson, "type");
        item.setType(type != null ? type.getAsInt() : 0);
        JsonPrimitive text = helper.getPrimitive(rewardJson, "text");
        item.setText(text != null ? text.getAsString() : null);
        JsonPrimitive fromRank = helper.getPrimitive(rewardJson, "fromRank");
        // A missing bound defaults to 0, so an entry without fromRank and toRank holds 0 for both.
        item.setFromRank(fromRank != null ? fromRank.getAsInt() : 0);
        JsonPrimitive toRank = helper.getPrimitive(rewardJson, "toRank");
        item.setToRank(toRank != null ? toRank.getAsInt() : 0);
        item.setItems(helper.parseTypedArray(rewardJson, "items", new WorldBossItemParser(helper)));
        return item;
    }
}
