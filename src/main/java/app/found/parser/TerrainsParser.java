package app.found.parser;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;

import app.json.BaseResponseParser;

/**
 * Maps the terrain list response. Each "terrains" element goes through TerrainItemParser, which in
 * turn parses that terrain's own bonuses.
 */
public class TerrainsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type typeOfT, n context) {
        FoundTerrainsEntity terrainsEntity = new FoundTerrainsEntity();
        terrainsEntity.setTerrains(parseTypedArray(json, "terrains", new TerrainItemParser(this)));
        return terrainsEntity;
    }
}
