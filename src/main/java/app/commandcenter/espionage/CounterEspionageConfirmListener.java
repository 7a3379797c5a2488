/*
 * Runs the counter-espionage action after the confirmation dialog opened by
 * CounterEspionageClickListener reports a button press. It uses the fragment, holding and target
 * captured when the row was tapped.
 */
package app.commandcenter.espionage;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public class CounterEspionageConfirmListener implements ButtonDialog.ButtonListener {
    public final CounterEspionageFragment mFragment;
    public final CounterEspionageEntity.HoldingsItem mHoldingsItem;
    public final SpyTarget mTarget;

    public CounterEspionageConfirmListener(CounterEspionageFragment fragment, CounterEspionageEntity.HoldingsItem holdingsItem, SpyTarget target) {
        this.mFragment = fragment;
        this.mHoldingsItem = holdingsItem;
        this.mTarget = target;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        CounterEspionageFragment.counterEspionage(mFragment, mHoldingsItem, mTarget);
    }
}
