/*
 * Builds a FoundTerrainsEntity from the JSON array "terrains", passing this instance to a
 * TerrainItemParser so that every terrain and its bonuses are read with this parser's helpers.
 */
package app.found.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;

import app.json.BaseResponseParser;

public class TerrainsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        FoundTerrainsEntity terrainsEntity = new FoundTerrainsEntity();
        terrainsEntity.setTerrains(parseTypedArray(json, "terrains", new TerrainItemParser(this)));
        return terrainsEntity;
    }
}
