/*
 * Builds a DorviDexRankingEntity from a ranking response. The "list" array becomes
 * DorviDexRankingItem values through RankingItemDeserializer, which reads via this parser, and the
 * "pager_data" object becomes a RankingPagerData. Each part stays null when its key is absent or
 * the whole object is null.
 */
package app.dorvidex.parsers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.RankingPagerData;

public final class RankingEntityDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
        DorviDexRankingItem[] dorviDexRankingItems = null;
        if (jsonObject != null && jsonObject.has("list")) {
            dorviDexRankingItems = parseTypedArray(jsonObject, "list", new RankingItemDeserializer(this));
        }
        RankingPagerData rankingPagerData = null;
        // This key is snake case, pager_data, while the fields inside it are camel case; the
        // battle history response uses pagerData instead.
        if (jsonObject != null && jsonObject.has("pager_data")){
            JsonObject pagerDataObject = jsonObject.getAsJsonObject("pager_data");
            // Defaults apply per field, so {"currentPage":2,"myRank":41} yields
            // RankingPagerData(2, false, 0, 41, false, 0); a myPage of 0 can therefore also mean
            // it was not sent.
            JsonPrimitive currentPageValue = getPrimitive(pagerDataObject, "currentPage");
            int currentPage = currentPageValue != null ? currentPageValue.getAsInt() : 0;
            JsonPrimitive showTopValue = getPrimitive(pagerDataObject, "showTop");
            boolean showTop = showTopValue != null ? showTopValue.getAsBoolean() : false;
            JsonPrimitive myPageValue = getPrimitive(pagerDataObject, "myPage");
            int myPage = myPageValue != null ? myPageValue.getAsInt() : 0;
            JsonPrimitive myRankValue = getPrimitive(pagerDataObject, "myRank");
            int myRank = myRankValue != null ? myRankValue.getAsInt() : 0;
            JsonPrimitive hasNextValue = getPrimitive(pagerDataObject, "hasNext");
            boolean hasNext = hasNextValue != null ? hasNextValue.getAsBoolean() : false;
            JsonPrimitive elementsPerPageValue = getPrimitive(pagerDataObject, "elementsPerPage");
            int elementsPerPage = elementsPerPageValue != null ? elementsPerPageValue.getAsInt() : 0;
            // Argument order must match the constructor: currentPage, showTop, myPage, myRank,
            // hasNext, elementsPerPage. Swapping two int arguments would still compile.
            rankingPagerData = new RankingPagerData(
                    currentPage,
                    showTop,
                    myPage,
                    myRank,
                    hasNext,
                    elementsPerPage
            );
        }
        return new DorviDexRankingEntity(
                dorviDexRankingItems,
                rankingPagerData
        );
    }
}
