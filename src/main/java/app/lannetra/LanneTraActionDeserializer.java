package app.lannetra;

import app.json.JsonParserHelper;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.lannetra.LanneTraEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Parses one entry of the acts "list". It keeps the deserialization context so that a nested
 * reward item can be read as an ImperialItem.
 */
public class LanneTraActionDeserializer implements JsonParserHelper.ElementParser {
    public final n context;
    public final LanneTraDeserializer parent;

    public LanneTraActionDeserializer(LanneTraDeserializer lanneTraDeserializer, n context) {
        this.parent = lanneTraDeserializer;
        this.context = context;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p node) {
        LanneTraEntity.Reward reward = null;
        // A null element gives a null action instead of failing the whole list.
        if (node == null) {
            return null;
        }
        r json = node.i();
        LanneTraEntity.Action action = new LanneTraEntity.Action();
        s primitive = this.parent.getPrimitive(json, "id");
        action.p(primitive != null ? primitive.g() : 0);
        s primitive2 = this.parent.getPrimitive(json, "difficulty");
        action.l(primitive2 != null ? primitive2.g() : 0);
        s primitive3 = this.parent.getPrimitive(json, "imageId");
        action.t(primitive3 != null ? primitive3.g() : 0);
        s primitive4 = this.parent.getPrimitive(json, "goal");
        action.n(primitive4 != null ? primitive4.k() : null);
        s primitive5 = this.parent.getPrimitive(json, "canStart");
        action.j(primitive5 != null ? primitive5.a() : false);
        s primitive6 = this.parent.getPrimitive(json, "isStarted");
        action.v(primitive6 != null ? primitive6.a() : false);
        s primitive7 = this.parent.getPrimitive(json, "isFinished");
        action.m(primitive7 != null ? primitive7.a() : false);
        s primitive8 = this.parent.getPrimitive(json, "timeLeft");
        // "timeLeft" is read as a long and defaults to 0 when absent.
        action.w(primitive8 != null ? primitive8.m() : 0L);
        // Without a "reward" object the action gets a null reward. With one, the four resource
        // amounts are read even when "item" is absent.
        r rewardJson = json.q("reward");
        if (rewardJson != null) {
            reward = new LanneTraEntity.Reward();
            if (rewardJson.r("item")) {
                // the reward item is handed to the deserialization context
                reward.g((ImperialItem) this.context.a(rewardJson.o("item"), ImperialItem.class));
            }
            r resourcesJson = rewardJson.q("resources");
            reward.j(this.parent.getInt(resourcesJson, "wood"));
            reward.f(this.parent.getInt(resourcesJson, "iron"));
            reward.h(this.parent.getInt(resourcesJson, "stone"));
            reward.e(this.parent.getInt(resourcesJson, "gold"));
        }
        action.u(reward);
        return action;
    }
}
