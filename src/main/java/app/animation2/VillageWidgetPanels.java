/*
 * Lays out the village screen's left and right widget panels, fills each slot with a widget's
 * image, countdown and bonus labels, and turns a tap on it into the matching screen load.
 * updatePanels hands each side's widget array to showPanel. showPanel binds the starting widget
 * and, for two or more widgets, posts a repeating runnable on the panel's main-thread handler that
 * advances the index and calls swapWidget. swapWidget slides the parked holder in while
 * shrinkHolder pushes the visible one out; then the two holders trade roles and bindWidget fills
 * the newcomer. Countdown entries are keyed by each holder's image id, which is how
 * onCountdownFinished finds the image to fade.
 */
package app.animation2;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.countdown.CountdownManager;
import app.callbacks.ConfirmEmailCallback;
import app.callbacks.GameMenuController;
import app.alliance.premium.PremiumTabsFragment;
import app.animation.flash.AppUtils;
import app.barracks.disband.BarracksTrainingsFragment;
import app.build.screen.UniversityFragment;
import app.valdarix.ValdaRixFragment;
import app.evderix.purchase.EvderixPurchaseTabsFragment;
import app.meldenor.defense.adapter.WorldBossFragment;
import app.premium.offer.DeferredDiamondsFragment;
import app.premium.offer.dialog.DynamicOfferDialog;
import app.premium.offers.BigThreePromotionFragment;
import app.privacy.MarketingFragment;
import app.simulator.params.TravellingMerchantFragment;
import specialevent.HalloweenEventFragment;
import specialevent.WinterEventFragment;
import app.specialoffers.ui.DrawingDownOfferFragment;
import app.specialoffers.ui.SpecialOfferFragment;
import app.ui.controller.ScreenRequest;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewUtils;
import app.ui.list.AnimationManager;
import app.village.ui.ControllerActionListener;
import app.village.ui.VillageFragment;
import app.nomads.ranking.NomadsInvasionFragment;
import l.a.a.a.r.c.christmasgift.ChristmasGiftFragment;
import l.a.a.a.r.c.temple.TempleTabsView;
import l.a.a.a.r.c.warchild.WarChildFragment;
import obmeza.ObmeZaFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.gdpr.MarketingEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DiamondDiscountPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DynamicPromotionData;
import org.pelrirel.android.v6.mvc.entity.village.widgets.HolidayEvent;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PrivacySettingsWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PromotionData;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ThreeDaysRewardWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.WorldBoss;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService;
import org.pelrirel.android.v6.mvc.service.christmasGift.ChristmasGiftAsyncService;
import org.pelrirel.android.v6.mvc.service.deferredDiamondsOffer.DeferredDiamondsService;
import org.pelrirel.android.v6.mvc.service.events.SpecialEventAsyncService;
import org.pelrirel.android.v6.mvc.service.evderix.EvderixAsyncService;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;
import org.pelrirel.android.v6.mvc.service.obmeZa.ObmeZaAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.ConfirmEmailAsyncService;
import org.pelrirel.android.v6.mvc.service.specialOffers.BigThreeDiamondPromotionService;
import org.pelrirel.android.v6.mvc.service.specialOffers.DrawingDownOfferService;
import org.pelrirel.android.v6.mvc.service.specialOffers.SpecialOfferAsyncService;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;
import org.pelrirel.android.v6.mvc.service.warchild.WarChildAsyncService;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.mvc.view.tournaments.TournamentsView;
import org.pelrirel.android.v6.mvcfork.service.valdarix.ValdaRixService;
import org.pelrirel.android.v6.mvcfork.service.travellingMerchant.TravellingMerchantService;

import app.util.BundleFactory;

/**
 * Drives the two side widget panels of the village screen. Each panel rotates through its widgets
 * by trading two holders, and countdown ends arrive through the CountdownListener callback. The
 * fragment is held only weakly, so posted runnables and click handlers stop acting once it is
 * collected.
 */
public class VillageWidgetPanels implements CountdownManager.CountdownListener {

    /**
     * Panel state for each side, built by createPanel and driven by showPanel; both panels must
     * exist before updatePanels runs, since showPanel reads their handler and container without
     * checks.
     */
    public WidgetPanel leftPanel;
    public WidgetPanel rightPanel;
    /**
     * Pixel size that createPanel adds into the off-screen offset and bindWidget passes as the
     * image load width. Set it before createPanel, because hiddenX is computed once from it.
     */
    public int sideMargin;
    /**
     * Top padding for a lone bonus label placed by setLabelText.
     */
    public int labelPaddingTop;
    /**
     * Top padding of the right-aligned chest label when a promotion shows both labels.
     */
    public int discountPaddingTop;
    /**
     * Top padding of the diamonds label in that same two-label layout.
     */
    public int pricePaddingTop;
    /**
     * Runs the on-screen countdowns; holders add and remove entries under their image id, and
     * finished entries come back through onCountdownFinished.
     */
    public CountdownManager timerScheduler;
    /**
     * Wall-clock time of the last updatePanels call, or 0 before the first. Soft binds subtract
     * the time since then from the model's timeLeft, which was captured at that update.
     */
    public long lastUpdateTime;
    /**
     * Weak link to the hosting fragment. The callbacks re-read it and do nothing once it is null
     * or cleared; bindWidget dereferences it directly, so it must be set before any bind.
     */
    public  WeakReference<VillageFragment> viewRef;
    /**
     * Height passed together with sideMargin when a widget image is loaded from its URL.
     */
    public int imageHeight;


