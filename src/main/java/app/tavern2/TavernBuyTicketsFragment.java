/*
 * Tavern screen where the user picks a ticket pack and pays for it with gold, diamonds or an
 * inventory item. applyParams requests the pack data, refreshContent animates the balance counters
 * and builds one button per pack, and onClick routes every tap: pack buttons fill the footer with
 * prices, and footer buttons send a purchase request or open a dialog. onClick disables the layout
 * first, and each branch re-enables it at once, when a dialog is dismissed, or in onResult, which
 * handles the purchase reply and requests the pack data again after a success. The handler, scroll
 * view and inflater set in onCreate and initUi are shared with the listener classes of this
 * package.
 */
package app.tavern2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import app.ui.helpers.ViewLayoutCallback;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.AppUtils;
import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.c.shop.ItemDetailDialog;
import app.shop.callbacks.ImperialItemsScreen;
import app.shop.callbacks.ImperialItemsCallback;
import app.shop.callbacks.TavernTicketsCallback;
import app.shop.callbacks.ImperialItemsRefreshCallback;
import tabs.BaseTabFragment;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.activity.compat.SafeFragmentManager;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;
import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Acts as click listener for every button it binds, and initUi registers it as the controller
 * screen's update listener.
 */
public class TavernBuyTicketsFragment extends BaseTabFragment<TavernLoadBuyTicketsEntity, ImperialItemsScreen>
        implements View.OnClickListener, HoldingListener {

    /**
     * The base fragment's view container cast to CustomScrollView; ScrollOnLayoutListener scrolls
     * it to the bottom.
     */
    public CustomScrollView scrollView;
    /**
     * Pack of the last tapped pack button, read from that button's tag; it stays null until a pack
     * is tapped, and the footer branches of onClick check for that.
     */
    public TavernLoadBuyTicketsEntity.TicketPack selectedPack;
    /**
     * Button currently marked selected; onClick clears its state before selecting the new one, so
     * at most one pack shows as selected.
     */
    public View selectedButton;
    /**
     * Created in initUi; ScrollOnLayoutListener posts its delayed scroll on it.
     */
    public Handler handler;

    public Button infoButton;
    public TextView userGoldView;
    public TextView userDiamondsView;
    public View leftOrnament;
    public View rightOrnament;
    public TextView soldTicketsView;
    public TextView goldRewardView;
    public LinearLayout buttonsContainer;

    public TextView footerGoldView;
    public TextView footerDiamondsView;
    public TextView itemTextView;
    public Button buyGoldButton;
    public Button buyDiamondsButton;
    public Button useItemButton;

    /**
     * Measured ornament widths, reset to 0 by refreshContent; 0 means not measured yet, and
     * animateOrnament starts only once the second side is measured while the first is positive.
     */
    public int leftOrnamentWidth;
    public int rightOrnamentWidth;


    /**
     * Built from the activity in onCreate; refreshContent uses it to inflate the pack buttons.
     */
    public LayoutInflater inflater;

    /**
     * Grows the narrower ornament to the width of the wider one. With left 40 and right 60,
     * leftToRight is true and the left ornament animates from 40 to 60; with left 70 and right 50,
     * the right ornament animates from 50 to 70. Equal widths pick the right ornament with from
     * equal to to. If the chosen view has no measured width yet, the same animation waits for its
     * next global layout through ViewLayoutCallback.
     */
    public static void animateOrnament(TavernBuyTicketsFragment fragment,
                                       int newLeftWidth, int newRightWidth) {
        boolean leftToRight = newLeftWidth < newRightWidth;
        View view = leftToRight ? fragment.leftOrnament : fragment.rightOrnament;
        int from = leftToRight ? newLeftWidth : newRightWidth;
        int to = leftToRight ? newRightWidth : newLeftWidth;
        if (view != null) {
            if (view.getMeasuredWidth() > 0) {
                AnimationsUtil.animateViewWidth(view, from, to);
            } else {
                ViewUtils.addOneShotGlobalLayoutListener(view, new ViewLayoutCallback(view, from, to));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_tavern_buy_tickets;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Handles the reply to a purchase request; the layout is re-enabled before the outcome is
     * examined, which releases the disable done in onClick.
     */
    @Override
    public void onResult(Object result, Bundle extra) {
        onRequestRefresh();
        enableLayout();
        if (result instanceof RequestResultEntity) {
            RequestResultEntity entity = (RequestResultEntity) result;
            if (entity.getSuccess()) {
                // A success repeats the pack-data request that applyParams makes, with the same
                // callback pairing, and then shows the entity's messages.
                AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new ImperialItemsRefreshCallback(controller, controller.callback)).loadBuyTickets(2);
                handleEntityMessage(entity);
            } else {
                // A failure whose first message has id "0" gets a dialog that offers a diamond
                // purchase in place of the plain message; this branch expects a failed entity to
                // carry at least one message.
                if (entity.getMessages()[0].getId().equals("0")) {
                    String message = entity.getMessages()[0].getText();
                    SafeFragmentManager fm = getCallbackFragmentManager();
                    Bundle dialogArgs = BundleFactory.bundleOf(
                            "msg_txt", message,
                            "positive_bnt_txt_id", R.string.tavern_not_enought_dimonds_buy);
                    // The positive button is switched on explicitly, with its label taken from the
                    // tavern_not_enought_dimonds_buy string.
                    dialogArgs.putBoolean("positive_bnt", true);
                    ButtonDialog dialog = app.animation.flash.AppUtils.createDialogFragmentWithListener(
                            ButtonDialog.class, dialogArgs, new ReloadOnConfirmListener(this));
                    // Dismissing or cancelling re-enables the root view and the layout; a confirm
                    // goes to ReloadOnConfirmListener.
                    dialog.dismissListeners.add(new RefreshAfterDismissListener(this));
                    dialog.show(fm, "not_enought_diamonds_dialog");
                } else {
                    handleEntityMessage(entity);
                }
            }
        }
    }

    @Override
    public void initUi(View v) {
        // Used later by ScrollOnLayoutListener for its delayed scroll.
        handler = new Handler();
        // The base fragment's container must be a CustomScrollView, or this cast throws.
        scrollView = (CustomScrollView) viewContainer;

        clearFooterPadding();
        hideFooter();

        ImperialItemsScreen screen = controller;
        screen.updateListener = this;
        infoButton = (Button) v.findViewById(R.id.tavern_info_btn);
        infoButton.setOnClickListener(this);
        soldTicketsView = (TextView) v.findViewById(R.id.tavern_buy_tickets_tv_sold);
        leftOrnament = v.findViewById(R.id.tavern_buy_tickets_ornament_left);
        rightOrnament = v.findViewById(R.id.tavern_buy_tickets_ornament_right);
        userGoldView = (TextView) v.findViewById(R.id.tavern_buy_tickets_user_gold);
        userDiamondsView = (TextView) v.findViewById(R.id.tavern_buy_tickets_user_diamonds);
        goldRewardView = (TextView) v.findViewById(R.id.tavern_buy_tickets_tv_gold_reward);
        buttonsContainer = (LinearLayout) v.findViewById(R.id.tavern_buy_tickets_buttons_container);

        footerGoldView = (TextView) v.findViewById(R.id.footer_tavern_buy_tickets_tv_gold);
        buyGoldButton = (Button) v.findViewById(R.id.footer_tavern_buy_tickets_btn_gold);
        // The info button and all three footer buttons share onClick, which switches on the view
        // id.
        buyGoldButton.setOnClickListener(this);
        itemTextView = (TextView) v.findViewById(R.id.footer_tavern_buy_tickets_tv_item);
        useItemButton = (Button) v.findViewById(R.id.footer_tavern_buy_tickets_btn_item);
        useItemButton.setOnClickListener(this);
        footerDiamondsView = (TextView) v.findViewById(R.id.footer_tavern_buy_tickets_tv_diamonds);
        buyDiamondsButton = (Button) v.findViewById(R.id.footer_tavern_buy_tickets_btn_diamonds);
        buyDiamondsButton.setOnClickListener(this);

        clearFooterPadding();
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new ImperialItemsRefreshCallback(controller, controller.callback)).loadBuyTickets(2);
    }

    /**
     * Redraws the screen from the model: it animates the four counters, lines up the ornaments
     * after both balance counters finish, rebinds or rebuilds the pack buttons, and shows or hides
     * the item footer.
     */
    @Override
    public void refreshContent() {
        // Clearing the widths stops either onGlobalLayout below from reading a width left by the
        // previous refresh and starting the ornament animation before both sides are measured
        // again.
        leftOrnamentWidth = 0;
        rightOrnamentWidth = 0;

        AnimationsUtil.animateCounterFromTextWithListener(userGoldView,
                model.getAvailableGold(), 300, 100,
                new AccelerateInterpolator(), NumberUtils.compactFormat, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // When the gold counter ends, the left ornament's width is read at its
                        // next layout. Whichever side is measured second sees the other width
                        // positive and calls animateOrnament, so the animation starts only after
                        // both counters end. For example, if the right side measures 60 first and
                        // the left 40 second, the call is animateOrnament(this, 40, 60).
                        ViewUtils.addOneShotGlobalLayoutListener(leftOrnament, new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                leftOrnamentWidth = leftOrnament.getWidth();
                                if (rightOrnamentWidth > 0) {
                                    animateOrnament(TavernBuyTicketsFragment.this, leftOrnamentWidth, rightOrnamentWidth);
                                }
                            }
                        });
                    }
                });

        AnimationsUtil.animateCounterFromTextWithListener(userDiamondsView,
                model.getAvailableDiamonds(), 300, 100,
                new AccelerateInterpolator(), NumberUtils.compactFormat, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Mirror of the gold side: the right ornament is measured after the
                        // diamond counter ends.
                        ViewUtils.addOneShotGlobalLayoutListener(rightOrnament, new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rightOrnamentWidth = rightOrnament.getWidth();
                                if (leftOrnamentWidth > 0) {
                                    animateOrnament(TavernBuyTicketsFragment.this, leftOrnamentWidth, rightOrnamentWidth);
                                }
                            }
                        });
                    }
                });

        AnimationsUtil.animateCounterFromText(soldTicketsView, model.getSoldTickets(),
                300, 100, new AccelerateInterpolator(), NumberUtils.compactFormat);
        AnimationsUtil.animateCounterFromText(goldRewardView, model.getReward(),
                300, 100, new AccelerateInterpolator(), NumberUtils.compactFormat);

        // After the buttons are laid out, the screen scrolls to the bottom with a delay.
        ViewUtils.addOneShotGlobalLayoutListener(buttonsContainer, new ScrollOnLayoutListener(this));

        TavernLoadBuyTicketsEntity.TicketPack[] tickets = model.getTicketPacks();

        // can skip inflating the buttons
        if (buttonsContainer.getChildCount() == tickets.length) {
            // Children are matched to packs by position and rebound without preselect, so the
            // current selection is kept. An empty pack list with an empty container also takes
            // this path and binds nothing.
            int i = 0;
            for (TavernLoadBuyTicketsEntity.TicketPack pack : tickets) {
                View child = buttonsContainer.getChildAt(i++);
                setupPackButton(child, pack, false);
            }
        }
        // gotta inflate them all over again
        else {
            // Otherwise every button is dropped and one is inflated per pack. Only the first gets
            // preselect true, which clicks it through onClick so the footer shows that pack's
            // prices.
            buttonsContainer.removeAllViews();
            int i = 0;
            for (TavernLoadBuyTicketsEntity.TicketPack pack : tickets) {
                View child = inflater.inflate(R.layout.item_tavern_buy_tickets_button, null);
                setupPackButton(child, pack, i++ == 0);
                buttonsContainer.addView(child);
            }
        }

        // show item; only if they have it tho
        if (model.getIoItems() != null) {
            // The item text and use button appear only when the model has an item; the item branch
            // of onClick reads getIoItems() and is reachable only through this button.
            itemTextView.setVisibility(View.VISIBLE);
            useItemButton.setVisibility(View.VISIBLE);
            // Loads the item image into the text view, sized by the dp25 dimension in both
            // directions.
            AppUtils.loadImageIntoTextView(getActivity(), itemTextView, model.getIoItems().getImage(), 3, R.dimen.dp25, R.dimen.dp25);
        } else {
            itemTextView.setVisibility(View.GONE);
            useItemButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one pack button: its label shows the pack amount and its tag holds the pack, which
     * onClick reads back as selectedPack. With preselect, performClick runs onClick at once, so
     * the layout is disabled and re-enabled inside this call.
     */
    public final void setupPackButton(View view, TavernLoadBuyTicketsEntity.TicketPack pack, boolean preselect) {
        IOButton tickets = (IOButton) view.findViewById(R.id.tavern_buy_tickets_button);
        tickets.setText(String.valueOf(pack.getAmount()));
        tickets.setTag(pack);
        tickets.setOnClickListener(this);
        tickets.setSkipAnimation(true);
        if (preselect) {
            tickets.performClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the footer layout for this tab; initUi later finds the footer views by their
        // ids.
        baseFooterLayout = R.layout.footer_tavern_buy_tickets;
        inflater = LayoutInflater.from(getActivity());
    }

    /**
     * Every tap disables the layout first. Each branch must lead to enableLayout, either directly,
     * from a dialog's dismiss listener or through onResult after a request, or the screen stays
     * locked.
     */
    @Override
    public void onClick(View view) {
        disableLayout();
        switch (view.getId()) {
            case R.id.tavern_buy_tickets_button:
                // Moves the selected state to the tapped button and animates the footer to this
                // pack's gold, diamond and item costs.
                selectedPack = (TavernLoadBuyTicketsEntity.TicketPack) view.getTag();
                if (selectedButton != null) {
                    selectedButton.setSelected(false);
                }
                selectedButton = view;
                selectedButton.setSelected(true);
                AnimationsUtil.animateCounterFromText(footerGoldView, selectedPack.getGold(),
                        300, 100, new AccelerateInterpolator(), NumberUtils.compactFormat);
                AnimationsUtil.animateCounterFromText(footerDiamondsView, selectedPack.getDiamonds(), 300,
                        100, new AccelerateInterpolator(), NumberUtils.compactFormat);
                AnimationsUtil.animateCounterFromText(itemTextView, selectedPack.getItemCountCost(),
                        300, 100, new AccelerateInterpolator(), NumberUtils.compactFormat);

                // Both buy buttons get the buy label followed by the pack amount, so amount 5
                // shows the label then 5; the use button gets the use label in the same form.
                String buttonText = LocaleHelper.format("%s %d", getStringRes(R.string.buy),
                        selectedPack.getAmount());
                buyGoldButton.setText(buttonText);
                buyDiamondsButton.setText(buttonText);

                buttonText = LocaleHelper.format("%s %d", getStringRes(R.string.label_btn_use),
                        selectedPack.getAmount());
                useItemButton.setText(buttonText);
                // The footer, hidden in initUi, appears at the first pack selection, and the
                // layout is released at once because no request is sent.
                showFooter();
                enableLayout();
                break;
            case R.id.tavern_info_btn:
                Bundle bundle = new Bundle();
                // The rules dialog puts the reward, formatted by NumberUtils, into the
                // tavern_rules text; its dismiss listener re-enables the layout.
                String reward = NumberUtils.formatObject(model.getReward());
                String rules = String.format(getStringRes(R.string.tavern_rules), reward);

                bundle.putInt("title_txt_id", R.string.tavern_game_of_luck_rules);
                bundle.putString("msg_txt", rules);
                ButtonDialog dialog2 = app.animation.flash.AppUtils.createDialogFragmentWithListener(ButtonDialog.class, bundle, null);
                dialog2.dismissListeners.add(new ResetOnDismissListener(this));
                dialog2.show(getFragmentManager(), "tavern_rules_dialog");
                break;
            case R.id.footer_tavern_buy_tickets_btn_gold:
                // Without a selected pack, the buy buttons only re-enable the layout. With one,
                // the gold button passes the amount with 1 as the second argument, and the diamond
                // branch passes 2.
                if (selectedPack != null) {
                    int amount = selectedPack.getAmount();
                    AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new ImperialItemsCallback
                            (controller, controller.callback)).buyTickets(amount, 1);
                } else {
                    enableLayout();
                }
                break;
            case R.id.footer_tavern_buy_tickets_btn_item:
                if (selectedPack != null) {
                    // Compares the owned item count with the pack's item cost. With a cost of 3
                    // and 2 items owned, the detail dialog opens with the needed 3, and its button
                    // 111 opens the hot offers shop. With 3 or more owned, the items are spent
                    // through buyTicketsByImperialItems.
                    if (selectedPack.getItemCountCost() > model.getIoItems().getItemCount()) {
                        ItemDetailDialog itemDialog = ItemDetailDialog.newInstance(model.getIoItems(), selectedPack.getItemCountCost());
                        itemDialog.listener = new ButtonDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonPressed) {
                                if (buttonPressed == 111) {
                                    controller.openHotOffersShop();
                                }
                            }
                        };
                        // In this branch, dismissing the detail dialog is what re-enables the
                        // layout.
                        itemDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
                            @Override
                            public void onDismissOrCancel(DialogInterface dialog) {
                                enableLayout();
                            }
                        });
                        itemDialog.show(getFragmentManager(), "item_dialog_tag");
                    } else {
                        AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new TavernTicketsCallback(controller, controller.callback)).buyTicketsByImperialItems(model.getIoItems(), selectedPack.getItemCountCost());
                    }
                } else {
                    enableLayout();
                }
                break;
            case R.id.footer_tavern_buy_tickets_btn_diamonds:
                if (selectedPack == null) {
                    enableLayout();
                } else if (model.getAvailableDiamonds() >= selectedPack.getDiamonds()) {
                    // The diamond balance is checked before any request; 80 available against a
                    // cost of 80 is enough to buy, because the test is greater-or-equal.
                    int amount = selectedPack.getAmount();
                    AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new ImperialItemsCallback
                            (controller, controller.callback)).buyTickets(amount, 2);
                } else {
                    // With 50 available against a cost of 80, NotEnoughDiamondsDialog receives
                    // both numbers, the balance cast to int. Confirming runs loadBuyDiamonds, and
                    // dismissing re-enables the root view and the layout.
                    FragmentManager fm = getFragmentManager();
                    Bundle args = NotEnoughDiamondsDialog.newArguments((int) model.getAvailableDiamonds(),
                            selectedPack.getDiamonds());
                    ButtonDialog dialog = app.animation.flash.AppUtils.createDialogFragmentWithListener(
                            NotEnoughDiamondsDialog.class, args, new ReloadAfterConfirmListener(this));
                    dialog.dismissListeners.add(new RefreshOnDismissListener(this));
                    dialog.show(fm, "not_enought_diamonds_dialog");
                }
                break;

            // Any other clickable view only gets the layout back.
            default:
                enableLayout();
                break;
        }
    }

}
