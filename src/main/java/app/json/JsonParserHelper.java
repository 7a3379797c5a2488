/*
 * Provides null-tolerant readers for parsing Gson trees. The scalar getters look a key up through
 * getPrimitive and fall back to null, 0 or false when the key is missing or holds an object, array
 * or JSON null. The collection readers turn a JSON array or object into typed arrays, collections,
 * maps or SparseArrays by running an ElementParser on each value. The array builders work out the
 * element class from the parser's generic type at runtime. Gson deserializers extend this class,
 * and standalone element parsers reach getPrimitive through a reference to such a parser.
 */
package app.json;

import android.util.SparseArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.jodah.typetools.TypeResolver;

public abstract class JsonParserHelper {

    /**
     * This returns null for JSON null too, since JsonNull is not a JsonPrimitive. It is final, so
     * every subclass and element parser shares this rule.
     */
    public final JsonPrimitive getPrimitive(JsonObject src, String key) {
        JsonElement jElement = src.get(key);
        if (jElement == null) {
            return null;
        }
        return jElement instanceof JsonPrimitive ? jElement.getAsJsonPrimitive() : null;
    }

    public String getString(JsonObject src, String key) {
        JsonPrimitive primitive = getPrimitive(src, key);
        return primitive != null ? primitive.getAsString() : null;
    }

    /**
     * Only a missing or non-primitive value falls back to 0; a present string that is not a number
     * makes Gson throw NumberFormatException.
     */
    public int getInt(JsonObject src, String key) {
        JsonPrimitive primitive = getPrimitive(src, key);
        return primitive != null ? primitive.getAsInt() : 0;
    }

    public long getLong(JsonObject src, String key) {
        JsonPrimitive primitive = getPrimitive(src, key);
        return primitive != null ? primitive.getAsLong() : 0L;
    }

    public double getDouble(JsonObject src, String key) {
        JsonPrimitive primitive = getPrimitive(src, key);
        return primitive != null ? primitive.getAsDouble() : 0D;
    }

    public byte getByte(JsonObject src, String key) {
        JsonPrimitive primitive = getPrimitive(src, key);
        return primitive != null ? primitive.getAsByte() : 0;
    }

    /**
     * Gson parses non-boolean primitives from their string form, so "true" gives true, while the
     * number 1 becomes "1" and gives false.
     */
    public boolean getBoolean(JsonObject src, String key) {
        JsonPrimitive primitive = getPrimitive(src, key);
        return primitive != null && primitive.getAsBoolean();
    }

    /**
     * This returns null, not an empty array, when the key is missing or is not an array. Elements
     * are built by the context, so any deserializer the Gson instance has for the element type is
     * used.
     */
    public <S extends Serializable> S[] deserializeArray(JsonObject src, String key, Class<S[]> arrayClass, JsonDeserializationContext ctx) {
        JsonElement jItems = src.get(key);
        S[] result = null;
        if (jItems != null && jItems instanceof JsonArray) {
            result = ctx.deserialize(jItems, arrayClass);
        }
        return result;
    }

    /**
     * Only a Java null short-circuits; a JsonNull element is still passed on to the context.
     */
    public <S extends Serializable> S deserializeValue(JsonDeserializationContext ctx, JsonElement jItems, Class<S> clz) {
        if (jItems == null) {
            return null;
        }
        return ctx.deserialize(jItems, clz);
    }

    /**
     * This gives null when the key is missing or not an array, and a zero-length array for [].
     */
    public <S extends Serializable>  S[] parseTypedArray(JsonObject src, String key, ElementParser<S> parser) {
        JsonElement e = src.get(key);
        S[] result = null;
        if (e != null && e instanceof JsonArray) {
            JsonArray array = e.getAsJsonArray();
            result = parseArray(array, parser);
        }
        return result;
    }

    public <S extends Serializable> S[]  parseArray(JsonArray array, ElementParser<S> parser) {
        if (array == null)
            return null;
        Iterator<JsonElement> iterator = array.iterator();
        JsonElement e;
        int index = 0;
        int size = array.size();
        // The element class comes from the first generic interface of the parser's own class. This
        // works for classes that directly implement ElementParser<X>; for example,
        // LevelFeatureParser gives LevelData.Feature. The result array is sized to the JSON array.
        final Type t = parser.getClass().getGenericInterfaces()[0];
        final @SuppressWarnings ("unchecked")
        Class<S> clz = t instanceof ParameterizedType ?  (Class<S>)((ParameterizedType)t).getActualTypeArguments()[0] : null;
        final @SuppressWarnings("unchecked")
        S[] jsonParsed = (S[])Array.newInstance(clz , size);

        while (iterator.hasNext()) {
            e = iterator.next();
            // Index only moves forward on a store, so a skipped element would leave a null slot at
            // the end rather than a gap.
            if (e != null) {
                jsonParsed[index++] = parser.parse(e);
            }
        }
        return jsonParsed;
    }

