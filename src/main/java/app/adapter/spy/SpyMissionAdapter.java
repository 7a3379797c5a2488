package app.adapter.spy;

import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

/**
 * Element parser that turns each mission element into a SpyMission.
 */
public class SpyMissionAdapter implements JsonParserHelper.ElementParser {
    public final n context;

    public SpyMissionAdapter(RallyPointParser rallyPointParser, n context) {
        this.context = context;
    }

    /**
     * A null element yields null instead of a SpyMission.
     */
    @Override
    public Serializable parse(p json) {
        return json == null ? null : ((m.b_2) this.context).this$0.c.c(json, SpyMission.class);
    }
}
