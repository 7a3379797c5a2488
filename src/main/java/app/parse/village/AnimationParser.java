package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one animation entry. The keys are upper-case "X" and "Y", and lower-case keys would not
 * match, leaving both at 0. A missing src stays null.
 */
public class AnimationParser implements JsonParserHelper.ElementParser {
    public final VillageParser parent;

    public AnimationParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        VillageEntity.AnimationsItem animationsItem = new VillageEntity.AnimationsItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "X");
        animationsItem.setX(primitive != null ? primitive.g() : 0);
        s primitive2 = parent.getPrimitive(asJsonObject, "Y");
        animationsItem.setY(primitive2 != null ? primitive2.g() : 0);
        s primitive3 = parent.getPrimitive(asJsonObject, "src");
        animationsItem.setSrc(primitive3 != null ? primitive3.k() : null);
        return animationsItem;
    }
}
