/*
 * Opens the level-bonus info dialog when an item in the horizontal bonus list is tapped. The click
 * reaches the owning fragment through the adapter and hands the bonus captured at bind time to a
 * LevelBonusDialogListener, which fills the dialog.
 */
package app.profile.badges;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public class LevelBonusClickListener implements View.OnClickListener {

    public final ProfileLevelsFragment.LevelBonusAdapter adapter;
    public final MyProfileTabEntity.LevelBonusInfoItem levelBonus;

    public LevelBonusClickListener(ProfileLevelsFragment.LevelBonusAdapter adapter, MyProfileTabEntity.LevelBonusInfoItem levelBonus) {
        this.adapter = adapter;
        this.levelBonus = levelBonus;
    }

    @Override
    public void onClick(View v) {
        ProfileLevelsFragment fragment = adapter.getFragment();
        MyProfileTabEntity.LevelBonusInfoItem levelBonus = this.levelBonus;
        Bundle bundle = new Bundle();
        // The layout under this key is the dialog's scrollable content; the show tag names the
        // dialog in the fragment manager.
        bundle.putInt("layout_r_id_scrollable", R.layout.dialog_profile_level_bonus);
        AppUtils.createDialog(bundle, new LevelBonusDialogListener(fragment, levelBonus))
                .show(fragment.getFragmentManager(), "dialog_tag_bonus_info");
    }
}
