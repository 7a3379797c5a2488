/*
 * Friends screen with leaderboard and invite tabs beneath a header that shows invite progress
 * toward three reward chests. refreshContent takes the InviteProgressEntity from whichever model
 * type is loaded, sets the progress bar and redraws the chests. Tapping a chest either shows its
 * locked reward or offers a claim, which calls ViberAsyncService.claimReward with the chest index
 * placed in the result bundle. onResult reads that index back, marks the step claimed locally and
 * redraws. The three chests map to steps 0, 1 and 2 throughout, so the steps array needs at least
 * three entries.
 */
package app.viber.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.ButtonDialog;
import callbacks.BundleResultForwarder;
import callbacks.FriendsLoader;
import tabs.TabContent;
import tabs.TabHostFragment;

import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

public class ViberFriendsFragment extends TabHostFragment implements View.OnClickListener, HoldingsController.HoldingListener {

    public RelativeLayout headerView;
    public ImageView tenFriendsCasket;
    public ImageView twentyFriendsCasket;
    public ImageView thirtyFriendsCasket;
    public ProgressBar progressBar;
    /**
     * Shared by refresh, click and result handling; it is set in refreshContent from the current
     * model and kept as is when the model is of another type.
     */
    public InviteProgressEntity progressEntity;
    public TextView tenFriendsText;
    public TextView twentyFriendsText;
    public TextView thirtyFriendsText;

    @Override
    public String getTitle() {
        return getString(R.string.friends);
    }

    @Override
    public void setupHeader(LayoutInflater inflater, ViewGroup container) {
        super.setupHeader(inflater, container);
        // Inflated without a parent and attached in initUi at index 0 of the tab bar header, so
        // setupHeader must run before initUi.
        headerView = (RelativeLayout) inflater.inflate(R.layout.viber_friends_root_header, null);
    }

    @Override
    public void initUi(View root) {
        super.initUi(root);
        tabBarHeader.addView(headerView, 0);
        ((ScreenController) controller).listener = this;
        tenFriendsCasket = (ImageView) root.findViewById(R.id.ten_friends_casket);
        twentyFriendsCasket = (ImageView) root.findViewById(R.id.twenty_friends_casket);
        thirtyFriendsCasket = (ImageView) root.findViewById(R.id.therty_friends_casket);
        progressBar = (ProgressBar) root.findViewById(R.id.viber_progress_bar);
        tenFriendsText = (TextView) root.findViewById(R.id.ten_friends_text);
        twentyFriendsText = (TextView) root.findViewById(R.id.twenty_friends_text);
        thirtyFriendsText = (TextView) root.findViewById(R.id.therty_friends_text);

    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // RankingEntity and InviteFriendEntity both carry invite progress; if the model is
        // neither, the previous progressEntity is reused.
        if (this.model != null && this.model instanceof org.pelrirel.android.v6.mvc.entity.viber.RankingEntity) {
            progressEntity = ((org.pelrirel.android.v6.mvc.entity.viber.RankingEntity) model).getInviteProgress();
        }

        if (this.model != null && this.model instanceof InviteFriendEntity) {
            progressEntity = ((org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity) model).getInviteProgress();
        }
        // The last step's threshold becomes the bar's maximum. For example, steps of 10, 20 and 30
        // with 14 accepted invites give a bar at 14 of 30.
        int maxInvites = progressEntity.getSteps()[progressEntity.getSteps().length - 1].getStep();
        progressBar.setMax(maxInvites);
        progressBar.setProgress(progressEntity.getAcceptedInvitationCount());
        refreshChests();
    }
    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<?, ?>> tabs = new ArrayList<>();
        tabs.add(new RankingFragment());
        tabs.add(new InviteTabFragment());

