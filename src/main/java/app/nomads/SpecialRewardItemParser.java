package app.nomads;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;

/**
 * Parses one special reward: title, description and image, each null when missing.
 */
public class SpecialRewardItemParser implements JsonParserHelper.ElementParser {
    public final RewardsParser parser;

    public SpecialRewardItemParser(RewardsParser parser) {
        this.parser = parser;
    }

    /**
     * element must be non-null, because it is dereferenced without a check.
     */
    @Override
    public Serializable parse(p element) {
        r e = element.i();
        NomadsRewardsEntity.SpecialRewardItem entity = new NomadsRewardsEntity.SpecialRewardItem();
        s titlePrimitive = parser.getPrimitive(e, "title");
        entity.setTitle(titlePrimitive == null ? null : titlePrimitive.k());
        s descriptionPrimitive = parser.getPrimitive(e, "description");
        entity.setDescription(descriptionPrimitive == null ? null : descriptionPrimitive.k());
        s imagePrimitive = parser.getPrimitive(e, "image");
        entity.setImage(imagePrimitive == null ? null : imagePrimitive.k());
        return entity;
    }
}
