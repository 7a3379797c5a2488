/*
 * Drives quest guidance in the UI. showArrow places a single arrow dialog next to a view,
 * optionally mirrored for right-to-left layouts, and tracks it so that dismissArrows can close it;
 * the static dismissArrow finds it by fragment tag instead. showGlow plays a glow animation over a
 * row once per instance, and the list and scroll listeners call it. The static methods copy quest
 * navigation data into the QuestData singleton, clear it, and reset one-shot flags on various
 * screens.
 */
package app.tutorial;

import android.app.Activity;
import android.graphics.PointF;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.activity.compat.SafeFragmentManager;
import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer;
import app.barracks.disband.BarracksHomeFragment;
import app.barracks.disband.BarracksTrainingsFragment;
import app.bank.deposits.view.BankDepositsTabView;
import app.build.screen.BuildScreen;
import app.build.screen.TownHallHomeFragment;
import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import app.market.merchant.MarketFragment;
import app.premium.diamonds.PremiumHomeFragment;
import app.tavern2.TavernHomeFragment;
import app.ui.helpers.ArrowPlacement;
import app.ui.helpers.LocaleHelper;
import app.village.ui.MainMenuFragment;
import app.village.ui.VillageFragment;
import alliance.home.ui.AllianceHomeScreen;
import tutorial.ArrowTutorialDialog;
import ui.palace.PalaceHomeFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;

public class QuestArrows {

    /**
     * showArrow clears this list before adding its dialog, so it holds at most one entry after
     * each call.
     */
    public List<ArrowTutorialDialog> arrows = new ArrayList<>();
    /**
     * Set by showArrow and cleared by dismissArrows; dismissArrow acts only while it is true.
     */
    public boolean arrowsVisible;
    /**
     * Set after the first showGlow call, whether or not a glow played; ScrollGlowListener checks
     * it before scheduling another glow.
     */
    public boolean glowShown;

    public ArrowTutorialDialog showArrow(final View holder, final int navigateTo, final int arrowDirection,
                                         FragmentManager fragmentManager, boolean holderBottom, boolean mirror) {
        // Closing earlier arrows first keeps only this one on screen.
        dismissArrows();
        int orientation = navigateTo;
        int direction = arrowDirection;
        // Mirror horizontally for right-to-left layouts
        if (mirror && LocaleHelper.isRtl) {
            switch (orientation) {
                case 3:
                    orientation = 1;
                    break;
                case 1:
                    orientation = 3;
                    break;
            }
            switch (direction) {
                case 2:
                    direction = 0;
                    break;
                case 0:
                    direction = 2;
                    break;
            }
        }

        PointF point = ArrowPlacement.getArrowPosition(holder, direction, orientation, 0, true);
        float x_position = point.x;
        // With holderBottom, the arrow's y moves down by the holder's height: y 200 with a holder
        // 80 tall gives 280.
        float y_position = holderBottom ? point.y + holder.getHeight() : point.y;
        // An orientation outside 0 to 3 leaves the drawable id at 0.
        int arrowDrawable = 0;
        switch (orientation) {
            case 0:
                arrowDrawable = R.drawable.img_tutorial_arrow_down;
                break;
            case 1:
                arrowDrawable = R.drawable.img_tutorial_arrow_left;
                break;
            case 2:
                arrowDrawable = R.drawable.img_tutorial_arrow_up;
                break;
            case 3:
                arrowDrawable = R.drawable.img_tutorial_arrow_right;
                break;
        }
        ArrowTutorialDialog dialog = ArrowTutorialDialog.newInstance(x_position, y_position, arrowDrawable,
                null, false, null, null);

        dialog.show(fragmentManager, "quest_navigation_arrow");
        arrows.add(dialog);
        arrowsVisible = true;
        return dialog;
    }

