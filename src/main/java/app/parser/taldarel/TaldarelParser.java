/*
 * Maps a taldarel response onto a TaldarelEntity. Three integer settings are read with
 * getPrimitive and default to 0 when absent, followed by the players array, which
 * TaldarelPlayerParser handles element by element.
 */
package app.parser.taldarel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelEntity;

public class TaldarelParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        TaldarelEntity entity = new TaldarelEntity();
        // hoursTaldarelLasts and hoursCantCapitulate are whole hours read with getAsInt. A missing
        // key yields 0 hours rather than an error.
        JsonPrimitive value = getPrimitive(object, "hoursTaldarelLasts");
        entity.setHoursTaldarelLasts(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "hoursCantCapitulate");
        entity.setHoursCantCapitulate(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "availableDiamonds");
        entity.setAvailableDiamonds(value != null ? value.getAsInt() : 0);

        // Each player entry is parsed by a TaldarelPlayerParser bound to this parser, so both
        // read keys the same way.
        entity.setPlayers(parseTypedArray(object, "players", new TaldarelPlayerParser(this)));

        return entity;
    }
}
