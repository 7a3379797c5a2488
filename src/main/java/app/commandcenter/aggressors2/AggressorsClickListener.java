/*
 * Routes taps on the aggressor footer buttons and on the player name links in the list to the
 * matching action for the chosen aggressor. The victims, spy and attack buttons look up the
 * aggressor through the fragment's selectedPosition, which SettingsClickListener sets before it
 * shows the footer. The name link reads the player id that the adapter stored in the view's tag.
 * Server actions go through AsyncServiceFactory, with callbacks tied to the fragment's controller
 * and its callback. The victims list opens locally as a dialog. A sound effect plays on every
 * click, including clicks whose id matches no case.
 */
package app.commandcenter.aggressors2;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import app.animation.flash.AppUtils;
import commandcenter.aggressors.AggressorAttackCallback;
import commandcenter.aggressors.SendSpiesCallback;
import commandcenter.aggressors.UserIdCallback;

/**
 * One instance is created in the fragment's onCreate and shared by all four footer buttons and
 * every row's name link.
 */
public class AggressorsClickListener implements View.OnClickListener {
    public final AggressorsFragment fragment;

    public AggressorsClickListener(AggressorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.playSoundFx();
        switch (view.getId()) {
            case R.id.aggressor_victims_btn:
                this.fragment.hideFooter();
                // This relies on selectedPosition still being a valid index into the fragment's
                // items, the list that refreshContent refills.
                AggressorsEntity.AggressorsItem item = this.fragment.items.get(this.fragment.selectedPosition);
                Bundle args = new Bundle();
                // The whole item is passed as a Serializable so that VictimsDialogFragment can
                // read its victims array back under the same key.
                args.putSerializable("victims", item);
                // The localized title is a format string, and its placeholder receives the
                // aggressor's name.
                args.putString("title_txt", String.format(this.fragment.getStringRes(R.string.command_center_aggressors_victims_dialog_title), item.getName()));
                AppUtils.createDialogFragmentWithListener(VictimsDialogFragment.class, args, null).show(this.fragment.getFragmentManager(), "dialog");
                // This restores the normal settings drawable so that no row looks selected once
                // the footer is hidden; selectedIcon is null if no row was ever picked.
                if (this.fragment.selectedIcon != null) {
                    this.fragment.selectedIcon.setBackgroundResource(R.drawable.img_settings);
                    return;
                }
                return;
            case R.id.aggressor_spy_btn:
                int id = this.fragment.items.get(this.fragment.selectedPosition).getId();
                // The spy request takes the aggressor id as an int argument to loadSendSpies.
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesCallback(this.fragment.controller, this.fragment.controller.callback)).loadSendSpies(id);
                return;
            case R.id.aggressor_attack_btn:
                // The attack callback receives the aggressor id as a String, and load itself takes
                // no argument.
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AggressorAttackCallback(this.fragment.controller, this.fragment.controller.callback, String.valueOf(this.fragment.items.get(this.fragment.selectedPosition).getId()))).load();
                return;
            case R.id.aggressor_name:
                // The adapter's getView tags each name view with an Integer player id, and the
                // unboxing below depends on that tag being present.
                Integer playerId = (Integer) view.getTag();
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserIdCallback(this.fragment.controller, this.fragment.controller.callback, playerId.intValue())).openPlayer(playerId.intValue());
                return;
            case R.id.aggressor_cancel_btn:
                // Cancel hides the footer and clears the highlight but leaves selectedPosition as
                // it was.
                this.fragment.hideFooter();
                if (this.fragment.selectedIcon != null) {
                    this.fragment.selectedIcon.setBackgroundResource(R.drawable.img_settings);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
