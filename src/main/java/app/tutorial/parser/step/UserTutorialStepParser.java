/*
 * Parses a step that involves another player. It reads the shared tutorial fields plus a UserData
 * for the "user" member.
 */
package app.tutorial.parser.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.tutorial.parser.TutorialDataParser;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.tutorial.UserData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.UserTutorialStep;

public class UserTutorialStepParser extends TutorialDataParser<UserTutorialStep> {

    public UserTutorialStepParser() {
        super(UserTutorialStep.class);
    }

    @Override
    public UserTutorialStep deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        UserTutorialStep emptyData = super.deserialize(json, typeOfT, context);
        JsonObject jsonObject = json.getAsJsonObject();
        UserData user = null;
        JsonElement userElement = jsonObject.get("user");
        // The user value goes through the context as UserData, the type UserDataParser builds.
        // Without a "user" key, setUser is skipped.
        if (userElement != null) {
            user = context.deserialize(userElement, UserData.class);
            emptyData.setUser(user);
        }

        return emptyData;
    }
}
