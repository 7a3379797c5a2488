/*
 * Captures the Relic type for RelicReader's context call through TypeToken subclassing.
 */
package app.crafting.json;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

@SuppressWarnings("unused")
public class RelicTypeToken extends TypeToken<Relic> {
    public RelicTypeToken(RelicReader reader) {
    }
}
