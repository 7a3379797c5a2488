/*
 * A compound progress bar for one tournament reward category: a bar with three text labels, a
 * start image and three reward bubbles, all inflated from one layout. Callers fill it through the
 * setters. Taps on the start image or any reward bubble reach onClick, which uses this view's own
 * id to pick the category and asks the listener, which must be a TournamentProgressFragment, to
 * show the matching reward in a dialog. The fragment's screen is disabled before the dialog is
 * requested and enabled again at once when the id matches no category.
 */
package org.pelrirel.android.v6.custom.view.tournaments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import app.tordatix.TournamentProgressFragment;

import net.drasato.pocketkingdom.R;

public class TournamentsProgressBar extends RelativeLayout implements View.OnClickListener
{
    // gui
    public TextView aboveProgressText;

    public TextView overProgressText;
    public ProgressBar progressBar;
    public ImageView startImageView;
    public TextView underProgressText;
    /**
     * Each reward group is the click target, while the bubble image inside it receives the
     * picture.
     */
    public View finalRewardGroup;
    public ImageView finalRewardImage;
    public View lastRewardGroup;
    public ImageView lastRewardBubble;
    public View nextRewardGroup;
    public ImageView nextRewardBubble;
    /**
     * Typed as the empty ProgressBarListener but cast to TournamentProgressFragment in onClick;
     * null makes every tap do nothing.
     */
    public ProgressBarListener listener;

