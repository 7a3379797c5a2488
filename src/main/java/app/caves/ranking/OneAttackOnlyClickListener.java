/*
 * On click, opens a notice dialog with the one_attack_only string through the attack fragment's
 * callback fragment manager, tagged only_one_attack. Each click creates and shows a new dialog.
 */
package app.caves.ranking;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;

public final class OneAttackOnlyClickListener implements View.OnClickListener {
    public final DorviDexAttackFragment fragment;

    public OneAttackOnlyClickListener(DorviDexAttackFragment dorviDexAttackFragment) {
        this.fragment = dorviDexAttackFragment;
    }

    @Override
    public final void onClick(View view) {
        DorviDexAttackFragment dorviDexAttackFragment = this.fragment;
        AppUtils.newNoticeDialog(dorviDexAttackFragment.getString(R.string.one_attack_only), null).show(dorviDexAttackFragment.getCallbackFragmentManager(), "only_one_attack");
    }
}
