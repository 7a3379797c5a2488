package app.meldenor.marriages;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;

/**
 * Parses one element of the currentMarriages array, using the owning MarriagesParser's
 * getPrimitive and getObject helpers.
 */
public class CurrentMarriageParser implements JsonParserHelper.ElementParser {
    public final MarriagesParser helper;

    public CurrentMarriageParser(MarriagesParser helper) {
        this.helper = helper;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();

        MarriagesEntity.CurrentMarriagesItem obj = new MarriagesEntity.CurrentMarriagesItem();
        s numberPrim = helper.getPrimitive(object, "number");
        // Missing numbers become 0 and missing strings null, so an absent value cannot be told
        // apart from a real 0.
        int number = numberPrim == null ? 0 : numberPrim.g();
        obj.setNumber(number);

        MarriagesEntity.CurrentMarriagesItem.User user = null;
        r theUser = helper.getObject(object, "user");

        // Without a user object the item keeps a null user, and readers must null-check it.
        if (theUser != null) {
            user = new MarriagesEntity.CurrentMarriagesItem.User();

            s idPrim = helper.getPrimitive(theUser, "id");
            int id = idPrim == null ? 0 : idPrim.g();
            user.setId(id);
            s namePrim = helper.getPrimitive(theUser, "name");
            String name = namePrim == null ? null : namePrim.k();
            user.setName(name);
            s pointsPrim = helper.getPrimitive(theUser, "points");
            int points = pointsPrim == null ? 0 : pointsPrim.g();
            user.setPoints(points);

            MarriagesEntity.CurrentMarriagesItem.User.Alliance alliance = null;
            r theAlliance = helper.getObject(theUser, "alliance");

            // Alliance stays null when the user object has no alliance key.
            if (theAlliance != null) {
                alliance = new MarriagesEntity.CurrentMarriagesItem.User.Alliance();

                s idPrim1 = helper.getPrimitive(theAlliance, "id");
                int id1 = idPrim1 == null ? 0 : idPrim1.g();
                alliance.setId(id1);

                s namePrim1 = helper.getPrimitive(theAlliance, "name");
                String name1 = namePrim1 == null ? null : namePrim1.k();
                alliance.setName(name1);
            }

            user.setAlliance(alliance);
        }

        obj.setUser(user);

        return obj;
    }
}
