package app.alliance.boss;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import h.g.b.g_2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.boss.DonationItem;

import app.json.JsonParserHelper;

/**
 * Parser for donation list item.
 */
public final class BossDonationItemParser implements JsonParserHelper.ElementParser {

    public final AllianceBossParser parser;

    public BossDonationItemParser(AllianceBossParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        // A null element gives a null object, and that object is still passed to getPrimitive for
        // every field.
        r object = (element == null) ? null : element.i();
        AllianceBossParser parser = this.parser;
        s rankPrimitive = parser.getPrimitive(object, "rank");
        // A missing rank, userId or fragments becomes 0. A missing name leaves userName null.
        int rank = rankPrimitive != null ? rankPrimitive.g() : 0;
        s userIdPrimitive = parser.getPrimitive(object, "userId");
        int userId = userIdPrimitive != null ? userIdPrimitive.g() : 0;
        s userNamePrimitive = parser.getPrimitive(object, "userName");
        String userName = userNamePrimitive != null ? userNamePrimitive.k() : null;
        s fragmentsPrimitive = parser.getPrimitive(object, "fragments");
        long fragments = fragmentsPrimitive != null ? fragmentsPrimitive.m() : 0L;
        // Runs after all fields are read and before the item is built. Its return value is
        // ignored.
        g_2.c(userName, "userName");
        return new DonationItem(rank, userId, userName, fragments);
    }
}
