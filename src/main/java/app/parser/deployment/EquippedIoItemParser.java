/*
 * Reads one element of the equipped-items array into an EquippedIoItem with a type and a quantity,
 * using the owning DeploymentParser's getPrimitive. DeploymentParser then compares these two
 * values with its inventory items.
 */
package app.parser.deployment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public class EquippedIoItemParser implements JsonParserHelper.ElementParser<DeploymentEntity.EquippedIoItem> {
    public final DeploymentParser parser;

    public EquippedIoItemParser(DeploymentParser parser) {
        this.parser = parser;
    }

    @Override
    public DeploymentEntity.EquippedIoItem parse(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        DeploymentEntity.EquippedIoItem entity = new
                DeploymentEntity.EquippedIoItem();

        JsonPrimitive value = parser.getPrimitive(jsonObject, "type");
        entity.setType(value != null ? value.getAsInt() : 0);

        // The JSON key is itemQuantity, but the value lands in quantity. A missing value gives 0,
        // which matches only inventory items whose quantity is also 0.
        value = parser.getPrimitive(jsonObject, "itemQuantity");
        entity.setQuantity(value != null ? value.getAsInt() : 0);
        return entity;
    }
}
