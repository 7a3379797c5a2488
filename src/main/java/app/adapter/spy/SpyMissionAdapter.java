/*
 * Converts single elements of a missions collection into SpyMission objects through a Gson
 * deserialization context.
 */
package app.adapter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public class SpyMissionAdapter implements JsonParserHelper.ElementParser<SpyMission> {
    public final JsonDeserializationContext context;

    public SpyMissionAdapter(RallyPointParser rallyPointParser, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public SpyMission parse(JsonElement json) {
        // A null element gives null; any other element is converted by Gson's context using the
        // adapters registered with it.
        return json == null ? null : this.context.deserialize(json, SpyMission.class);
    }
}
