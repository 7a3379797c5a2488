/*
 * Handles a tap on a diamond package. It disables the fragment's layout, then uses the fragment's
 * purchasing flag as a guard, so a tap made while a purchase flow is already open does nothing
 * more. A package with bonus resources opens a special bonus dialog, and that dialog's dismiss
 * listener later clears the flag. A package with a no-bonus message goes to the fragment's
 * purchase confirmation. Any other package just detaches the loader and re-enables the layout.
 */
package app.premium.diamonds;

import android.os.Bundle;
import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.bonus.SpecialBonusDialog;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public class PackageIconClickListener
  implements View.OnClickListener
{
  public final PremiumBuyDiamondsFragment fragment;
  public final PremiumBuyDiamondsEntity.PackagesItem packageItem;
  
  public PackageIconClickListener(PremiumBuyDiamondsFragment paramPremiumBuyDiamondsFragment, PremiumBuyDiamondsEntity.PackagesItem paramPackagesItem)
  {
    fragment = paramPremiumBuyDiamondsFragment;
    packageItem = paramPackagesItem;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The layout is disabled before the guard check; it is re-enabled later by a dialog listener
    // or by the fallback branch at the end.
    fragment.disableLayout();
    fragment.playSoundFx();
    if (!fragment.purchasing)
    {
      fragment.purchasing = true;
      if (packageItem.isWithBonusResources())
      {
        PremiumBuyDiamondsFragment localPremiumBuyDiamondsFragment = fragment;
        PremiumBuyDiamondsEntity.PackagesItem localPackagesItem = packageItem;
        int diamonds = localPackagesItem.getDiamonds();
        String price = localPackagesItem.getPrice();
        String currency = localPackagesItem.getCurrency();
        boolean promotion = localPackagesItem.isPromotion();
        int bonusPercent = localPackagesItem.getBonusPercent();
        String productId = localPackagesItem.getProductId();
        PremiumBuyDiamondsEntity.PackagesItem.Resources resources = localPackagesItem.getBonusResources();
        int wood = resources.getWood();
        int iron = resources.getIron();
        int stone = resources.getStone();
        int gold = resources.getGold();
        // Packages with extra resources use the limited variant, which also passes the
        // per-resource bonus amounts and the time left but not the promotion flag.
        Bundle arguments = !localPackagesItem.hasExtraResources()
          ? SpecialBonusDialog.newInstance(diamonds, price, currency, wood, iron, stone, gold, promotion, bonusPercent, productId)
          : SpecialBonusDialog.newLimitedInstance(diamonds, price, currency, wood, iron, stone, gold, resources.getWoodBonus(), resources.getIronBonus(), resources.getStoneBonus(), resources.getGoldBonus(), localPackagesItem.getTimeLeft(), bonusPercent, productId);
        // No result listener is passed, so the fragment learns that the dialog has closed through
        // the dismiss listener added next.
        ButtonDialog localSpecialBonusDialog = AppUtils.createDialogFragmentWithListener(SpecialBonusDialog.class, arguments, null);
        SpecialBonusPurchaseDismissListener localSpecialBonusPurchaseDismissListener = new SpecialBonusPurchaseDismissListener(localPremiumBuyDiamondsFragment);
        localSpecialBonusDialog.dismissListeners.add(localSpecialBonusPurchaseDismissListener);
        localSpecialBonusDialog.show(localPremiumBuyDiamondsFragment.getFragmentManager(), "specialBonusDialog");
        return;
      }
      if (packageItem.getNoBonusMessage() != null)
      {
        PremiumBuyDiamondsFragment.showPurchaseConfirm(fragment, packageItem);
        return;
      }
      fragment.detachLoader();
      fragment.enableLayout();
    }
  }
}
