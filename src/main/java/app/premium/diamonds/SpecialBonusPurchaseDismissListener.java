/*
 * Added by the package click listener to the special bonus dialog; when that dialog closes,
 * restores the layout, detaches the loader and resets purchasing.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class SpecialBonusPurchaseDismissListener
  implements ButtonDialog.DismissListener
{
  public final PremiumBuyDiamondsFragment fragment;
  
  public SpecialBonusPurchaseDismissListener(PremiumBuyDiamondsFragment paramPremiumBuyDiamondsFragment)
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
