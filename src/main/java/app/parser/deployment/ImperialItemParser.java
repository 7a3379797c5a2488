package app.parser.deployment;

import e.e.d.n;
import e.e.d.p;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * No keys are read here. The element and ImperialItem.class go to itemReader, and the result is
 * cast.
 */
public class ImperialItemParser implements JsonParserHelper.ElementParser {

    public ImperialItemParser(DeploymentParser parser, n itemReader) {
        this.itemReader = itemReader;
    }
    public final n itemReader;

    @Override
    public Serializable parse(p element) {
        return (ImperialItem) itemReader.c(element, ImperialItem.class);
    }
}
