package app.parsers.viber;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;

/**
 * Parses one entry of the progress "steps" array.
 */
public class InviteStepDeserializer implements JsonParserHelper.ElementParser {

    public final InviteProgressDeserializer progressDeserializer;

    public InviteStepDeserializer(InviteProgressDeserializer progressDeserializer) {
        this.progressDeserializer = progressDeserializer;
    }

    @Override
    public Serializable parse(p element) {
        // Stays null for a null element, so the steps array can hold null entries.
        InviteProgressEntity.Step step = null;
        if (element != null) {
            r jsonObject = element.i();
            step = new InviteProgressEntity.Step();
            s s = progressDeserializer.getPrimitive(jsonObject, "step");
            // Missing numeric keys give 0, which cannot be told apart from a real 0 sent by the
            // server.
            step.setStep(s != null ? s.g() : 0);

            s = progressDeserializer.getPrimitive(jsonObject, "chestTypeId");
            step.setChestTypeId(s != null ? s.g() : 0);

            s = progressDeserializer.getPrimitive(jsonObject, "reward");
            step.setReward(s != null ? s.g() : 0);

            s = progressDeserializer.getPrimitive(jsonObject, "isRewardClaimed");
            // An absent "isRewardClaimed" reads as false, meaning unclaimed.
            step.setRewardClaimed(s != null ? s.a() : false);
        }
        return step;
    }
}
