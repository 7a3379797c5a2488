package app.alliance;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

import app.json.BaseResponseParser;

/**
 * Builds an AllianceInviteEntity. An absent "success" becomes false.
 */
public class AllianceInviteParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r data, Type type, n context) {
        AllianceInviteEntity entity = new AllianceInviteEntity();

        s success = getPrimitive(data, "success");
        entity.setSuccess(success != null ? success.a() : false);

        // Each user element is parsed by a SearchUserParser that reads fields with this parser's
        // getPrimitive.
        SearchPlayerEntity.UsersItem[] usersItems = parseTypedArray(data, "users", new SearchUserParser(this));
        entity.setUsers(usersItems);

        return entity;
    }
}
