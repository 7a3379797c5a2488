/*
 * Shows one tournament's progress screen: a header with a countdown, an expandable description,
 * five category progress bars while the tournament runs, and, once it has finished, the milestone
 * and ranking rewards with a claim footer. initUi must run first, because it binds every view,
 * wires the click handlers and creates the Handler and CountdownManager that refreshContent and
 * onDestroyView use later. refreshContent reads the shared model and sets visibility branch by
 * branch. It passes each bar to setProgressBar and each resource cell to setResourceReward. Claim
 * and join taps disable the UI and start async service calls. onResult dismisses the view after
 * showing pending messages when it gets a RequestResultEntity, and any finished countdown
 * dismisses it too.
 */
package app.tordatix;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.animation.flash.AppUtils;
import app.alliance.create2.CreateAllianceTabsFragment;
import app.countdown.CountdownManager;
import app.tournament.callbacks.ListCallbackHolder;
import app.tournament.callbacks.ViewForwardCallback;
import app.tournament.callbacks.ViewResultCallback;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import tabs.BaseTabFragment;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.tournaments.TournamentsProgressBar;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Acts as its own listener for countdowns, the join button, progress-bar events and holdings
 * updates, so one instance is passed to several collaborators during initUi and refreshContent.
 */
public class TournamentProgressFragment extends BaseTabFragment<TournamentProgressEntity, ListCallbackHolder> implements CountdownManager.CountdownListener, View.OnClickListener, TournamentsProgressBar.ProgressBarListener, HoldingsController.HoldingListener {
    public TextView shortDescription;
    public TextView longDescription;
    public View titleGroup;
    public ImageView expandArrow;
    public TextView timerText;
    public View errorGroup;
    public TextView errorMessage;
    public IOButton joinButton;

    public TournamentsProgressBar diamondsProgressBar;
    public TournamentsProgressBar resourceProgressBar;
    public TournamentsProgressBar experienceProgressBar;
    public TournamentsProgressBar timeboostProgressBar;
    public TournamentsProgressBar battleProgressBar;

    public View rewardsGroup;
    public TextView rewardDescription;
    public View resourceRewards;
    public View rewardResDivider;
    public View dividerRecycler;

    public TextView rankingRewardTitle;
    public View rankingRewardHolder;
    public TextView rankingRewardDescription;
    public View diamondRankingReward;

    public View messageGroup;
    public TextView timerTextView;
    public IOButton claimButton;

    public View infoRewardsButton;
    public RecyclerView recycler;
    public ImageView infoRealRewards;

    /**
     * Kept in fields so onDestroyView can cancel the delayed auto-collapse posted in initUi if the
     * view goes away within that first second.
     */
    public Handler handler;
    public Runnable runnable;

    /**
     * One manager drives both the header timer and the claim-message timer, keyed by each
     * TextView's id; onDestroyView resets it and sets it to null.
     */
    public CountdownManager countdownTimer;

