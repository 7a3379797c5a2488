/*
 * Builds a TaldarelHistoryEntity from two arrays in the response, myCapitulations and
 * capitulatedToMe. Each array is mapped element by element by its own item parser, which borrows
 * this parser's getPrimitive.
 */
package app.parser.taldarel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity;

public class TaldarelHistoryParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        TaldarelHistoryEntity entity = new TaldarelHistoryEntity();

        // The two arrays are parsed independently of each other. Whatever parseTypedArray yields
        // for an absent key is stored on the entity as it is.
        TaldarelHistoryEntity.MyCapitulationsItem[] myCapitulations =
                                            parseTypedArray(object, "myCapitulations",
                                                    new MyCapitulationsItemParser(this));
        entity.setMyCapitulations(myCapitulations);

        TaldarelHistoryEntity.CapitulatedToMeItem[] capitulatedToMe =
                                            parseTypedArray(object, "capitulatedToMe",
                                                    new CapitulatedToMeItemParser(this));

        entity.setCapitulatedToMe(capitulatedToMe);
        return entity;
    }
}