    public TournamentsProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Every child field is assigned in initViews, so the setters can be used as soon as either
        // constructor returns.
        initViews(context);
    }

    public TournamentsProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public final void initViews(Context context)
    {
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        inflate(context, R.layout.tournament_progressbar, this);

        progressBar = findViewById(net.drasato.pocketkingdom.R.id.progress_bar);
        startImageView = findViewById(R.id.image_current_reward);
        // The start image and the three groups all share this view as click listener; onClick
        // tells them apart by the tapped view's id.
        startImageView.setOnClickListener(this);

        underProgressText = findViewById(R.id.rewards_amount_info);
        overProgressText = findViewById(R.id.transition_points);
        aboveProgressText = findViewById(R.id.rewards_step);

        finalRewardGroup = findViewById(R.id.final_reward_group);
        finalRewardGroup.setOnClickListener(this);
        finalRewardImage = findViewById(R.id.image_final_reward);

        lastRewardGroup = findViewById(R.id.last_reward);
        lastRewardGroup.setOnClickListener(this);
        // Both bubbles use the id bubble_res, so each is looked up inside its own group rather
        // than from this view, which would return only one of them.
        lastRewardBubble = lastRewardGroup.findViewById(R.id.bubble_res);

        nextRewardGroup = findViewById(R.id.next_reward);
        nextRewardGroup.setOnClickListener(this);
        nextRewardBubble = nextRewardGroup.findViewById(R.id.bubble_res);
    }

    /**
     * With shouldExist false the url is ignored and the whole last-reward group is hidden.
     */
    public void setLastRewardImage(String url, boolean shouldExist)
    {
        if (shouldExist)
        {
            RequestCreator request = Picasso.get().load(url);
            // ALPHA_8 decodes only an alpha channel, one byte per pixel.
            request.config(Bitmap.Config.ALPHA_8);
            // No callback is passed, so neither success nor failure of the load is reported here.
            request.into(lastRewardBubble, null);
            // Picasso loads asynchronously, so the group can become visible before its image
            // arrives.
            lastRewardGroup.setVisibility(VISIBLE);
        }
        else
        {
            lastRewardGroup.setVisibility(GONE);
        }
    }

    public void setProgressValue(int currentValue, int maxValue)
    {
        // Max goes first because ProgressBar clamps progress to the current max: with an old max
        // of 100, setting 150 first would store 100, and raising the max to 200 afterwards would
        // leave the bar at half instead of 75 percent.
        progressBar.setMax(maxValue);
        progressBar.setProgress(currentValue);
    }

    // the id of this progress bar tells which tournament category's reward is shown
    @Override
    public void onClick(View v)
    {
        // The start image opens the current reward, the last-reward bubble the last reward, and
        // both the final-reward group and the next-reward bubble the next reward.
        switch (v.getId())
        {
            case R.id.image_current_reward:
                if (listener != null)
                {
                    int id = getId();
                    // The cast throws ClassCastException for any listener that is not a
                    // TournamentProgressFragment.
                    TournamentProgressFragment fragment = (TournamentProgressFragment) listener;
                    // The screen takes no touches while a reward dialog is open; its dismissal
                    // enables it again.
                    fragment.disableRootView();
                    // Both the root view and the layout are disabled, and each default branch
                    // enables both again in the same order.
                    fragment.disableLayout();
                    switch (id)
                    {
                        case R.id.battle_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getBattle().getCurrentReward());
                            break;
                        case R.id.diamonds_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getDiamonds().getCurrentReward());
                            break;
                        case R.id.experience_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getExperience().getCurrentReward());
                            break;
                        case R.id.resource_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getResources().getCurrentReward());
                            break;
                        case R.id.timeboost_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getTimeboost().getCurrentReward());
                            break;
                        // A bar whose id is none of the five categories shows no dialog, so the
                        // screen is enabled again at once.
                        default:
                            fragment.enableRootView();
                            fragment.enableLayout();
                            break;
                    }
                }
                break;
            // Reads getNextReward, exactly as the next_reward case below does.
            case R.id.final_reward_group:
                if (listener != null)
                {
                    int id = getId();
                    TournamentProgressFragment fragment = (TournamentProgressFragment) listener;
                    fragment.disableRootView();
                    fragment.disableLayout();
                    switch (id)
                    {
                        case R.id.battle_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getBattle().getNextReward());
                            break;
                        case R.id.diamonds_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getDiamonds().getNextReward());
                            break;
                        case R.id.experience_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getExperience().getNextReward());
                            break;
                        case R.id.resource_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getResources().getNextReward());
                            break;
                        case R.id.timeboost_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getTimeboost().getNextReward());
                            break;
                        default:
                            fragment.enableRootView();
                            fragment.enableLayout();
                            break;
                    }
                }
                break;
            // The only case that reads getLastReward for the chosen category.
            case R.id.last_reward:
                if (listener != null)
                {
                    int id = getId();
                    TournamentProgressFragment fragment = (TournamentProgressFragment) listener;
                    fragment.disableRootView();
                    fragment.disableLayout();
                    switch (id)
                    {
                        case R.id.battle_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getBattle().getLastReward());
                            break;
                        case R.id.diamonds_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getDiamonds().getLastReward());
                            break;
                        case R.id.experience_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getExperience().getLastReward());
                            break;
                        case R.id.resource_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getResources().getLastReward());
                            break;
                        case R.id.timeboost_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getTimeboost().getLastReward());
                            break;
                        default:
                            fragment.enableRootView();
                            fragment.enableLayout();
                            break;
                    }
                }
                break;
            case R.id.next_reward:
                if (listener != null)
                {
                    int id = getId();
                    TournamentProgressFragment fragment = (TournamentProgressFragment) listener;
                    fragment.disableRootView();
                    fragment.disableLayout();
                    switch (id)
                    {
                        case R.id.battle_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getBattle().getNextReward());
                            break;
                        case R.id.diamonds_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getDiamonds().getNextReward());
                            break;
                        case R.id.experience_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getExperience().getNextReward());
                            break;
                        case R.id.resource_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getResources().getNextReward());
                            break;
                        case R.id.timeboost_progress:
                            fragment.showRewardDialog(fragment.model.getProgress().getTimeboost().getNextReward());
                            break;
                        default:
                            fragment.enableRootView();
                            fragment.enableLayout();
                            break;
                    }
                }
                break;
            // Taps from any other view are ignored.
            default:
                break;
        }
    }

    public void setAboveProgressText(String text)
    {
        aboveProgressText.setText(text);

    }

    public void setOverProgressText(String text)
    {
        overProgressText.setText(text);

    }

    /**
     * Only stored; nothing is called on it until a child is tapped.
     */
    public void setProgressBarListener(ProgressBarListener listener)
    {
        this.listener = listener;
    }

    public void setProgressDrawable(Drawable drawable)
    {
        progressBar.setProgressDrawable(drawable);
    }

    public void setStartImage(Drawable drawable)
    {
        startImageView.setImageDrawable(drawable);
    }

    public void setUnderProgressText(String text)
    {
        underProgressText.setText(text);
    }

    /**
     * Declares no methods; onClick uses an instance only by casting it to
     * TournamentProgressFragment.
     */
    public interface ProgressBarListener
    {
    }
}
