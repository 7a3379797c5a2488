package app.youtube.messages;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;

/**
 * Maps one "videos" element to a message. Each field is optional and falls back to null, 0 or
 * false.
 */
public class YoutubeMessageReader implements JsonParserHelper.ElementParser {

    public final YoutubeMessagesDeserializer deserializer;

    public YoutubeMessageReader(YoutubeMessagesDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Serializable parse(p elem) {
        r messageJson = elem.i();
        JsonParserHelper parserHelper = deserializer;
        YoutubeMessagesEntity.YoutubeMessage message = new YoutubeMessagesEntity.YoutubeMessage();
        s text = parserHelper.getPrimitive(messageJson, "message");
        message.setMessage(text != null ? text.k() : null);
        s influencer = parserHelper.getPrimitive(messageJson, "influencer");
        message.setInfluencer(influencer != null ? influencer.k() : null);
        s avatar = parserHelper.getPrimitive(messageJson, "avatar");
        message.setAvatar(avatar != null ? avatar.k() : null);
        s groupType = parserHelper.getPrimitive(messageJson, "groupType");
        // A missing groupType becomes 0.
        message.setGroupType(groupType != null ? groupType.g() : 0);
        s url = parserHelper.getPrimitive(messageJson, "url");
        message.setUrl(url != null ? url.k() : null);
        s videoId = parserHelper.getPrimitive(messageJson, "videoId");
        message.setVideoId(videoId != null ? videoId.k() : null);
        s date = parserHelper.getPrimitive(messageJson, "date");
        // The date is kept as text and is not parsed here.
        message.setDate(date != null ? date.k() : null);
        s isSeen = parserHelper.getPrimitive(messageJson, "isSeen");
        // A missing isSeen flag marks the message as not seen.
        message.setSeen(isSeen != null ? isSeen.a() : false);
        return message;
    }
}
