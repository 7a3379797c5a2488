/*
 * Builds one map block data item from a JSON object, including its nested card and move objects,
 * the move's start and end points, and two integer arrays. parse reads flat fields with the
 * GlobalMapParser's getPrimitive and hands the arrays to its parseTypedArray with the integer
 * element parser. Each nested object goes to a private helper that returns null when the object is
 * absent, so card, move, start and end may be null on the result. Absent scalars become 0, false
 * or null.
 */
package app.map.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

public class BlockDataReader implements JsonParserHelper.ElementParser<GlobalMapEntity.BlocksItem.DataItem> {
    /**
     * Parser that supplies the lookup helpers; BlocksItemReader creates this reader with its own
     * GlobalMapParser instance.
     */
    public final GlobalMapParser parser;

    public BlockDataReader(GlobalMapParser parser) {
        this.parser = parser;
    }

    @Override
    public GlobalMapEntity.BlocksItem.DataItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException, and it is not
        // caught here.
        JsonObject object = element.getAsJsonObject();
        GlobalMapEntity.BlocksItem.DataItem dataItem = new GlobalMapEntity.BlocksItem.DataItem();
        // Here id and subId are kept as strings, unlike the integer ids read by the block and
        // mission readers.
        JsonPrimitive id = parser.getPrimitive(object, "id");
        dataItem.setId(id != null ? id.getAsString() : null);
        JsonPrimitive subId = parser.getPrimitive(object, "subId");
        dataItem.setSubId(subId != null ? subId.getAsString() : null);
        JsonPrimitive provinceNumber = parser.getPrimitive(object, "provinceNumber");
        dataItem.setProvinceNumber(provinceNumber != null ? provinceNumber.getAsInt() : 0);
        JsonPrimitive w = parser.getPrimitive(object, "w");
        dataItem.setW(w != null ? w.getAsInt() : 0);
        JsonPrimitive h = parser.getPrimitive(object, "h");
        dataItem.setH(h != null ? h.getAsInt() : 0);
        JsonPrimitive isOwn = parser.getPrimitive(object, "isOwn");
        dataItem.setOwn(isOwn != null ? isOwn.getAsBoolean() : false);
        JsonPrimitive isOwnAlliance = parser.getPrimitive(object, "isOwnAlliance");
        dataItem.setOwnAlliance(isOwnAlliance != null ? isOwnAlliance.getAsBoolean() : false);
        JsonPrimitive type = parser.getPrimitive(object, "type");
        dataItem.setType(type != null ? type.getAsInt() : 0);
        JsonPrimitive subtype = parser.getPrimitive(object, "subtype");
        dataItem.setSubtype(subtype != null ? subtype.getAsInt() : 0);
        JsonPrimitive constructionTime = parser.getPrimitive(object, "constructionTime");
        dataItem.setConstructionTime(constructionTime != null ? constructionTime.getAsInt() : 0);
        // getObject's result goes straight to parseCard, which turns a missing card object into a
        // null card rather than an empty one.
        dataItem.setCard(parseCard(parser.getObject(object, "card")));
        JsonPrimitive hasExclusive = parser.getPrimitive(object, "hasExclusive");
        dataItem.setHasExclusive(hasExclusive != null ? hasExclusive.getAsInt() : 0);
        // INT_PARSER converts each element of border; how an absent key is represented is decided
        // by parseTypedArray.
        dataItem.setBorder(parser.parseTypedArray(object, "border",
                JsonParserHelper.ElementParser.INT_PARSER));
        JsonPrimitive bColor = parser.getPrimitive(object, "bColor");
        dataItem.setBColor(bColor != null ? bColor.getAsInt() : 0);
        JsonPrimitive box = parser.getPrimitive(object, "box");
        dataItem.setBox(box != null ? box.getAsInt() : 0);
        dataItem.setProvinceStatuses(parser.parseTypedArray(object, "provinceStatuses",
                JsonParserHelper.ElementParser.INT_PARSER));
        JsonPrimitive specialResource = parser.getPrimitive(object, "specialResource");
        dataItem.setSpecialResource(specialResource != null ? specialResource.getAsInt() : 0);
        JsonPrimitive wonderImage = parser.getPrimitive(object, "wonderImage");
        dataItem.setWonderImage(wonderImage != null ? wonderImage.getAsString() : null);
        // Coordinates default independently: an object holding only "x": 3 gives x = 3 and y = 0.
        JsonPrimitive x = parser.getPrimitive(object, "x");
        dataItem.setX(x != null ? x.getAsInt() : 0);
        JsonPrimitive y = parser.getPrimitive(object, "y");
        dataItem.setY(y != null ? y.getAsInt() : 0);
        // Passing object as well as the move entry lets parseMove reuse the data item's own type
        // key, so a present move always carries the same type value as the item.
        dataItem.setMove(parseMove(object, parser.getObject(object, "move")));
        return dataItem;
    }

    /**
     * Returns null when there is no move entry; otherwise duration and elapsedSeconds default to
     * 0, and userType and expandType default to null.
     */
    private GlobalMapEntity.BlocksItem.DataItem.Move parseMove(JsonObject object, JsonObject entry) {
        if (entry == null) {
            return null;
        }
        GlobalMapEntity.BlocksItem.DataItem.Move move = new GlobalMapEntity.BlocksItem.DataItem.Move();
        // The move type is taken from the enclosing data item, not from the move object.
        JsonPrimitive type = parser.getPrimitive(object, "type");
        move.setMoveType(type != null ? type.getAsInt() : 0);
        JsonPrimitive duration = parser.getPrimitive(entry, "duration");
        move.setDuration(duration != null ? duration.getAsInt() : 0);
        JsonPrimitive elapsedSeconds = parser.getPrimitive(entry, "elapsedSeconds");
        move.setElapsedSeconds(elapsedSeconds != null ? elapsedSeconds.getAsInt() : 0);
        // Start and end are optional independently: a move with only "end" gets a null start.
        move.setStart(parseStart(parser.getObject(entry, "start")));
        move.setEnd(parseEnd(parser.getObject(entry, "end")));
        JsonPrimitive userType = parser.getPrimitive(entry, "userType");
        move.setUserType(userType != null ? userType.getAsString() : null);
        JsonPrimitive expandType = parser.getPrimitive(entry, "expandType");
        move.setExpandType(expandType != null ? expandType.getAsString() : null);
        return move;
    }

    /**
     * The JSON key w is stored through setWidth. Start and end read the same three keys in a
     * different order, which has no effect on the result.
     */
    private GlobalMapEntity.BlocksItem.DataItem.Move.Start parseStart(JsonObject entry) {
        if (entry == null) {
            return null;
        }
        GlobalMapEntity.BlocksItem.DataItem.Move.Start start = new GlobalMapEntity.BlocksItem.DataItem.Move.Start();
        JsonPrimitive w = parser.getPrimitive(entry, "w");
        start.setWidth(w != null ? w.getAsInt() : 0);
        JsonPrimitive y = parser.getPrimitive(entry, "y");
        start.setY(y != null ? y.getAsInt() : 0);
        JsonPrimitive x = parser.getPrimitive(entry, "x");
        start.setX(x != null ? x.getAsInt() : 0);
        return start;
    }

    /**
     * Mirrors parseStart, so start and end points share the same defaults.
     */
    private GlobalMapEntity.BlocksItem.DataItem.Move.End parseEnd(JsonObject entry) {
        if (entry == null) {
            return null;
        }
        GlobalMapEntity.BlocksItem.DataItem.Move.End end = new GlobalMapEntity.BlocksItem.DataItem.Move.End();
        JsonPrimitive w = parser.getPrimitive(entry, "w");
        end.setWidth(w != null ? w.getAsInt() : 0);
        JsonPrimitive x = parser.getPrimitive(entry, "x");
        end.setX(x != null ? x.getAsInt() : 0);
        JsonPrimitive y = parser.getPrimitive(entry, "y");
        end.setY(y != null ? y.getAsInt() : 0);
        return end;
    }

    /**
     * Builds the player card for a block; points defaults to 0 and the three text fields default
     * to null when absent.
     */
    private GlobalMapEntity.BlocksItem.DataItem.Card parseCard(JsonObject entry) {
        if (entry == null) {
            return null;
        }
        GlobalMapEntity.BlocksItem.DataItem.Card card = new GlobalMapEntity.BlocksItem.DataItem.Card();
        JsonPrimitive userName = parser.getPrimitive(entry, "userName");
        card.setUserName(userName != null ? userName.getAsString() : null);
        JsonPrimitive avatarUrl = parser.getPrimitive(entry, "avatarUrl");
        card.setAvatarUrl(avatarUrl != null ? avatarUrl.getAsString() : null);
        JsonPrimitive points = parser.getPrimitive(entry, "points");
        card.setPoints(points != null ? points.getAsInt() : 0);
        JsonPrimitive allianceName = parser.getPrimitive(entry, "allianceName");
        card.setAllianceName(allianceName != null ? allianceName.getAsString() : null);
        return card;
    }
}
