/*
 * Converts one entry of the donateTabInfo donations array into a boss DonationItem with rank, user
 * id, user name and fragment count. A null element becomes a null object passed to getPrimitive,
 * the numbers default to 0 when absent, and the name is required.
 */
package app.alliance.boss;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.boss.DonationItem;

import app.json.JsonParserHelper;

/**
 * Parser for donation list item.
 */
public final class BossDonationItemParser implements JsonParserHelper.ElementParser<DonationItem> {

    public final AllianceBossParser parser;

    public BossDonationItemParser(AllianceBossParser parser) {
        this.parser = parser;
    }

    @Override
    public DonationItem parse(JsonElement element) {
        JsonObject object = (element == null) ? null : element.getAsJsonObject();
        AllianceBossParser parser = this.parser;
        JsonPrimitive rankPrimitive = parser.getPrimitive(object, "rank");
        int rank = rankPrimitive != null ? rankPrimitive.getAsInt() : 0;
        JsonPrimitive userIdPrimitive = parser.getPrimitive(object, "userId");
        int userId = userIdPrimitive != null ? userIdPrimitive.getAsInt() : 0;
        JsonPrimitive userNamePrimitive = parser.getPrimitive(object, "userName");
        String userName = userNamePrimitive != null ? userNamePrimitive.getAsString() : null;
        JsonPrimitive fragmentsPrimitive = parser.getPrimitive(object, "fragments");
        // fragments is read with getAsLong to match the long that DonationItem takes, while rank
        // and userId stay ints.
        long fragments = fragmentsPrimitive != null ? fragmentsPrimitive.getAsLong() : 0L;
        // Throws NullPointerException when userName is null, so a donation entry without a name
        // stops the whole boss response from parsing.
        Intrinsics.checkNotNullExpressionValue(userName, "userName");
        return new DonationItem(rank, userId, userName, fragments);
    }
}
