/*
 * Drives the visual sequence that reveals a relic crafting result. The constructor looks up the
 * crafting views inside craftParent and keeps them in public fields, which ShakeListener and
 * CraftEndListener also move. CraftEndListener calls flipResult, which turns the result group
 * edge-on and back. It then either plays the reward flash animation, whose next loop start
 * triggers playReveal through FlashEndCallback, or desaturates the result image and calls
 * playReveal directly. playReveal undoes the shake offsets, slides the result back into place
 * while fading it, and finally reports to the weakly held Callback.
 */
package app.crafting.relic;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.animation.flash.FLAAnimationCache;
import app.animation.flash.FlaDrawable;
import app.ui.helpers.AnimationEndAdapter;
import app.ui.helpers.DeviceInfo;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;

public class RelicCraftAnimator {

    /**
     * True on API 24 exactly and on anything below API 23. In that case flipResult squeezes scaleX
     * to 0 and back instead of rotating around the Y axis.
     */
    public static final boolean SCALE_FALLBACK = Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;

    public LinearLayout craftSource;

    public View relicTwoContainer;
    public View relicOneContainer;

    public AnimationLayerImageView animationImage;

    public View resultGroup;
    public View arrowOrnament;
    public View totemContainer;

    public ViewGroup craftGroup;

    /**
     * Horizontal distance ShakeListener slides resultGroup to the left at full progress;
     * playReveal reads that offset back and animates it to 0.
     */
    public float slideDistance;
    /**
     * Pixel size of the dp14 dimension, multiplied by the animated value in ShakeListener to get
     * each frame's shake offset.
     */
    public int shakeAmplitude;

    public ImageView relicResultImage;
    public TextView relicResultLevel;

    /**
     * Loaded once in the constructor and reused as the entity for every success flash animation.
     */
    public FLAAnimationEntity rewardAnimation;
    /**
     * Set to true by CraftEndListener once its animator ends.
     */
    public boolean resultReady;

    /**
     * Held weakly, so the animator does not keep the callback alive; every use checks both the
     * reference and get() for null.
     */
    public WeakReference<Callback> listener;
    /**
     * A null value makes CraftEndListener shake instead of flip, and getSuccess() picks the reward
     * or grayscale branch in flipResult. The entity is passed unchanged to onCraftRevealed.
     */
    public CraftingEntity craftingEntity;

    /**
     * Notified at the start of playReveal with the success flag, then again with craftingEntity
     * once every reveal animator has finished.
     */
    public interface Callback {
        void onRevealStart(final boolean success);
        void onCraftRevealed(final CraftingEntity craftingEntity,
                             final boolean success);
    }

    public RelicCraftAnimator(final Context context, final View craftParent,
                              Callback callback) {
        craftSource = (LinearLayout)craftParent.findViewById(R.id.craft_src);

        relicTwoContainer = craftParent.findViewById(R.id.relic_two_container);

        relicOneContainer = craftParent.findViewById(R.id.relic_one_container);
        // Children of these parents are translated past their bounds during the shake, so clipping
        // is turned off to keep them drawn.
        ViewGroup oneParent = (ViewGroup)relicOneContainer.getParent();
        oneParent.setClipToPadding(false);
        oneParent.setClipChildren(false);

        resultGroup = craftParent.findViewById(R.id.result_group);
        animationImage =
                (AnimationLayerImageView)craftParent.
                        findViewById(R.id.animation_image);

        craftGroup = (ViewGroup)craftParent.findViewById(R.id.craft_group);
        craftGroup.setClipToPadding(false);
        craftGroup.setClipChildren(false);

        arrowOrnament = craftParent.findViewById(R.id.arrow_ornament);
        totemContainer = craftParent.findViewById(R.id.totem_container);
        relicResultImage = (ImageView)craftParent.findViewById(R.id.relic_result_img);
        relicResultLevel = (TextView)craftParent.findViewById(R.id.relic_result_level);

        // Hardware layers are set in a posted runnable, so they apply on a later pass of the UI
        // thread rather than during construction; this is skipped entirely when
        // DeviceInfo.needsWorkaround() is true.
        if (!DeviceInfo.needsWorkaround()) {
            craftParent.post(new Runnable() {
                @Override
                public void run() {
                    craftSource.setLayerType(View.LAYER_TYPE_HARDWARE,
                            null);
                    relicTwoContainer.setLayerType(View.LAYER_TYPE_HARDWARE,
                            null);
                    relicOneContainer.setLayerType(View.LAYER_TYPE_HARDWARE,
                            null);
                    arrowOrnament.setLayerType(View.LAYER_TYPE_HARDWARE,
                            null);
                    totemContainer.setLayerType(View.LAYER_TYPE_HARDWARE,
                            null);
                    relicResultImage.setLayerType(View.LAYER_TYPE_HARDWARE,
                            null);
                    relicResultLevel.setLayerType(View.LAYER_TYPE_HARDWARE,
                            null);
                }
            });
        }

        shakeAmplitude = context.getResources().
                getDimensionPixelSize(R.dimen.dp14);

        listener = new WeakReference<>(callback);
        rewardAnimation = FLAAnimationCache.loadAnimation(R.raw.chest_reward);
    }

