/*
 * Maps one element of the formations array to a FormationsItem holding an id and a name, reading
 * the keys through the owning DeploymentParser's getPrimitive.
 */
package app.parser.deployment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public class FormationItemParser implements JsonParserHelper.ElementParser<DeploymentEntity.FormationsItem> {
    public final DeploymentParser parser;

    public FormationItemParser(DeploymentParser parser) {
        this.parser = parser;
    }

    @Override
    public DeploymentEntity.FormationsItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when an array element is not a JSON object,
        // so a malformed element stops the whole parse instead of being skipped.
        JsonObject jsonObject = element.getAsJsonObject();
        DeploymentEntity.FormationsItem entity = new
                DeploymentEntity.FormationsItem();

        JsonPrimitive value = parser.getPrimitive(jsonObject, "id");
        entity.setId(value != null ? value.getAsInt() : 0);

        value = parser.getPrimitive(jsonObject, "name");
        entity.setName(value != null ? value.getAsString() : null);
        return entity;
    }
}
