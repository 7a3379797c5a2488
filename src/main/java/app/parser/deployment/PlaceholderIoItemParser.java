package app.parser.deployment;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

/**
 * Builds one PlaceholderIoItem per entry of "placeholdersIoItems". Here type is numeric with 0 as
 * its default, and image is null when missing.
 */
public class PlaceholderIoItemParser implements JsonParserHelper.ElementParser {
    public final DeploymentParser parser;

    public PlaceholderIoItemParser(DeploymentParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r jsonObject = element.i();
        DeploymentEntity.PlaceholderIoItem entity = new
                DeploymentEntity.PlaceholderIoItem();

        s value = parser.getPrimitive(jsonObject, "type");
        entity.setType(value != null ? value.g() : 0);

        value = parser.getPrimitive(jsonObject, "image");
        entity.setImage(value != null ? value.k() : null);
        return entity;
    }
}
