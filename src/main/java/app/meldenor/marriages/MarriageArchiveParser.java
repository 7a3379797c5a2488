package app.meldenor.marriages;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;

/**
 * Parses one element of the marriagesArchive array with the owning MarriagesParser's field
 * helpers.
 */
public class MarriageArchiveParser implements JsonParserHelper.ElementParser {
    public final MarriagesParser helper;

    public MarriageArchiveParser(MarriagesParser helper) {
        this.helper = helper;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();

        MarriagesEntity.MarriagesArchiveItem obj = new MarriagesEntity.MarriagesArchiveItem();
        s statusPrim = helper.getPrimitive(object, "status");
        // An absent status becomes 0, the same as a status sent as 0.
        int statusVal = statusPrim == null ? 0 : statusPrim.g();
        obj.setStatus(statusVal);

        s datePrimitive = helper.getPrimitive(object, "date");
        // The date is kept as the raw string; nothing here parses or checks its format.
        String date = datePrimitive == null ? null : datePrimitive.k();
        obj.setDate(date);

        s descriptionPrimitive = helper.getPrimitive(object, "description");
        String description = descriptionPrimitive == null ? null : descriptionPrimitive.k();
        obj.setDescription(description);

        MarriagesEntity.MarriagesArchiveItem.User user = null;
        r theUser = helper.getObject(object, "user");

        // The user stays null when the archive entry has no user object.
        if (theUser != null) {
            user = new MarriagesEntity.MarriagesArchiveItem.User();

            s idPrim = helper.getPrimitive(theUser, "id");
            int id = idPrim == null ? 0 : idPrim.g();
            user.setId(id);

            s namePrim = helper.getPrimitive(theUser, "name");
            String name = namePrim == null ? null : namePrim.k();
            user.setName(name);
        }

        obj.setUser(user);

        return obj;
    }
}
