/*
 * Maps a marry response to a new DoMarryEntity without reading any field of json.
 */
package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.DoMarryEntity;

public class DoMarryParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        return new DoMarryEntity();
    }
}