        // The tab title comes from the content type, and any other type gets a null title.
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> content) {
                String title;
                if (content instanceof RankingFragment) {
                    title = getStringRes(R.string.leaderboard);
                } else if (content instanceof InviteTabFragment) {
                    title = getStringRes(R.string.invite);
                } else {
                    title = null;
                }
                return createTabButton(title);
            }
        };
    }
    /**
     * Below the step threshold the dialog only describes the reward, with the closed chest and an
     * OK button that does nothing. At or above the threshold and unclaimed, it shows the opened
     * chest and a claim button; once the reward is claimed, no dialog is shown. For example, 20
     * accepted invites against a step of 20 give the claim dialog.
     */
    public final void showInviteReward(final InviteProgressEntity.Step step, final int index) {
        if (progressEntity.getAcceptedInvitationCount() < step.getStep()) {
            InviteRewardDialog.newInstance(
                    R.string.ok,
                    getString(R.string.invite_reward_info, step.getReward()),
                    false,
                    getDrawableResource(index),
                    new ButtonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(ButtonDialog dialog, Bundle data, int requestCode) {

                        }
                    }
            ).show(getFragmentManager(), "InviteRewardDialog");
        } else {
            if (!step.isRewardClaimed()) {
                // Captured as final so the anonymous listener can send it when the claim button is
                // pressed.
                final int chestTypeId = step.getChestTypeId();
                InviteRewardDialog.newInstance(R.string.claim, getString(R.string.invite_reward), true, getOpenedDrawableResource(index), new ButtonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(ButtonDialog dialog, Bundle data, int requestCode) {
                        FriendsLoader loader = (FriendsLoader) ViberFriendsFragment.this.controller;
                        Objects.requireNonNull(loader);
                        Bundle claimData = new Bundle();
                        // The chest index travels in this bundle, and onResult reads it back under
                        // the same key to know which step to mark claimed.
                        claimData.putInt("is_claim", index);
                        AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                                new BundleResultForwarder(loader, loader.callback, claimData)).claimReward(chestTypeId);
                    }
                }).show(getFragmentManager(), "InviteRewardDialog");

            }
        }
    }

    /**
     * Closed chest art per index; any index other than 0 or 1 uses the epic image.
     */
    private int getDrawableResource (int index) {
        int resourceId;
        switch (index) {
            case 0:
                resourceId = R.drawable.close_rare;
                break;
            case 1:
                resourceId = R.drawable.close_uncommon;
                break;
            default:
                resourceId = R.drawable.close_epic;
        }
        return resourceId;
    }

    /**
     * Chooses closed, opened or opened-empty art using the same threshold and claim checks as
     * showInviteReward, so the image matches what a tap will show. It also sets this fragment as
     * the chest's click listener.
     */
    public final void updateChestImage(InviteProgressEntity.Step step, ImageView chestImage, int index) {
        int resourceId;
        if (progressEntity.getAcceptedInvitationCount() < step.getStep()) {
            resourceId = getDrawableResource(index);
        } else {
            if (!step.isRewardClaimed()) {
                resourceId = getOpenedDrawableResource(index);
            } else {
                switch (index) {
                    case 0:
                        resourceId = R.drawable.open_empty_rare_d;
                        break;
                    case 1:
                        resourceId = R.drawable.open_empty_uncommon_d;
                        break;
                    default:
                        resourceId = R.drawable.img_chest_3_open;
                }

            }
        }
        chestImage.setImageResource(resourceId);
        chestImage.setOnClickListener(this);
    }

    /**
     * Opened but unclaimed chest art; any index other than 0 or 1 falls to the epic image.
     */
    private int getOpenedDrawableResource (int index) {
        int resourceId;
        switch (index) {
            case 0:
                resourceId = R.drawable.open_rare;
                break;
            case 1:
                resourceId = R.drawable.open_uncommon;
                break;
            default:
                resourceId = R.drawable.open_epic;
        }
        return resourceId;
    }

    /**
     * Reads steps 0 to 2 directly, so at least three steps are required; each label shows that
     * step's invite threshold.
     */
    public final void refreshChests() {
        InviteProgressEntity.Step tenFStep = progressEntity.getSteps()[0];
        updateChestImage(tenFStep, tenFriendsCasket, 0);
        tenFriendsText.setText(String.valueOf(tenFStep.getStep()));

        InviteProgressEntity.Step twentyFStep = progressEntity.getSteps()[1];
        updateChestImage(twentyFStep, twentyFriendsCasket, 1);
        twentyFriendsText.setText(String.valueOf(twentyFStep.getStep()));

        InviteProgressEntity.Step thirtyFStep = progressEntity.getSteps()[2];
        updateChestImage(thirtyFStep, thirtyFriendsCasket, 2);
        thirtyFriendsText.setText(String.valueOf(thirtyFStep.getStep()));
    }

    @Override
    public void onClick(View view) {
        InviteProgressEntity.Step step;
        // Each chest id maps to the same index used by refreshChests and the drawable helpers.
        switch (view.getId()) {
            case R.id.twenty_friends_casket:
                step = progressEntity.getSteps()[1];
                showInviteReward(step, 1);
                break;
            case R.id.ten_friends_casket:
                step = progressEntity.getSteps()[0];
                showInviteReward(step, 0);
                break;
            case R.id.therty_friends_casket:
                step = progressEntity.getSteps()[2];
                showInviteReward(step, 2);
                break;
        }

    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle data) {
        // Only claim results carry "is_claim", and the default of -1 filters out every other
        // result. Removing the key keeps the same bundle from marking a step twice.
        if (result != null && result instanceof ViberMessageEntity && data != null) {
            int index = data.getInt("is_claim", -1);
            if (index != -1) {
                data.remove("is_claim");
                // Updates the local progress instead of reloading, then redraws so the chest shows
                // as emptied.
                progressEntity.getSteps()[index].setRewardClaimed(true);
                refreshChests();
            }
        }
    }

}
