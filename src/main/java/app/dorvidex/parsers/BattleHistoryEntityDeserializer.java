package app.dorvidex.parsers;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.BattleHistoryItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexBattleHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.PagerData;

public final class BattleHistoryEntityDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type returnType, n context) {
        BattleHistoryItem[] list = null;
        PagerData pagerData = null;
        // Each part is parsed only when its key is present. Otherwise it stays null in the entity,
        // so consumers must handle a null list and a null pagerData separately.
        if (jsonObject != null && jsonObject.r("list")) {
            list = parseTypedArray(jsonObject, "list", new BattleHistoryItemDeserializer(this));
        }
        if (jsonObject != null && jsonObject.r("pagerData")) {
            // Once "pagerData" is present, the pager is always built. Each absent field inside it
            // falls back to 0 or false.
            r pagerDataObj = jsonObject.q("pagerData");
            s currentPageValue = getPrimitive(pagerDataObj, "currentPage");
            int currentPage = currentPageValue != null ? currentPageValue.g() : 0;
            s hasNextValue = getPrimitive(pagerDataObj, "hasNext");
            boolean hasNext = hasNextValue != null ? hasNextValue.a() : false;
            s elementsPerPageValue = getPrimitive(pagerDataObj, "elementsPerPage");
            int elementsPerPage = elementsPerPageValue != null ? elementsPerPageValue.g() : 0;
            s startPageValue = getPrimitive(pagerDataObj, "startPage");
            int startPage = startPageValue != null ? startPageValue.g() : 0;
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
