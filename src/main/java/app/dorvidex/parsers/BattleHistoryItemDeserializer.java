package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dorviDex.BattleHistoryItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.Resources;

public final class BattleHistoryItemDeserializer implements JsonParserHelper.ElementParser {
    public final BattleHistoryEntityDeserializer reader;

    public BattleHistoryItemDeserializer(BattleHistoryEntityDeserializer reader) {
        this.reader = reader;
    }

    @Override
    public Serializable parse(p jsonElement) {
        r jsonObject = jsonElement == null ? null : jsonElement.i();

        s dateValue = reader.getPrimitive(jsonObject, "date");
        String date = dateValue != null ? dateValue.k() : null;
        s woodValue = reader.getPrimitive(jsonObject, "wood");
        // Resource amounts are read with m() into longs, while reportId uses g() into an int. A
        // missing amount counts as 0.
        long wood = woodValue != null ? woodValue.m() : 0L;
        s ironValue = reader.getPrimitive(jsonObject, "iron");
        long iron = ironValue != null ? ironValue.m() : 0L;
        s stoneValue = reader.getPrimitive(jsonObject, "stone");
        long stone = stoneValue != null ? stoneValue.m() : 0L;
        s goldValue = reader.getPrimitive(jsonObject, "gold");
        long gold = goldValue != null ? goldValue.m() : 0L;

        // The fifth Resources argument is always null here. Only the four amounts from this
        // element are set.
        Resources resources = new Resources(wood, iron, stone, gold, null);

        s reportIdValue = reader.getPrimitive(jsonObject, "reportId");
        int reportId = reportIdValue != null ? reportIdValue.g() : 0;
        s isWinnerValue = reader.getPrimitive(jsonObject, "isWinner");
        // With no isWinner primitive, the battle is recorded as not won.
        boolean isWinner = isWinnerValue != null ? isWinnerValue.a() : false;

        return new BattleHistoryItem(
                date,
                resources,
                reportId,
                isWinner
        );
    }
}
