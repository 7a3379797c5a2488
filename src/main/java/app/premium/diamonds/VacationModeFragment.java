/*
 * Shows the vacation mode offer. refreshContent copies the model's cost and diamond balance into
 * the inherited premium fields before delegating to the base class. onClick compares the cost with
 * the balance and opens either a yes/no confirmation dialog or a not-enough-diamonds dialog.
 * needsVillageReload is cleared in initUi; when it is set and the model has no messages, a refresh
 * loads the current village again.
 */
package app.premium.diamonds;

import android.os.Bundle;
import android.view.View;

import app.animation.flash.AppUtils;
import premium.callback.VillageCallback;
import premium.callback.VillageModule;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

import app.util.BundleFactory;

public class VacationModeFragment
  extends AbstractPremiumFragment<VacantionModEntity, VillageModule>
{
  public int diamondsBalance;
  public boolean needsVillageReload;
  public int vacationCost;
  
  @Override
  public void initUi(View paramView)
  {
    iconRes = R.drawable.avatar_vacation_mode;
    isFree = false;
    super.initUi(paramView);
    needsVillageReload = false;
  }
  
  @Override
  public void refreshContent()
  {
    diamondsBalance = model.getAvailableDiamonds();
    vacationCost = model.getDiamondsCost();
    String infoMessage = LocaleHelper.format(getStringRes(R.string.premium_vacation_mod_info_param), model.getMinimumHours(), vacationCost);
    infoText = infoMessage;
    // Both inherited fields are assigned before super.refreshContent, so the base refresh runs
    // with this model's values.
    priceValue = vacationCost;
    ownedDiamonds = diamondsBalance;
    super.refreshContent();
    // Reload the current village once vacation mode has been switched on
    if ((needsVillageReload) && (!model.hasMessages())) {
      VillageModule localVillageModule = controller;
      AsyncServiceFactory.getVillageAsyncService(new VillageCallback(localVillageModule, localVillageModule.callback)).loadCurrentVillage();
    }
  }
  
  @Override
  public String getTitle()
  {
    return getStringRes(R.string.premium_vacation_mod);
  }
  
  @Override
  public void onClick(View paramView)
  {
    playSoundFx();
    int i = model.getAvailableDiamonds();
    // The check reads a fresh balance from the model but uses the cost cached at the last refresh;
    // for example, a cost of 50 with 40 available falls through to the not-enough-diamonds dialog.
    if (vacationCost <= i)
    {
      VacationResultListener localVacationConfirmListener = new VacationResultListener(this);
      Bundle localBundle = BundleFactory.createBundle("title_txt_id", R.string.premium_vacation_mod, "msg_txt_id", R.string.premium_vacation_mod_dialog);
      localBundle.putInt("positive_bnt_txt_id", R.string.yes);
      localBundle.putInt("negative_btn_txt_id", R.string.no);
      AppUtils.putDialogDefaults(6, localBundle);
      // VacationResultListener gets the dialog's answer, and the CloseDismissListener added below
      // runs when the dialog closes.
      ButtonDialog localButtonDialog = AppUtils.createDialog(localBundle, localVacationConfirmListener);
      CloseDismissListener localCloseDismissListener = new CloseDismissListener(this);
      localButtonDialog.dismissListeners.add(localCloseDismissListener);
      localButtonDialog.show(getFragmentManager(), "VACATION_MOD");
      return;
    }
    Class localClass = NotEnoughDiamondsDialog.class;
    int j = priceValue;
    // Built from the cached balance and priceValue, the values shown at the last refresh, with
    // separate listeners for the result and for dismissal.
    ButtonDialog localNotEnoughDialog = AppUtils.createDialogFragmentWithListener(localClass, NotEnoughDiamondsDialog.newArguments(diamondsBalance, j), new RefreshOnResultListener(this));
    ExitDismissListener localExitDismissListener = new ExitDismissListener(this);
    localNotEnoughDialog.dismissListeners.add(localExitDismissListener);
    localNotEnoughDialog.show(getFragmentManager(), "not_enough_diamonds");
  }
}
