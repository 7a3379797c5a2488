/*
 * Parses a sanctuary response into a SanctuaryEntity: title and info text, relics and bonuses as
 * typed arrays, relicsInfo as a sparse array, optional favor and activeBonus sub-objects, and
 * three boolean flags. Element parsing is delegated to RelicDeserializer, RelicInfoDeserializer
 * and SanctuaryBonusDeserializer. Each of these gets this parser, and the relic ones also get the
 * Gson context.
 */
package relic;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

public class SanctuaryParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type clazz, JsonDeserializationContext context) {
        SanctuaryEntity entity = new SanctuaryEntity();
        JsonPrimitive titlePrimitive = getPrimitive(json, "title");
        entity.setTitle(titlePrimitive != null ? titlePrimitive.getAsString() : null);
        JsonPrimitive sanctuaryInfoPrimitive = getPrimitive(json, "sanctuaryInfo");
        entity.setSanctuaryInfo(sanctuaryInfoPrimitive != null ? sanctuaryInfoPrimitive.getAsString() : null);
        entity.setRelics(parseTypedArray(json, "relics", new RelicDeserializer(this, context)));
        // relicsInfo is passed as the raw element from json.get, while the other two arrays are
        // looked up by key inside parseTypedArray.
        entity.setRelicsInfo(parseSparseArray(json.get("relicsInfo"),new RelicInfoDeserializer(this, context)));
        entity.setBonuses(parseTypedArray(json, "bonuses", new SanctuaryBonusDeserializer(this)));
        // Favor values are only written when the key exists. Otherwise the entity keeps its own
        // defaults for current and max.
        if (json.has("favor")) {
            JsonObject favorJson = json.getAsJsonObject("favor");
            entity.setCurrentFavor(getLong(favorJson, "current"));
            entity.setMaxFavor(getLong(favorJson, "max"));
        }
        JsonPrimitive canDonatePrimitive = getPrimitive(json, "canDonate");
        // Missing flags read as false, so canDonate, canStartRitual and hasRights are all false
        // unless the response sets them.
        entity.setCanDonate(canDonatePrimitive != null ? canDonatePrimitive.getAsBoolean() : false);
        JsonPrimitive canStartRitualPrimitive = getPrimitive(json, "canStartRitual");
        entity.setCanStartRitual(canStartRitualPrimitive != null ? canStartRitualPrimitive.getAsBoolean() : false);
        // The active bonus id and time left are only set when activeBonus is present.
        if (json.has("activeBonus")) {
            JsonObject activeBonusJson = json.getAsJsonObject("activeBonus");
            entity.setActiveBonusId(getInt(activeBonusJson, "bonusId"));
            entity.setActiveBonusTimeLeft(getLong(activeBonusJson, "timeLeft"));
        }
        JsonPrimitive hasRightsPrimitive = getPrimitive(json, "hasRights");
        entity.setHasRights(hasRightsPrimitive != null ? hasRightsPrimitive.getAsBoolean() : false);
        return entity;
    }
}
