package app.alliance.members;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;

/**
 * Parses one "availablePositions" entry into a name and a numeric id, reading through the owning
 * parser.
 */
public class AvailablePositionsItemDeserializer implements JsonParserHelper.ElementParser {
    public final AvailablePositionsDeserializer owner;

    public AvailablePositionsItemDeserializer(AvailablePositionsDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable parse(p json) {
        AvailablePositionsEntity.AvailablePositionsItem availablePositionsItem = new AvailablePositionsEntity.AvailablePositionsItem();
        r jsonObject = json.i();
        s primitive = owner.getPrimitive(jsonObject, "name");
        availablePositionsItem.setName(primitive != null ? primitive.k() : null);
        primitive = owner.getPrimitive(jsonObject, "id");
        // id falls back to 0 and name to null when no primitive is found.
        availablePositionsItem.setId(primitive != null ? primitive.g() : 0);
        return availablePositionsItem;
    }
}