    /**
     * Rebinds both sides from a fresh model. The timestamp is taken after both showPanel calls,
     * which bind their starting widgets with the model's timeLeft as is; only later soft binds,
     * such as a delayed swap or a rotation, measure elapsed time against it.
     */
    public void updatePanels(VillageEntity model, AnimationManager animationManager){
        showPanel(this.leftPanel,model.getLeftWidgets(),animationManager,true);
        showPanel(this.rightPanel,model.getRightWidgets(),animationManager,false);
        lastUpdateTime=System.currentTimeMillis();
    }

    /**
     * Fades the matching image out when a countdown ends. The left container id or either left
     * widget image id selects the left panel; every other id selects the right panel. Only a
     * current holder whose resId equals the id gets the 200 ms fade to alpha 0, which bindWidget
     * later undoes when the slot is rebound.
     */
    @Override
    public void onCountdownFinished(int id) {
        if (viewRef == null) {
            return;
        }
        VillageFragment villageFragment = viewRef.get();
        if (villageFragment != null) {
            // While the fragment is hidden nothing fades, but the timers are still re-enabled
            // below.
            if (villageFragment.isVisibleToUser) {
                boolean left = (id == R.id.widgets_left || id == R.id.widget_left_1 || id == R.id.widget_left_2);
                WidgetPanel panel;
                if (left) {
                    panel = leftPanel;
                } else {
                    panel = rightPanel;
                }
                // The parked next holder is never faded here, even if its id matches, since only
                // current is compared.
                if (panel != null && panel.current != null && panel.current.image != null && panel.current.resId == id) {
                    panel.current.image.animate().setDuration(200).alpha(0f);
                }
            }
            // Runs whenever the fragment is still alive, whether or not it is visible.
            villageFragment.setTimersActive(true);
        }
    }

    /**
     * Mutable state of one side: two holders stacked in one container that trade roles on each
     * switch, the on-screen and off-screen X targets, the rotation index, and the handler that
     * owns every runnable posted for this side.
     */
    public static class WidgetPanel {

        public View container;
        /**
         * Holder now on screen; onCountdownFinished and showPanel compare against it.
         */
        public WidgetHolder current;
        /**
         * Holder parked off screen, waiting to slide in on the next swap.
         */
        public WidgetHolder next;
        /**
         * X that a holder slides to when it becomes current.
         */
        public float shownX;
        /**
         * X that a holder slides to when it is pushed out; negative on the left side, beyond the
         * shown position on the right.
         */
        public float hiddenX;
        /**
         * Gravity.LEFT or Gravity.RIGHT; picks the enter and exit animations in showPanel.
         */
        public int side;
        /**
         * Position in the widget array currently shown; wraps to 0 past the end.
         */
        public int index;
        /**
         * Main-looper handler. showPanel clears all of its callbacks before posting new ones, so
         * repeated showPanel calls do not stack rotations.
         */
        public Handler handler;
    }

    /**
     * Views of one widget slot: the image and the text views nested in it, plus what was last
     * bound there.
     */
    public static class WidgetHolder {

        public URLImageView image;
        public TextView timerText;
        public TextView diamondsText;
        public TextView chestText;
        public TextView discountText;
        /**
         * Type of the widget last bound, null until the first bind; showPanel uses it to choose
         * between binding in place and animating a swap.
         */
        public VillageWidget.Type widgetType;
        /**
         * Id of the image view; it doubles as the countdown entry id for this slot.
         */
        public int resId;
    }

