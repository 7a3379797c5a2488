/*
 * Turns one entry of the attack response's placeholdersIoItems array into a
 * DeploymentEntity.PlaceholderIoItem. It reads an int type and an image string with the owning
 * AttackParser's getPrimitive helper.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public class PlaceholderIoItemParser implements JsonParserHelper.ElementParser<DeploymentEntity.PlaceholderIoItem> {
    public final AttackParser parser;

    public PlaceholderIoItemParser(AttackParser parser) {
        this.parser = parser;
    }

    @Override
    public DeploymentEntity.PlaceholderIoItem parse(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        DeploymentEntity.PlaceholderIoItem item = new DeploymentEntity.PlaceholderIoItem();

        JsonPrimitive primitive = parser.getPrimitive(json, "type");
        // type is read as an int and defaults to 0, and image defaults to null.
        item.setType((primitive != null) ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "image");
        item.setImage((primitive != null) ? primitive.getAsString() : null);

        return item;
    }
}
