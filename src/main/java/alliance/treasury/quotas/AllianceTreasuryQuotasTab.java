/*
 * Edits diamond quotas for the alliance treasury: a global quota for everyone, a personal quota
 * for one member picked from a list, and a reset of all quotas. Each of these is sent through the
 * controller's quotas service. The picked member's array position lives in selectedIndex, while
 * the member id sent to the server is kept as the tag of the name field. refreshContent reloads
 * the global quota and then re-applies the saved selection through updateSelectedPlayer, so a
 * choice survives a refresh while the member list still reaches that position.
 */
package alliance.treasury.quotas;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.animation.flash.AppUtils;
import app.ui.dialog.NumberPickerDialog;
import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondQuotasController;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity.MembersItem;

public class AllianceTreasuryQuotasTab
        extends BaseTabFragment<AllianceDiamondTreasuryQuotasTabEntity, DiamondQuotasController>
        implements View.OnClickListener{

    // index into the members array; -1 while no member is picked
    public int selectedIndex = -1;

    /**
     * Bound in initUi; refreshContent, updateSelectedPlayer and onClick all use these fields.
     */
    public EditText globalQuotaField;
    public Button setQuotaButton;
    public EditText playerNameField;
    public EditText playerValueField;
    public Button setPlayerQuotaButton;
    public Button resetQuotaButton;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_diamond_treasury_set_quota_tab;
    }

    @Override
    public void initUi(View view) {
        globalQuotaField = (EditText) view.findViewById(R.id.set_quota_edit_text);
        setQuotaButton = (Button) view.findViewById(R.id.set_quota_btn);
        setQuotaButton.setOnClickListener(this);

        playerNameField = (EditText) view.findViewById(R.id.quota_player_name);
        // Clicking the name field opens the member picker, handled under quota_player_name in
        // onClick.
        playerNameField.setOnClickListener(this);
        playerValueField = (EditText) view.findViewById(R.id.quota_player_value);
        setPlayerQuotaButton = (Button) view.findViewById(R.id.set_player_quota_btn);
        setPlayerQuotaButton.setOnClickListener(this);

        resetQuotaButton = (Button) view.findViewById(R.id.set_quota_reset_btn);
        resetQuotaButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {

        long globalQuota = model.getDiamondsQuota();
        globalQuotaField.setText(String.valueOf(globalQuota));
        // The name and its id tag are cleared first. If the saved selection no longer applies, the
        // personal-quota button then reports that no player is selected instead of reusing a stale
        // id.
        playerNameField.setText("");
        playerNameField.setTag(null);
        updateSelectedPlayer();

    }

    public final void updateSelectedPlayer(){
        if(selectedIndex == -1){
            return;
        }
        MembersItem[] members = model.getMembers();
        // If the member list shrank below the saved position, for example selectedIndex 5 with
        // only 3 members, the selection is dropped rather than read out of bounds.
        if(selectedIndex >= members.length){
            selectedIndex = -1;
            return;
        }
        MembersItem selectedPlayer = members[selectedIndex];
        String playerName = selectedPlayer.getName();
        playerNameField.setText(playerName);

        int id = selectedPlayer.getId();
        // The id is boxed to Integer here; onClick casts the tag back to Integer and treats null
        // as no selection.
        playerNameField.setTag(id);

        String quotaValue = String.valueOf(selectedPlayer.getQuota());
        playerValueField.setText(quotaValue);
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        switch(v.getId()){
            case R.id.set_quota_btn: {
                String value = globalQuotaField.getText().toString();
                // Only empty text is rejected before the text is parsed as a long.
                if(value.isEmpty()){
                    String error = getString(R.string.alliance_dimonds_treasury_set_quota_error);
                    showErrorDialogWithCallback(error, null);
                    return;
                }
                long quota = Long.parseLong(value);
                controller.getQuotasService().setGlobalQuota(quota);
                break;
            }
            case R.id.set_player_quota_btn: {
                String value =playerValueField.getText().toString();
                if(value.isEmpty()){
                    String error = getString(R.string.alliance_dimonds_treasury_set_quota_error);
                    showErrorDialogWithCallback(error, null);
                    return;
                }
                // The id comes from the tag set in updateSelectedPlayer, not from the visible
                // name, so changing the name text does not change which member receives the quota.
                Integer playerID = (Integer) playerNameField.getTag();
                if(playerID == null){
                    String error = getString(R.string.alliance_dimonds_treasury_no_player_selected);
                    showErrorDialogWithCallback(error, null);
                    return;
                }

                long quota = Long.parseLong(value);
                controller.getQuotasService().setPersonalQuota(playerID, quota);
                break;
            }
            case R.id.set_quota_reset_btn: {
                controller.getQuotasService().resetAll();
                break;
            }

            case R.id.quota_player_name: {
                MembersItem[] members = model.getMembers();
                // With no members there is nothing to pick, so the click ends after the sound
                // without opening a dialog.
                if(members == null || members.length == 0){
                    return;
                }

                int itemsCount = members.length;
                PickerDialogValue[] data = new PickerDialogValue[itemsCount];
                for (int i = 0; i < itemsCount; i++) {
                    MembersItem currentMember = members[i];
                    String playerName = currentMember.getName();
                    // Each picker entry carries the member's array position as its value; for
                    // example, the third member carries 2. The picker opens at position 0.
                    data[i] = new PickerDialogValue(playerName, i);
                }
                NumberPickerDialog pickerDialog = AppUtils.showPickerDialogById(
                        R.string.alliance_dimonds_treasury_set_quota_persona_quota,
                        R.string.alliance_dimonds_treasury_set_quota_choose_btn,
                        data, 0, new PickerResultListener(this));
                DismissListener dismissListener = new DismissListener(this);
                pickerDialog.dismissListeners.add(dismissListener);
                pickerDialog.show(getFragmentManager(), "AttackView");
                break;
            }
        }
    }
}
