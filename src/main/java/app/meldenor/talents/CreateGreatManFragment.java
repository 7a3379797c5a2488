/*
 * Great-man creation screen with up to six talent slots. initUi collects the four base talent
 * views and two extra ones into talentViews in slot order, and refreshContent shows only as many
 * slots as getTalentCount allows. That count comes from the model when it is nonzero, and
 * otherwise from the itemType parameter. On create, startCreateAnimation flashes every empty name
 * field, avatar and unfilled talent slot, then re-enables the layout and sends nothing. Only when
 * nothing is missing does it pad the talents to six and send the create request with the chosen
 * ids.
 */
package app.meldenor.talents;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.creategreatepeople.CreateGreatManAsyncService;

import app.animation.PendingLayer;
import app.animation.flash.AppUtils.FlashAnimationRequest;
import l.a.a.a.r.a.i0.profile.PersonProfileRelayCallback;
import l.a.a.a.r.a.i0.profile.PersonProfileLoader;
import app.meldenor.avatar.GreatManCreateFragment;

public class CreateGreatManFragment extends GreatManCreateFragment {

    /**
     * Talent slot views for indexes 0 to 5. Index i matches talents.get(i) in
     * startCreateAnimation.
     */
    public ArrayList<ImageView> talentViews;

    public ImageView talentFiveView;

    public ImageView talentSixView;

