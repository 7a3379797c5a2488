package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dorviDex.BarbarianDevelopmentResearch;

/**
 * Builds one BarbarianDevelopmentResearch from a list element. Fields are read through the shared
 * reader, so this parser keeps no state of its own.
 */
public final class BarbarianDevelopmentResearchDeserializer implements JsonParserHelper.ElementParser {

    public final DorviDexDeserializer reader;

    public BarbarianDevelopmentResearchDeserializer(DorviDexDeserializer reader) {
        this.reader = reader;
    }

    @Override
    public Serializable parse(p jsonElement) {
        // A null element passes a null object to getPrimitive. Any field whose primitive comes
        // back null stays null or 0.
        r jsonObject = jsonElement == null ? null : jsonElement.i();

        s titleValue = reader.getPrimitive(jsonObject, "title");
        String title = titleValue != null ? titleValue.k() : null;
        s developmentIdValue = reader.getPrimitive(jsonObject, "developmentId");
        int developmentId = developmentIdValue != null ? developmentIdValue.g() : 0;
        s levelValue = reader.getPrimitive(jsonObject, "level");
        int level = levelValue != null ? levelValue.g() : 0;

        return new BarbarianDevelopmentResearch(
                title,
                developmentId,
                level
        );
    }
}
