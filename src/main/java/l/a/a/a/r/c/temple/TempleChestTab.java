/*
 * Fragment for the temple chest screen: four pack tabs, three chest slots, a lucky charm item, a
 * discount banner and a next-reset timer. refreshContent redraws all of it from the
 * TempleChestsEntity model. onClick disables the root view and layout, then sends tab and change
 * presses to controller.chooseGift, chest presses to an async openChest request, and next-chest
 * presses to openGifts or loadChest. applyParams either re-enables the view or, when
 * ItemBuyListener has set reloadPending, reloads instead. Pack ids 1 to 4 select the tab and index
 * the chest types at id minus one.
 */
package l.a.a.a.r.c.temple;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import temple.ChestResultCallback;
import temple.TempleController;
import l.a.a.a.r.c.shop.ItemDetailDialog;
import tabs.BaseTabFragment;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;
import org.pelrirel.android.v6.util.NumberUtils;
import app.auth.util.SessionUtils;

public class TempleChestTab extends BaseTabFragment<TempleChestsEntity, TempleController> implements View.OnClickListener, CountdownManager.CountdownListener {

    /**
     * Static, so it is shared by every instance; initUi replaces it, and refreshContent keeps its
     * "paramId" and "option" keys in step with the model's selected option.
     */
    public static Bundle selectionArgs;

    public View normalTab;
    public View specialTab;
    public View extraTab;
    public View extraPlusTab;

    public TextView infoText;
    public ImageView bonusTypeImage;
    public IOButton changeButton;
    public StrikeThroughRedTextView emptyStrikeText;
    public TextView bonusAmountText;
    public View firstChestView;
    public View secondChestView;
    public View thirdChestView;
    public IOButton nextChestButton;
    public TextView upToText;
    public ViewGroup luckyCharmGroup;
    public URLImageView itemImage;
    public TextView itemCountText;
    public CheckBox luckyCharmCheck;
    public IOButton buyButton;
    public TextView itemNameText;
    public LinearLayout chooseButtonsGroup;
    public View titleChoose;
    public TextView nextChestTimerText;
    public DiamondDiscountBanner discountBanner;
    public TextView discountTimerText;
    public CountdownManager discountTimer;

    /**
     * Slot index 0 to 2 taken from the pressed chest button's tag, or -1 until a chest is opened;
     * updateChestView compares it with each slot's tag to find the opened chest.
     */
    public int selectedChest = -1;
    public CountdownManager nextChestTimer;
    /**
     * Set by ItemBuyListener before it calls applyParams, which uses it once and then clears it.
     */
    public boolean reloadPending;
    /**
     * While false, onClick returns at once, so no press disables the view or reaches the
     * controller.
     */
    public boolean chestsAvailable;

    /**
     * Both countdown managers use this tab as listener, so the end of either the discount or the
     * next-reset countdown reloads the chests; the id is not checked.
     */
    @Override
    public void onCountdownFinished(int id) {
        // The view is disabled before loading so no press can start another request while
        // loadChest runs.
        disableRootView();
        disableLayout();
        controller.loadChest();
    }