    /**
     * Parsed values are appended to the caller's collection without clearing it, and nothing is
     * added when the key is missing or is not an array.
     */
    public <S extends Serializable> void parseCollection(JsonObject src, String key, ElementParser<S> parser, Collection<S> collection) {
        JsonElement jItems = src.get(key);
        if (jItems != null && jItems instanceof JsonArray) {
            for (JsonElement e : jItems.getAsJsonArray()) {
                if (e != null) {
                    collection.add(parser.parse(e));
                }
            }
        }
    }

    /**
     * Keys are the object's member names and values are whatever the parser returns, null
     * included. The result is a HashMap, so member order is not kept; null means the input was not
     * an object.
     */
    public <S extends Serializable> Map<String, S> parseMap(JsonElement e, ElementParser<S> parser) {
        Map<String, S> result = null;
        if (e != null && e instanceof JsonObject) {
            result = new HashMap<>();
            JsonObject jObj = e.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jObj.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                S parsedElement = parser.parse(entry.getValue());
                result.put(entry.getKey(), parsedElement);
            }
        }
        return result;
    }

    /**
     * Every member name must be a decimal integer: "7" is stored under 7, while a name like "a"
     * makes Integer.parseInt throw NumberFormatException.
     */
    public <S extends Serializable> SparseArray<S> parseSparseArray(JsonElement e, ElementParser<S> parser) {
        SparseArray<S> result = null;
        if (e != null && e instanceof JsonObject) {
            result = new SparseArray<>();
            JsonObject jObj = e.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jObj.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                S parsedElement = parser.parse(entry.getValue());
                result.put(Integer.parseInt(entry.getKey()), parsedElement);
            }
        }
        return result;
    }

    /**
     * Before each parse, the member name is written into parser.key so the parser can use it. Null
     * results are dropped, so the array may be shorter than the object. The element class is
     * resolved with TypeResolver from the type argument the parser's class gives
     * KeyedElementParser.
     */
    public <S extends Serializable> S[] parseList(JsonObject src, String itemsKey, KeyedElementParser<S> parser) {
        S[] result = null;
        JsonElement jItems = src.get(itemsKey);
        if (jItems != null && jItems instanceof JsonObject) {
            JsonObject jObject = jItems.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jObject.entrySet();
            LinkedList<S> list = new LinkedList<>();
            S s;
            for(Map.Entry<String, JsonElement> e : entrySet) {
                parser.key = e.getKey();
                s = parser.parse(e.getValue());
                if (s != null) {
                    list.add(s);
                }
            }
            @SuppressWarnings("unchecked")
            S[] arrayS = (S[])Array.newInstance(TypeResolver.resolveRawArguments(KeyedElementParser.class, parser.getClass())[0], list.size());
            result = list.toArray(arrayS);
        }
        return result;
    }

    /**
     * This is for generic targets that a Class cannot express, such as a TypeToken of a List of
     * String; only a missing key yields null.
     */
    public <S> S getTyped(JsonDeserializationContext context,JsonObject src, String key, TypeToken<S> typeToken) {
        JsonElement e = src.get(key);
        S ret = null;
        if (e != null) {
            ret = context.deserialize(e, typeToken.getType());
        }
        return ret;
    }

    /**
     * A missing key gives null, but a present non-object value makes getAsJsonObject throw.
     */
    public JsonObject getObject(JsonObject src, String key) {
        JsonElement jeSubObject = src.get(key);
        return  jeSubObject != null ? jeSubObject.getAsJsonObject() : null;
    }

    /**
     * This is an inner class, so each instance is tied to an enclosing helper. Its mutable key
     * holds the current member name only while parseList is running.
     */
    public abstract class KeyedElementParser<S extends Serializable> implements ElementParser<S> {
        public String key;
    }

    public interface ElementParser<S extends Serializable> {
        S parse(JsonElement e);

        /**
         * Stricter than getString: null throws NullPointerException, and a non-primitive or a
         * number such as 5 throws IllegalArgumentException instead of being converted.
         */
        static ElementParser<String> STRING_PARSER = new ElementParser<String>() {
            @Override
            public String parse(JsonElement e) {
                Objects.requireNonNull(e);

                if (!(e instanceof JsonPrimitive))
                    throw new IllegalArgumentException("Element is not a JSON primitive");
                final JsonPrimitive jsString = e.getAsJsonPrimitive();
                if (!jsString.isString())
                    throw new IllegalArgumentException("Element is not a string" );
                return jsString.getAsString();
            }
        };

        /**
         * Only JSON numbers are accepted; the string "5" is rejected with IllegalArgumentException
         * rather than parsed.
         */
        static ElementParser<Integer> INT_PARSER = new ElementParser<Integer>() {

            @Override
            public Integer parse(JsonElement e) {
                Objects.requireNonNull(e);
                if (!(e instanceof JsonPrimitive))
                    throw new IllegalArgumentException("Element is not a JSON primitive");
                final JsonPrimitive jsString = e.getAsJsonPrimitive();
                if (!jsString.isNumber())
                    throw new IllegalArgumentException("Element is not a number" );
                return jsString.getAsInt();
            }
        };
    }
}
