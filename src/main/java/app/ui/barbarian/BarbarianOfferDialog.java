/*
 * Shows a timed barbarian chest offer in a dialog and, once a claim succeeds, switches the same
 * views to a reward summary. onViewInflated looks up the views and wires a presenter whose replies
 * come back through onResult. onCreateView fills the offer state (closed chest, price, highlighted
 * multiplier line) and starts a countdown. onResult hides the offer views, shows the four resource
 * rewards and turns the buy button into an OK button. The countdown in the timer field is shared
 * by every exit path: each dismiss and destroy route cancels and clears it first, and an expired
 * countdown dismisses the dialog.
 */
package app.ui.barbarian;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import app.countdown.CountdownTextTimer;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewHolders;
import app.ui.controller.ViewController;
import alliance.AlliancePresenter;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianSpecialOfferClaimedEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public final class BarbarianOfferDialog extends ButtonDialog implements HoldingsController.HoldingListener {
    /**
     * The offer being shown, which must be set before the view is created. When it is null,
     * onCreateView dismisses at once and onViewInflated attaches no buy listener.
     */
    public VillageEntity.BarbarianSpecialOfferEntity offerEntity;
    public TextView chestInfoTextView;
    public ImageView chestImageView;
    /**
     * Optional. Only closeAndNotify tells it; the timeout and the other dismiss paths do not.
     */
    public CloseListener closeListener;
    /**
     * The running countdown, or null when none runs. cancelTimer stops it and clears the field.
     */
    public CountdownTextTimer timer;
    public TextView timerTextView;
    public RelativeLayout timerContainer;
    public TextView diamondsTextView;
    public LinearLayout bonusesContainer;
    public TextView bonusInfoTextView;
    public TextView woodRewardView;
    public TextView ironRewardView;
    public TextView stoneRewardView;
    public TextView goldRewardView;
    public IOButton buyButton;
    public TextView messageTextView;
    /**
     * Presenter created in onViewInflated. Its replies arrive in onResult, and the listener
     * classes use it to claim the offer or to open the diamond shop.
     */
    public AlliancePresenter controller;

    @Override
    public void dismissAllowingStateLoss() {
        // Stops the countdown before the base dismissal, so its expiry cannot dismiss the dialog
        // again afterwards.
        cancelTimer();
        super.dismissAllowingStateLoss();
    }

    public interface CloseListener {
        void onClosed();
    }

    /**
     * Runs when the countdown ends. It cancels and clears the timer, then calls the base
     * dismissAllowingStateLoss directly.
     */
    public static void dismissAfterTimeout(BarbarianOfferDialog barbarianOfferDialog) {
        Intrinsics.checkNotNullParameter(barbarianOfferDialog, "this$0");
        barbarianOfferDialog.cancelTimer();
        barbarianOfferDialog.superDismissAllowingStateLoss();
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object update, Bundle bundle) {
        Intrinsics.checkNotNullParameter(update, "update");
        // Only a claim result changes the dialog; any other update type is ignored. The switch to
        // the reward state is done through visibility and text changes on the views already found,
        // so nothing is inflated again.
        if (update instanceof BarbarianSpecialOfferClaimedEntity) {
            // Once the offer is claimed no countdown may run, or its expiry would dismiss the
            // reward view.
            cancelTimer();
            BarbarianSpecialOfferClaimedEntity barbarianSpecialOfferClaimedEntity = (BarbarianSpecialOfferClaimedEntity) update;
            RelativeLayout relativeLayout = this.timerContainer;
            if (relativeLayout != null) {
                // GONE, so the timer, price and chest info give up their space. The bonus
                // views take their place.
                relativeLayout.setVisibility(View.GONE);
            }
            TextView textView = this.diamondsTextView;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            TextView chestInfo = this.chestInfoTextView;
            if (chestInfo != null) {
                chestInfo.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = this.bonusesContainer;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            TextView bonusInfo = this.bonusInfoTextView;
            if (bonusInfo != null) {
                bonusInfo.setVisibility(View.VISIBLE);
            }
            TextView messageText = this.messageTextView;
            if (messageText != null) {
                messageText.setText("");
            }
            Button button = this.buyButton;
            if (button != null) {
                button.setText(R.string.ok);
            }
            IOButton buttonVar = this.buyButton;
            if (buttonVar != null) {
                buttonVar.setBackgroundResource(R.drawable.button_default_selector_small);
            }
            IOButton buttonVar2 = this.buyButton;
            if (buttonVar2 != null) {
                // Replaces the buy listener, so a second tap cannot claim again. OK then either
                // starts the closing animation or closes the dialog.
                buttonVar2.setOnClickListener(new OkClickListener(this));
            }
            ImageView imageView = this.chestImageView;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.img_barbarian_chest_open);
            }
            TextView woodReward = this.woodRewardView;
            if (woodReward != null) {
                woodReward.setText(NumberUtils.formatObject(Long.valueOf(barbarianSpecialOfferClaimedEntity.getWoodReward())));
            }
            TextView ironReward = this.ironRewardView;
            if (ironReward != null) {
                ironReward.setText(NumberUtils.formatObject(Long.valueOf(barbarianSpecialOfferClaimedEntity.getIronReward())));
            }
            TextView stoneReward = this.stoneRewardView;
            if (stoneReward != null) {
                stoneReward.setText(NumberUtils.formatObject(Long.valueOf(barbarianSpecialOfferClaimedEntity.getStoneReward())));
            }
            TextView goldReward = this.goldRewardView;
            if (goldReward != null) {
                goldReward.setText(NumberUtils.formatObject(Long.valueOf(barbarianSpecialOfferClaimedEntity.getGoldReward())));
            }
            String string = getString(R.string.barbarian_offer_reward_message);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.barbarian_offer_reward_message)");
            String format = LocaleHelper.format(string, barbarianSpecialOfferClaimedEntity.getMultiplier());
            // Highlights the last two characters of the formatted message: a 30-character message,
            // for example, gets characters 28 to 30. A message shorter than two characters gives a
            // negative start, which highlightText catches.
            highlightText(format, format.length() - 2, format.length(), this.bonusInfoTextView);
            // The close button is hidden, so OK is the visible way out of the reward view.
            ImageButton imageButton = (ImageButton) this.rootLayout.findViewById(R.id.close_ib);
            if (imageButton != null) {
                imageButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewInflated(View view) {
        Intrinsics.checkNotNullParameter(view, "dialogView");
        applyContentPadding();
        // A new presenter is made for each inflation. Setting updateListener to this routes its
        // results to onResult. The activity becomes its callback, so the host activity must
        // implement ViewController.Callback, or the cast throws.
        AlliancePresenter presenter = new AlliancePresenter();
        this.controller = presenter;
        if (presenter != null) {
            presenter.updateListener = this;
        }
        if (presenter != null) {
            presenter.callback = (ViewController.Callback) getActivity();
        }
        this.messageTextView = (TextView) view.findViewById(R.id.message_text_view);
        this.chestImageView = (ImageView) view.findViewById(R.id.chest_image_view);
        this.bonusInfoTextView = (TextView) view.findViewById(R.id.bonus_info_text_view);
        this.bonusesContainer = (LinearLayout) view.findViewById(R.id.bonuses_container);
        this.chestInfoTextView = (TextView) view.findViewById(R.id.chest_info_text_view);
        this.timerContainer = (RelativeLayout) view.findViewById(R.id.timer_container);
        this.timerTextView = (TextView) view.findViewById(R.id.timer_text_view);
        this.diamondsTextView = (TextView) view.findViewById(R.id.diamonds_text_view);
        IOButton buttonVar = (IOButton) view.findViewById(R.id.barbarian_offer_buy_button);
        this.buyButton = buttonVar;
        VillageEntity.BarbarianSpecialOfferEntity barbarianSpecialOfferEntity = this.offerEntity;
        // The buy listener is attached only when both the offer and the button exist; otherwise
        // tapping the button does nothing.
        if (!(barbarianSpecialOfferEntity == null || buttonVar == null)) {
            buttonVar.setOnClickListener(new BuyBarbarianOfferListener(barbarianSpecialOfferEntity, this));
        }
        // Each reward slot is an included layout with a flag icon and a text. The icon is set here
        // from the reward type, and only the text view is kept, for onResult to fill.
        this.woodRewardView = findRewardView(view, R.id.wood_reward, DailyQuestsEntity.ProgressItem.RewardType.WOOD);
        this.ironRewardView = findRewardView(view, R.id.iron_reward, DailyQuestsEntity.ProgressItem.RewardType.IRON);
        this.stoneRewardView = findRewardView(view, R.id.stone_reward, DailyQuestsEntity.ProgressItem.RewardType.STONE);
        this.goldRewardView = findRewardView(view, R.id.gold_reward, DailyQuestsEntity.ProgressItem.RewardType.GOLD);
    }

    /**
     * Finds the slot by id, sets its flag icon scaled from the start edge, and returns the slot's
     * text view that holds the amount.
     */
    public final TextView findRewardView(View view, int i, DailyQuestsEntity.ProgressItem.RewardType rewardType) {
        ImageView imageView = (ImageView) ViewHolders.getCachedChildView(view.findViewById(i), R.id.resource_flag_iv);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setImageResource(IconMapper.getRewardFlagIcon(rewardType));
        View cachedChildView = ViewHolders.getCachedChildView(view.findViewById(i), R.id.resource_flag_tv);
        Intrinsics.checkNotNullExpressionValue(cachedChildView, "getChildWithHolderPattern(dialogView.findViewById(resourceId), R.id.resource_flag_tv)");
        return (TextView) cachedChildView;
    }

    /**
     * Dismisses first, then tells the listener if one is set. The OK path and the animation path
     * close through here.
     */
    public final void closeAndNotify() {
        dismiss();
        CloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            closeListener.onClosed();
        }
    }

    /**
     * Makes characters highlightStart to highlightEnd white (-1) and bold (1), with flag 18,
     * SPAN_INCLUSIVE_INCLUSIVE.
     * Null or empty text leaves the view untouched. An out-of-range span is logged and the text
     * shown unstyled.
     */
    public final void highlightText(String message, int highlightStart, int highlightEnd, TextView textView) {
        if (message != null && !Intrinsics.areEqual(message, "")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
            try {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(-1), highlightStart, highlightEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), highlightStart, highlightEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            if (textView != null) {
                textView.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Can be called any number of times: after the first call the field is null and the method
     * does nothing.
     */
    public final void cancelTimer() {
        if (this.timer != null) {
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.timer = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Without an offer there is nothing to show, so the dialog dismisses and returns the base
        // view unfilled.
        if (this.offerEntity == null) {
            dismiss();
            return onCreateView;
        }
        LinearLayout linearLayout = this.bonusesContainer;
        if (linearLayout != null) {
            // INVISIBLE, so the bonus views keep their space until onUpdate makes them
            // visible.
            linearLayout.setVisibility(View.INVISIBLE);
        }
        TextView textView = this.bonusInfoTextView;
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
        TextView messageText = this.messageTextView;
        if (messageText != null) {
            // Offer state: the message shows the offer text and the button reads claim. onResult
            // later replaces both.
            messageText.setText(R.string.barbarian_offer_message);
        }
        Button button = this.buyButton;
        if (button != null) {
            button.setText(R.string.claim);
        }
        TextView diamondsText = this.diamondsTextView;
        if (diamondsText != null) {
            VillageEntity.BarbarianSpecialOfferEntity barbarianSpecialOfferEntity = this.offerEntity;
            // Shows the offer price in diamonds, the same amount BuyBarbarianOfferListener
            // compares with the available diamonds.
            diamondsText.setText(NumberUtils.formatObject(barbarianSpecialOfferEntity == null ? null : Integer.valueOf(barbarianSpecialOfferEntity.getPrice())));
        }
        // RTL locales get Gravity.END, all others Gravity.START.
        if (LocaleHelper.isRtl) {
            TextView chestInfo = this.chestInfoTextView;
            if (chestInfo != null) {
                chestInfo.setGravity(Gravity.END);
            }
        } else {
            TextView chestInfo = this.chestInfoTextView;
            if (chestInfo != null) {
                chestInfo.setGravity(Gravity.START);
            }
        }
        ImageView imageView = this.chestImageView;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.img_barbarian_chest_closed);
        }
        VillageEntity.BarbarianSpecialOfferEntity barbarianSpecialOfferEntity2 = this.offerEntity;
        long timeLeft;
        if (barbarianSpecialOfferEntity2 == null) {
            timeLeft = 0L;
        } else {
            timeLeft = barbarianSpecialOfferEntity2.getTimeLeft();
        }
        // timeLeft is in seconds and the timer takes milliseconds, so 90 s becomes 90000 ms. With
        // no time left, no timer starts and the dialog stays open until it is closed another way.
        if (timeLeft > 0) {
            CountdownTextTimer countdownTextTimer = this.timer = new CountdownTextTimer(timeLeft * 1000L, () -> dismissAfterTimeout(this));
            TextView timerView = this.timerTextView;
            // The timer holds the text view only weakly, so a running timer does not keep the view
            // alive.
            countdownTextTimer.textRef = new WeakReference<>(timerView);
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
        Object[] objArr = new Object[2];
        objArr[0] = getString(R.string.temple_up_to);
        VillageEntity.BarbarianSpecialOfferEntity barbarianSpecialOfferEntity3 = this.offerEntity;
        objArr[1] = barbarianSpecialOfferEntity3 == null ? null : Integer.valueOf(barbarianSpecialOfferEntity3.getMaxMultiplier());
        // upToString joins the temple_up_to text and the maximum multiplier with a space between
        // them.
        String upToString = LocaleHelper.format("%s %s", objArr);
        String string = getString(R.string.barbarian_offer_info);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.barbarian_offer_info)");
        // Rewriting %2$s to %1$s lets the single argument fill that placeholder of the info
        // string.
        String barbarianOfferInfoFormatted = LocaleHelper.format(StringsKt.replace(string, "%2$s", "%1$s", false), upToString);
        Intrinsics.checkNotNullExpressionValue(barbarianOfferInfoFormatted, "barbarianOfferInfoFormatted");
        Intrinsics.checkNotNullExpressionValue(upToString, "upToString");
        TextView chestInfo = this.chestInfoTextView;
        // The highlight covers upToString where it appears in the text: found at 12 with length 9,
        // it spans characters 12 to 21. If upToString is absent, indexOf gives -1 and the span
        // start is out of range, so highlightText shows the text unstyled.
        int e = StringsKt.indexOf(barbarianOfferInfoFormatted, upToString, 0, false);
        int length = upToString.length() + e;
        // length exceeds e only when upToString is non-empty.
        if (length > e) {
            highlightText(barbarianOfferInfoFormatted, e, length, chestInfo);
        } else if (chestInfo != null) {
            chestInfo.setText(barbarianOfferInfoFormatted);
        }
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown together with the view, because the timer's text view goes away.
        cancelTimer();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Cancels here as well, covering dismissals that do not go through
        // dismissAllowingStateLoss.
        cancelTimer();
        super.onDismiss(dialogInterface);
    }

    // Calls the base implementation directly, skipping this class's override
    private void superDismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }
}
