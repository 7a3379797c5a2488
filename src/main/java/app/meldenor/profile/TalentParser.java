package app.meldenor.profile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;

public class TalentParser implements JsonParserHelper.ElementParser<ProfileTabEntity.TalentsItem> {
    public final ProfileTabParser profileParser;

    public TalentParser(ProfileTabParser profileParser) {
        this.profileParser = profileParser;
    }

    @Override
    public ProfileTabEntity.TalentsItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject object = element.getAsJsonObject();

        ProfileTabEntity.TalentsItem talent = new ProfileTabEntity.TalentsItem();
        JsonPrimitive idPrim = profileParser.getPrimitive(object, "id");
        int id = idPrim == null ? 0 : idPrim.getAsInt();
        // Unlike the skill items, a talent has no level. A missing id becomes 0 and a missing name
        // or description stays null, so an element with only id 4 gives id 4 and no text.
        talent.setId(id);
        JsonPrimitive namePrim = profileParser.getPrimitive(object, "name");
        String name = namePrim == null ? null : namePrim.getAsString();
        talent.setName(name);
        JsonPrimitive descriptionPrim = profileParser.getPrimitive(object, "description");
        String description = descriptionPrim == null ? null : descriptionPrim.getAsString();
        talent.setDescription(description);

        return talent;
    }
}
