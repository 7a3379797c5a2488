package app.json.map.possession;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;

/**
 * Reads one terrainBonuses entry using the owning parser's getPrimitive, so the parser passed in
 * must not be null.
 */
public class TerrainBonusReader implements JsonParserHelper.ElementParser {
    private final MyHoldingDialogParser parser;

    public TerrainBonusReader(MyHoldingDialogParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r jp = element.i();
        MyHoldingDialogEntity.TerrainBonuses terrainBonuses = new MyHoldingDialogEntity.TerrainBonuses();

        Objects.requireNonNull(parser);

        s primitive = parser.getPrimitive(jp, "text");
        terrainBonuses.setText(primitive != null ? primitive.k() : null);

        primitive = parser.getPrimitive(jp, "value");
        terrainBonuses.setValue(primitive != null ? primitive.k() : null);

        // A missing isContributing counts as not contributing.
        primitive = parser.getPrimitive(jp, "isContributing");
        terrainBonuses.setContributing(primitive != null && primitive.a());

        return terrainBonuses;
    }
}
