package app.parse.village;

import app.json.JsonParserHelper;

import e.e.d.p;

import java.io.Serializable;

public class NullSafeStringParser implements JsonParserHelper.ElementParser
{
    /**
     * The reader argument is ignored; this parser keeps no state.
     */
    public NullSafeStringParser(VillageParser reader)
    {
    }

    @Override
    public Serializable parse(final p element)
    {
        // A null element yields null instead of throwing.
        return element == null ? null : element.k();
    }
}
