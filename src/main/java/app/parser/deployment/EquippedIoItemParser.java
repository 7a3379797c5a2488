package app.parser.deployment;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

/**
 * The quantity comes from the key "itemQuantity", not "quantity". DeploymentParser compares type
 * and quantity against ImperialItem values, so both must use the same scale.
 */
public class EquippedIoItemParser implements JsonParserHelper.ElementParser {
    public final DeploymentParser parser;

    public EquippedIoItemParser(DeploymentParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r jsonObject = element.i();
        DeploymentEntity.EquippedIoItem entity = new
                DeploymentEntity.EquippedIoItem();

        s value = parser.getPrimitive(jsonObject, "type");
        entity.setType(value != null ? value.g() : 0);

        value = parser.getPrimitive(jsonObject, "itemQuantity");
        entity.setQuantity(value != null ? value.g() : 0);
        return entity;
    }
}
