package app.parser.deployment;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

/**
 * Builds one FormationsItem per entry of "formations". The id defaults to 0 and the name to null
 * when missing.
 */
public class FormationItemParser implements JsonParserHelper.ElementParser {
    public final DeploymentParser parser;

    public FormationItemParser(DeploymentParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r jsonObject = element.i();
        DeploymentEntity.FormationsItem entity = new
                DeploymentEntity.FormationsItem();

        s value = parser.getPrimitive(jsonObject, "id");
        entity.setId(value != null ? value.g() : 0);

        value = parser.getPrimitive(jsonObject, "name");
        entity.setName(value != null ? value.k() : null);
        return entity;
    }
}