    /**
     * The footer layout is set in the constructor, so it is already in place before any lifecycle
     * callback of the base fragment runs.
     */
    public TournamentProgressFragment() {
        baseFooterLayout = R.layout.tournament_progress_footer;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(final Object data,
                                                                            final Bundle bundle) {
        // Only a RequestResultEntity result reacts here: pending messages are shown first, then
        // the view is dismissed; any other data type is ignored.
        if (data instanceof RequestResultEntity) {
            showPendingMessages();
            dismissView();
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onCountdownFinished(int resId) {
        // The resId is not checked, so whichever timer ends first, whether the header timer or the
        // claim timer, closes the screen.
        dismissView();
    }

    @Override
    public void initUi(View view) {
        hideFooter();
        controller.setUpdateListener(this);
        titleGroup = view.findViewById(R.id.tournament_title_group);
        expandArrow = view.findViewById(R.id.expand_arrow);
        expandArrow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A height of 0 means the description is collapsed. In that case it
                        // expands to its measured wrap-content height and the arrow turns from 180
                        // back to 0 degrees; otherwise collapseDescription reverses both.
                        if (longDescription.getHeight() == 0) {
                            animateHeight(longDescription, ViewGroup.LayoutParams.WRAP_CONTENT);
                            RotateAnimation rotate = new RotateAnimation(
                                    180, 0,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f
                            );
                            rotate.setDuration(300L);
                            // setFillAfter keeps the arrow at its end angle; without it the arrow
                            // would snap back to its layout rotation when the 300 ms animation
                            // ends.
                            rotate.setFillAfter(true);
                            view.startAnimation(rotate);
                        } else {
                            collapseDescription(view);
                        }
                    }
                }
        );
        shortDescription = view.findViewById(R.id.short_description);
        longDescription = view.findViewById(R.id.long_description);
        handler = new Handler();
        // The long description starts at its layout height and collapses automatically one second
        // after initUi, which also turns the arrow to its collapsed angle.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                collapseDescription(expandArrow);
            }
        }, 1000L);
        countdownTimer = new CountdownManager(this);
        // The full format is used because this manager also drives the longer footer timer later.
        countdownTimer.useShortFormat = false;
        timerText = view.findViewById(R.id.timer);
        errorGroup = view.findViewById(R.id.error_group);
        errorMessage = view.findViewById(R.id.error_message);
        joinButton = view.findViewById(R.id.join_btn);

        diamondsProgressBar = view.findViewById(R.id.diamonds_progress);
        // Every bar reports to this fragment by default; setProgressBar detaches the listener
        // again while the inactive message is shown.
        diamondsProgressBar.setProgressBarListener(this);
        resourceProgressBar = view.findViewById(R.id.resource_progress);
        resourceProgressBar.setProgressBarListener(this);
        experienceProgressBar = view.findViewById(R.id.experience_progress);
        experienceProgressBar.setProgressBarListener(this);
        timeboostProgressBar = view.findViewById(R.id.timeboost_progress);
        timeboostProgressBar.setProgressBarListener(this);
        battleProgressBar = view.findViewById(R.id.battle_progress);
        battleProgressBar.setProgressBarListener(this);

        infoRewardsButton = view.findViewById(R.id.info_rewards_btn);
        infoRewardsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no total rewards in the model the tap does nothing; otherwise the
                        // dialog gets the reward object directly and its title and layout ids
                        // through the argument bundle.
                        if (model.getTotalRewards() != null) {
                            TournamentProgressEntity.Reward reward = model.getTotalRewards();
                            SkillRewardsDialog skillRewardsDialog = new SkillRewardsDialog();
                            Bundle bundle = new Bundle();
                            bundle.putInt("title_txt_id", R.string.tournament_rewards_dialog_title);
                            bundle.putInt("layout_r_id", R.layout.tournament_reward_dialog);
                            skillRewardsDialog.setArguments(bundle);
                            skillRewardsDialog.reward = reward;
                            skillRewardsDialog.show(getChildFragmentManager(), "TournamentAllRewardsDialog");
                        }
                    }
                });
        rewardsGroup = view.findViewById(R.id.rewards_group);
        rewardDescription = view.findViewById(R.id.reward_description);
        rewardResDivider = view.findViewById(R.id.reward_res_divider);
        resourceRewards = view.findViewById(R.id.resource_rewards);
        dividerRecycler = view.findViewById(R.id.divider_recycler);
        recycler = view.findViewById(R.id.recycler);
        // Nested scrolling is turned off so the reward grid scrolls with the surrounding layout
        // instead of on its own.
        recycler.setNestedScrollingEnabled(false);
        rankingRewardTitle = view.findViewById(R.id.ranking_reaward_title);
        rankingRewardHolder = view.findViewById(R.id.ranking_reward_holder);
        rankingRewardDescription = view.findViewById(R.id.ranking_reward_description);
        diamondRankingReward = view.findViewById(R.id.diamond_ranking_reward);
        messageGroup = view.findViewById(R.id.message_group);
        timerTextView = view.findViewById(R.id.timer_tv);
        claimButton = view.findViewById(R.id.claim_btn);
        claimButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Input is blocked before the request starts. The claim needs both the
                        // tournament id and its token from the current model, so refreshContent
                        // must have bound a tournament first.
                        disableRootView();
                        disableLayout();

                        // The forward callback is built with the controller and the
                        // TournamentTabsFragment class, and it handles the claim response.
                        TournamentsService service = AsyncServiceFactory.createAsyncService(TournamentsService.class, new ViewForwardCallback(controller, controller.callback, TournamentTabsFragment.class));
                        int tournamentID = model.getTournament().getId();
                        String token = model.getTournament().getToken();
                        service.claimTournament(tournamentID,token);
                    }
                }
        );

        infoRealRewards = view.findViewById(R.id.info_real_rewards);
    }

    @Override
    public void refreshContent() {
        // Each call rebuilds the whole screen from the model, so it can run repeatedly without
        // stale visibility carrying over between states.
        TournamentsEntity.Tournament tournament = model.getTournament();
        AppUtils.bindTournamentView(titleGroup, tournament);
        // The entry registered under the same view id is removed before the new one is added, so a
        // refresh restarts the timer from the model's current time left. The time left is in
        // seconds and becomes milliseconds here, for example 90 becomes 90000.
        countdownTimer.removeEntry(timerText.getId());
        countdownTimer.addEntry(new CountdownManager.Entry2(tournament.getTimeLeft() * 1000L, timerText.getId(), timerText));
        shortDescription.setText(tournament.getShortDesc());
        // With a non-empty bracket name the text becomes a newline, the bracket name, a blank
        // line, then the long description; a null or empty bracket name leaves only the long
        // description.
        longDescription.setText(tournament.getBracketName() != null && !tournament.getBracketName().equals("") ? LocaleHelper.format("\n%s\n\n%s", tournament.getBracketName(), tournament.getLongDesc()) : tournament.getLongDesc());

        // The error group appears whenever isJoinVisible holds. Inside it, the join button is
        // shown only when the inactive reason is not 1 and the remote config has loaded.
        if (isJoinVisible()) {
            if(model.getInactiveReason()!=1&& PelriRelV6App.isRemoteConfigLoaded) {
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setOnClickListener(this);
            }else{
                joinButton.setVisibility(View.GONE);
            }
            errorMessage.setText(model.getInactiveMessage());
            errorGroup.setVisibility(View.VISIBLE);
        } else {
            errorGroup.setVisibility(View.GONE);
        }

        // A running tournament shows the five bars and the all-rewards info button. A finished one
        // hides them and shows the claimable rewards instead.
        if (!tournament.getFinished()) {

            infoRewardsButton.setVisibility(View.VISIBLE);
            rewardsGroup.setVisibility(View.GONE);

            // The last argument is the category index, from 1 to 5, that setProgressBar and
            // getStepIcon use to choose colours and icons.
            setProgressBar(diamondsProgressBar, model.getProgress().getDiamonds(), 1);
            setProgressBar(resourceProgressBar, model.getProgress().getResources(), 2);
            setProgressBar(experienceProgressBar, model.getProgress().getExperience(), 3);
            setProgressBar(timeboostProgressBar, model.getProgress().getTimeboost(), 4);
            setProgressBar(battleProgressBar, model.getProgress().getBattle(), 5);

        } else {
            diamondsProgressBar.setVisibility(View.GONE);
            resourceProgressBar.setVisibility(View.GONE);
            experienceProgressBar.setVisibility(View.GONE);
            timeboostProgressBar.setVisibility(View.GONE);
            battleProgressBar.setVisibility(View.GONE);
            infoRewardsButton.setVisibility(View.GONE);
            rewardsGroup.setVisibility(View.VISIBLE);
            // The finished branch expects getRewardsForClaim and its milestone to be non-null,
            // because both are dereferenced without a check.
            TournamentProgressEntity.Reward reward = model.getRewardsForClaim().getMilestone();
            rewardDescription.setText(reward.getDescription());
            // The resource row is shown if at least one of the four amounts is positive.
            // setResourceReward then hides each zero cell on its own, so a reward of only wood
            // shows just the wood cell.
            if (reward.getResources() != null && (reward.getResources().getWood() > 0 || reward.getResources().getStone() > 0 || reward.getResources().getIron() > 0 || reward.getResources().getGold() > 0)) {
                rewardResDivider.setVisibility(View.VISIBLE);
                resourceRewards.setVisibility(View.VISIBLE);
                // The third argument picks the icon through IconMapper: gold 1, wood 2, iron 3,
                // stone 4, which differs from the order of the calls here.
                setResourceReward(R.id.wood, reward.getResources().getWood(), 2);
                setResourceReward(R.id.iron, reward.getResources().getIron(), 3);
                setResourceReward(R.id.stone, reward.getResources().getStone(), 4);
                setResourceReward(R.id.gold, reward.getResources().getGold(), 1);
            } else {
                rewardResDivider.setVisibility(View.GONE);
                resourceRewards.setVisibility(View.GONE);
            }
            // The grid is shown when there are positive diamonds or at least one item. Once shown,
            // a non-null diamonds entry is added even if its amount is 0.
            if ((reward.getDiamonds() != null && reward.getDiamonds().getAmount() > 0) || (reward.getIoItems() != null && reward.getIoItems().length > 0)) {
                dividerRecycler.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.VISIBLE);
                ArrayList<ImperialItem> list = new ArrayList<>();
                if (reward.getDiamonds() != null) {
                    TournamentProgressEntity.Diamond diamonds = reward.getDiamonds();
                    ItemsAdapter.ImperialItemLocalImage diamondsItem = new ItemsAdapter.ImperialItemLocalImage();
                    // Diamonds are wrapped as a timed, expirable pseudo-item with a local
                    // drawable, so they render in the same grid cells as real inventory items.
                    diamondsItem.setGroup("timed");
                    diamondsItem.setTimeLeft(diamonds.getExpirationTime());
                    diamondsItem.setExpirable(true);

                    diamondsItem.setQuantityVisual(NumberUtils.formatObject(diamonds.getAmount()));
                    diamondsItem.setImageId(R.drawable.diamonds_reward);
                    list.add(diamondsItem);
                }
                if (reward.getIoItems() != null) {
                    list.addAll(Arrays.asList(reward.getIoItems()));
                }
                if (list.size() > 0) {
                    // a placeholder cell shifts the items within the three-column grid
                    if (list.size() == 1) {
                        list.add(0, new ItemsAdapter.ImperialItemDummy());
                    } else if (list.size() == 2 && LocaleHelper.isRtl) {
                        list.add(0, new ItemsAdapter.ImperialItemDummy());
                    }
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                    recycler.setLayoutManager(layoutManager);
                    // A fresh adapter is created on every refresh with its countdown display
                    // turned off; the list is assigned after setAdapter and then announced with
                    // notifyDataSetChanged.
                    ItemsAdapter itemsAdapter = new ItemsAdapter(null);
                    itemsAdapter.showCountdown = false;
                    recycler.setAdapter(itemsAdapter);

                    itemsAdapter.items = list;
                    itemsAdapter.notifyDataSetChanged();
                }

            } else {
                dividerRecycler.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
            }

            // The ranking reward is a single diamonds card filled in by hand into the
            // diamondRankingReward views, mirroring what the adapter would bind, rather than going
            // through a RecyclerView.
            if (model.getRewardsForClaim().getRanking() != null) {
                rankingRewardTitle.setVisibility(View.VISIBLE);
                rankingRewardHolder.setVisibility(View.VISIBLE);
                rankingRewardDescription.setText(model.getRewardsForClaim().getRanking().getDescription());
                // The ranking reward's diamonds are dereferenced without a null check, so any
                // ranking reward must carry them.
                TournamentProgressEntity.Diamond diamonds = model.getRewardsForClaim().getRanking().getDiamonds();
                ItemsAdapter.ImperialItemLocalImage diamondsItem = new ItemsAdapter.ImperialItemLocalImage();
                diamondsItem.setGroup("timed");
                diamondsItem.setTimeLeft(diamonds.getExpirationTime());
                diamondsItem.setExpirable(true);
                diamondsItem.setQuantityVisual(NumberUtils.formatObject(diamonds.getAmount()));
                diamondsItem.setImageId(R.drawable.diamonds_reward);
                View backgroundImage = diamondRankingReward.findViewById(R.id.background_image);
                TextView timerWidget = (TextView) diamondRankingReward.findViewById(R.id.timer);
                TextView itemCount = diamondRankingReward.findViewById(R.id.item_count);
                URLImageView urlImage = diamondRankingReward.findViewById(net.drasato.pocketkingdom.R.id.image);
                TextView bonusData = diamondRankingReward.findViewById(R.id.bonus_data);
                backgroundImage.setBackgroundResource(ItemsAdapter.cardForType(diamondsItem.getGroup()));
                // The expiration time is in seconds and is converted to milliseconds before
                // compact formatting.
                timerWidget.setText(TimeFormatter.formatDurationCompact(diamondsItem.getTimeLeft() * 1000L, true));
                // INVISIBLE rather than GONE keeps the card's layout the same whether or not the
                // count or bonus label is shown.
                if (diamondsItem.getItemCount() == 0) {
                    itemCount.setVisibility(View.INVISIBLE);
                } else {
                    itemCount.setVisibility(View.VISIBLE);
                    itemCount.setText(String.valueOf(diamondsItem.getItemCount()));
                }
                if (diamondsItem.getQuantityVisual() != null && !diamondsItem.getQuantityVisual().equals("")) {
                    bonusData.setVisibility(View.VISIBLE);
                    bonusData.setText(diamondsItem.getQuantityVisual());
                } else {
                    bonusData.setVisibility(View.INVISIBLE);
                }
                urlImage.setImageResourceId(diamondsItem.getImageId());
            } else {
                rankingRewardTitle.setVisibility(View.GONE);
                rankingRewardHolder.setVisibility(View.GONE);
            }
        }
        // The footer is shown only for finished tournaments. When there are rewards, the message
        // group and a second countdown appear and the button reads claim; otherwise it reads OK
        // and still sends the same claim request.
        if (model.getTournament().getFinished()) {
            showFooter();
            if (model.getHaveAnyRewards()) {
                messageGroup.setVisibility(View.VISIBLE);
                claimButton.setText(R.string.claim);
                countdownTimer.removeEntry(timerTextView.getId());
                // This timer shares the tournament's time left with the header, so both reach zero
                // together and onCountdownFinished dismisses the view.
                countdownTimer.addEntry(new CountdownManager.Entry2(model.getTournament().getTimeLeft() * 1000L, timerTextView.getId(), timerTextView));
            } else {
                messageGroup.setVisibility(View.GONE);
                claimButton.setText(R.string.ok);
            }
            claimButton.setBackgroundResource(R.drawable.button_default_selector);
        } else {
            hideFooter();
        }

        String additionalInfo = model.getAdditionalDescriptionInfo();
        // The info icon is visible only when the two store constants compare equal and the model
        // has non-empty additional description text. Clicks go to an InfoDialogClickListener built
        // from this fragment and that text.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS) && additionalInfo != null && !additionalInfo.equals("")) {
            infoRealRewards.setVisibility(View.VISIBLE);
            infoRealRewards.setOnClickListener(new InfoDialogClickListener(this, additionalInfo));
        } else {
            infoRealRewards.setVisibility(View.GONE);
        }
    }

    /**
     * This is the reverse of the expand branch in initUi: the height goes to 0 and the arrow turns
     * from 0 to 180 degrees over the same 300 ms.
     */
    public void collapseDescription(final View view) {
        animateHeight(longDescription, 0);
        RotateAnimation rotate = new RotateAnimation(
                0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(300L);
        rotate.setFillAfter(true);
        view.startAnimation(rotate);
    }

    /**
     * The target is a pixel height, like getHeight. WRAP_CONTENT is a sentinel that is replaced by
     * a measurement: the width is capped at the current width and the height is unbounded.
     */
    public final void animateHeight(final View view, int dpH) {
        // Clearing the previous animation first stops two height animations from overlapping. For
        // example, a collapsed view with a measured height of 240 animates from 0 to 240.
        view.clearAnimation();
        if (dpH == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.measure(

                    View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            dpH = view.getMeasuredHeight();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getHeight(), dpH);
        valueAnimator.setDuration(300L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // Each frame writes the height into the layout params and requests layout, so the
                // view's final height stays fixed at the last animated value instead of returning
                // to wrap content.
                view.getLayoutParams().height = value;
                view.requestLayout();
            }
        });
        valueAnimator.start();
    }
    /**
     * True when the model has a non-zero inactive reason and a non-empty inactive message.
     * refreshContent uses it to show the error group, and setProgressBar uses it to dim the bars.
     */
    public final boolean isJoinVisible() {
        return (model.getInactiveReason() != 0 && model.getInactiveMessage() != null && !model.getInactiveMessage().equals(""));
    }

    /**
     * Takes the same title and layout arguments as the all-rewards dialog. Its dismiss listener
     * re-enables the root view and layout, undoing the disabling done before a request.
     */
    public void showRewardDialog(TournamentProgressEntity.Reward reward) {
        RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title_txt_id", R.string.tournament_rewards_dialog_title);
        bundle.putInt("layout_r_id", R.layout.tournament_reward_dialog);
        rewardDialogFragment.setArguments(bundle);
        rewardDialogFragment.reward = reward;
        rewardDialogFragment.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialogInterface) {
                enableRootView();
                enableLayout();
            }
        });
        rewardDialogFragment.show(getChildFragmentManager(), "TournamentRewardDialog");
    }

    /**
     * A count of zero or less hides that cell; otherwise it gets the icon for itemIndex and the
     * formatted amount.
     */
    public void setResourceReward(@IdRes int resID, long count, int itemIndex) {
        View reward = resourceRewards.findViewById(resID);
        if (count > 0) {
            reward.setVisibility(View.VISIBLE);
            ImageView resRewardIcon = reward.findViewById(R.id.item_tutorial_reward_icon);
            TextView resRewardText = reward.findViewById(R.id.item_tutorial_reward_text);
            resRewardIcon.setImageResource(IconMapper.getResourceFlagIcon(itemIndex));
            resRewardText.setText(NumberUtils.formatObject(count));
        } else {
            reward.setVisibility(View.GONE);
        }
    }
    public final void setProgressBar(TournamentsProgressBar progressBar, TournamentProgressEntity.Progress progress, int itemIndex) {
        // While the inactive message is shown, the bar is dimmed to half opacity and its listener
        // is removed, so taps are not reported; otherwise both are restored on every refresh.
        if(isJoinVisible()){
            progressBar.setAlpha(0.5f);
            progressBar.setProgressBarListener(null);
        }else{
            progressBar.setAlpha(1f);
            progressBar.setProgressBarListener(this);
        }
        if (progress != null) {
            Context context = getContext();
            int drawable = R.drawable.progress_bar_drawable_levels;
            // Colours: 1 blue, 2 yellow, 4 red, 5 dark blue; index 3 keeps the default levels
            // drawable.
            switch (itemIndex) {
                case 1:
                    drawable = R.drawable.progress_drawable_blue;
                    break;
                case 2:
                    drawable = R.drawable.progress_drawable_yellow;
                    break;
                case 4:
                    drawable = R.drawable.progress_drawable_red;
                    break;
                case 5:
                    drawable = R.drawable.progress_drawable_dark_blue;
                    break;
            }
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, drawable));
            // With no next reward the bar is shown full as 1 of 1. Otherwise the value is scaled
            // to thousandths. For example, 30 of 1000 points is 0.03, raised to 0.15, which gives
            // 150 of 1000, while 600 of 1000 stays at 600.
            if (!progress.getHasNextReward()) {
                progressBar.setProgressValue(1, 1);
            } else if (progress.getTransitionGainedPoints() > 0) {
                // keep at least 15% of the bar filled once any points are gained
                progressBar.setProgressValue((int) Math.ceil(Math.max(progress.getTransitionGainedPoints() / (float) progress.getTransitionPoints(), 0.15f) * 1000), 1000);
            } else {
                // Reached only when no points have been gained yet, so the raw pair shows an empty
                // bar.
                progressBar.setProgressValue(progress.getTransitionGainedPoints(), progress.getTransitionPoints());
            }
            progressBar.setStartImage(ContextCompat.getDrawable(getContext(), getStepIcon(itemIndex)));
            if (progress.getLastReward() != null) {
                // Categories 1 and 2 use the local step icon as the last-reward bubble. The others
                // load the first item's image from the last reward, which requires that item array
                // to be non-empty.
                if (!(itemIndex == 1 || itemIndex == 2)) {
                    progressBar.setLastRewardImage(progress.getLastReward().getIoItems()[0].getImage(), true);
                } else {
                    Drawable bubble = ContextCompat.getDrawable(getContext(), getStepIcon(itemIndex));
                    progressBar.lastRewardBubble.setImageDrawable(bubble);
                    progressBar.lastRewardGroup.setVisibility(View.VISIBLE);
                }
            } else {
                progressBar.setLastRewardImage("", false);
            }
            // The next reward counts as final when at most one step remains. For example, with 5
            // rewards in total, 4 gained gives true and 3 gained gives false.
            boolean isFinalItem = progress.getGainedRewardsCount() >= progress.getAllRewardsCount() - 1;
            if (progress.getNextReward() != null) {
                // For categories 1 and 2 the local icon goes into the next bubble or, on the final
                // step, into the clickable final-reward group; only one of the two is visible at a
                // time.
                if (itemIndex == 1 || itemIndex == 2) {
                    Drawable bubble = ContextCompat.getDrawable(getContext(), getStepIcon(itemIndex));
                    if (!isFinalItem) {
                        progressBar.nextRewardBubble.setImageDrawable(bubble);
                        progressBar.nextRewardGroup.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.nextRewardGroup.setVisibility(View.GONE);
                    }
                    if (isFinalItem) {
                        progressBar.finalRewardGroup.setVisibility(View.VISIBLE);
                        progressBar.finalRewardImage.setImageDrawable(bubble);
                        progressBar.finalRewardGroup.setOnClickListener(progressBar);
                    } else {
                        progressBar.finalRewardGroup.setVisibility(View.INVISIBLE);
                        progressBar.finalRewardGroup.setOnClickListener(null);
                    }
                } else {
                    // The other categories load the first next-reward item's image with Picasso
                    // using ALPHA_8, into the next bubble or the final image depending on
                    // isFinalItem; that item array must not be empty.
                    ImperialItem[] nextItem = progress.getNextReward().getIoItems();
                    String nextItemImage = nextItem[0].getImage();
                    if (!isFinalItem) {
                        RequestCreator requestCreatorNext = Picasso.get().load(nextItemImage);
                        requestCreatorNext.config(Bitmap.Config.ALPHA_8);
                        requestCreatorNext.into(progressBar.nextRewardBubble, null);
                        progressBar.nextRewardGroup.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.nextRewardGroup.setVisibility(View.GONE);
                    }

                    String finaleItemImage = nextItem[0].getImage();
                    if (isFinalItem) {
                        RequestCreator requestCreatorFinal = Picasso.get().load(finaleItemImage);
                        requestCreatorFinal.config(Bitmap.Config.ALPHA_8);
                        requestCreatorFinal.into(progressBar.finalRewardImage, null);
                        progressBar.finalRewardGroup.setVisibility(View.VISIBLE);
                        progressBar.finalRewardGroup.setOnClickListener(progressBar);
                    } else {
                        progressBar.finalRewardGroup.setVisibility(View.INVISIBLE);
                        progressBar.finalRewardGroup.setOnClickListener(null);
                    }
                }
            }
            String gainedRewards = NumberUtils.formatCompact(progress.getGainedRewardsAmount());
            String allRewards = NumberUtils.formatCompact(progress.getAllRewardsAmount());
            // RTL swaps the operands rather than the format. For example, 3 gained of 10 reads "3
            // / 10" in LTR and "10 / 3" in RTL; the point and step texts below follow the same
            // rule.
            progressBar.setUnderProgressText(LocaleHelper.isRtl ? LocaleHelper.format("%s / %s", allRewards, gainedRewards) : LocaleHelper.format("%s / %s", gainedRewards, allRewards));
            // The points text appears only while the current step is incomplete. Once the gained
            // points reach the step's total, it is cleared.
            if (progress.getTransitionPoints() > progress.getTransitionGainedPoints()) {
                String transitionPoints = NumberUtils.formatObject(progress.getTransitionPoints());
                String gainedPoints = NumberUtils.formatObject(progress.getTransitionGainedPoints());
                progressBar.setOverProgressText(LocaleHelper.isRtl ? LocaleHelper.format("%s / %s", transitionPoints, gainedPoints) : LocaleHelper.format("%s / %s", gainedPoints, transitionPoints));
            } else {
                progressBar.setOverProgressText("");
            }
            progressBar.setAboveProgressText(LocaleHelper.isRtl ? LocaleHelper.format("%d / %d :%s", progress.getAllRewardsCount(), progress.getGainedRewardsCount(), getString(R.string.tournament_reward_step)) : LocaleHelper.format("%s: %d / %d", getString(R.string.tournament_reward_step), progress.getGainedRewardsCount(), progress.getAllRewardsCount()));
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Input is blocked before the view id is checked. Only the join button goes on to request
        // create or join data; any other id re-enables input right away.
        disableRootView();
        disableLayout();

        switch (view.getId()) {
            case R.id.join_btn:
                CreateAllianceAsyncService createAllianceService = AsyncServiceFactory.createAsyncService(CreateAllianceAsyncService.class, new ViewResultCallback(controller, controller.callback, CreateAllianceTabsFragment.class));
                createAllianceService.getCreateJoinData();
                break;
            default:
                enableRootView();
                enableLayout();
        }

    }

    @Override
    public void onDestroyView() {
        // Removes the pending auto-collapse and resets the shared countdown before the base class
        // tears the view down. Setting the field to null ends its use by this instance.
        if (handler != null && runnable != null) handler.removeCallbacks(runnable);
        if (countdownTimer != null) {
            countdownTimer.reset();
            countdownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Maps the category index to its reward icon: 2 special, 3 book, 4 study, 5 military; 1 and
     * any other value fall back to diamonds.
     */
    public final int getStepIcon(int itemIndex) {
        int icon = R.drawable.diamonds_reward;
        switch (itemIndex) {
            case 2:
                icon = R.drawable.img_special_reward_2;
                break;
            case 4:
                icon = R.drawable.study_reward;
                break;
            case 3:
                icon = R.drawable.book_reward;
                break;
            case 5:
                icon = R.drawable.military_reward;
                break;
        }
        return icon;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tournament_progress_layout;
    }
}