    /**
     * Moves the view by offset through a 1000-cycle sine, so x oscillates and ends where it
     * started. shakeDuration is multiplied by 1000 before being used as milliseconds; for example,
     * 300 becomes 300000 ms.
     */
    public static void shakeView(final View view, final long shakeDuration,
                                  final float offset) {
        view.animate().xBy(offset).
                setDuration((long)(shakeDuration * 1000.0f)).
                setInterpolator(new CycleInterpolator(1000)).start();
    }

    /**
     * startDelay, in milliseconds, delays the whole set. The set lasts 900 ms: the 700 ms slide
     * and fade runs from the start, while the ornament and craftSource fade in from 600 to 900 ms.
     * After that the end listener fires.
     */
    public final void playReveal(final long startDelay, final boolean success) {
        final float startTranslation;

        if (listener != null && listener.get() != null) {
            listener.get().onRevealStart(success);
        }

        // Clears the translations ShakeListener left on the relics, totem and craft source, and
        // the Y rotation on craftSource, so the reveal starts from layout positions.
        relicOneContainer.setTranslationX(0);
        relicOneContainer.setTranslationY(0);

        relicTwoContainer.setTranslationX(0);
        relicTwoContainer.setTranslationY(0);

        totemContainer.setTranslationX(0);

        craftSource.setTranslationX(0);
        craftSource.setRotationY(0);

        // Captured once before the animator starts, so every frame interpolates from the shaken
        // offset toward 0; for example, -200 at fraction 0.5 gives -200 - (-100) = -100.
        startTranslation = resultGroup.getTranslationX();

        ValueAnimator resultAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        resultAnim.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator)
                    {
                        float fraction = (float)valueAnimator.getAnimatedValue();

                        resultGroup.setTranslationX(
                                startTranslation - startTranslation * fraction);

                        // On success, both image and level fade to fully transparent; on failure,
                        // only the image dims, to alpha 0.4, and the level is left as it is.
                        if (success) {
                            relicResultImage.setAlpha(1.0f - fraction);
                            relicResultLevel.setAlpha(1.0f - fraction);
                        } else {
                            relicResultImage.setAlpha(1.0f - fraction * 0.6f);
                        }
                    }
                }
        );
        resultAnim.setDuration(700);

        ObjectAnimator ornAlphaAnim = ObjectAnimator.ofFloat(arrowOrnament,
                View.ALPHA, 0.0f, 1.0f);
        ornAlphaAnim.setStartDelay(600);
        ornAlphaAnim.setDuration(300);

        ObjectAnimator otherAlphaAnim = ObjectAnimator.ofFloat(craftSource,
                View.ALPHA, 0.0f, 1.0f);
        otherAlphaAnim.setStartDelay(600);
        otherAlphaAnim.setDuration(300);

        AnimatorSet revealSet = new AnimatorSet();
        revealSet.setStartDelay(startDelay);
        revealSet.playTogether(resultAnim, ornAlphaAnim, otherAlphaAnim);
        revealSet.addListener(
                new AnimationEndAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Removes the grayscale filter that flipResult sets in its failure branch.
                        relicResultImage.setColorFilter(null);
                        if (listener != null && listener.get() != null) {
                            listener.get().onCraftRevealed(craftingEntity,
                                    success);
                        }
                    }
                }
        );
        revealSet.start();
    }

    /**
     * Two-half flip, 400 ms each. The first half turns resultGroup edge-on (90 degrees or scaleX
     * 0). The second half starts from the matching edge-on angle of 270 and turns to 360, so the
     * face ends front-facing. What follows the turn depends on craftingEntity.getSuccess().
     */
    public final void flipResult() {
        ObjectAnimator resultFlipAnim;

        if (SCALE_FALLBACK) {
            resultFlipAnim = ObjectAnimator.ofFloat(resultGroup,
                    View.SCALE_X, 1.0f, 0.0f);
        } else {
            resultFlipAnim = ObjectAnimator.ofFloat(resultGroup,
                    View.ROTATION_Y, 0.0f, 90.0f);
        }

        resultFlipAnim.setDuration(400);
        resultFlipAnim.addListener(
                new AnimationEndAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ObjectAnimator resultFlipAnim;

                        // The image becomes fully opaque again as the second half turns into view.
                        relicResultImage.setAlpha(1.0f);
                        if (SCALE_FALLBACK) {
                            resultFlipAnim = ObjectAnimator.ofFloat(resultGroup,
                                    View.SCALE_X, 0.0f, 1.0f);
                        } else {
                            resultFlipAnim =
                                    ObjectAnimator.ofFloat(resultGroup,
                                            View.ROTATION_Y, 270.0f, 360.0f);
                        }

                        resultFlipAnim.setDuration(400);
                        resultFlipAnim.start();

                        // success, do shine animation
                        if (craftingEntity != null &&
                            craftingEntity.getSuccess()) {
                            // Grows the image from zero size about its centre over one second;
                            // fillAfter keeps it at full size once the view animation ends.
                            Animation grow = new ScaleAnimation(0.0f, 1.0f,
                                    0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                            grow.setDuration(1000);
                            grow.setFillAfter(true);
                            relicResultImage.startAnimation(grow);

                            AppUtils.FlashAnimationRequest request =
                                    new AppUtils.FlashAnimationRequest(
                                            R.raw.chest_reward);

                            // The flash spans the full width of animationImage and runs vertically
                            // from 35% of its height down to its bottom edge; for example, a
                            // height of 400 gives 140 to 400.
                            float startY = animationImage.getHeight() * 0.35f;
                            float endY = animationImage.getHeight() * 1.0f;
                            request.startX = 0.0f;
                            request.startY = startY;
                            request.endX = animationImage.getWidth();
                            request.endY = endY;
                            request.repeat = false;

                            // Frees the current drawable of animationImage before a new one is
                            // created on it; FlashEndCallback releases it again when the next loop
                            // starts.
                            animationImage.release();

                            FLAAnimationEntity itemAnimationEntity =
                                    rewardAnimation;
                            AnimationLayerImageView itemAnimationView =
                                    animationImage;

                            FlashEndCallback flashEndCallback =
                                    new FlashEndCallback(RelicCraftAnimator.this);

                            request.playMode = 2;
                            itemAnimationView.animation =
                                    (FlaDrawable) AppUtils.createAnimationView(request, itemAnimationView,
                                            itemAnimationEntity);
                            FlaDrawable drawable = itemAnimationView.animation;
                            drawable.rootLayer.setFrameDelay(70);
                            // On the flash's next loop start, FlashEndCallback calls playReveal
                            // with no delay and success set to true.
                            drawable.listener = flashEndCallback;
                            drawable.playFrom(0);
                        } else {
                            // Saturation 0 renders the result image in grayscale, and playReveal's
                            // end listener clears it. The 700 ms delay starts together with the
                            // 400 ms second half, so the reveal begins about 300 ms after the flip
                            // finishes.
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0.0f);
                            final ColorMatrixColorFilter filter =
                                    new ColorMatrixColorFilter(cm);
                            relicResultImage.setColorFilter(filter);
                            playReveal(700, false);
                        }
                    }
                }
        );
        resultFlipAnim.start();
    }

}
