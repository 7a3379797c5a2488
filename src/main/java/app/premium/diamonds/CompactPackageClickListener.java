/*
 * Handles a tap on a diamond package in the compact purchase list by opening the dialog that fits
 * the package. Each tap first disables the layout and plays a sound. The fragment's shared
 * inventoryLoaded flag then acts as a guard, so only one tap is handled until a dismiss listener
 * or the final branch clears it. Bonus packages open a special bonus dialog, in a plain or a
 * limited form. Packages with a no-bonus message open a notice built from the cheapest plain
 * price, and any other package restores the layout at once.
 */
package app.premium.diamonds;

import android.os.Bundle;
import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.bonus.SpecialBonusDialog;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public class CompactPackageClickListener implements View.OnClickListener {

    public final PremiumBuyDiamondsCompactFragment fragment;
    public final PremiumBuyDiamondsEntity.PackagesItem item;

    public CompactPackageClickListener(PremiumBuyDiamondsCompactFragment fragment, PremiumBuyDiamondsEntity.PackagesItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.disableLayout();
        fragment.playSoundFx();

        // A tap that arrives while the flag is set only disables the layout and plays the sound.
        // SpecialBonusDismissListener, CompactViewDismissListener or the last branch below clears
        // the flag again.
        if (!fragment.inventoryLoaded) {
            fragment.inventoryLoaded = true;

            if (item.isWithBonusResources()) {
                int id = item.getCategoryId();
                String prefix = item.getInfoPrefix();
                String suffix = item.getInfoSuffix();
                boolean bestOffer = item.isBestOffer();
                final int chestAmountMod = item.getChestAmountMod();
                final String chestHourMod = item.getChestHourMod();
                PremiumBuyDiamondsEntity.PackagesItem.Resources resources = item.getResources();
                int wood = resources.getWood();
                int iron = resources.getIron();
                int stone = resources.getStone();
                int gold = resources.getGold();

                Bundle b;
                // Limited offers also pass unit counts, premium days and the item's time left, all
                // read from the same resources object and item.
                if (!item.isLimitedOffer()) {
                    b = SpecialBonusDialog.newInstance(id, prefix, suffix, wood, iron, stone, gold,
                            bestOffer, chestAmountMod, chestHourMod);
                } else {
                    int archers = resources.getArchers();
                    int spies = resources.getSpies();
                    int carts = resources.getCarts();
                    int premiumDays = resources.getPremiumDays();
                    int hours = item.getTimeLeft();
                    b = SpecialBonusDialog.newLimitedInstance(id, prefix, suffix, wood, iron, stone,
                            gold, archers, spies, carts, premiumDays, hours, chestAmountMod,
                            chestHourMod);
                }

                ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(
                        SpecialBonusDialog.class, b, null);
                // When the dialog closes, this listener re-enables the layout, detaches the loader
                // and clears inventoryLoaded.
                ButtonDialog.DismissListener listener = new SpecialBonusDismissListener(fragment);
                dialog.dismissListeners.add(listener);
                dialog.show(fragment.getFragmentManager(), "specialBonusDialog");
            } else {
                String noBonusMessage = item.getNoBonusMessage();
                if (noBonusMessage != null) {
                    PremiumBuyDiamondsEntity.PackagesItem[] packs = fragment.model.getPackages();
                    String displayPrice = "";
                    // Starting at Integer.MAX_VALUE lets the first plain package set the minimum.
                    // Example: plain prices 499, 199 and 999 leave min at 199 and take that
                    // package's display price. If every package has a message, displayPrice stays
                    // the empty string.
                    int min = Integer.MAX_VALUE;
                    // Cheapest package without a bonus message supplies the price shown in the message
                    for (PremiumBuyDiamondsEntity.PackagesItem pack : packs) {
                        if (pack.getNoBonusMessage() == null) {
                            // getPrice must hold a decimal integer string, because Integer.valueOf
                            // throws NumberFormatException on anything else and nothing here
                            // catches it.
                            int p = Integer.valueOf(pack.getPrice());
                            if (p < min) {
                                min = p;
                                displayPrice = pack.getDisplayPrice();
                            }
                        }
                    }
                    // The message is a format string, and its first placeholder receives the
                    // chosen display price.
                    noBonusMessage = String.format(noBonusMessage, displayPrice);
                    ButtonDialog dialog = AppUtils.newNoticeDialog(noBonusMessage, null);
                    ButtonDialog.DismissListener listener = new CompactViewDismissListener(fragment);
                    dialog.dismissListeners.add(listener);
                    dialog.show(fragment.getFragmentManager(), "PremiumBuyDiamondsCompactView");
                } else {
                    // No dialog will reset the state here, so the loader, the layout and the guard
                    // flag are restored directly.
                    fragment.detachLoader();
                    fragment.enableLayout();
                    fragment.inventoryLoaded = false;
                }
            }
        }
    }

}
