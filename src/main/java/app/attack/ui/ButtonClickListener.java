/*
 * Handles clicks on the attack step view by the integer tag each widget received in
 * AttackStep2View.initUi. Tags 0 to 4 are attack types: the attack buttons are disabled, then a
 * confirmation dialog is shown and the buttons are enabled again, or the attack is sent at once.
 * Tag 10 opens player or alliance search, and tag 11 opens a picker over the model's holdings. The
 * listener works directly on the view's public fields and its params Bundle.
 */
package app.attack.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.list.AbstractView;
import app.ui.attack.AttackScreen;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;
import app.animation.flash.AppUtils;
import app.ui.helpers.LocaleHelper;
import l.a.a.a.r.c.search.AllianceSearchFragment;
import l.a.a.a.r.c.search.PlayerSearchFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;

public class ButtonClickListener extends AbstractView<AttackStep2Entity, AttackScreen>.ViewClickListener {

    private final AttackStep2View attackStep2View;

    public ButtonClickListener(AttackStep2View attackStep2View) {
        // The qualified super call binds this inner-class subclass to the view as its enclosing
        // instance.
        attackStep2View.super();
        this.attackStep2View = attackStep2View;
    }

    @Override
    public void handleClick(View v) {
        attackStep2View.playSoundFx();
        // Every widget wired to this listener must carry an Integer tag, or unboxing fails here.
        int id = (Integer) v.getTag();
        switch (id) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // The buttons are disabled first so a second attack cannot start; every
                // confirmation branch enables them again, and the direct send leaves them off
                // until the result arrives.
                attackStep2View.siegeButton.setEnabled(false);
                attackStep2View.fieldBattleButton.setEnabled(false);
                attackStep2View.pillageButton.setEnabled(false);
                if (!attackStep2View.model.isEntitySet()) {
                    ButtonDialog dialog = AppUtils.newErrorResDialog(R.string.attack_error_player_not_set);
                    dialog.dismissListeners.add(new ArmyDismissHandler(attackStep2View));
                    dialog.show(attackStep2View.getFragmentManager(), "AttackStep2View");
                    AttackStep2View.enableAttackButtons(attackStep2View);
                    return;
                }
                int type = id;
                // Pillage adds the pillage honor to the projected honor: honor 10 with pillage
                // honor -15 gives -5, which leads to the negative honor confirmation.
                int honor = attackStep2View.model.getHonor();
                if (type == 0) {
                    honor += attackStep2View.model.getAttackInfo().getPillageHonor();
                }

                boolean moreThanCavalryArchers = attackStep2View.params.getBoolean("army_more_than_cavalry_archers");
                // The checks run in order and the first match shows its message: siege without
                // army_more_than_cavalry_archers, dynasty marriage, beginner protection with
                // negative honor, beginner protection, and negative honor. Only when none match is
                // the attack sent.
                if (type == 1 && !moreThanCavalryArchers) {
                    String msg = attackStep2View.getStringRes(R.string.attack_confirmation_fortress_siege);
                    AttackStep2View.showAttackConfirmation(attackStep2View, msg, id);
                    AttackStep2View.enableAttackButtons(attackStep2View);

                } else
                if (attackStep2View.model.hasDynastyMarriage()) {
                    String msg = attackStep2View.getStringRes(R.string.attack_break_peace_message);
                    AttackStep2View.showAttackConfirmation(attackStep2View, msg, id);
                    AttackStep2View.enableAttackButtons(attackStep2View);

                } else
                if (attackStep2View.model.getAttackInfo().isInBeginnerProtection()
                        && honor < 0) {
                    String msg = LocaleHelper.format(attackStep2View
                                    .getStringRes(R.string.attack_confirmation_msg_begginer_protection_honor),
                            honor);
                    AttackStep2View.showAttackConfirmation(attackStep2View, msg, id);
                    AttackStep2View.enableAttackButtons(attackStep2View);

                } else
                if (attackStep2View.model.getAttackInfo().isInBeginnerProtection()) {
                    String msg = attackStep2View
                            .getStringRes(R.string.attack_confirmation_msg_begginer_protection);
                    AttackStep2View.showAttackConfirmation(attackStep2View, msg, id);
                    AttackStep2View.enableAttackButtons(attackStep2View);

                }
                else
                if (honor < 0) {
                    String msg = LocaleHelper.format(attackStep2View
                            .getStringRes(R.string.attack_lose_honor_confirmation_message), honor);
                    AttackStep2View.showAttackConfirmation(attackStep2View, msg, id);
                    AttackStep2View.enableAttackButtons(attackStep2View);

                } else {
                    AttackStep2View.performAttack(attackStep2View, id);
                    attackStep2View.prepareAd();
                }
                break;
            case 10:
                if (attackStep2View.isAllianceAttack) {
                    BaseController controller = attackStep2View.controller;
                    Bundle params = attackStep2View.params;
                    // The caller value is put into the shared params before the search screen is
                    // requested through the controller callback.
                    params.putInt("search_alliances_from", 2);
                    ScreenRequest request = new ScreenRequest<>(AllianceSearchFragment.class, null, params);
                    controller.callback.onResult(request);
                } else {
                    BaseController controller = attackStep2View.controller;
                    Bundle params = attackStep2View.params;
                    params.putInt("arg_from", 6);
                    ScreenRequest request = new ScreenRequest<>(PlayerSearchFragment.class, null, params);
                    controller.callback.onResult(request);
                }
                break;
            case 11:
                final AttackStep2Entity.HoldingsItem[] holdings = attackStep2View.model.getHoldings();
                // Picker values are the array indexes, not holding ids, so HoldingsPickerListener
                // receives the same holdings array to map the chosen index back. The current
                // holding is preselected, and index 0 is used when there is no match.
                PickerDialogValue[] provinceList = new PickerDialogValue[holdings.length];
                int selectedIndex = 0;
                for (int i = 0; i < provinceList.length; i++) {
                    AttackStep2Entity.HoldingsItem holding = holdings[i];
                    String label = holding.getName();
                    provinceList[i] = new PickerDialogValue(label, i);
                    if (attackStep2View.selectedHolding != null && attackStep2View.selectedHolding.getId() == holding.getId()) {
                        selectedIndex = i;
                    }
                }

                NumberPickerDialog numberPickerDialog = AppUtils.showPickerDialogById(R.string.attack_select_province_dialog,
                        R.string.set, provinceList, selectedIndex, new HoldingsPickerListener(this.attackStep2View, holdings));
                // StepTwoDismissHandler runs when the picker closes.
                numberPickerDialog.dismissListeners.add(new StepTwoDismissHandler(attackStep2View));
                numberPickerDialog.show(attackStep2View.getFragmentManager(), "AttackStep2View");
                break;
        }
    }
}
