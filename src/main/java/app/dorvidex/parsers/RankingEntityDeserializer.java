package app.dorvidex.parsers;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.RankingPagerData;

/**
 * Parses a ranking page into its item list and pager data. Each part is optional and is null when
 * its key is absent.
 */
public final class RankingEntityDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type returnType, n context) {
        DorviDexRankingItem[] dorviDexRankingItems = null;
        if (jsonObject != null && jsonObject.r("list")) {
            dorviDexRankingItems = parseTypedArray(jsonObject, "list", new RankingItemDeserializer(this));
        }
        RankingPagerData rankingPagerData = null;
        // This response uses "pager_data", while the battle history parser uses "pagerData". Each
        // key must match its own response exactly.
        if (jsonObject != null && jsonObject.r("pager_data")){
            r pagerDataObject = jsonObject.q("pager_data");
            s currentPageValue = getPrimitive(pagerDataObject, "currentPage");
            int currentPage = currentPageValue != null ? currentPageValue.g() : 0;
            s showTopValue = getPrimitive(pagerDataObject, "showTop");
            boolean showTop = showTopValue != null ? showTopValue.a() : false;
            s myPageValue = getPrimitive(pagerDataObject, "myPage");
            int myPage = myPageValue != null ? myPageValue.g() : 0;
            s myRankValue = getPrimitive(pagerDataObject, "myRank");
            int myRank = myRankValue != null ? myRankValue.g() : 0;
            s hasNextValue = getPrimitive(pagerDataObject, "hasNext");
            boolean hasNext = hasNextValue != null ? hasNextValue.a() : false;
            s elementsPerPageValue = getPrimitive(pagerDataObject, "elementsPerPage");
            int elementsPerPage = elementsPerPageValue != null ? elementsPerPageValue.g() : 0;
            // Absent fields become 0 or false. A myRank or myPage of 0 can therefore mean either a
            // real value or no data.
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
