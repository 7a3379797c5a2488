/*
 * Gson deserializer that turns the exported animation JSON into an FLAAnimationEntity tree. Each
 * entry of animations becomes an FLASymbol, each of its layers an FLALayer, and each element
 * listed on a layer an FLATimeline. Every frame of that layer then adds one FLAKeyFrame to each
 * element's timeline, filled from the frame's entry with the same id. Members are read
 * unconditionally, except a layer's frames and a frame's elements, which may be absent.
 */
package app.animation.flash;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.animation.flashanimation.FLAKeyFrame;
import org.pelrirel.android.v6.animation.flashanimation.FLALayer;
import org.pelrirel.android.v6.animation.flashanimation.FLASymbol;
import org.pelrirel.android.v6.animation.flashanimation.FLATimeline;

public class FLAAnimationDeserializer
        extends JsonParserHelper
        implements JsonDeserializer
{
    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject entity = json.getAsJsonObject();
        // The root object must hold numeric width and height and an animations array; for a
        // missing member, get returns null and the chained call fails.
        FLAAnimationEntity animationEntity = new FLAAnimationEntity(entity.get("width").getAsFloat(), entity.get("height").getAsFloat());
        for (JsonElement animation : entity.get("animations").getAsJsonArray()) {
            JsonObject animationObj = animation.getAsJsonObject();
            FLASymbol symbol = new FLASymbol(animationObj.get("name").getAsString());
            for (JsonElement layer : animationObj.get("layers").getAsJsonArray()) {
                JsonObject layerObj = layer.getAsJsonObject();
                FLALayer animationLayer = new FLALayer();
                JsonArray elements = layerObj.get("elements").getAsJsonArray();
                JsonElement allFramesMember = layerObj.get("frames");
                JsonArray frames = null;
                if (allFramesMember != null) {
                    frames = allFramesMember.getAsJsonArray();
                }

                for (JsonElement element : elements) {
                    JsonObject elementObj = element.getAsJsonObject();
                    String elementName = elementObj.get("name").getAsString();
                    String elementType = elementObj.get("elementType").getAsString();
                    // Timeline type 1 means bitmap, compared without case; symbol and any other
                    // type string give 0.
                    int timelineType = 0;
                    if (!elementType.equalsIgnoreCase("symbol") && elementType.equalsIgnoreCase("bitmap")) {
                        timelineType = 1;
                    }
                    int elementID = elementObj.get("id").getAsInt();
                    FLATimeline timeline = new FLATimeline(elementName, timelineType);
                    // A layer without frames yields timelines with no keyframes. Otherwise, for
                    // example, two elements and three frames give two timelines of three keyframes
                    // each.
                    if (frames != null) {
                        for (JsonElement frame : frames) {
                            JsonObject frameObj = frame.getAsJsonObject();
                            int frameIndex = frameObj.get("frameIndex").getAsInt();
                            int duration = frameObj.get("frameDuration").getAsInt();
                            boolean tween = frameObj.get("hasMotionTween").getAsBoolean();
                            float timing = frameObj.get("timing").getAsFloat();
                            // Frames shorter than two frames are treated as single-frame holds
                            // without tweening, so a duration of 0 or 1 both become 1 with tween
                            // off.
                            if (duration < 2) {
                                duration = 1;
                                tween = false;
                            }

                            // The first entry in the frame's elements whose id matches this
                            // element supplies the transform; later entries with the same id are
                            // ignored.
                            JsonObject keyFrameObj = null;
                            if (frameObj.has("elements")) {
                                for (JsonElement framedElementJson : frameObj.get("elements").getAsJsonArray()) {
                                    JsonObject framedElementObj = framedElementJson.getAsJsonObject();
                                    if (framedElementObj.get("id").getAsInt() == elementID) {
                                        keyFrameObj = framedElementObj;
                                        break;
                                    }
                                }
                            }

                            // When no entry matches, the keyframe gets identity scale, zero
                            // position, rotation and skew, and alpha 0.
                            float scaleX = 1;
                            float scaleY = 1;
                            float skewX = 0;
                            float skewY = 0;
                            float rotation = 0;
                            float alpha = 0;
                            float posX = 0;
                            float posY = 0;

                            if (keyFrameObj != null) {

                                scaleX = keyFrameObj.get("scaleX").getAsFloat();
                                scaleY = keyFrameObj.get("scaleY").getAsFloat();
                                skewX = keyFrameObj.get("skewX").getAsFloat();
                                skewY = keyFrameObj.get("skewY").getAsFloat();
                                rotation = keyFrameObj.get("rotation").getAsFloat();
                                alpha = keyFrameObj.get("alpha").getAsFloat();
                                posX = keyFrameObj.get("posX").getAsFloat();
                                posY = keyFrameObj.get("posY").getAsFloat();
                            }
                            // The argument order is index, duration, tween flag, timing, then
                            // posX, posY, rotation, scaleX, scaleY, skewX, skewY and alpha, the
                            // same order FLAAnimationCache uses when copying keyframes.
                            timeline.addKeyFrame(new FLAKeyFrame(frameIndex, duration, tween, timing, posX, posY, rotation, scaleX, scaleY, skewX, skewY, alpha));
                        }
                    }
                    animationLayer.addTimeline(timeline);
                }
                symbol.addLayer(animationLayer);
            }
            animationEntity.addSymbol(symbol);
        }
        return animationEntity;
    }
}
