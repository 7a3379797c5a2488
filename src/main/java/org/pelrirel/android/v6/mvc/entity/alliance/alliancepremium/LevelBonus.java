/*
 * Per-level bonus entry: a level number, the subscriptions required for it, and its bonus texts;
 * AlliancePremiumBonusesTabEntity maps string keys to these. Equality and hashing cover all three
 * fields. Only reqSubs and bonusesVisualText have getters, and nothing here writes the fields.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium;

import app.util.BundleFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Arrays;

public final class LevelBonus implements Serializable {

    private Bonus[] bonusesVisualText;
    private int level;
    private int reqSubs;

    public final Bonus[] getBonusesVisualText() {
        return bonusesVisualText;
    }

    public final int getReqSubs() {
        return reqSubs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LevelBonus)) {
            return false;
        }

        LevelBonus that = (LevelBonus) other;

        // The two ints are compared first, then the array through the null-safe areEqual.
        if (this.level != that.level) {
            return false;
        }
        if (this.reqSubs != that.reqSubs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bonusesVisualText, that.bonusesVisualText)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Example: level 2, reqSubs 5 and a null array give 2, then 31*2+5 = 67, then 31*67+0 =
        // 2077.
        result = 31 * result + this.level;
        result = 31 * result + this.reqSubs;
        result = 31 * result + (this.bonusesVisualText == null ? 0 : Arrays.hashCode(this.bonusesVisualText));
        return result;
    }

    @Override
    public String toString() {
        StringBuilder buf = BundleFactory.newBuilder("LevelBonus(level=");
        buf.append(this.level);
        buf.append(", ");
        buf.append("reqSubs=").append(this.reqSubs);
        buf.append(", ");
        buf.append("bonusesVisualText=").append(Arrays.toString(this.bonusesVisualText));
        buf.append(')');
        return buf.toString();
    }
}
