/*
 * Parses one terrainBonuses element into a MyHoldingDialogEntity.TerrainBonuses, reading text,
 * value and isContributing through the owning MyHoldingDialogParser's getPrimitive.
 */
package app.json.map.possession;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;

public class TerrainBonusReader implements JsonParserHelper.ElementParser<MyHoldingDialogEntity.TerrainBonuses> {
    /**
     * Kept only for its getPrimitive helper; MyHoldingDialogParser passes itself in when it builds
     * this reader.
     */
    private final MyHoldingDialogParser parser;

    public TerrainBonusReader(MyHoldingDialogParser parser) {
        this.parser = parser;
    }

    @Override
    public MyHoldingDialogEntity.TerrainBonuses parse(JsonElement element) {
        // getAsJsonObject throws if the element is not a JSON object, so every array entry must be
        // an object.
        JsonObject jp = element.getAsJsonObject();
        MyHoldingDialogEntity.TerrainBonuses terrainBonuses = new MyHoldingDialogEntity.TerrainBonuses();

        // A null parser fails here with NullPointerException on the first element, not at
        // construction.
        Objects.requireNonNull(parser);

        JsonPrimitive primitive = parser.getPrimitive(jp, "text");
        terrainBonuses.setText(primitive != null ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(jp, "value");
        // value is kept as a string, not parsed as a number.
        terrainBonuses.setValue(primitive != null ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(jp, "isContributing");
        // An absent isContributing means false.
        terrainBonuses.setContributing(primitive != null && primitive.getAsBoolean());

        return terrainBonuses;
    }
}
