package app.found.parser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;

import app.json.BaseResponseParser;

public class ModifiersParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type typeOfT, n context) {
        FoundModifiersEntity modifiersEntity = new FoundModifiersEntity();
        modifiersEntity.setModifiers(parseTypedArray(json, "modifiers", new ModifiersBonusItemParser(this)));

        s terrainId = getPrimitive(json, "terrainId");
        // terrainId is read with k() and falls back to null here, whereas the point parsers read
        // their terrainId with g() and 0.
        modifiersEntity.setTerrainId(terrainId != null ? terrainId.k() : null);
        return modifiersEntity;
    }
}
