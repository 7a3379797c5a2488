/*
 * Shows the alliance position label as a tooltip anchored to the clicked view, through the attacks
 * tab fragment given at construction.
 */
package alliance.boss.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

public final class AlliancePositionClickListener implements View.OnClickListener {
    public final AttacksTabFragment fragment;

    @Override
    public final void onClick(View v) {
        AttacksTabFragment attacksTabFragment = this.fragment;
        attacksTabFragment.showTooltip(attacksTabFragment.getString(R.string.alliance_position), v);
    }

    public AlliancePositionClickListener(AttacksTabFragment fragment) {
        this.fragment = fragment;
    }
}
