package app.alliance;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

/**
 * Parses one "users" element into a SearchPlayerEntity.UsersItem, reading fields through the
 * AllianceInviteParser's getPrimitive.
 */
public class SearchUserParser implements JsonParserHelper.ElementParser {
    public final AllianceInviteParser inviteParser;

    public SearchUserParser(AllianceInviteParser inviteParser) {
        this.inviteParser = inviteParser;
    }

    @Override
    public Serializable parse(p json) {
        r data = json.i();
        SearchPlayerEntity.UsersItem usersItem = new SearchPlayerEntity.UsersItem();

        // A missing id or points value becomes 0, and a missing name or allianceName becomes null.
        s id = inviteParser.getPrimitive(data, "id");
        usersItem.setId(id != null ? id.g() : 0);

        s name = inviteParser.getPrimitive(data, "name");
        usersItem.setName(name != null ? name.k() : null);

        s allianceName = inviteParser.getPrimitive(data, "allianceName");
        usersItem.setAllianceName(allianceName != null ? allianceName.k() : null);

        s points = inviteParser.getPrimitive(data, "points");
        usersItem.setPoints(points != null ? points.g() : 0);

        return usersItem;
    }
}
