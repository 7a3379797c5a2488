/*
 * Maps one entry of the videos array to a YoutubeMessage, reading its text, author, avatar, group
 * type, link, video id, date and seen flag through the owning deserializer's lookups. Every key is
 * optional. Absent strings become null, an absent groupType becomes 0 and an absent isSeen becomes
 * false.
 */
package app.youtube.messages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;

public class YoutubeMessageReader implements JsonParserHelper.ElementParser<YoutubeMessagesEntity.YoutubeMessage> {

    public final YoutubeMessagesDeserializer deserializer;

    public YoutubeMessageReader(YoutubeMessagesDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public YoutubeMessagesEntity.YoutubeMessage parse(JsonElement elem) {
        // The entry must be a JSON object, because getAsJsonObject throws for any other kind of
        // element.
        JsonObject messageJson = elem.getAsJsonObject();
        JsonParserHelper parserHelper = deserializer;
        YoutubeMessagesEntity.YoutubeMessage message = new YoutubeMessagesEntity.YoutubeMessage();
        JsonPrimitive text = parserHelper.getPrimitive(messageJson, "message");
        message.setMessage(text != null ? text.getAsString() : null);
        JsonPrimitive influencer = parserHelper.getPrimitive(messageJson, "influencer");
        message.setInfluencer(influencer != null ? influencer.getAsString() : null);
        JsonPrimitive avatar = parserHelper.getPrimitive(messageJson, "avatar");
        message.setAvatar(avatar != null ? avatar.getAsString() : null);
        JsonPrimitive groupType = parserHelper.getPrimitive(messageJson, "groupType");
        // groupType is read as an int, and a string that is not numeric makes getAsInt throw.
        message.setGroupType(groupType != null ? groupType.getAsInt() : 0);
        JsonPrimitive url = parserHelper.getPrimitive(messageJson, "url");
        message.setUrl(url != null ? url.getAsString() : null);
        JsonPrimitive videoId = parserHelper.getPrimitive(messageJson, "videoId");
        message.setVideoId(videoId != null ? videoId.getAsString() : null);
        JsonPrimitive date = parserHelper.getPrimitive(messageJson, "date");
        // date stays an unparsed string, so any formatting or ordering is left to the consumer.
        message.setDate(date != null ? date.getAsString() : null);
        JsonPrimitive isSeen = parserHelper.getPrimitive(messageJson, "isSeen");
        // Because isSeen defaults to false, an entry without it counts as unseen.
        message.setSeen(isSeen != null ? isSeen.getAsBoolean() : false);
        return message;
    }
}
