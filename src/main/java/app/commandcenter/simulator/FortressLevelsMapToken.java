/*
 * Names the map of keys to per-fortress-level JsonArray values that is used for
 * required.byFortressLevel.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

public class FortressLevelsMapToken extends TypeToken<HashMap<String, JsonArray>> {
}
