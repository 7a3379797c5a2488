/*
 * When its dialog is dismissed or cancelled, re-enables the fragment's layout, detaches its loader
 * and clears purchasing, so the package click guard lets a new tap through.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DiamondsDialogDismissListener
  implements ButtonDialog.DismissListener
{
  public final PremiumBuyDiamondsFragment fragment;
  
  public DiamondsDialogDismissListener(PremiumBuyDiamondsFragment paramPremiumBuyDiamondsFragment)
  {
    fragment = paramPremiumBuyDiamondsFragment;
  }
  
  @Override
  public void onDismissOrCancel(DialogInterface paramDialogInterface)
  {
    fragment.enableLayout();
    fragment.detachLoader();
    fragment.purchasing = false;
  }
}
