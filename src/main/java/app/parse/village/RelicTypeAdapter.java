package app.parse.village;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

// Captures the Relic type for generic deserialization
public class RelicTypeAdapter extends com.google.gson.reflect.TypeToken<Relic> {

    /**
     * The factory argument is ignored; only the type argument matters.
     */
    public RelicTypeAdapter(app.json.JsonParserHelper.ElementParser<Relic> factory)
    {
    }
}
