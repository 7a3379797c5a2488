/*
 * Shows the weekly quest prizes screen: a list of reward rows with claim buttons, and above it a 0
 * to 1000 progress bar with chest icons at point thresholds and a label that moves along the bar.
 * refreshContent rebuilds the bar, chests, item group and countdown from the model, and
 * bindItemView sets each row's state from its item. Claims go through the daily-quests async
 * service with a claim_source value in the callback bundle. loadItems and bindItemView share
 * pendingClaimIds, so a newly claimed row plays its claim animation once. initUi must run first,
 * since it creates the shared sets and finds the views.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import app.util.BundleFactory;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.AppUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewHolders;
import app.ui.helpers.ViewUtils;
import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity.DailyQuestRewardChest;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity.ProgressItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import app.ui.controller.ViewController;
import service.callbacks.dailyquests.BundleResultCopyCallback;
import service.callbacks.dailyquests.BundleResultCallback;
import service.callbacks.dailyquests.DailyQuestsModule;
import service.callbacks.dailyquests.ResultCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

public class DailyQuestsPrizesFragment extends DailyQuestsBaseFragment<app.ui.controller.ViewController, ProgressItem>
        implements HoldingsController.HoldingListener, View.OnClickListener,
        AbsListView.OnScrollListener {

    /**
     * The bar works on a fixed 0 to 1000 scale set in initUi.
     */
    public ProgressBar wheelProgressBar;
    public TextView wheelProgressText;
    public LinearLayout chestsContainer;
    public LinearLayout stepsContainer;
    public Button claimAllButton;
    /**
     * Ids of rows that were claimable but not yet claimed when the list was last loaded.
     * bindItemView plays the shrink animation for a row found here once it turns claimed, then
     * removes its id.
     */
    public Set<Long> pendingClaimIds;
    /**
     * Row views whose claim button is hidden because the item is locked or not claimable; onResult
     * pops their buttons in for claim source 4. It holds views, so a recycled row moves in or out
     * as it is rebound to another item.
     */
    public Set<View> inactiveItemViews;
    /**
     * At most one timer runs: refreshContent cancels the previous one before starting a new one,
     * and onDestroyView cancels and clears it.
     */
    public CountDownTimer countDownTimer;
    public TextView weeklyTimerText;
    public View itemGroup;
    public TextView itemText;
    public IOButton finishAllButton;
    /**
     * Claim source read from the fragment params in refreshContent; onScroll treats the value 2
     * (claim all) as a reason to drop pending claim animations.
     */
    public int claimSource;

    // Category 2 and 4 chests have their own empty-open drawable, all others share the common one.
    public static int chooseChestIcon(int categoryId, boolean isOpen, boolean isEmpty) {
        // Closed chests use the category's chest icon in every branch, and open non-empty chests
        // use its opened icon; only the open-empty drawable depends on the category.
        switch (categoryId) {
            case 2:
                return isOpen ? isEmpty ? R.drawable.open_rare_empty : IconMapper.getOpenedChestIcon(categoryId)
                        : IconMapper.getChestIcon(categoryId);
            case 4:
                return isOpen ? isEmpty ? R.drawable.open_epic_empty : IconMapper.getOpenedChestIcon(categoryId)
                        : IconMapper.getChestIcon(categoryId);
            default:
                return isOpen ? isEmpty ? R.drawable.open_common_empty : IconMapper.getOpenedChestIcon(categoryId)
                        : IconMapper.getChestIcon(categoryId);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_daily_quests_prizes;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.list_header_daily_quests_prizes;
    }

    @Override
     public void initUi(View view) {
        super.initUi(view);
        // Scroll events reach onScroll, which can clear pendingClaimIds after a claim all.
        listView.setOnScrollListener(this);
        // The shared sets are created here, so loadItems, bindItemView and onResult need initUi to
        // have run first. ArraySet keeps each pending id only once even if a load sees it twice.
        pendingClaimIds = new ArraySet<>();
        inactiveItemViews = new HashSet<>();

        ((DailyQuestsModule) controller).setUpdateListener(this);

        itemGroup = view.findViewById(R.id.item_group);
        itemText = view.findViewById(R.id.item_tv);
        finishAllButton = view.findViewById(R.id.finish_all);

        TextView weeklyTextView = view.findViewById(R.id.header_daily_quests_weekly_point_timer);
        weeklyTimerText = weeklyTextView;

        Button btn = view.findViewById(R.id.header_daily_quests_prizes_btn_claim_all);
        claimAllButton = btn;
        btn.setOnClickListener(this);
        ViewGroup container = view.findViewById(R.id.daily_quests_prizes_bar_container);
        ProgressBar wheelProgressBar = container.findViewById(R.id.wheel_chests_progress);
        this.wheelProgressBar = wheelProgressBar;
        // refreshContent maps points onto this 0 to 1000 scale, and WheelProgressUpdater turns the
        // same scale into pixels.
        wheelProgressBar.setMax(1000);
        TextView wheelProgressText = container.findViewById(R.id.wheel_progress_tv);
        this.wheelProgressText = wheelProgressText;
        // The points label starts invisible; WheelRevealListener shows it when the bar animation
        // starts.
        wheelProgressText.setAlpha(0f);
        LinearLayout chestsContainer = container.findViewById(R.id.wheel_chests_container);
        this.chestsContainer = chestsContainer;
        LinearLayout stepsContainer = container.findViewById(R.id.wheel_steps_container);
        this.stepsContainer = stepsContainer;

    }

    @Override
     public void refreshContent() {
        super.refreshContent();
        claimAllButton.setEnabled(model.getCanClaimAll());
        // Cancelling the previous timer keeps repeated refreshes from leaving several timers
        // ticking, each of which would fire a reload when it finished.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // getNextResetIn is treated as seconds and multiplied by 1000 for milliseconds, with a
        // one-second tick.
        countDownTimer = new DailyQuestsCountDownTimer(this, model.getWeeklyProgress().getNextResetIn() * 1000, 1000);
        countDownTimer.start();
        // The bar, label and chests are rebuilt only when the model has at least one chest;
        // otherwise these views keep whatever they showed before.
        if (model.getWeeklyProgress().getProgressbar() != null && model.getWeeklyProgress().getProgressbar().length != 0) {
            final int currentPoints = model.getWeeklyProgress().getPoints();
            final int firstChestPoints = model.getWeeklyProgress().getProgressbar()[0].getPoints();
            final int lastChestPoints =
                    model.getWeeklyProgress().getProgressbar()[model.getWeeklyProgress().getProgressbar().length - 1].getPoints();
            final int chestCount = model.getWeeklyProgress().getProgressbar().length;
            // Each chest gets an equal share of the 1000 scale by integer division: 4 chests give
            // 250 each, and 3 chests give 333.
            int stageRatio = 1000 / chestCount;
            float normalizedPointsPerStage;
            int initialProgress;

            // Above the first chest, points map linearly using the average spacing between the
            // first and last chest. With a single chest, or with points at or below the first
            // chest, the else branch applies.
            if (currentPoints > firstChestPoints && chestCount > 1) {
                // Points after first chest. Move ratio so accumulated normalized progress of previous chests is 1000
                normalizedPointsPerStage = ((float) (lastChestPoints - firstChestPoints)
                        / (float) (chestCount - 1));
                // Example with chests at 100, 200, 300, 400: 300 / 3 = 100 points per stage, 250 /
                // 100 = 2.5 progress per point, and initialProgress is 250 - 100 * 2.5 = 0.
                normalizedPointsPerStage = (float) stageRatio / normalizedPointsPerStage;
                // The offset shifts the scale so the first chest sits at one stage. With uneven
                // chests at 50, 200, 300 and 400, the rate is 250 / (350 / 3) ≈ 2.14 per point,
                // and the offset is round(250 - 50 * 2.14) = 143.
                initialProgress = Math.round(stageRatio - firstChestPoints * normalizedPointsPerStage);
            } else {
                // before the first chest. We are only scaling points to fit with normalized progressBar max.
                normalizedPointsPerStage = (float) stageRatio / (float) firstChestPoints;
                initialProgress = 0;
            }

            // The result is the bar position on the 0 to 1000 scale that the animator below runs
            // to.
            final int targetProgress = BundleFactory.computeTargetProgress(
                    currentPoints,
                    normalizedPointsPerStage,
                    initialProgress);
            // The label shows the raw point total, not the normalised value.
            wheelProgressText.setText(LocaleHelper.format("%s", model.getWeeklyProgress().getPoints()));
            // These are the label's own margin params; WheelProgressUpdater changes their left
            // margin on every frame to move the label along the bar.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) wheelProgressText.getLayoutParams();
            // Starting from the bar's current progress makes a refresh move the bar on from where
            // it stands instead of from zero.
            ValueAnimator valueAnimator =
                    ValueAnimator.ofInt(wheelProgressBar.getProgress(), targetProgress);
            valueAnimator.setDuration(600);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setStartDelay(300);
            // WheelRevealListener makes the label visible once the 300 ms delay has passed and the
            // animation actually starts.
            valueAnimator.addListener(new WheelRevealListener(this));

            // The animator is not started here, because WheelProgressUpdater needs the bar's
            // measured width to place the label. It adds its update listener and starts the
            // animation once the size is known, receiving targetProgress as its stepCount.
            ViewHolders.whenSizeKnown(wheelProgressBar, new WheelProgressUpdater(this, valueAnimator, targetProgress, params));

            // Both rows are rebuilt from scratch on every refresh, so chests no longer in the
            // model leave no stale views.
            chestsContainer.removeAllViews();
            stepsContainer.removeAllViews();
            // Zero width with weight 1 splits each row into equal slots; one params object is
            // shared by every child of both rows.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            ImageView startingPoint = createChestImage(R.drawable.dummy);
            TextView zeroTextView = new TextView(getContext());
            zeroTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            zeroTextView.setText("0");
            startingPoint.setLayoutParams(layoutParams);
            zeroTextView.setLayoutParams(layoutParams);
            // Each weight sum counts one extra slot for the zero point. With 4 chests, each of the
            // 5 slots takes a fifth of the width, and each chest lines up above its points label.
            chestsContainer.setWeightSum(model.getWeeklyProgress().getProgressbar().length + 1);
            chestsContainer.addView(startingPoint);
            stepsContainer.setWeightSum(model.getWeeklyProgress().getProgressbar().length + 1);
            stepsContainer.addView(zeroTextView);
            for (DailyQuestRewardChest chest : model.getWeeklyProgress().getProgressbar()) {
                boolean isOpen = chest.isOpen();
                boolean isEmpty = chest.isEmpty();
                int drawableId = chooseChestIcon(chest.getCategoryId(), isOpen, isEmpty);
                String point = LocaleHelper.format("%s", chest.getPoints());
                ImageView chestImage = createChestImage(drawableId);
                TextView chestPoint = new TextView(getContext());
                chestPoint.setGravity(Gravity.CENTER_HORIZONTAL);
                chestPoint.setText(point);
                chestPoint.setLayoutParams(layoutParams);
                // Every chest image gets the container's id, which is how onClick recognises a
                // chest tap; the tag carries the chest entity for the dialog.
                chestImage.setId(R.id.wheel_chests_container);
                chestImage.setOnClickListener(this);
                chestImage.setLayoutParams(layoutParams);
                chestImage.setTag(chest);
                chestsContainer.addView(chestImage);
                stepsContainer.addView(chestPoint);
                // Only open, non-empty chests wobble. After 7 seconds, CycleInterpolator(10)
                // swings the 92 ms rotation of -10 degrees back and forth ten times, and
                // ChestWobbleListener starts the next round.
                if (isOpen && !isEmpty) {
                    chestImage.animate().rotationBy(-10F)
                            .setDuration(92)
                            .setStartDelay(7000)
                            .setInterpolator(new CycleInterpolator(10))
                            .setListener(new ChestWobbleListener(this, true, chestImage));
                    // animate() returns the view's single property animator, so this starts the
                    // rotation configured above.
                    chestImage.animate().start();
                }
            }
        }
        // The quest item group is shown only when the two store constants match and the model has
        // at least one item. Otherwise it is hidden and its button listener is removed.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)
                && model.getIoItems() != null && model.getIoItems().length > 0) {
            itemGroup.setVisibility(View.VISIBLE);
            finishAllButton.setOnClickListener(new QuestItemClickListener(this));
            final int gravity;
            if (LocaleHelper.isRtl) {
                gravity = 1;
            } else {
                gravity = 3;
            }
            // Only the first item's description is loaded into the text view.
            AppUtils.loadImageIntoTextView(getActivity(), itemText, model.getIoItems()[0].getDescription(), gravity,
                    R.dimen.dp35, R.dimen.dp35);
        } else {
            itemGroup.setVisibility(View.GONE);
            finishAllButton.setOnClickListener(null);
        }
        updateFooterVisibility();
        // claimSource is kept for onScroll; without a claim_source key, the previous value stays.
        if (params != null && params.containsKey("claim_source")) {
            claimSource = params.getInt("claim_source");
        }
    }



    /**
     * Builds one chest slot image. The ripple is set as foreground only on API 23 and later, where
     * View.setForeground exists, and adjustViewBounds keeps the drawable's aspect ratio inside the
     * weighted slot.
     */
    public final ImageView createChestImage(int resId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageView.setForeground(ContextCompat.getDrawable(requireContext(), R.drawable.ripple_effect_oval));
        }

        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    @Override
    public ProgressItem[] loadItems() {
        // Records every claimable, unclaimed item before the list binds, so the bind that later
        // finds it claimed can animate the change. The model's array is returned unchanged.
        for (ProgressItem quest : model.getProgress()) {
            if (quest.getCanClaim() && !quest.isClaimed()) {
                pendingClaimIds.add(quest.getId());
            }
        }
        return model.getProgress();
    }

    @Override
    public void applyParams(Bundle params) {
        // After the base class applies the params, a fresh load is started, and its result reaches
        // the controller through ResultCallback.
        super.applyParams(params);
        DailyQuestsModule controller = (DailyQuestsModule) this.controller;
        AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
                new ResultCallback(controller, controller.callback))
                .load();
    }

    @Override
    public void bindItemView(View itemView, int position, ProgressItem item) {
        ProgressItem progressItem = item;
        // Child views come from the row's cache; if any of them is missing, the row is left
        // unbound.
        View divider = ViewHolders.getCachedChildView(itemView, R.id.item_daily_quests_prizes_divider);
        TextView bonus = (TextView) ViewHolders.getCachedChildView(itemView, R.id.item_daily_quests_prizes_tv_bonus);
        TextView pointsTextView = (TextView) ViewHolders.getCachedChildView(itemView, R.id.item_daily_quests_prizes_tv_points);
        ImageView resourceFlagImageView = (ImageView) ViewHolders.getCachedChildView(itemView, R.id.resource_flag_iv);
        TextView resourceFlagTextView = (TextView) ViewHolders.getCachedChildView(itemView, R.id.resource_flag_tv);
        Button claimButton = (Button) ViewHolders.getCachedChildView(itemView, R.id.item_daily_quests_prizes_btn_claim);
        ImageView claimedImageView = (ImageView) ViewHolders.getCachedChildView(itemView, R.id.item_daily_quests_prizes_iv_claimed);
        if (divider != null && bonus != null && pointsTextView != null
                && resourceFlagImageView != null && resourceFlagTextView != null
                && claimButton != null && claimedImageView != null) {
            // A recycled row may carry a claim button scaled to zero by an earlier claim or pop-in
            // animation, so the scale is reset first.
            claimButton.setScaleX(1.0f);
            claimButton.setScaleY(1.0f);
            // Bonus rows use the flag drawable and scale type mirrored against normal rows for the
            // same direction. They hide the points with INVISIBLE, which keeps their space, and
            // show the bonus label.
            if (progressItem.isBonus()) {
                if (LocaleHelper.isRtl) {
                    resourceFlagTextView.setBackgroundResource(R.drawable.resource_flag_selector);
                    resourceFlagImageView.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    resourceFlagTextView.setBackgroundResource(R.drawable.resource_flag_flipped_selector);
                    resourceFlagImageView.setScaleType(ImageView.ScaleType.FIT_END);
                }
                pointsTextView.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.GONE);
                bonus.setVisibility(View.VISIBLE);
            } else {
                if (LocaleHelper.isRtl) {
                    resourceFlagTextView.setBackgroundResource(R.drawable.resource_flag_flipped_selector);
                    resourceFlagImageView.setScaleType(ImageView.ScaleType.FIT_END);
                } else {
                    resourceFlagTextView.setBackgroundResource(R.drawable.resource_flag_selector);
                    resourceFlagImageView.setScaleType(ImageView.ScaleType.FIT_START);
                }
                pointsTextView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                bonus.setVisibility(View.GONE);
            }
            resourceFlagTextView.setEnabled(!progressItem.isLocked());
            // Locked rows show no claim button, count as inactive for onResult, and get a flag
            // dimmed to 40 percent.
            if (progressItem.isLocked()) {
                pointsTextView.setTextColor(Color.WHITE);
                claimButton.setVisibility(View.INVISIBLE);
                claimButton.setOnClickListener(null);
                inactiveItemViews.add(itemView);
                claimedImageView.setVisibility(View.GONE);
                resourceFlagImageView.setAlpha(0.4f);

            } else {
                resourceFlagImageView.setAlpha(1.0f);
                pointsTextView.setTextColor(getResources().getColor(R.color.TextColorGold));
                // A claimed row whose id is still pending was claimable at load time, so it plays
                // the claim animation. Removing the id makes it play only once; later binds show
                // the static claimed icon.
                if (progressItem.isClaimed()) {
                    inactiveItemViews.remove(itemView);
                    if (pendingClaimIds.contains(progressItem.getId())) {
                        Button claimBtn = (Button) ViewHolders.getCachedChildView(itemView, R.id.item_daily_quests_prizes_btn_claim);
                        ImageView claimedIcon = (ImageView) ViewHolders.getCachedChildView(itemView, R.id.item_daily_quests_prizes_iv_claimed);
                        // The button shrinks to nothing over 300 ms with an anticipating ease.
                        // ButtonHideImageRevealListener receives the button and the claimed icon
                        // for when the shrink ends.
                        claimBtn.animate().scaleX(0).scaleY(0)
                                .setDuration(300)
                                .setInterpolator(new AnticipateInterpolator())
                                .setListener(new ButtonHideImageRevealListener(this, claimBtn, claimedIcon));
                        pendingClaimIds.remove(progressItem.getId());
                    } else {
                        claimedImageView.setVisibility(View.VISIBLE);
                        claimButton.setVisibility(View.INVISIBLE);
                    }
                    claimButton.setOnClickListener(null);
                } else {
                    claimedImageView.setVisibility(View.GONE);
                    // The click listener and the id tag are set together, which onClick relies on
                    // when it unboxes the tag.
                    if (progressItem.getCanClaim()) {
                        claimButton.setVisibility(View.VISIBLE);
                        claimButton.setOnClickListener(this);
                        claimButton.setTag(progressItem.getId());
                        inactiveItemViews.remove(itemView);
                    } else {
                        claimButton.setVisibility(View.GONE);
                        claimButton.setOnClickListener(null);
                        inactiveItemViews.add(itemView);
                    }
                }
            }
            // Points are left-padded with spaces to three characters: 5 becomes two spaces and 5,
            // 40 becomes one space and 40, and values of three or more digits are unchanged.
            String points = String.valueOf(progressItem.getPoints());
            int length = points.length();
            int spaces = 3 - length;
            if (spaces > 0) {
                for (int i = 0; i < spaces; i++) {
                    points = " " + points;
                }
            }
            pointsTextView.setText(points);
            ViewUtils.setFormattedNumber(progressItem.getAmount(), resourceFlagTextView);
            resourceFlagImageView.setImageResource(IconMapper.getRewardFlagIcon(progressItem.getRewardType()));
        }
    }

    @Override
    public void onClick(View v) {
        // Input is blocked while the click is handled and re-enabled at the end of the method in
        // every case; onResult enables it again as well.
        disableRootView();
        disableLayout();
        switch (v.getId()) {
            case R.id.header_daily_quests_prizes_btn_claim_all: {
                prepareAd();
                DailyQuestsModule controller = (DailyQuestsModule) this.controller;
                Bundle bundle = new Bundle();
                // claim_source 2 marks a claim all in the callback bundle; a single claim below
                // uses 1.
                bundle.putInt("claim_source", 2);
                AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
                        new BundleResultCopyCallback(controller, controller.callback, bundle)).claimAllPrizes();
                break;
            }
            case R.id.item_daily_quests_prizes_btn_claim: {
                prepareAd();
                // The tag is the Long id that bindItemView set together with this listener.
                Long id = (Long) v.getTag();
                DailyQuestsModule controller = (DailyQuestsModule) this.controller;
                long prizeId = id;
                Bundle bundle = new Bundle();
                bundle.putInt("claim_source", 1);
                AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
                        new BundleResultCallback(controller, controller.callback, bundle)).claimPrize(prizeId);
                break;
            }
            // All chest images carry this id, set in refreshContent, and the tapped chest's entity
            // comes from its tag.
            case R.id.wheel_chests_container:
                final DailyQuestRewardChest rewardChest = (DailyQuestRewardChest) v.getTag();
                FragmentActivity activity = getActivity();
                // The dialog is shown only while the fragment has an activity that is not
                // finishing.
                if (activity != null && !activity.isFinishing()) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    Bundle params = BundleFactory.createBundle("layout_r_id_scrollable", R.layout.dialog_wheel_chest,
                            "title_txt_id", R.string.quests_reward);
                    params.putInt("neutral_btn_txt_id", R.string.ok);
                    params.putBoolean("neutral_btn", true);
                    RewardChestDialogListener listener = new RewardChestDialogListener(rewardChest);
                    app.animation.flash.AppUtils.putDialogDefaults(6, params);
                    app.animation.flash.AppUtils.createDialog(params, listener).show(fm, "chest_dialog");
                }
                break;
        }
        enableRootView();
        enableLayout();
    }


    @Override
    public void onDestroyView() {
        // Cancelling the timer keeps it from writing to the old label and from starting a reload
        // in onFinish after the view is gone.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // The loading state ends for every result, including those without a claim source that are
        // otherwise ignored here.
        detachLoader();
        enableLayout();
        enableRootView();
        // Only results whose bundle carries claim_source are handled. The local claimSource
        // shadows the field, which only refreshContent sets.
        if (params == null || !params.containsKey("claim_source")) {
            return;
        }
        final int claimSource = params.getInt("claim_source");
        final DailyQuestsEntity entity = (DailyQuestsEntity) result;
        // Updates the model with the returned entity once an animation ends.
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateModel(entity);
            }
        };
        // Only claim source 4 is acted on here. With no inactive rows, the model is updated at
        // once. Otherwise every inactive row's claim button pops in from scale zero with an
        // overshoot over 300 ms, and the update follows.
        if (claimSource == 4) {
            if (inactiveItemViews.size() == 0) {
                updateModel(entity);
            } else {
                for (View view : inactiveItemViews) {
                    Button claimButton = (Button) ViewHolders.getCachedChildView(view, R.id.item_daily_quests_prizes_btn_claim);
                    claimButton.setScaleX(0f);
                    claimButton.setScaleY(0f);
                    claimButton.setVisibility(View.VISIBLE);
                    // Which row carries the listener depends on HashSet iteration order.
                    // setListener(null) on the other rows also clears any listener their animators
                    // kept from earlier animations.
                    claimButton.animate()
                            .scaleX(1f).scaleY(1f)
                            .setDuration(300)
                            .setInterpolator(new OvershootInterpolator())
                            .setListener(listener);
                    // only the first animation updates the model
                    listener = null;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // After a claim all (claimSource 2), any scroll clears the pending ids, so rows bound
        // afterwards show the static claimed state instead of each playing the claim animation.
        if (pendingClaimIds != null && pendingClaimIds.size() != 0) {
            if (claimSource == 2)
                pendingClaimIds.clear();
        }
    }
}
