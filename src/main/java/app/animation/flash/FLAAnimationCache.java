/*
 * Loads FLA animation entities from raw JSON resources and keeps the parsed originals in a shared
 * LRU cache keyed by resource id. Each caller gets a freshly built copy. On a miss it parses with
 * the app's shared Gson and caches the result only when parsing produced an entity. On an
 * IOException it logs and returns null, so the next call tries again. The copy step rebuilds
 * symbols, layers, timelines and keyframes as new objects, so state changed on the returned
 * objects stays off the cached original.
 */
package app.animation.flash;

import android.util.LruCache;

import androidx.annotation.RawRes;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.internal.Primitives;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.animation.flashanimation.FLAKeyFrame;
import org.pelrirel.android.v6.animation.flashanimation.FLALayer;
import org.pelrirel.android.v6.animation.flashanimation.FLASymbol;
import org.pelrirel.android.v6.animation.flashanimation.FLATimeline;

public class FLAAnimationCache
{
    public static LruCache<Integer, FLAAnimationEntity> cache;

    static {
        // 1% of the free memory in KB, falling back to 1% of the max memory
        int round = Math.round((int) (Runtime.getRuntime().freeMemory() / 1024L) * 0.01f);
        // An LruCache without an overridden sizeOf counts each entry as 1, so this number caps how
        // many entities are kept. For example, 50 MB free gives 51200 KB and a limit of 512
        // entities.
        int size = round <= 0 ? Math.round(Runtime.getRuntime().maxMemory() / 1024L * 0.01f) : round;
        FLAAnimationCache.cache = new LruCache<>(size);
    }

    public static FLAAnimationEntity loadAnimation(@RawRes int resId) {

        FLAAnimationEntity original = FLAAnimationCache.cache.get(resId);
        FLAAnimationEntity wrapper;
        if (original == null) {
            final Gson helper = AppUtils.getCachedHelper();
            InputStream is = PelriRelV6App.instance.getResources().openRawResource(resId);
            try {
                InputStreamReader reader = new InputStreamReader(is, "UTF-8");

                Class<FLAAnimationEntity> type = FLAAnimationEntity.class;
                JsonReader jsonReader = helper.newJsonReader(reader);
                Object hopla = helper.fromJson(jsonReader, FLAAnimationEntity.class);
                // Trailing content after the first JSON value is rejected with a JsonIOException,
                // which is unchecked and so is not caught by the IOException handler below.
                if (hopla != null && jsonReader.peek() != JsonToken.END_DOCUMENT) throw new JsonIOException("JSON document was not fully consumed.");
                // Primitives.wrap returns a non-primitive class unchanged, so this is a plain cast
                // to FLAAnimationEntity.
                final Class wrapped = Primitives.wrap(FLAAnimationEntity.class);
                original = (FLAAnimationEntity) (wrapped != null ? wrapped : type).cast(hopla);
            } catch (IOException e) {
                e.printStackTrace();
                original = null;
            }
            // The stream is closed after a parse that succeeded or failed with an IOException; a
            // failure to close is only logged.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (original != null) {
                FLAAnimationCache.cache.put(resId, original);
            }
        }
        if (original == null) {
            return null;
        }
        // Only width and height are carried over to the new entity. Each copied symbol is given
        // the same parent object that the cached symbol returns, not a copy of it.
        wrapper = new FLAAnimationEntity(original.getWidth(), original.getHeight());
        for (final FLASymbol symbol : original.getSymbols()) {
            final FLASymbol wrapperSymbol = new FLASymbol(symbol.getSymbolName());
            wrapperSymbol.setWidth(symbol.getWidth());
            wrapperSymbol.setHeight(symbol.getHeight());
            wrapperSymbol.setParent(symbol.getParent());
            for (final FLALayer layer : symbol.getLayers()) {
                final FLALayer wrapperLayer = new FLALayer();
                for (final FLATimeline timeline : layer.getTimelines()) {
                    final FLATimeline wrapperTimeline = new FLATimeline(timeline.getElementName(), timeline.getElementType());
                    for (final FLAKeyFrame keyFrame : timeline.getKeyFrames()) {
                        final FLAKeyFrame wrapperKeyFrame = new FLAKeyFrame(keyFrame.getFrameIndex(), keyFrame.getDuration(), keyFrame.shouldInterpolate(), keyFrame.getInterpolationWeight(), keyFrame.getPositionX(), keyFrame.getPositionY(), keyFrame.getRotation(), keyFrame.getScaleX(), keyFrame.getScaleY(), keyFrame.getSkewX(), keyFrame.getSkewY(), keyFrame.getAlpha());
                        wrapperTimeline.addKeyFrame(wrapperKeyFrame);
                    }
                    wrapperLayer.addTimeline(wrapperTimeline);
                }
                wrapperSymbol.addLayer(wrapperLayer);
            }
            wrapper.addSymbol(wrapperSymbol);
        }
        return wrapper;
    }
}
