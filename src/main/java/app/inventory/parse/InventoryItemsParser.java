/*
 * Parses the inventory items tab response into an InventoryItemsTabEntity that holds three kinds
 * of lists: single items from ioItems, new items from newItems, and six named group lists nested
 * under groups. Each list comes from parseArray with its own element parser, and every one of
 * those parsers deserializes its elements as ImperialItem through the same Gson context. Group
 * keys are checked one at a time, so any subset may be present and only the matching setters are
 * called. A null JSON object yields an entity on which no setter has been called.
 */
package app.inventory.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;

public class InventoryItemsParser extends BaseResponseParser {
    /**
     * Top-level keys of the response; the group keys below are looked up inside the groups object.
     */
    private static final String JSON_KEY_GROUPS = "groups";
    private static final String JSON_KEY_SINGLE_ITEMS = "ioItems";
    private static final String JSON_KEY_NEW_ITEMS = "newItems";
    private static final String JSON_KEY_GROUP_ARMY = "army";
    private static final String JSON_KEY_GROUP_BATTLE = "battle";
    private static final String JSON_KEY_GROUP_GREAT_PEOPLE = "great_people";
    private static final String JSON_KEY_GROUP_OTHER = "other";
    private static final String JSON_KEY_GROUP_RESOURCE = "resource";
    private static final String JSON_KEY_GROUP_TIMED = "timed";

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        InventoryItemsTabEntity entity = new InventoryItemsTabEntity();
        if (jsonObject != null) {
            boolean hasAttr;
            // hasAttr is reused for every presence check, both at the top level and inside groups.
            hasAttr = jsonObject.has(JSON_KEY_SINGLE_ITEMS);
            if (hasAttr) {
                // Runs only when ioItems is present; otherwise setItems is never called and the
                // entity keeps whatever items value it was created with.
                entity.setItems(parseArray(jsonObject.getAsJsonArray(JSON_KEY_SINGLE_ITEMS), new IoItemParser(this, context)));
            }
            // Unlike ioItems and the groups, newItems goes to parseArray without checking that
            // the key exists.
            entity.setNewItems(parseArray(jsonObject.getAsJsonArray(JSON_KEY_NEW_ITEMS), new NewItemParser(this, context)));
            hasAttr = jsonObject.has(JSON_KEY_GROUPS);
            if (hasAttr) {
                // Gson's getAsJsonObject casts the member, so groups must hold a JSON object.
                JsonObject parentObj = jsonObject.getAsJsonObject(JSON_KEY_GROUPS);
                if (parentObj != null) {
                    hasAttr = parentObj.has(JSON_KEY_GROUP_ARMY);
                    if (hasAttr) {
                        // setAmry receives the army list. Each group has its own parser class, but
                        // all of them deserialize to ImperialItem.
                        entity.setAmry(parseArray(parentObj.getAsJsonArray(JSON_KEY_GROUP_ARMY),
                            new ArmyGroupItemParser(this, context)));
                    }
                    hasAttr = parentObj.has(JSON_KEY_GROUP_BATTLE);
                    if (hasAttr) {
                        entity.setBattle(parseArray(parentObj.getAsJsonArray(JSON_KEY_GROUP_BATTLE),
                            new BattleGroupItemParser(this, context)));
                    }
                    hasAttr = parentObj.has(JSON_KEY_GROUP_GREAT_PEOPLE);
                    if (hasAttr) {
                        // The great_people key feeds setMeldeNor through MeldeNorGroupItemParser.
                        entity.setMeldeNor(parseArray(parentObj.getAsJsonArray(JSON_KEY_GROUP_GREAT_PEOPLE),
                            new MeldeNorGroupItemParser(this, context)));
                    }
                    hasAttr = parentObj.has(JSON_KEY_GROUP_OTHER);
                    if (hasAttr) {
                        entity.setOther(parseArray(parentObj.getAsJsonArray(JSON_KEY_GROUP_OTHER),
                            new OtherGroupItemParser(this, context)));
                    }
                    hasAttr = parentObj.has(JSON_KEY_GROUP_RESOURCE);
                    if (hasAttr) {
                        entity.setResource(parseArray(parentObj.getAsJsonArray(JSON_KEY_GROUP_RESOURCE),
                            new ResourceGroupItemParser(this, context)));
                    }
                    hasAttr = parentObj.has(JSON_KEY_GROUP_TIMED);
                    if (hasAttr) {
                        entity.setTimed(parseArray(parentObj.getAsJsonArray(JSON_KEY_GROUP_TIMED),
                            new TimedGroupItemParser(this, context)));
                    }
                }
            }
        }
        return entity;
    }
}
