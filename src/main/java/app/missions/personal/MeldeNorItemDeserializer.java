package app.missions.personal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import app.json.JsonParserHelper;

/**
 * Hands each element to the Gson context, so field mapping follows Gson's adapter or reflection
 * for MeldeNorItem. The getPrimitive defaults do not apply.
 */
public class MeldeNorItemDeserializer implements JsonParserHelper.ElementParser<SelectGeneralInDefenseEntity.MeldeNorItem> {
    public final JsonDeserializationContext deserializationContext;

    // The owning parser is passed in but not needed; items are deserialized through the Gson context.
    public MeldeNorItemDeserializer(MissionDetailsDeserializer missionDetailsDeserializer, JsonDeserializationContext context) {
        this.deserializationContext = context;
    }

    @Override
    public SelectGeneralInDefenseEntity.MeldeNorItem parse(JsonElement element) {
        return (SelectGeneralInDefenseEntity.MeldeNorItem) this.deserializationContext.deserialize(element, SelectGeneralInDefenseEntity.MeldeNorItem.class);
    }
}
