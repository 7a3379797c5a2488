/*
 * Handles a tap on the counter-espionage button in one target row under one holding. It first
 * plays the click sound. If the target is available, it shows a confirmation dialog whose confirm
 * path goes through CounterEspionageConfirmListener. For any other target it calls
 * CounterEspionageFragment.counterEspionage at once.
 */
package app.commandcenter.espionage;

import android.view.View;

import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public class CounterEspionageClickListener implements View.OnClickListener {

    public final CounterEspionageFragment mFragment;
    public final SpyTarget mTarget;
    public final CounterEspionageEntity.HoldingsItem mHoldingsItem;

    public CounterEspionageClickListener(CounterEspionageFragment fragment, SpyTarget target, CounterEspionageEntity.HoldingsItem holdingsItem) {
        this.mFragment = fragment;
        this.mTarget = target;
        this.mHoldingsItem = holdingsItem;
    }

    @Override
    public void onClick(View view) {

        mFragment.playSoundFx();
        // When isAvailable() is true, the action waits for the player to confirm. In the other
        // case it runs straight away with no prompt, using the same holding and target.
        if (mTarget.isAvailable()) {
            AppUtils.showConfirmDialog(mFragment.getStringRes(R.string.command_center_counter_espionage), String.format(mFragment.getStringRes(R.string.command_center_counter_espionage_dynastic_marriage_msg), mTarget.getName()),
                    new CounterEspionageConfirmListener(mFragment, mHoldingsItem, mTarget))
                    .show(mFragment.getFragmentManager(), "dialog");
        } else {
            CounterEspionageFragment.counterEspionage(mFragment, mHoldingsItem, mTarget);
        }
    }
}
