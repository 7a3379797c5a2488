/*
 * Builds a YoutubeMessagesEntity whose videos list comes from the response's videos array. Each
 * element is converted by a YoutubeMessageReader that borrows this parser's lookup helpers.
 */
package app.youtube.messages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;

public class YoutubeMessagesDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        YoutubeMessagesEntity entity = new YoutubeMessagesEntity();
        entity.setVideos(parseTypedArray(json, "videos", new YoutubeMessageReader(this)));
        return entity;
    }
}
