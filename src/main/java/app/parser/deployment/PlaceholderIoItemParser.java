/*
 * Turns one element of the placeholder items array into a PlaceholderIoItem with a numeric type
 * and an image string, reading each key through the owning DeploymentParser's getPrimitive.
 */
package app.parser.deployment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public class PlaceholderIoItemParser implements JsonParserHelper.ElementParser<DeploymentEntity.PlaceholderIoItem> {
    public final DeploymentParser parser;

    public PlaceholderIoItemParser(DeploymentParser parser) {
        this.parser = parser;
    }

    @Override
    public DeploymentEntity.PlaceholderIoItem parse(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        DeploymentEntity.PlaceholderIoItem entity = new
                DeploymentEntity.PlaceholderIoItem();

        JsonPrimitive value = parser.getPrimitive(jsonObject, "type");
        entity.setType(value != null ? value.getAsInt() : 0);

        value = parser.getPrimitive(jsonObject, "image");
        // A missing image key leaves the image null, while a missing type becomes 0. Callers
        // therefore cannot tell an absent type from a real type 0.
        entity.setImage(value != null ? value.getAsString() : null);
        return entity;
    }
}
