/*
 * Builds a DorviDexBattleHistoryEntity from a response object with two optional parts. The "list"
 * array is parsed element by element with a BattleHistoryItemDeserializer that reads through this
 * parser. The "pagerData" object is flattened into a PagerData. Either part stays null when its
 * key is absent or the whole object is null, so callers must check both.
 */
package app.dorvidex.parsers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.BattleHistoryItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexBattleHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.PagerData;

public final class BattleHistoryEntityDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
        BattleHistoryItem[] list = null;
        PagerData pagerData = null;
        // The null test comes first so that has is never called on a null object.
        if (jsonObject != null && jsonObject.has("list")) {
            list = parseTypedArray(jsonObject, "list", new BattleHistoryItemDeserializer(this));
        }
        if (jsonObject != null && jsonObject.has("pagerData")) {
            // A pagerData value that is not an object, such as JSON null, makes the cast inside
            // Gson's getAsJsonObject fail.
            JsonObject pagerDataObj = jsonObject.getAsJsonObject("pagerData");
            JsonPrimitive currentPageValue = getPrimitive(pagerDataObj, "currentPage");
            // Each pager field defaults on its own, so {"currentPage":3} alone yields PagerData(3,
            // false, 0, 0).
            int currentPage = currentPageValue != null ? currentPageValue.getAsInt() : 0;
            JsonPrimitive hasNextValue = getPrimitive(pagerDataObj, "hasNext");
            boolean hasNext = hasNextValue != null ? hasNextValue.getAsBoolean() : false;
            JsonPrimitive elementsPerPageValue = getPrimitive(pagerDataObj, "elementsPerPage");
            int elementsPerPage = elementsPerPageValue != null ? elementsPerPageValue.getAsInt() : 0;
            JsonPrimitive startPageValue = getPrimitive(pagerDataObj, "startPage");
            int startPage = startPageValue != null ? startPageValue.getAsInt() : 0;
            pagerData = new PagerData(
                    currentPage,
                    hasNext,
                    elementsPerPage,
                    startPage
            );
        }
        return new DorviDexBattleHistoryEntity(
                list,
                pagerData
        );
    }
}
