package app.parser.taldarel;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelEntity;

/**
 * Missing hour and diamond counts default to 0.
 */
public class TaldarelParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r object, Type type, n context) {
        TaldarelEntity entity = new TaldarelEntity();
        s value = getPrimitive(object, "hoursTaldarelLasts");
        entity.setHoursTaldarelLasts(value != null ? value.g() : 0);

        value = getPrimitive(object, "hoursCantCapitulate");
        entity.setHoursCantCapitulate(value != null ? value.g() : 0);

        value = getPrimitive(object, "availableDiamonds");
        entity.setAvailableDiamonds(value != null ? value.g() : 0);

        // Each player entry is parsed by a TaldarelPlayerParser bound to this parser, so both
        // read keys the same way.
        entity.setPlayers(parseTypedArray(object, "players", new TaldarelPlayerParser(this)));

        return entity;
    }
}