    @Override
    public void initUi(View view) {
        selectionArgs = new Bundle();
        normalTab = view.findViewById(R.id.normal);
        normalTab.setOnClickListener(this);
        setupTabButton(normalTab, R.string.temple_normal);
        specialTab = view.findViewById(R.id.special);
        setupTabButton(specialTab, R.string.temple_special);
        extraTab = view.findViewById(R.id.extra);
        setupTabButton(extraTab, R.string.temple_extra);
        extraPlusTab = view.findViewById(R.id.extra_plus);
        setupTabButton(extraPlusTab, R.string.temple_extra_plus);

        infoText = view.findViewById(R.id.info_normal);
        bonusTypeImage = view.findViewById(R.id.image_bonus_type);
        changeButton = view.findViewById(R.id.change);
        changeButton.setOnClickListener(this);
        emptyStrikeText = view.findViewById(R.id.or_empty_strike);
        bonusAmountText = view.findViewById(R.id.bonus_amount);
        firstChestView = view.findViewById(R.id.first_chest);
        secondChestView = view.findViewById(R.id.second_chest);
        thirdChestView = view.findViewById(R.id.third_chest);
        nextChestButton = view.findViewById(R.id.next_chest_button);
        nextChestButton.setOnClickListener(this);
        upToText = view.findViewById(R.id.up_to);

        luckyCharmGroup = view.findViewById(R.id.lucky_charm_group);
        itemImage = view.findViewById(R.id.item_image);
        itemCountText = view.findViewById(R.id.item_count);
        luckyCharmCheck = view.findViewById(R.id.check_lucky_charm);
        buyButton = view.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);
        itemNameText = view.findViewById(R.id.item_name);
        chooseButtonsGroup = view.findViewById(R.id.choose_buttons_group);
        titleChoose = view.findViewById(R.id.title_choose);
        nextChestTimerText = view.findViewById(R.id.timer_next_chest);
        discountBanner = view.findViewById(R.id.diamond_discount_banner_temple);
        discountTimer = new CountdownManager(this);
        discountTimerText = discountBanner.findViewById(R.id.timer_diamond_discount_banner);
        // Level 4 clears clipping on five ancestors: levels 4, 3, 2, 1 and 0 each clear one
        // parent, and recursion stops after level 0.
        disableParentClipping(view, 4);
        nextChestTimer = new CountdownManager(this);
    }

    @Override
    public void refreshContent() {
        // Without a selection both keys are removed, so a reader of selectionArgs sees no stale
        // pack.
        TempleChestsEntity.SelectedOption selectedOption = model.getSelectedOption();
        if (selectedOption == null) {
            selectionArgs.remove("paramId");
            selectionArgs.remove("option");
        } else {
            selectionArgs.putInt("paramId", selectedOption.getPackId());
            selectionArgs.putString("option", selectedOption.getType());
        }

        // No further step and nothing won means every chest is opened, so the tab shows its
        // all-opened state.
        if (!model.isHaveNextStep() && model.getWonOption() == null) {
            setChestsAvailable(false);
        } else {
            setChestsAvailable(true);

            selectTab(getSelectedIndex(model.getSelectedOption()));

            boolean chestWon = model.getWonOption() != null;
            if (!chestWon) {
                TempleChestsEntity.SelectedOption currentOption = model.getSelectedOption();
                if (currentOption != null) {
                    String type = currentOption.getType();
                    // A two-character type is drawn as a unit background bitmap; any other type
                    // maps to a reward icon resource.
                    if (type.length() == 2) {
                        Bitmap unitIcon = BitmapUtils.getUnitBackground(getActivity(), type, true);
                        bonusTypeImage.setImageBitmap(unitIcon);
                    } else {
                        int resId = IconMapper.getRewardResourceIcon(type);
                        bonusTypeImage.setImageResource(resId);
                    }
                    String bonus = LocaleHelper.format(" %s ", currentOption.getMaxAmount());
                    bonusAmountText.setText(bonus);
                    setInfoVisible(false);
                    // The strike on the "or empty" text is added only for pack 4.
                    boolean addStrike = currentOption.getPackId() == 4;
                    emptyStrikeText.setAddStrike(addStrike);
                } else {
                    infoText.setText(model.getFreeChestInfo());
                    setInfoVisible(true);
                }
                showChestPrices(model.getChestTypes());
                // The lucky charm row needs at least one item and a non-bonus chest, and it only
                // ever shows the first item.
                if (model.getIoItems() != null && model.getIoItems().length > 0 && !model.isBonusChest()) {
                    luckyCharmGroup.setVisibility(View.VISIBLE);
                    ImperialItem item = model.getIoItems()[0];
                    itemImage.setScaleTypeForReal(ImageView.ScaleType.CENTER_INSIDE);
                    String imageUrl = item.getImage();
                    getContext();
                    itemImage.loadUrl(imageUrl, -1, -1);
                    int itemQuantity = item.getItemCount();
                    itemCountText.setText(String.valueOf(itemQuantity));
                    itemNameText.setText(item.getName());
                    // With charms in stock the player can tick the check box; at zero the box is
                    // hidden and unticked and the buy button is offered.
                    if (itemQuantity > 0) {
                        luckyCharmCheck.setVisibility(View.VISIBLE);
                        buyButton.setVisibility(View.GONE);
                    } else {
                        luckyCharmCheck.setVisibility(View.GONE);
                        luckyCharmCheck.setChecked(false);
                        buyButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    luckyCharmGroup.setVisibility(View.GONE);
                }
            } else {
                // Once a reward is shown the box is unticked, so the next opening does not use a
                // charm unless the player ticks it again.
                luckyCharmCheck.setChecked(false);
            }
            setActionsEnabled(!chestWon);
            int selectedIndex = getSelectedIndex(model.getSelectedOption());
            // The price comes from chestTypes[packId - 1], e.g. no selection gives index 1 and so
            // chestTypes[0]; this expects pack ids 1 to 4.
            int price = model.getChestTypes()[selectedIndex - 1].getPrice();
            // All three slots get the same price, and a price of 0 makes updateChestView show the
            // free label.
            updateChestView(firstChestView, price, true);
            updateChestView(secondChestView, price, true);
            updateChestView(thirdChestView, price, true);
            // The next-chest button appears only while a reward is shown and another step remains.
            if (model.getWonOption() != null && model.isHaveNextStep()) {
                nextChestButton.setVisibility(View.VISIBLE);
            } else {
                nextChestButton.setVisibility(View.GONE);
            }
            if (isInTutorial) {
                chooseButtonsGroup.setVisibility(View.GONE);
                luckyCharmGroup.setVisibility(View.GONE);
            }
        }
        // The promotion time arrives in seconds: 90 becomes 90000 ms, the label starts at 89000 ms
        // formatted, and the countdown entry runs from 90000.
        BuildScreenEntity.DiamondDiscount promotion = model.getTemplePromotion();
        if (promotion != null) {
            String promotionName = promotion.getTitle();
            String iconUrl = null;
            long timeLeftSeconds = promotion.getTimeLeft();
            long timeLeftMills = timeLeftSeconds * 1000;
            discountBanner.setDiscount(iconUrl, promotionName);
            String leftTimeFormatted = TimeFormatter.formatDuration(timeLeftMills - 1000, true);
            discountTimerText.setText(leftTimeFormatted);
            // The entry keyed by the banner text's id is removed before a new one is added, so
            // repeated refreshes keep one countdown for the banner.
            discountTimer.reset();
            discountTimer.removeEntry(discountTimerText.getId());
            CountdownManager.Entry2 productItem = new CountdownManager.Entry2(timeLeftMills, discountTimerText.getId(), discountTimerText);
            discountTimer.addEntry(productItem);
            discountBanner.setVisibility(View.VISIBLE);
        } else {
            discountBanner.setVisibility(View.GONE);
        }
        // The next-reset countdown is rebuilt on every refresh, whether chests remain or not,
        // under the fixed entry id 0.
        long timeLeftSeconds = model.getNextResetTimeLeft();
        long timeLeftMills = timeLeftSeconds * 1000;
        String leftTimeFormatted = TimeFormatter.formatDuration(timeLeftMills - 1000, true);
        nextChestTimerText.setText(leftTimeFormatted);
        nextChestTimer.reset();
        nextChestTimer.removeEntry(0);
        CountdownManager.Entry2 productItem = new CountdownManager.Entry2(timeLeftMills, 0, nextChestTimerText);
        nextChestTimer.addEntry(productItem);
    }

    /**
     * Walks up the parent chain so content can draw outside its parents' bounds; a null or
     * non-ViewGroup parent ends the walk early.
     */
    public final void disableParentClipping(View view, int level) {
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup parentVG = (ViewGroup) parent;
            parentVG.setClipChildren(false);
            parentVG.setClipToPadding(false);
            if (level > 0) {
                disableParentClipping(parentVG, level - 1);
            }
        }
    }

    /**
     * Returns the selected option's pack id, or 1 for the normal pack when nothing is selected.
     */
    public final int getSelectedIndex(TempleChestsEntity.SelectedOption selectedOption) {
        return selectedOption != null ? selectedOption.getPackId() : 1;
    }

    public final void setActionsEnabled(boolean enabled) {
        normalTab.setEnabled(enabled);
        specialTab.setEnabled(enabled);
        extraTab.setEnabled(enabled);
        extraPlusTab.setEnabled(enabled);
        changeButton.setEnabled(enabled);
        // The check box is made unclickable rather than disabled like the other controls.
        luckyCharmCheck.setClickable(enabled);
        buyButton.setEnabled(enabled);
    }

    /**
     * Releases the slot's layer animation and asks for a redraw, so a played reward animation does
     * not stay on screen.
     */
    public final void resetChestAnimation(View chestView) {
        AnimationLayerImageView chestAnim = chestView.findViewById(R.id.chest_anim);
        chestAnim.release();
        chestAnim.postInvalidate();
    }

    /**
     * Stores the flag that gates onClick, then sets up the slots: in the available state it aligns
     * the info text by layout direction and enables the three chest buttons tagged 0, 1 and 2.
     */
    public final void setChestsAvailable(boolean available) {
        chestsAvailable = available;
        if (available) {
            int textAlign = LocaleHelper.isRtl ? Gravity.RIGHT : Gravity.LEFT;
            infoText.setGravity(textAlign);
            setupChestButton(firstChestView, 0, true);
            setupChestButton(secondChestView, 1, true);
            setupChestButton(thirdChestView, 2, true);
            titleChoose.setVisibility(View.VISIBLE);
        } else {
            // In the all-opened state the slots get price 0 and the unavailable flag, which shows
            // greyed chests, and every action is disabled while tab prices stay visible.
            luckyCharmGroup.setVisibility(View.GONE);
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(R.string.temple_all_chests_are_opened);
            infoText.setGravity(Gravity.CENTER);
            setupChestButton(firstChestView, 0, false);
            setupChestButton(secondChestView, 1, false);
            setupChestButton(thirdChestView, 2, false);
            updateChestView(firstChestView, 0, false);
            updateChestView(secondChestView, 0, false);
            updateChestView(thirdChestView, 0, false);
            setActionsEnabled(false);
            showChestPrices(model.getChestTypes());
            titleChoose.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Expects at least four chest types in tab order normal, special, extra, extra plus; a null
     * array leaves the prices unchanged.
     */
    public final void showChestPrices(TempleChestsEntity.ChestTypesItem[] types) {
        if (types != null) {
            setPriceText(normalTab, types[0].getPrice());
            setPriceText(specialTab, types[1].getPrice());
            setPriceText(extraTab, types[2].getPrice());
            setPriceText(extraPlusTab, types[3].getPrice());
        }
    }

    /**
     * Tags both the slot and its button with the slot index: onClick reads the button's tag, while
     * updateChestView reads the slot's tag.
     */
    public final void setupChestButton(View chestView, int selectedChest, boolean enabled) {
        chestView.setTag(selectedChest);
        IOButton button = chestView.findViewById(R.id.open_chest_button);
        button.setTag(selectedChest);
        button.setOnClickListener(this);
        button.setEnabled(enabled);
    }

    public final void setupTabButton(View tabView, @StringRes int titleRes) {
        TextView buttonTitle = tabView.findViewById(R.id.button_title);
        buttonTitle.setText(titleRes);
        tabView.setOnClickListener(this);
    }

    /**
     * Scale is reset to 1 first, then the chest is drawn greyed when unavailable, as a bonus
     * chest, or by step icon. withGift picks the opened image.
     */
    public final void setChestImage(ImageView chestImage, ImageView chestBgr, ImageView percentView, boolean withGift, int selectedChest, boolean availableChest) {
        chestImage.setScaleX(1);
        chestImage.setScaleY(1);
        if (!availableChest) {
            Drawable drawable = ContextCompat.getDrawable(chestImage.getContext(), R.drawable.img_chest_1);
            BitmapUtils.desaturate(drawable);
            chestImage.setImageDrawable(drawable);
            return;
        }

        // Before a reward is won the model's bonus flag decides; after a win, whether the won step
        // came from a bonus step decides.
        boolean bonusChest = (model.isBonusChest() && model.getWonOption() == null) || (model.getWonOption() != null && model.isFromBonusStep());
        if (bonusChest) {
            // An opened bonus chest hides the percent image, and a closed one shows it.
            if (withGift) {
                percentView.setVisibility(View.GONE);
                chestImage.setImageResource(R.drawable.img_chest_7_open);
            } else {
                percentView.setVisibility(View.VISIBLE);
                chestImage.setImageResource(R.drawable.img_chest_7);
            }
            chestBgr.setBackgroundResource(R.drawable.img_reward_bgr_extra);
        } else {
            chestImage.setImageResource(withGift ? IconMapper.getOpenedChestIcon(selectedChest)
                    : IconMapper.getChestIcon(selectedChest));
            chestBgr.setBackgroundResource(R.drawable.img_reward_bgr_normal);
        }
    }

    public final void setPriceText(View tabView, int price) {
        TextView buttonTitle = tabView.findViewById(R.id.price);
        buttonTitle.setText(NumberUtils.formatCompact(price));
    }

    /**
     * The info text and the bonus row (type icon, amount, change button, strike text, up-to label)
     * are shown in turn, never together.
     */
    public final void setInfoVisible(boolean visible) {
        int infoVisibility = visible ? View.VISIBLE : View.GONE;
        int extraVisibility = visible ? View.GONE : View.VISIBLE;
        infoText.setVisibility(infoVisibility);
        bonusTypeImage.setVisibility(extraVisibility);
        bonusAmountText.setVisibility(extraVisibility);
        changeButton.setVisibility(extraVisibility);
        emptyStrikeText.setVisibility(extraVisibility);
        upToText.setVisibility(extraVisibility);
    }

    /**
     * Draws one slot. Before a win it shows the price, closed chest and button for the current
     * step. After a win it uses the previous step, and only the slot whose tag equals
     * selectedChest shows the opened chest, reward and amounts.
     */
    public final void updateChestView(View chestView, int freePrice, boolean availableChest) {
        TextView chestPriceText = chestView.findViewById(R.id.chest_price);
        ImageView chestImage = chestView.findViewById(R.id.chest_image);
        Button openChestButton = chestView.findViewById(R.id.open_chest_button);
        ImageView gift = chestView.findViewById(R.id.chest_gift);
        ImageView chestBgr = chestView.findViewById(R.id.chest_bgr);
        AnimationLayerImageView chestAnim = chestView.findViewById(R.id.chest_anim);
        ImageView bonusPercentImg = chestView.findViewById(R.id.bonus_percent_img);
        StrikeThroughRedTextView strikeAmount = chestView.findViewById(R.id.strike_amount);
        bonusPercentImg.setVisibility(View.GONE);
        // A running temple promotion shows the bonus percent image on every slot; setChestImage
        // may then change its visibility again for bonus chests.
        if (model.getTemplePromotion() != null) {
            bonusPercentImg.setImageResource(R.drawable.bonus_fifty_percent_temple);
            bonusPercentImg.setVisibility(View.VISIBLE);
        } else {
            bonusPercentImg.setVisibility(View.GONE);
        }

        if (availableChest) {
            chestAnim.setVisibility(View.VISIBLE);
        } else {
            chestAnim.setVisibility(View.GONE);
        }
        // Any earlier layer animation is released before the slot is redrawn.
        chestAnim.release();
        boolean chestWon = model.getWonOption() != null;
        if (!chestWon) {
            strikeAmount.setVisibility(View.GONE);
            // A price of 0 shows the free label with no icon and the default button; any other
            // price shows the diamond icon and the diamond button.
            if (freePrice == 0) {
                chestPriceText.setText(R.string.temple_free);
                chestPriceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                openChestButton.setBackgroundResource(R.drawable.button_default_selector_small);
            } else {
                chestPriceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_diamonds, 0);
                chestPriceText.setText(NumberUtils.formatCompact(freePrice));
                openChestButton.setBackgroundResource(R.drawable.button_diamonds_selector_small);
            }
            setChestImage(chestImage, chestBgr, bonusPercentImg, false, model.getCurrentStep(), availableChest);
            openChestButton.setVisibility(View.VISIBLE);
            chestPriceText.setVisibility(View.VISIBLE);
            gift.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // Requires setupChestButton to have tagged the slot, since the tag is unboxed to an
            // int.
            int chestIndex = (int) chestView.getTag();
            boolean openedChest = selectedChest == chestIndex;
            setChestImage(chestImage, chestBgr, bonusPercentImg, openedChest, model.getPreviousStep(), availableChest);
            openChestButton.setVisibility(View.GONE);
            chestPriceText.setVisibility(View.INVISIBLE);
            if (openedChest) {
                bonusPercentImg.setVisibility(View.GONE);
                TempleChestsEntity.WonOption wonOption = model.getWonOption();
                if (wonOption != null) {
                    String type = wonOption.getType();
                    if (type != null) {
                        // "empty" shows nothing, a two-character type a unit bitmap, and any other
                        // type a reward icon.
                        if (type.equals("empty")) {
                            gift.setImageResource(android.R.color.transparent);
                        } else if (type.length() == 2) {
                            gift.setImageBitmap(BitmapUtils.getUnitBackground(getContext(), type, true));
                        } else {
                            gift.setImageResource(IconMapper.getRewardResourceIcon(type));
                        }
                        // The base amount is shown struck through diagonally beside the won
                        // amount; for empty, happiness and cut_research_time both are cleared.
                        strikeAmount.setIsDiagonal(true);
                        strikeAmount.setText(model.getWonOption().getAmountBase());
                        strikeAmount.setVisibility(View.VISIBLE);
                        String amount = wonOption.getAmount();
                        if (type.equals("empty") || type.equals("happiness") || type.equals("cut_research_time")) {
                            strikeAmount.setVisibility(View.GONE);
                            amount = "";
                        }
                        chestPriceText.setText(amount);
                        chestPriceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        chestPriceText.setVisibility(View.VISIBLE);
                    }
                    // The reward grows from zero to full size around its centre over 1000 ms, and
                    // fillAfter keeps the final size.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(1000);
                    scaleAnimation.setFillAfter(true);
                    gift.startAnimation(scaleAnimation);
                    // A null type is not "empty", so the reward animation may still play for it.
                    boolean chestEmpty = "empty".equals(type);
                    if (!chestEmpty && SessionUtils.canAnimate()) {
                        // The margin is 15% of the layer width: a width of 200 gives 30, so the
                        // animation runs from (30, 30) to (140, height - 60).
                        int margin = (int) (chestAnim.getWidth() * 0.15f);
                        final AppUtils.FlashAnimationRequest request =
                                new AppUtils.FlashAnimationRequest(R.raw.chest_reward);
                        request.startY = request.startX = margin;
                        int width = chestAnim.getWidth();
                        int doubleMargin = margin * 2;
                        float endY = chestAnim.getHeight() - doubleMargin;
                        request.endX = width - doubleMargin;
                        request.endY = endY;
                        request.repeat = false;
                        chestAnim.playAnimation(request, null, -1);
                    }
                } else {
                    strikeAmount.setVisibility(View.GONE);
                }
            } else {
                gift.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Pack ids 1 to 4 each select one tab; any other value leaves all four unselected.
     */
    public final void selectTab(int position) {
        normalTab.setSelected(1 == position);
        specialTab.setSelected(2 == position);
        extraTab.setSelected(3 == position);
        extraPlusTab.setSelected(4 == position);
    }

    @Override
    public void applyParams(Bundle param) {
        // The flag is cleared before reloading so only one call reloads; the selected pack's gifts
        // are reopened, or the chests loaded when nothing is selected.
        if (reloadPending) {
            reloadPending = false;
            if (model != null && model.getSelectedOption() != null) {
                controller.openGifts(model.getSelectedOption().getPackId(), model.getSelectedOption().getType());
            } else {
                controller.loadChest();
            }
        } else {
            // Without a pending reload the view is re-enabled and the tab highlight is restored
            // from the model.
            enableRootView();
            enableLayout();
            selectTab(getSelectedIndex(model.getSelectedOption()));
        }
    }

    @Override
    public void onClick(View v) {
        if (!chestsAvailable) {
            return;
        }
        // Every press disables the view first; ids the switch does not handle fall to default,
        // which enables it again at once.
        disableRootView();
        disableLayout();
        switch (v.getId()) {
            case R.id.normal:
                selectTab(1);
                controller.chooseGift(1);
                break;
            case R.id.special:
                selectTab(2);
                controller.chooseGift(2);
                break;
            case R.id.extra:
                selectTab(3);
                controller.chooseGift(3);
                break;
            case R.id.extra_plus:
                selectTab(4);
                controller.chooseGift(4);
                break;
            // Change asks the controller to choose again for the current pack, or pack 1 when
            // nothing is selected.
            case R.id.change:
                int packId = getSelectedIndex(model.getSelectedOption());
                controller.chooseGift(packId);
                break;
            case R.id.open_chest_button:
                // The tag holds the slot index set by setupChestButton, which later picks the slot
                // that shows the reward.
                selectedChest = (Integer) v.getTag();
                if (model != null) {
                    final int availableDiamonds = model.getAvailableDiamonds();
                    int selectedIndex = getSelectedIndex(model.getSelectedOption());
                    int price = model.getChestTypes()[selectedIndex - 1].getPrice();
                    // With 30 diamonds and a price of 50 the dialog shows both values and no
                    // request is sent.
                    if (availableDiamonds < price) {
                        showNotEnoughDiamondsDialog(availableDiamonds, price);
                        return;
                    }
                    setActionsEnabled(false);
                    boolean bonusChest = model.isBonusChest();
                    // A charm is used only when its box is visible and ticked and the chest is not
                    // a bonus chest; the box is then hidden while keeping its space.
                    boolean useLuckyCharm = luckyCharmCheck.getVisibility() == View.VISIBLE && luckyCharmCheck.isChecked() && !model.isBonusChest();
                    if (luckyCharmCheck.getVisibility() == View.VISIBLE) {
                        luckyCharmCheck.setVisibility(View.INVISIBLE);
                    }
                    if (model.getIoItems() != null && model.getIoItems().length > 0 && useLuckyCharm) {
                        // The shown count drops by one at once, never below zero, by parsing the
                        // text refreshContent set.
                        int itemCount = Integer.parseInt(itemCountText.getText().toString());
                        if (itemCount > 0) {
                            itemCount--;
                        }
                        itemCountText.setText(String.valueOf(itemCount));
                    }
                    // open chest
                    AsyncServiceFactory.createAsyncService(
                            TempleAsyncSevice.class,
                            new ChestResultCallback(controller, controller.callback))
                            .openChest(selectedIndex, bonusChest, useLuckyCharm);
                }
                break;
            // Releases all three slot animations and hides the button, then reloads the same way
            // as a pending reload in applyParams.
            case R.id.next_chest_button:
                resetChestAnimation(firstChestView);
                resetChestAnimation(secondChestView);
                resetChestAnimation(thirdChestView);
                nextChestButton.setVisibility(View.GONE);
                TempleChestsEntity.SelectedOption selectedOption = model.getSelectedOption();
                if (selectedOption == null) {
                    controller.loadChest();
                } else {
                    controller.openGifts(selectedOption.getPackId(), selectedOption.getType());
                }
                break;
            case R.id.buy_button:
                // The dialog covers the first item only; its buttons go to ItemBuyListener, and
                // the view stays disabled until ItemDialogDismissListener re-enables it on close.
                final ImperialItem item = model.getIoItems()[0];
                ItemDetailDialog dialog = ItemDetailDialog.newInstance(item, 1);
                dialog.showBuyButton = true;
                dialog.listener = new ItemBuyListener(this, item);
                ItemDialogDismissListener dismissListener = new ItemDialogDismissListener(this);
                dialog.dismissListeners.add(dismissListener);
                dialog.show(getFragmentManager(), "item_dialog_tag");
                break;
            default:
                enableRootView();
                enableLayout();
                break;
        }
    }

    /**
     * Resets both countdown managers, which hold this tab as listener and its text views, before
     * the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        if (nextChestTimer != null) {
            nextChestTimer.reset();
        }
        if (discountTimer != null) {
            discountTimer.reset();
        }
        super.onDestroyView();
    }

    /**
     * Always false, so this tab never reports that it can go back.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_temple_chest_tab;
    }
}
