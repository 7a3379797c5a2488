package app.parse.village;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

// Captures the RelicInfo type for generic deserialization
public class RelicInfoTypeAdapter extends com.google.gson.reflect.TypeToken<RelicInfo> {

    /**
     * The factory argument is ignored; only the type argument matters.
     */
    public RelicInfoTypeAdapter(app.json.JsonParserHelper.ElementParser<RelicInfo> factory)
    {
    }
}
