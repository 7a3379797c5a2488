/*
 * Button dialog that shows one chest's contents, built entirely from argument keys: icon, count
 * badge, description, population, happiness flag, resources, units and premium days. When
 * animation is allowed, it starts a looping glow once the chest image is laid out and preloads the
 * claim animation. Pressing the claim button then sets claiming, locks the dialog and posts a
 * ClaimRunnable, which plays that animation before the listener hears of the click. While claiming
 * is true, both dismiss methods return without closing, so the dialog stays up until
 * ClaimAnimationCallback or ClaimRunnable clears the flag.
 */
package app.blackmarket.inventory;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.animation.flash.FLAAnimationCache;
import app.auth.util.SessionUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.Unit;

public class ChestDialogFragment extends ButtonDialog {

    /**
     * Label for the single extra button; it falls back to the claim-chest string when no btn_text
     * argument is given.
     */
    public String buttonText;
    /**
     * True only when btn_text was supplied. It changes the button id from 1 to 2, so a
     * custom-labelled button skips the claim path in onClick and reaches the listener as button 2.
     */
    public boolean hasCustomButtonText;
    public AnimationLayerImageView chestImage;
    /**
     * Read from can_open; decides whether the extra button is enabled.
     */
    public boolean canOpen;
    /**
     * Set while a claim animation is pending. It blocks repeat clicks and both dismiss methods
     * until it is cleared.
     */
    public boolean claiming;
    /**
     * Loaded in onCreateView only when SessionUtils.canAnimate() is true; ClaimRunnable hands it
     * to the clouds animation dialog.
     */
    public FLAAnimationEntity claimAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing boolean or int key reads as false or 0, so unset counts leave their rows
        // hidden.
        Bundle arguments = getArguments();
        canOpen = arguments.getBoolean("can_open");
        String buttonTxt = arguments.getString("btn_text");
        if (buttonTxt == null) {
            buttonText = getString(R.string.inventory_claim_chest);
            hasCustomButtonText = false;
        } else {
            buttonText = buttonTxt;
            hasCustomButtonText = true;
        }
        buttonText = buttonTxt == null ? getString(R.string.inventory_claim_chest) : buttonTxt;

        // The fields that getExtraButtons reads are filled above, before the base view is created.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        int chestIcon = arguments.getInt("chest_icon");
        chestImage = (AnimationLayerImageView) view.findViewById(R.id.dialog_chest_img);
        chestImage.setImageResource(chestIcon);

        int chestCount = arguments.getInt("chest_count");
        // The badge appears only for stacks: for example, a count of 3 shows "3", while 0 or 1
        // leaves it hidden.
        if (chestCount > 1) {
            TextView badge = (TextView) view.findViewById(R.id.dialog_chest_item_badge);
            badge.setText(Integer.toString(chestCount));
            badge.setVisibility(View.VISIBLE);
        }

        // The glow waits for the first global layout because it needs the image's measured width
        // and height.
        if (SessionUtils.canAnimate()) {
            ViewUtils.addOneShotGlobalLayoutListener(chestImage, new GlowLayoutListener(this));
            claimAnimation = FLAAnimationCache.loadAnimation(R.raw.hoard_chest_claim);
        }

        CustomScrollView scrollView = (CustomScrollView) view.findViewById(R.id.view_to_insert);
        // The scroll container is optional in the layout; when present, scrolling toggles clipping
        // of the chest image.
        if (scrollView != null) {
            scrollView.setListener(new ScrollClipListener(this));
        }

        String chestDescription = arguments.getString("chest_description");
        TextView dialogDescription = (TextView) view.findViewById(R.id.dialog_chest_description);
        // A null description hides the text view completely instead of showing it empty.
        if (chestDescription == null) {
            dialogDescription.setVisibility(View.GONE);
        } else {
            dialogDescription.setText(chestDescription);
        }

