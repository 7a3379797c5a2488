/*
 * Re-enables the fragment's layout whenever its dialog is dismissed or cancelled, and touches
 * neither the purchasing flag nor the loader.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class CloseDialogListener
  implements ButtonDialog.DismissListener
{
  public final PremiumBuyDiamondsFragment fragment;
  
  public CloseDialogListener(PremiumBuyDiamondsFragment paramPremiumBuyDiamondsFragment)
  {
    fragment = paramPremiumBuyDiamondsFragment;
  }
  
  @Override
  public void onDismissOrCancel(DialogInterface paramDialogInterface)
  {
    fragment.enableLayout();
  }
}