    /**
     * Builds a panel from the container and its two image ids. On the left, shownX is used as is
     * and hiddenX becomes -(shownX + sideMargin): with shownX 10 and sideMargin 100, hiddenX is
     * -110. On the right, the hiddenX argument becomes the shown position and the off-screen
     * target is 2*shownX + hiddenX + sideMargin: with 10, 500 and 100 the panel shows at 500 and
     * hides at 620.
     */
    public final WidgetPanel createPanel(View root, int container, int current, int next, int shownX, int hiddenX, boolean left) {
        WidgetPanel panel = new WidgetPanel();
        panel.shownX = left ? shownX : hiddenX;
        int temp = left ? (shownX + sideMargin) : ((2 * shownX) + hiddenX + sideMargin);
        panel.hiddenX = left ? -temp : temp;
        View cont = root.findViewById(container);
        panel.container = cont;
        // Both holders live in the same container; which one is current changes on every swap.
        panel.current = createWidgetHolder(cont, current);
        panel.next = createWidgetHolder(cont, next);
        panel.side = left ? Gravity.LEFT : Gravity.RIGHT;
        // Once the next holder's image is first laid out, shrinkHolder pushes it to hiddenX. The
        // first swap then slides it in from that off-screen X.
        ViewUtils.addOneShotGlobalLayoutListener(panel.next.image, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shrinkHolder(panel, panel.next);
            }
        });
        // Bound to the main looper, so rotations and delayed swaps run on the thread that owns
        // these views.
        panel.handler = new Handler(Looper.getMainLooper());
        return panel;
    }

    /**
     * Wraps one image view and its nested timer, diamonds, chest and discount labels, all hidden
     * until bindWidget shows the ones a widget needs. The labels are looked up under the image
     * view itself, so the layout must nest them there; a missing one makes its setVisibility call
     * throw.
     */
    public final WidgetHolder createWidgetHolder(View parent, int imageRes) {
        WidgetHolder holder = new WidgetHolder();
        URLImageView image = parent.findViewById(imageRes);
        holder.image = image;
        image.setVisibility(View.GONE);
        TextView timer = holder.image.findViewById(R.id.village_widget_timer);
        holder.timerText = timer;
        timer.setVisibility(View.GONE);
        TextView diamonds = holder.image.findViewById(R.id.village_widget_diamonds);
        holder.diamondsText = diamonds;
        diamonds.setVisibility(View.GONE);
        TextView chest = holder.image.findViewById(R.id.village_widget_chest);
        holder.chestText = chest;
        chest.setVisibility(View.GONE);
        // The image id is kept as the countdown key for this slot.
        holder.resId = imageRes;
        TextView discount = holder.image.findViewById(R.id.diamond_discount_percent_tv);
        holder.discountText = discount;
        discount.setVisibility(View.GONE);
        return holder;
    }

    /**
     * Starts or restarts one side. Pending switches are cancelled first; an absent or empty widget
     * list unregisters the container from the animation manager and hides it. Otherwise the
     * container is registered with side-specific enter and exit animations and the starting widget
     * is chosen. A rotation is scheduled when there are two or more widgets, and the starting
     * widget is either bound in place or swapped in after 800 ms.
     */
    public final void showPanel(WidgetPanel panel, VillageEntity.WidgetPanel panelData, AnimationManager animationManager, boolean left) {
        // The null token removes every pending runnable on this handler, including a previous
        // rotation and a previous delayed swap.
        panel.handler.removeCallbacksAndMessages(null);
        if ((panelData == null) || (panelData.getWidgets() == null) || (panelData.getWidgets().length == 0)) {
            animationManager.removeView(panel.container.getId());
            panel.container.setVisibility(View.GONE);
            return;
        }
        final Context ctx = panel.container.getContext();
        VillageWidget widget;
        int enterAnim = panel.side == Gravity.LEFT ? R.anim.item_left_enter_animation : R.anim.item_right_enter_animation;
        int exitAnim = panel.side == Gravity.LEFT ? R.anim.item_left_exit_animation : R.anim.item_right_exit_animation;
        // Registered under the container id, the same key the empty case removes.
        animationManager.addView(panel.container.getId(), panel.container, enterAnim, exitAnim, ctx);
        final VillageWidget[] widgets = panelData.getWidgets();
        final long switchTime;
        // A single widget gets no rotation; switchTime stays 0 and is not used.
        if (widgets.length == 1) {
            panel.index = 0;
            switchTime = 0;
            widget = widgets[0];
        } else {
            // The config is read only here, so it must be present whenever two or more widgets are
            // given.
            VillageEntity.WidgetConfig settings = panelData.getConfig();
            panel.index = settings.getWidgetStartIndex();
            // Seconds are widened to long before multiplying by 1000.
            switchTime = (long) settings.getSwitchSeconds() * 1000L;
            long showTime = (long) settings.getInitialSwitchSecondsOffset() * 1000L;
            // The first switch comes after the rest of one period: switch 10 s with offset 3 s
            // gives 7000 ms until the first rotation.
            long delay = switchTime - showTime;
            // An out-of-range start index from the config falls back to the first widget: with 3
            // widgets, index 5 becomes 0.
            if (panel.index >= widgets.length) {
                panel.index = 0;
            }
            widget = widgets[panel.index];
            // A type change means the starting widget is animated in after 800 ms, so the first
            // rotation waits that long too: 7000 becomes 7800 ms.
            boolean same = (panel.current.widgetType == null || widget.widgetType == panel.current.widgetType);
            if (!same) {
                delay += 800L;// animation time
            }
            final WidgetPanel finalPanel = panel;
            // Repeating rotation. It reposts itself only while the fragment is alive, so the chain
            // ends once the fragment is collected. While the fragment is hidden it keeps
            // rescheduling but neither advances the index nor swaps.
            Runnable switchRunable = new Runnable() {
                @Override
                public void run() {
                    if (viewRef == null) {
                        return;
                    }
                    VillageFragment fragment = viewRef.get();
                    if (fragment != null) {
                        if (fragment.isVisibleToUser) {

                            // Wraps after the last widget: with 3 widgets, index 2 steps to 3 and
                            // is reset to 0.
                            finalPanel.index++;
                            if (finalPanel.index >= widgets.length) {
                                finalPanel.index = 0;
                            }
                            // Captured widgets array is the one passed to this showPanel call; a
                            // later model change takes effect only through a new showPanel.
                            VillageWidgetPanels.this.swapWidget(finalPanel, widgets[finalPanel.index], left);
                        }
                        // Rescheduled every switchTime, so only the first interval is shortened by
                        // the offset.
                        finalPanel.handler.postDelayed(this, switchTime);
                    }
                }
            };
            // Posted on the panel handler so the next showPanel can cancel it.
            panel.handler.postDelayed(switchRunable, delay);
        }
        // Reached only with a non-empty list, the empty case having returned above.
        panel.container.setVisibility(View.VISIBLE);
        // The same comparison decides how the starting widget appears; a first bind, with no
        // previous type, counts as the same.
        boolean same = (panel.current.widgetType == null || (widget.widgetType == panel.current.widgetType));
        if (same) {
            // Same type: fill the visible holder directly, with the model's timeLeft used
            // unchanged since soft is false.
            this.bindWidget(ctx, panel.current, widget, left, false);
        } else {
            final WidgetPanel finalPanel = panel;
            final VillageWidget finalWidget = widget;
            final boolean finalLeft = left;
            // Different type: the swap animation runs after 800 ms and binds with soft timing, so
            // the elapsed time since updatePanels is subtracted.
            panel.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VillageWidgetPanels.this.swapWidget(finalPanel, finalWidget, finalLeft);
                }
            }, 800L);
        }
    }

    /**
     * Shows one bonus label on the chest view, left-aligned, and hides the diamonds view. A label
     * longer than two characters gets the smaller left inset: "+50%" (4 characters) gets dp15,
     * "5%" (2 characters) gets dp25.
     */
    public final void setLabelText(Context ctx, WidgetHolder holder, String label) {
        holder.diamondsText.setVisibility(View.GONE);
        holder.chestText.setText(label);
        // Fresh layout params on every call replace the right-aligned params that the two-label
        // promotion layout may have left on this view.
        final FrameLayout.LayoutParams labelLayoutParams = new FrameLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT);

        labelLayoutParams.gravity = Gravity.LEFT;
        holder.chestText.setLayoutParams(labelLayoutParams);

        int holderPadding = 0;

        if (holder.chestText.getText().toString().length() > 2) {
            holderPadding = ctx.getResources()
                    .getDimensionPixelOffset(R.dimen.dp15);

            holder.chestText.setPadding(holderPadding, labelPaddingTop, 0, 0);
        } else {
            holderPadding = ctx.getResources()
                    .getDimensionPixelOffset(R.dimen.dp25);

            holder.chestText.setPadding(holderPadding, labelPaddingTop, 0, 0);
        }

        // Fixed 13 sp, set in SP units so it follows the user's font scale.
        holder.chestText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.chestText.setVisibility(View.VISIBLE);
    }

    /**
     * Animates the parked holder in and the visible one out, then swaps the two references and
     * binds the incoming holder with soft timing. The next holder is made visible and brought to
     * the front first, so it draws over the outgoing one during the 500 ms slide.
     */
    public void swapWidget(WidgetPanel panel, VillageWidget widget, boolean left) {
        panel.next.image.setVisibility(View.VISIBLE);
        panel.next.image.bringToFront();
        WidgetHolder showHolder = panel.next;
        WidgetHolder hideHolder = panel.current;
        // The outgoing holder shrinks, slides to hiddenX and is hidden by the listener chain once
        // it regrows.
        shrinkHolder(panel, panel.current);
        final WidgetHolder holder = showHolder;
        // The incoming image grows to 1.3x over 250 ms; further steps are left to
        // ScaleUpAnimatorListener, which is given this holder.
        showHolder.image.animate().setInterpolator(new DecelerateInterpolator()).setDuration(250).setListener(new ScaleUpAnimatorListener(this, holder)).scaleX(1.3f).scaleY(1.3f);
        // The slide starts from the image's current X, which is hiddenX after an earlier push-out,
        // and ends at shownX.
        ObjectAnimator o = ObjectAnimator.ofFloat(showHolder.image, View.X, showHolder.image.getX(), panel.shownX);
        o.setInterpolator(new AccelerateDecelerateInterpolator());
        o.setDuration(500).start();
        // Roles trade only after both animations start; the outgoing holder becomes next and is
        // reused on the following switch.
        panel.current = showHolder;
        panel.next = hideHolder;
        // Binding follows the swap of references, so panel.current already points at the holder
        // being filled.
        bindWidget(panel.container.getContext(), showHolder, widget, left, true);
    }

    /**
     * Fills a holder from a widget: records its type, restores full alpha, replaces its countdown,
     * sets the type-specific labels, loads the image and installs a click handler. With soft true,
     * the model's timeLeft is reduced by the time since the last updatePanels.
     */
    public final void bindWidget(Context ctx, WidgetHolder holder, VillageWidget widget, boolean left, boolean soft) {
        holder.widgetType = widget.widgetType;
        // Undoes the fade that onCountdownFinished applies when this slot's timer ran out.
        if (holder.image.getAlpha() < 1f) {
            holder.image.animate().setDuration(200).alpha(1f).start();
        }
        // Clears any countdown left from the previous widget in this slot before a new one may be
        // added under the same id.
        timerScheduler.removeEntry(holder.resId);
        // The model value is in seconds; everything below works in milliseconds.
        long timeLeft = widget.timeLeft * 1000L;
        if (soft) {
            // Elapsed time since the model snapshot: timeLeft 120 s with a swap 30 s after
            // updatePanels leaves 90000 ms.
            long dif = System.currentTimeMillis() - lastUpdateTime;
            // A zero lastUpdateTime means updatePanels never ran, so nothing is subtracted.
            if (lastUpdateTime == 0) {
                dif = 0;
            }
            timeLeft -= dif;
        }
        // Timer branch: a positive remainder is shown and counted down; a used-up one hides the
        // timer or turns the fragment's timers off.
        if (widget.hasTimer()) {
            if (timeLeft > 0) {
                String time = TimeFormatter.formatDurationCompact(timeLeft, true);
                holder.timerText.setText(time);
                // The entry carries the timer view and resId, so the countdown can update the text
                // and report this slot's id when it finishes.
                timerScheduler.addEntry(new CountdownManager.Entry2(timeLeft, holder.resId, holder.timerText));
                // Only the ordinal 0 and 1 cases set side paddings; every other case leaves them
                // at 0, which the padding call below then applies.
                int leftPadding = 0, rightPadding = 0;
                switch (widget.widgetType.ordinal()) { //Specific customizations for different widget types go here
                    // Ordinals 0 and 1 show only the timer, with their own side padding, and hide
                    // every bonus label.
                    case 0:
                    case 1:
                        leftPadding = ctx.getResources().getDimensionPixelOffset(R.dimen
                                .village_widget_timer_padding_left_boss);
                        rightPadding = ctx.getResources().getDimensionPixelOffset(R.dimen
                                .village_widget_timer_padding_right_boss);
                        holder.chestText.setVisibility(View.GONE);
                        holder.diamondsText.setVisibility(View.GONE);
                        holder.discountText.setVisibility(View.GONE);
                        break;
                    // Ordinal 2 is cast to PromotionData. When it has no bonus percent, the label
                    // visibility set for the previous widget in this slot stays as it was.
                    case 2:
                        PromotionData promotionData = (PromotionData) widget;
                        PromotionData.BonusPercent bonusPercent = promotionData.getBonusPercent();
                        if (bonusPercent != null) {

                            holder.discountText.setVisibility(View.GONE);

                            String chestLabel = bonusPercent.getChest();
                            String diamondLabel = bonusPercent.getDiamonds();

                            // Both labels: diamonds sits at the left with a dp10 margin, and chest
                            // sits at the right with a margin that depends on its length.
                            if (chestLabel != null && diamondLabel != null) {
                                FrameLayout.LayoutParams diamondsParams
                                        =
                                        new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

                                diamondsParams.leftMargin
                                        =
                                        ctx.getResources().getDimensionPixelSize(R.dimen.dp10);

                                holder.diamondsText.setLayoutParams(diamondsParams);
                                holder.diamondsText.setText(diamondLabel);
                                holder.diamondsText.setPadding(0, pricePaddingTop, 0, 0);
                                holder.diamondsText.setVisibility(View.VISIBLE);
                                holder.chestText.setText(chestLabel);
                                final FrameLayout.LayoutParams labelLayoutParams
                                        = new FrameLayout.LayoutParams(
                                        WRAP_CONTENT, WRAP_CONTENT);
                                labelLayoutParams.gravity = Gravity.RIGHT;
                                // A chest label over two characters gets dp8 from the right edge
                                // and a shorter one gets dp18: "+100" gets dp8, "5%" gets dp18.
                                if (holder.chestText.getText().toString().length() > 2) {
                                    labelLayoutParams.rightMargin
                                            =
                                            ctx.getResources().getDimensionPixelSize(R.dimen.dp8);
                                } else {
                                    labelLayoutParams.rightMargin
                                            =
                                            ctx.getResources().getDimensionPixelSize(R.dimen.dp18);
                                }
                                holder.chestText.setLayoutParams(labelLayoutParams);
                                holder.chestText.setPadding(0, discountPaddingTop, 0, 0);
                                holder.chestText.setVisibility(View.VISIBLE);
                            } else {
                                // Only one label: diamonds is preferred over chest, and
                                // setLabelText shows it alone on the chest view.
                                if (bonusPercent.getDiamonds() != null) {
                                    setLabelText(ctx, holder, bonusPercent.getDiamonds());
                                } else if (bonusPercent.getChest() != null) {
                                    setLabelText(ctx, holder, bonusPercent.getChest());
                                } else {
                                    holder.diamondsText.setVisibility(View.GONE);
                                    holder.chestText.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;

                    // Ordinals 23 to 27 are cast to DiamondDiscountPromoWidget and show only the
                    // discount percent; a null percent leaves the labels as they were.
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        DiamondDiscountPromoWidget prmDiamondDiscount
                                =
                                (DiamondDiscountPromoWidget) widget;
                        String percents = prmDiamondDiscount.getPercent();
                        if (percents != null) {
                            holder.diamondsText.setVisibility(View.GONE);
                            holder.chestText.setVisibility(View.GONE);
                            holder.discountText.setText(percents);
                            holder.discountText.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Any other type with a timer shows the timer alone.
                    default:
                        holder.chestText.setVisibility(View.GONE);
                        holder.diamondsText.setVisibility(View.GONE);
                        holder.discountText.setVisibility(View.GONE);
                        break;
                }
                // Applied on every positive-timer bind, so paddings from an ordinal 0 or 1 widget
                // do not carry over to the next widget in this slot.
                holder.timerText.setPadding(leftPadding, 0, rightPadding, 0);
                holder.timerText.setVisibility(View.VISIBLE);
            } else if (timeLeft <= 0) {
                VillageFragment fragment = viewRef.get();
                if (fragment != null) {
                    // World boss statuses 3 and 5 just hide the timer; every other status, and
                    // every non-boss widget, turns the fragment's timers off.
                    if (widget instanceof WorldBoss) {
                        int status = ((WorldBoss) widget).getTimeStatus();
                        switch (status) {
                            case 3:
                            case 5:
                                holder.timerText.setVisibility(View.GONE);
                                break;
                            default:
                                fragment.setTimersActive(false);
                                break;
                        }
                    }
                    else {
                        fragment.setTimersActive(false);
                    }
                }
            }
        } else {
            // Widgets without a timer never show the timer view.
            holder.timerText.setVisibility(View.GONE);
        }
        URLImageView image = holder.image;
        image.setVisibility(View.VISIBLE);
        // A URL takes priority; a tournament widget without one falls back to a bundled drawable,
        // and any other widget keeps whatever image the slot had.
        if (widget.imageUrl != null) {
            image.loadUrl(widget.imageUrl, sideMargin, imageHeight);
        } else if (widget.widgetType == VillageWidget.Type.TOURNAMENT) {
            image.setImageResourceId(R.drawable.widget_tournament);
        }
        // The ripple foreground is set only when the version check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image.setForeground(ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ripple_effect_oval, null));
        }
        // Replaced on every bind, so a tap acts on the widget last bound to this holder. The
        // layout is disabled before dispatch, and within this switch only the default branch turns
        // it back on.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewRef == null) {
                    return;
                }
                VillageFragment fragment = viewRef.get();
                if (fragment != null) {
                    VillageWidget villageWidget = widget;
                    // Store whose payment provider id is passed to the offer loads below.
                    ReleaseConfigurations.Store appStore = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
                    if (fragment.isVisibleToUser) {
                        fragment.disableLayout();
                        // Widget types are told apart by their position in VillageWidget.Type
                        switch (villageWidget.widgetType.ordinal()) {
                            case 0:
                                WorldBoss worldBoss = (WorldBoss) villageWidget;
                                int status = worldBoss.getTimeStatus();
                                // World boss type 5 adds an isEternalCastle flag to the arguments
                                // handed to the boss screen.
                                boolean isEternalCastle = worldBoss.getType() == 5;

                                Bundle bundle = new Bundle();
                                if(isEternalCastle) {
                                    bundle.putBoolean("isEternalCastle", true);
                                }

                                // Statuses 1, 2, 3 and 5 load the active boss, 4 shows a service
                                // error, and any other status does nothing.
                                switch (status) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 5:
                                        WorldBossAsyncService worldBossService
                                                =
                                                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                                                        new AsyncServiceCallbackForView(
                                                                ((GameMenuController) fragment.controller).callback,
                                                                WorldBossFragment.class,
                                                                bundle));
                                        worldBossService.loadActiveWorldBoss(1, 1);
                                        break;
                                    case 4:
                                        fragment.showErrorDialogSimple(fragment.getStringRes(R.string.service_call_failed));
                                        break;
                                }
                                break;
                            case 1:
                                // Holiday type 1 opens the winter event and type 2 the Halloween
                                // event; both load rules through the same service and differ only
                                // in the target fragment. Any other type opens nothing.
                                int slug = ((HolidayEvent) villageWidget).getType();
                                switch (slug) {
                                    case 1:
                                        SpecialEventAsyncService winterEventAsyncService
                                                =
                                                AsyncServiceFactory.createAsyncService(
                                                        SpecialEventAsyncService.class,
                                                        new AsyncServiceCallbackForView(
                                                                ((GameMenuController) fragment.controller).callback,
                                                                WinterEventFragment.class,
                                                                null));
                                        winterEventAsyncService.loadSpecialEventRules();
                                        break;
                                    case 2:
                                        SpecialEventAsyncService halloweenEventAsyncService
                                                =
                                                AsyncServiceFactory.createAsyncService(
                                                        SpecialEventAsyncService.class,
                                                        new AsyncServiceCallbackForView(
                                                                ((GameMenuController) fragment.controller).callback,
                                                                HalloweenEventFragment.class,
                                                                null));
                                        halloweenEventAsyncService.loadSpecialEventRules();
                                        break;
                                }

                                break;
                            case 2:
                            case 3:
                                // Ordinals 2 and 3 share this branch; the SPECIAL_START_OFFER type
                                // loads the premium special offer, and any other type loads buy
                                // diamonds.
                                if (villageWidget.widgetType == VillageWidget.Type.SPECIAL_START_OFFER) {
                                    ((GameMenuController) fragment.controller).loadPremiumSpecialOffer();
                                } else {
                                    ((GameMenuController) fragment.controller).loadBuyDiamonds();
                                }
                                break;
                            case 4:
                                fragment.showPromoDialog(AppUtils.createModelFragment(
                                        DynamicOfferDialog.class,
                                (DynamicPromotionData) villageWidget,
                                        AppUtils.createDialogController(DynamicOfferDialog.class),
                                        null,
                                        null));
                                break;
                            case 5:
                                // The static flag is set before the special offers load.
                                VillageFragment.panelTwoShown = true;
                                ((GameMenuController)fragment.controller).loadSpecialOffers();
                                break;
                            case 6:
                                TournamentsService tournamentsService
                                        =
                                        AsyncServiceFactory.createAsyncService(TournamentsService.class,
                                                new AsyncServiceCallbackForView(
                                                        ((GameMenuController)fragment.controller).callback,
                                                        TournamentsView.class));
                                // Results go to TournamentsView through the controller callback,
                                // with no extra arguments.
                                tournamentsService.loadTournaments();
                                break;
                            case 7:
                                ((GameMenuController)fragment.controller).loadNews(true);
                                break;
                            case 8:
                                // The reward is shown from the widget's own data, with no service
                                // call.
                                ThreeDaysRewardWidget threeDaysRewardWidget = (ThreeDaysRewardWidget) villageWidget;
                                fragment.showThreeDaysReward(threeDaysRewardWidget);
                                break;
                            case 9:
                                GameMenuController controller = ((GameMenuController)fragment.controller);
                                ConfirmEmailAsyncService confirmEmailAsyncService
                                        =
                                        AsyncServiceFactory.createAsyncService(
                                                ConfirmEmailAsyncService.class,
                                                new ConfirmEmailCallback(controller,
                                                        controller.callback));
                                // The confirm callback gets both the controller and its callback.
                                confirmEmailAsyncService.confirmEmail();
                                break;
                            case 10:
                                GameMenuController marketingController = ((GameMenuController)fragment.controller);
                                PrivacySettingsWidget privacySettingsWidget = (PrivacySettingsWidget) villageWidget;
                                // Without a controller callback nothing opens for the privacy
                                // widget.
                                if (marketingController.callback != null) {
                                    MarketingEntity marketingEntity = new MarketingEntity();
                                    marketingEntity.setPrivacySettingsWidget(privacySettingsWidget);
                                    ScreenRequest screenRequest = new ScreenRequest<>(MarketingFragment.class, marketingEntity, null);
                                    marketingController.callback.onResult(screenRequest);
                                }
                                break;
                            case 11:
                                WarChildAsyncService warChildAsyncService
                                        =
                                        AsyncServiceFactory.createAsyncService(
                                                WarChildAsyncService.class,
                                        new AsyncServiceCallbackForView(
                                                (((GameMenuController)
                                                        fragment.controller)).callback, WarChildFragment.class));
                                warChildAsyncService.loadWarChildPromo();
                                break;
                            // Ordinal 12 first drops every CUSTOM_OFFER widget from the right
                            // panel's model data and rebuilds the panels from the trimmed model,
                            // then loads the special offer.
                            case 12:
                                GameMenuController starOfferController = ((GameMenuController)fragment.controller);

                                List<VillageWidget>
                                    _villageWidgets = new ArrayList<VillageWidget>();
                                // This loop variable shadows the bound widget only inside the
                                // loop.
                                for (VillageWidget widget
                                        : ((VillageEntity) fragment.model).getRightWidgets().getWidgets()) {
                                    if (widget.widgetType != VillageWidget.Type.CUSTOM_OFFER) {
                                        _villageWidgets.add(widget);
                                    }
                                }

                                VillageWidget[] currentWidgets
                                    = new VillageWidget[_villageWidgets.size()];

                                _villageWidgets.toArray(currentWidgets);

                                ((VillageEntity) fragment.model).getRightWidgets()
                                    .setWidgets(currentWidgets);

                                // The panels are rebuilt from the trimmed model through the
                                // fragment's presenterState and handler.
                                fragment
                                    .presenterState
                                    .updatePanels(
                                            (VillageEntity) fragment.model,
                                            fragment.handler);
                                SpecialOfferAsyncService spOfferService =
                                        AsyncServiceFactory.createAsyncService(
                                                SpecialOfferAsyncService.class,
                                                new AsyncServiceCallbackForView(
                                                        (starOfferController).callback,
                                                        SpecialOfferFragment.class));
                                spOfferService.loadSpecialOffer(appStore.getPaymentProviderId());
                                break;
                            case 13:
                                GameMenuController nomadsController= ((GameMenuController)fragment.controller);
                                // The flag chooses between the schedule on tab 2 and the rules
                                // screen.
                                if (AppUtils.flagOne) {
                                    Bundle nomadsArgs = BundleFactory.withInt("arg_selected_tab", 2);
                                    AsyncServiceFactory.createAsyncService(NomadsAsyncService.class,
                                            new AsyncServiceCallbackForView(
                                                    nomadsController.callback,
                                                    NomadsInvasionFragment.class,
                                                    nomadsArgs)).loadNomadsSchedule();
                                } else {
                                    AsyncServiceFactory.createAsyncService(NomadsAsyncService.class,
                                            new AsyncServiceCallbackForView(
                                                    nomadsController.callback,
                                                    NomadsInvasionFragment.class)).loadNomadsRules();
                                }
                                break;
                            case 21:
                                DeferredDiamondsService deferredDiamondsService =
                                        AsyncServiceFactory.createAsyncService(
                                                DeferredDiamondsService.class,
                                                new AsyncServiceCallbackForView(
                                                        ((GameMenuController)
                                                                fragment.controller).callback,
                                                        DeferredDiamondsFragment.class));
                                // Passes the same store payment provider id as the special offer
                                // load.
                                deferredDiamondsService
                                        .openDeferredDiamondsOffer(
                                                appStore.getPaymentProviderId());
                                break;
                            case 17:
                                ValdaRixService valdaRixService=
                                        AsyncServiceFactory.createAsyncService(
                                                ValdaRixService.class,
                                                new AsyncServiceCallbackForView(
                                                        ((GameMenuController)fragment.controller).callback,
                                                        ValdaRixFragment.class));
                                valdaRixService.loadValdaRix();
                                break;
                            case 15:
                                ChristmasGiftAsyncService christmasGiftAsyncService=
                                        AsyncServiceFactory.createAsyncService(
                                                ChristmasGiftAsyncService.class,
                                                new AsyncServiceCallbackForView(
                                                        ((GameMenuController)fragment.controller).callback,
                                                        ChristmasGiftFragment.class
                                                )
                                        );
                                christmasGiftAsyncService.loadChristmasGiftData();
                                break;
                            case 20:
                                TravellingMerchantService merchantService=
                                        AsyncServiceFactory.createAsyncService(
                                                TravellingMerchantService.class,
                                                new AsyncServiceCallbackForView(
                                                        ((GameMenuController)fragment.controller).callback,
                                                        TravellingMerchantFragment.class
                                                )
                                        );
                                merchantService.loadTravellingMerchant();
                                break;
                            case 16:
                                ObmeZaAsyncService obmeZaAsyncService=
                                        AsyncServiceFactory.createAsyncService(
                                                ObmeZaAsyncService.class,
                                                new AsyncServiceCallbackForView(
                                                        ((GameMenuController)fragment.controller).callback,
                                                        ObmeZaFragment.class)
                                        );
                                obmeZaAsyncService.loadObmeZaData();
                                break;
                            case 14:
                                ((GameMenuController)fragment.controller).loadFirstOffer();
                                break;
                            case 18:
                                ((GameMenuController)fragment.controller).loadBuyDiamonds();
                                break;
                            case 27:
                                TempleAsyncSevice templeAsyncSevice=
                                        AsyncServiceFactory.createAsyncService(
                                                TempleAsyncSevice.class,
                                                new AsyncServiceCallbackForView(
                                                        ((GameMenuController)fragment.controller).callback,
                                                        TempleTabsView.class
                                                )
                                        );
                                templeAsyncSevice.loadChest();
                                break;
                            case 28:
                                AsyncServiceFactory.createAsyncService(DrawingDownOfferService.class,
                                        new AsyncServiceCallbackForView(
                                                ((GameMenuController)fragment.controller).callback,
                                                DrawingDownOfferFragment.class
                                        )
                                ).loadDrawingDownOffer();
                                break;
                            case 26:
                                AsyncServiceFactory.createAsyncService(EvderixAsyncService.class,
                                        new AsyncServiceCallbackForView(
                                                ((GameMenuController)fragment.controller).callback,
                                                EvderixPurchaseTabsFragment.class
                                        ).setMode(2)
                                ).loadPurchase();
                                break;
                            case 25:
                                BarracksTrainingsAsyncService barracksTrainingsService=
                                        AsyncServiceFactory.createAsyncService(
                                                BarracksTrainingsAsyncService.class,
                                                new AsyncServiceCallbackForView(
                                                        ((GameMenuController)fragment.controller).callback,
                                                        BarracksTrainingsFragment.class
                                                )
                                        );
                                // Loads every training through the "all" argument.
                                barracksTrainingsService.load("all");
                                break;
                            // The university build screen opens only when the current entity type
                            // is 1; otherwise a dialog offers to go to the capital.
                            case 24:
                                if (PelriRelV6App.currentEntityType == 1){
                                    ((GameMenuController) fragment.controller).loadBuildScreen(1,UniversityFragment.class);
                                }
                                else{
                                    AppUtils.createMessageDialog(R.string.dialog_title_default,
                                            R.string.nav_to_capital_research_day_info,
                                            R.string.go_to_capital, 0, new ControllerActionListener(fragment)).show(fragment.getFragmentManager(), "dialog");
                                }
                                break;
                            case 23:
                                fragment.openDiamondDiscount();
                                break;
                            case 22:
                                BigThreeDiamondPromotionService service=
                                        AsyncServiceFactory.createAsyncService(
                                                BigThreeDiamondPromotionService.class,
                                                new AsyncServiceCallbackForView(
                                                        ((GameMenuController)fragment.controller).callback,
                                                        BigThreePromotionFragment.class
                                                )
                                        );
                                service.loadBigThreeDiamondPromotion();
                                break;
                            case 19:
                                // Alliance members land on tab 3 of the premium tabs and others on
                                // tab 2; the membership flag is passed along as well.
                                boolean isInAlliance = ((VillageEntity) fragment.model).hasAlliance();

                                Bundle arguments= new Bundle();
                                arguments.putInt("arg_selected_tab",isInAlliance ? 3 : 2);
                                arguments.putBoolean("IS_IN_ALLIANCE", isInAlliance);
                                AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService.class,
                                        new AsyncServiceCallbackForView(
                                                (((GameMenuController)fragment.controller)).callback,
                                                PremiumTabsFragment.class,
                                        arguments)).loadRewardsTab();

                                break;
                            // Unhandled ordinals open nothing, so the layout disabled above is
                            // turned back on.
                            default:
                                fragment.enableLayout();
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Pushes a holder out: it scales to 0.7 over 250 ms while sliding to hiddenX over 500 ms.
     * ShrinkListener then scales it back to 1 over another 250 ms and GrowListener hides it. The
     * holder therefore ends hidden at full scale about when the slide ends, ready to reappear on
     * the next swap.
     */
    public final void shrinkHolder(WidgetPanel panel, WidgetHolder holder) {
        holder.image.animate().setInterpolator(new DecelerateInterpolator()).setDuration(250).setListener(new ShrinkListener(this, holder)).scaleX(0.7f).scaleY(0.7f);
        ObjectAnimator o = ObjectAnimator.ofFloat(holder.image, View.X, holder.image.getX(), panel.hiddenX);
        o.setInterpolator(new AccelerateDecelerateInterpolator());
        o.setDuration(500).start();
    }
}