        int chestPopulation = arguments.getInt("chest_population");
        boolean chestMaxHappiness = arguments.getBoolean("chest_max_happiness");
        if (chestMaxHappiness) {
            TextView dialogHappiness = (TextView) view.findViewById(R.id.dialog_chest_happiness);
            dialogHappiness.setVisibility(View.VISIBLE);
        }
        // A population of 0 hides its row; any other value, negative included, is formatted and
        // shown.
        if (chestPopulation != 0) {
            TextView dialogPopulation = (TextView) view.findViewById(R.id.dialog_chest_population);
            dialogPopulation.setText(NumberUtils.formatObject(chestPopulation));
            dialogPopulation.setVisibility(View.VISIBLE);
            // The icon sits after the number: on the left in right-to-left locales and on the
            // right otherwise, matching the resource rows below.
            if (LocaleHelper.isRtl) {
                dialogPopulation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_population, 0, 0, 0);
            } else {
                dialogPopulation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_population, 0);
            }
        }

        // Wood, iron, stone and gold are always shown, even at 0, while units and premium days
        // need a positive count.
        int chestWood = arguments.getInt("chest_wood");
        TextView dialogWood = (TextView) view.findViewById(R.id.dialog_chest_wood);
        dialogWood.setText(NumberUtils.formatObject(chestWood));
        int chestIron = arguments.getInt("chest_iron");
        TextView dialogIron = (TextView) view.findViewById(R.id.dialog_chest_iron);
        dialogIron.setText(NumberUtils.formatObject(chestIron));
        int chestStone = arguments.getInt("chest_stone");
        TextView dialogStone = (TextView) view.findViewById(R.id.dialog_chest_stone);
        dialogStone.setText(NumberUtils.formatObject(chestStone));
        int chestGold = arguments.getInt("chest_gold");
        TextView dialogGold = (TextView) view.findViewById(R.id.dialog_chest_gold);
        dialogGold.setText(NumberUtils.formatObject(chestGold));

        int chestArchers = arguments.getInt("chest_archers");
        if (chestArchers > 0) {
            TextView archersItem = (TextView) view.findViewById(R.id.dialog_chest_archer);
            archersItem.setVisibility(View.VISIBLE);
            archersItem.setText(NumberUtils.formatObject(chestArchers));
            applyItemIcon(archersItem);
        }

        int chestSpies = arguments.getInt("chest_spies");
        if (chestSpies > 0) {
            TextView spyItem = (TextView) view.findViewById(R.id.dialog_chest_spy);
            spyItem.setVisibility(View.VISIBLE);
            spyItem.setText(NumberUtils.formatObject(chestSpies));
            applyItemIcon(spyItem);
        }

        int chestCarts = arguments.getInt("chest_carts");
        if (chestCarts > 0) {
            TextView cartItem = (TextView) view.findViewById(R.id.dialog_chest_cart);
            cartItem.setVisibility(View.VISIBLE);
            cartItem.setText(NumberUtils.formatObject(chestCarts));
            applyItemIcon(cartItem);
        }

        int premiumDays = arguments.getInt("chest_premium");
        if (premiumDays > 0) {
            TextView premiumItem = (TextView) view.findViewById(R.id.dialog_chest_premium);
            premiumItem.setVisibility(View.VISIBLE);
            String days = getString(R.string.common_days);
            // For example, 7 premium days shows the formatted 7, a space, then the localized days
            // word.
            premiumItem.setText(NumberUtils.formatObject(premiumDays) + " " + days);
            applyItemIcon(premiumItem);
        }

        // The fixed resource rows follow the same icon-after-number rule as the population row.
        if (LocaleHelper.isRtl) {
            dialogWood.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_wood, 0, 0, 0);
            dialogIron.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_iron, 0, 0, 0);
            dialogStone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_stone, 0, 0, 0);
            dialogGold.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
        } else {
            dialogWood.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_wood, 0);
            dialogIron.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_iron, 0);
            dialogStone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_stone, 0);
            dialogGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
        }

        return view;
    }

    /**
     * Gives a unit or premium row a square icon of 21 dp, converted to pixels, placed after the
     * number by locale direction. Any other view id leaves bitmapDrawable null, so the view keeps
     * its drawables.
     */
    public final void applyItemIcon(TextView textView) {
        BitmapDrawable bitmapDrawable = null;
        Bitmap resized;
        int size;
        Bitmap bitmap;
        switch (textView.getId()) {
            case R.id.dialog_chest_archer:
                bitmap = BitmapUtils.getUnitBackground(getActivity(), Unit.LIGHT_ARCHER.describe().toLowerCase(), true);
                size = ScreenUtils.dpToPx(21F, getActivity());
                // Scaling without filtering forces the bitmap to exactly size by size pixels,
                // whatever its source aspect.
                resized = Bitmap.createScaledBitmap(bitmap, size, size, false);
                bitmapDrawable = new BitmapDrawable(getResources(), resized);
                break;
            case R.id.dialog_chest_spy:
                bitmap = BitmapUtils.getUnitBackground(getActivity(), Unit.LIGHT_SPY.describe().toLowerCase(), true);
                size = ScreenUtils.dpToPx(21F, getActivity());
                resized = Bitmap.createScaledBitmap(bitmap, size, size, false);
                bitmapDrawable = new BitmapDrawable(getResources(), resized);
                break;
            case R.id.dialog_chest_cart:
                bitmap = BitmapUtils.getUnitBackground(getActivity(), Unit.LIGHT_CART.describe().toLowerCase(), true);
                size = ScreenUtils.dpToPx(21F, getActivity());
                resized = Bitmap.createScaledBitmap(bitmap, size, size, false);
                bitmapDrawable = new BitmapDrawable(getResources(), resized);
                break;
            case R.id.dialog_chest_premium:
                // Premium uses a packaged drawable, cast to BitmapDrawable to reach its bitmap,
                // rather than a unit background.
                BitmapDrawable d = (BitmapDrawable) getResources().getDrawable(R.drawable.img_premium);
                bitmap = d.getBitmap();
                size = ScreenUtils.dpToPx(21F, getActivity());
                resized = Bitmap.createScaledBitmap(bitmap, size, size, false);
                bitmapDrawable = new BitmapDrawable(getResources(), resized);
                break;
        }
        if (bitmapDrawable != null) {
            if (LocaleHelper.isRtl) {
                textView.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, null, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, bitmapDrawable, null);
            }
        }
    }

    @Override
    public List<Button> getExtraButtons() {
        // Only one extra button is returned; its id of 1 or 2 is what onClick and the button
        // listener switch on.
        IOButton warChestButton = new IOButton(getActivity());
        warChestButton.setId(hasCustomButtonText ? 2 : 1);
        warChestButton.setText(buttonText);
        List<Button> buttons = new ArrayList<Button>();
        // A chest that cannot be opened still shows the button, but disabled.
        warChestButton.setEnabled(canOpen);
        buttons.add(warChestButton);
        return buttons;
    }

    @Override
    public void onClick(View view) {
        // Without animation the base class handles the click; everything in this branch runs only
        // when animation is allowed.
        if (SessionUtils.canAnimate()) {
            // The sound plays even when the click is then ignored below.
            soundFx.playSound();
            // Ignoring clicks while claiming stops a second claim from being posted during the
            // animation.
            if (listener == null || claiming) {
                return;
            }
            int buttonId = view.getId();
            // Button 1 claims the chest: the claim animation plays before the listener is notified
            if (buttonId == 1) {
                claiming = true;
                Dialog dialog = getDialog();
                // With no dialog window to lock, the claim skips the animation and notifies the
                // listener at once.
                if (dialog == null) {
                    claiming = false;
                    listener.onButtonClick(ChestDialogFragment.this, result, buttonId);
                } else {
                    // Making the dialog non-cancelable keeps back presses and outside touches from
                    // closing it; the claim runnable then runs after 80 ms.
                    dialog.setCancelable(false);
                    new Handler().postDelayed(new ClaimRunnable(this, buttonId), 80);
                }
            } else {
                listener.onButtonClick(ChestDialogFragment.this, result, view.getId());
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void dismiss() {
        // Whoever clears claiming does so before invoking the listener, so the listener's own
        // dismiss call goes through.
        if (claiming) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (claiming) {
            return;
        }
        super.dismissAllowingStateLoss();
    }
}
