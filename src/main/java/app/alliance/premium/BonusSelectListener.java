/*
 * Callback for a bonus picked from the alliance premium bonus list.
 */
package app.alliance.premium;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

public interface BonusSelectListener {
    void onBonusSelected(Bonus bonus);
}
