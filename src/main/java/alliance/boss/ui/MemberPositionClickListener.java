/*
 * Shows the alliance position label as a tooltip anchored to the clicked view, through the donate
 * tab fragment given at construction.
 */
package alliance.boss.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

public final class MemberPositionClickListener implements View.OnClickListener {
    public final DonateTabFragment fragment;

    @Override
    public final void onClick(View v) {
        DonateTabFragment donateTabFragment = this.fragment;
        donateTabFragment.showTooltip(donateTabFragment.getString(R.string.alliance_position), v);
    }

    public MemberPositionClickListener(DonateTabFragment fragment) {
        this.fragment = fragment;
    }
}
