/*
 * Shows the name label as a tooltip anchored to the clicked view, through the donate tab fragment
 * given at construction.
 */
package alliance.boss.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

public final class MemberNameClickListener implements View.OnClickListener {
    public final DonateTabFragment fragment;

    @Override
    public final void onClick(View v) {
        DonateTabFragment donateTabFragment = this.fragment;
        donateTabFragment.showTooltip(donateTabFragment.getString(R.string.ui_label_name), v);
    }

    public MemberNameClickListener(DonateTabFragment fragment) {
        this.fragment = fragment;
    }
}
