package app.meldenor.profile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;

/**
 * Parses one talents element of the profile tab, using ProfileTabParser's field helpers.
 */
public class TalentParser implements JsonParserHelper.ElementParser<ProfileTabEntity.TalentsItem> {
    public final ProfileTabParser profileParser;

    public TalentParser(ProfileTabParser profileParser) {
        this.profileParser = profileParser;
    }

    @Override
    public ProfileTabEntity.TalentsItem parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();

        ProfileTabEntity.TalentsItem obj = new ProfileTabEntity.TalentsItem();
        JsonPrimitive idPrim = profileParser.getPrimitive(object, "id");
        // An absent id becomes 0 and an absent name or description null. Talents carry no level,
        // unlike skills.
        int id1 = idPrim == null ? 0 : idPrim.getAsInt();
        obj.setId(id1);
        JsonPrimitive namePrim = profileParser.getPrimitive(object, "name");
        String name1 = namePrim == null ? null : namePrim.getAsString();
        obj.setName(name1);
        JsonPrimitive descriptionPrim = profileParser.getPrimitive(object, "description");
        String description = descriptionPrim == null ? null : descriptionPrim.getAsString();
        obj.setDescription(description);

        return obj;
    }
}