    public static void dismissArrow(Activity activity, QuestArrows questArrows) {
        // Does nothing for null arguments, for an activity that is not a BaseActivity, or when no
        // arrow is marked visible.
        if (questArrows != null && questArrows.arrowsVisible && activity != null && activity instanceof BaseActivity) {
            SafeFragmentManager manager = ((BaseActivity) activity).getSafeFragmentManager();
            if (manager != null) {
                Fragment fragment = manager.delegate.findFragmentByTag("quest_navigation_arrow");
                if (fragment != null) {
                    // dismissAllowingStateLoss still works after the activity has saved its state;
                    // any other IllegalStateException is only printed.
                    try {
                        ((DialogFragment)fragment).dismissAllowingStateLoss();
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public void dismissArrows() {
        arrowsVisible = false;
        if (arrows != null && !arrows.isEmpty()) {
            for (ArrowTutorialDialog dialog : arrows) {
                dialog.dismiss();
            }
            arrows.clear();
        }
    }

    public final void showGlow(final int w, final int h, final ViewGroup group,
                        final SparseArray<FlaPlayer> glowStates) {
        // Plays only when glowStates has no entry for build_glow_row and this instance has not
        // shown a glow before.
        if (glowStates.get(R.raw.build_glow_row) == null && !glowShown) {
            // Turning clipping off lets the glow start at minus the padding and reach past the
            // padded area.
            group.setClipToPadding(false);
            group.setClipChildren(false);

            AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
            request.endX = w;
            request.endY = h;
            // Example: padding of 12 on the left and 8 on top puts the start at (-12, -8), the
            // group's outer corner, while the end is the full w by h.
            request.startX = -group.getPaddingLeft();
            request.startY = -group.getPaddingTop();
            request.scalingMode = 3;
            request.repeat = true;

            final AnimationLayerFrameLayout layer = new AnimationLayerFrameLayout(group.getContext());
            layer.setId(741);
            // The layer itself is w and h minus padding: w 300 with 12 padding on each side gives
            // 276.
            layer.setLayoutParams(new ViewGroup.LayoutParams(
                    w - group.getPaddingLeft() - group.getPaddingRight(),
                    h - group.getPaddingTop() - group.getPaddingBottom()));

            group.addView(layer);
            // A touch removes the glow but returns false, so the touch still reaches the views
            // below.
            layer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    group.removeView(layer);
                    return false;
                }
            });
            layer.setOnAnimation(new AnimationLayerFrameLayout.AnimationListener() {
                @Override
                public void onAnimation(FlaDrawable flaDrawable) {
                    glowStates.put(R.raw.title_glow, flaDrawable);
                }
            });

            FlaPlayer.FlaPlayerListener listener = new FlaPlayer.FlaPlayerListener() {
                @Override
                public void onEnd() {

                }

                @Override
                public void onLoopStart() {
                    group.removeView(layer);
                }
            };
            layer.playAnimation(request, listener, -1);
        }
        // Set even when the glow was skipped, so the glow plays at most once per QuestArrows.
        glowShown = true;
    }

    /**
     * Copies the entity's navigation fields into the shared QuestData and logs them; the message
     * is logged but not stored.
     */
    public void saveQuestData(QuestNavigationEntity entity, int euro) {
        QuestData questData = QuestData.getInstance();
        questData.location = entity.getLocation();
        questData.method = entity.getNavMethod();
        questData.type = entity.getType();
        questData.param = entity.getParam();
        Log.d("active_quest_data", "location: " + entity.getLocation());
        Log.d("active_quest_data", "method: " + entity.getNavMethod());
        Log.d("active_quest_data", "type: " + entity.getType());
        Log.d("active_quest_data", "param: " + entity.getParam());
        Log.d("active_quest_data", "message: " + entity.getNavMessage());
    }

    /**
     * Resets location, method and type on the shared instance; param keeps its value.
     */
    public static void clearQuestData() {
        QuestData questData = QuestData.getInstance();
        questData.location = 0;
        questData.method = 0;
        questData.type = null;
    }



    /**
     * Clears static one-shot flags on these screens so that each behavior guarded by them can run
     * again.
     */
    public static void resetFlags() {
        VillageFragment.hasShownAction = false;
        BarracksHomeFragment.initialized = false;
        BarracksRecruitView.navHintShown = false;
        BarracksTrainingsFragment.startedAnimationShown = false;
        BarracksTrainingsFragment.completedAnimationShown = false;
        MarketFragment.marketTabShown = false;
        TownHallHomeFragment.navigated = false;
        BuildScreen.rulesShown = false;
        AllianceHomeScreen.handledNavigation = false;
        PremiumHomeFragment.homeShown = false;
        TavernHomeFragment.initialized = false;
        CommandCenterFragment.bossIntroShown = false;
        BankDepositsTabView.autoDrawDone = false;
        MainMenuFragment.introShown = false;
        PalaceHomeFragment.initialized = false;
    }
}
