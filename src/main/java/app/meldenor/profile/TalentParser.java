package app.meldenor.profile;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;

/**
 * Parses one talents element of the profile tab, using ProfileTabParser's field helpers.
 */
public class TalentParser implements JsonParserHelper.ElementParser {
    public final ProfileTabParser profileParser;

    public TalentParser(ProfileTabParser profileParser) {
        this.profileParser = profileParser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();

        ProfileTabEntity.TalentsItem obj = new ProfileTabEntity.TalentsItem();
        s idPrim = profileParser.getPrimitive(object, "id");
        // An absent id becomes 0 and an absent name or description null. Talents carry no level,
        // unlike skills.
        int id1 = idPrim == null ? 0 : idPrim.g();
        obj.setId(id1);
        s namePrim = profileParser.getPrimitive(object, "name");
        String name1 = namePrim == null ? null : namePrim.k();
        obj.setName(name1);
        s descriptionPrim = profileParser.getPrimitive(object, "description");
        String description = descriptionPrim == null ? null : descriptionPrim.k();
        obj.setDescription(description);

        return obj;
    }
}