    @Override
    public void initUi(View view) {
        super.initUi(view);

        // The order of the adds fixes each slot's index. It must match the indexes 4 and 5 that
        // onClick passes to showTalentSelector.
        talentViews = new ArrayList<>(6);
        talentViews.add(talentFirst);
        talentViews.add(talentSecond);
        talentViews.add(talentThird);
        talentViews.add(talentFourth);

        talentFiveView = (ImageView) view.findViewById(R.id.talent_five);
        talentFiveView.setOnClickListener(this);
        talentViews.add(talentFiveView);

        talentSixView = (ImageView) view.findViewById(R.id.talent_six);
        talentSixView.setOnClickListener(this);
        talentViews.add(talentSixView);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // talentFirst is not touched here, so the first slot stays as the base class leaves it.
        // For example, a count of 3 shows slots two and three and hides slots four to six.
        talentSecond.setVisibility(getTalentCount() >= 2 ? View.VISIBLE : View.GONE);
        talentThird.setVisibility(getTalentCount() >= 3 ? View.VISIBLE : View.GONE);
        talentFourth.setVisibility(getTalentCount() >= 4 ? View.VISIBLE : View.GONE);
        talentFiveView.setVisibility(getTalentCount() >= 5 ? View.VISIBLE : View.GONE);
        talentSixView.setVisibility(getTalentCount() >= 6 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_great_man_fork_layout;
    }

    @Override
    public int getTalentCount() {
        // A nonzero model count wins. Otherwise the item type decides: 1032 gives 2, 1033 gives 3,
        // 27 and 1034 give 4, 1035 gives 6, and any other type gives 1.
        if (model != null && model.getTalentsCount() != 0) {
            return model.getTalentsCount();
        }

        int itType;

        if (params != null) {
            // Bundle.getInt returns 0 for a missing key, so params without itemType lead to 1
            // slot. No params at all falls back to 27, which gives 4.
            itType = params.getInt("itemType");
        } else {
            itType = 27;
        }

        switch (itType) {
            case 1032:
                return 2;
            case 1033:
                return 3;
            case 27:
            case 1034:
                return 4;
            case 1035:
                return 6;
            default:
                break;
        }
        return 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The extra slots open the selector with zero-based indexes 4 and 5. The base onClick
            // still runs afterwards for every click, including these.
            case R.id.talent_five:
                showTalentSelector(talentFiveView, 4);
                break;
            case R.id.talent_six:
                showTalentSelector(talentSixView, 5);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void startCreateAnimation() {
        boolean isAnimationNeeded = false;
        AnimationLayerFrameLayout layer = animationLayer;
        Rect layerVisibleFrame = new Rect();
        layer.getGlobalVisibleRect(layerVisibleFrame, null);

        if (avatarComponent == null) {
            Rect imageRect = new Rect();
            greatManImage.getGlobalVisibleRect(imageRect);

            FlashAnimationRequest env = new FlashAnimationRequest(
                    R.raw.build_glow_row);
            env.endX = greatManImage.getWidth();
            env.endY = greatManImage.getHeight();
            env.startX = (float) imageRect.left - layerVisibleFrame.left;
            env.startY = (float) imageRect.top - layerVisibleFrame.top;

            layer.pendingLayers.add(new PendingLayer(env, null, -1));
            isAnimationNeeded = true;
        }

        if (firstNameComponent == null) {
            Rect firstNameFieldRect = new Rect();
            firstNameField.getGlobalVisibleRect(firstNameFieldRect);

            FlashAnimationRequest env = new FlashAnimationRequest(
                    R.raw.build_glow_row);
            env.endX = firstNameField.getWidth();
            env.endY = firstNameField.getHeight();
            env.startX = (float) firstNameFieldRect.left - layerVisibleFrame.left;
            env.startY = (float) firstNameFieldRect.top - layerVisibleFrame.top;

            layer.pendingLayers.add(new PendingLayer(env, null, -1));
            isAnimationNeeded = true;
        }

        if (lastNameComponent == null) {
            Rect lastNameFieldRect = new Rect();
            lastNameField.getGlobalVisibleRect(lastNameFieldRect);

            FlashAnimationRequest env = new FlashAnimationRequest(
                    R.raw.build_glow_row);
            env.endX = lastNameField.getWidth();
            env.endY = lastNameField.getHeight();
            env.startX = (float) lastNameFieldRect.left - layerVisibleFrame.left;
            env.startY = (float) lastNameFieldRect.top - layerVisibleFrame.top;

            layer.pendingLayers.add(new PendingLayer(env, null, -1));
            isAnimationNeeded = true;
        }

        // Only the slots below getTalentCount are checked, so hidden slots may stay empty. talents
        // must already hold at least that many entries, with null for an unpicked slot.
        for (int index = 0; index < getTalentCount(); index++) {
            if (talents.get(index) == null) {
                Rect talentRect = new Rect();
                talentViews.get(index).getGlobalVisibleRect(talentRect);
                FlashAnimationRequest env = new FlashAnimationRequest(
                        R.raw.build_glow_row);
                env.endX = talentViews.get(index).getWidth();
                env.endY = talentViews.get(index).getHeight();
                env.startX = (float) talentRect.left - layerVisibleFrame.left;
                env.startY = (float) talentRect.top - layerVisibleFrame.top;

                layer.pendingLayers.add(new PendingLayer(env, null, -1));
                isAnimationNeeded = true;
            }
        }

        if (isAnimationNeeded) {
            // Playback starts from the first queued layer, and TalentAnimationStarter asks for the
            // next one each time it runs.
            TalentAnimationStarter talentAnimationStarter = new TalentAnimationStarter(
                    CreateGreatManFragment.this);
            layer.playNext(talentAnimationStarter, 0L);
        }

        if (!isAnimationNeeded) {
            // Pads talents to six entries so the six get calls below stay in range. Unpicked slots
            // are sent as id 0.
            for (int index = talents.size(); index < 6; index++) {
                talents.add(null);
            }

            PersonProfileLoader greatManController = controller;
            // Reached only when the avatar, both names and every shown talent slot are filled, so
            // the getId calls below do not meet null. The item type sent uses the same 27 fallback
            // as getTalentCount when there are no params.
            AsyncServiceFactory.createAsyncService(CreateGreatManAsyncService.class,
                    new PersonProfileRelayCallback(greatManController, greatManController.callback))
                    .createGreatMan(avatarComponent.getId(),
                    genderIndex, selectedRole,
                    talents.get(0) == null ? 0 : talents.get(0).getId(),
                    talents.get(1) == null ? 0 : talents.get(1).getId(),
                    talents.get(2) == null ? 0 : talents.get(2).getId(),
                    talents.get(3) == null ? 0 : talents.get(3).getId(),
                    talents.get(4) == null ? 0 : talents.get(4).getId(),
                    talents.get(5) == null ? 0 : talents.get(5).getId(),
                    params != null ? params.getInt("itemType") : 27,
                    firstNameComponent.getId(), lastNameComponent.getId());
        } else {
            // While the glows play, nothing is sent, and the layout is re-enabled for further
            // input.
            enableLayout();
        }
    }
}
