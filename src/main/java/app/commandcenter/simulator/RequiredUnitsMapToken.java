/*
 * Names the HashMap<String, Integer> type for required counts once byFortressLevel is removed.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class RequiredUnitsMapToken extends TypeToken<HashMap<String, Integer>> {
}
