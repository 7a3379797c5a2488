/*
 * Drifts three splash figures with property animators. setup decodes their bitmaps, measures the
 * screen width and builds one AnimatorSet whose offsets scale with that width; start plays the set
 * and stop cancels it. Tablets get slower, smaller sideways swings plus vertical drift and a
 * one-time zoom of the center figure, while other devices get sideways swings only. setup must run
 * before start or stop, because both use the animatorSet it creates.
 */
package app.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ui.helpers.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.DeviceInfo;
import app.ui.helpers.ScreenUtils;

import net.drasato.pocketkingdom.R;

public class SplashAnimator implements AnimationHandler {

    public AnimatorSet animatorSet;

    @Override
    public void setup(View rootView) {
        Context context = rootView.getContext();

        Resources resources = context.getResources();

        ImageView leftFigure = (ImageView) rootView.findViewById(R.id.left_figure);
        leftFigure.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.splash_cartoon_left, false, 0, 1));

        ImageView centerFigure = (ImageView) rootView.findViewById(R.id.center_figure);
        centerFigure.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.splash_cartoon_center, false, 0, 1));

        ImageView rightFigure = (ImageView) rootView.findViewById(R.id.right_figure);
        rightFigure.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.splash_cartoon_right, false, 0, 1));

        // Hardware layers are set only before Lollipop and when DeviceInfo reports that no
        // workaround is needed; otherwise the views keep their default layer type.
        if (!AppUtils.hasLollipop() && !DeviceInfo.needsWorkaround()) {
            leftFigure.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            centerFigure.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            rightFigure.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Stays 0 when no WindowManager is returned, which makes every translation offset 0, so
        // only the tablet zoom still moves anything.
        int width = 0;
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        }

        boolean isTablet = ScreenUtils.isTablet(context);
        ObjectAnimator leftFigureTranslationX;
        ObjectAnimator leftFigureTranslationY;
        ObjectAnimator centerFigureTranslationX;
        ObjectAnimator centerFigureScaleX;
        ObjectAnimator centerFigureScaleY;
        ObjectAnimator rightFigureTranslationX;
        ObjectAnimator rightFigureTranslationY;

        animatorSet = new AnimatorSet();
        if (isTablet) {
            // Keyframes go 0, +a, 0, -a and REVERSE plays them back, so the figure swings both
            // ways around its start. With width 1600, a = 0.07 × 1600 = 112 px over 56 s per pass.
            leftFigureTranslationX = ObjectAnimator.ofFloat(leftFigure, View.TRANSLATION_X, 0F, 0.07F * width, 0F, 0.07F * width * -1);
            leftFigureTranslationX.setDuration(56000L);
            leftFigureTranslationX.setRepeatMode(ValueAnimator.REVERSE);
            leftFigureTranslationX.setRepeatCount(ValueAnimator.INFINITE);

            // Vertical amplitude is a quarter of the horizontal one and starts upward: with width
            // 1600, 112 × 0.25 = 28, so Y runs 0, -28, 0, +28 in step with X over the same 56 s.
            leftFigureTranslationY = ObjectAnimator.ofFloat(leftFigure, View.TRANSLATION_Y, 0F, 0.07F * width * 0.25f * -1, 0F, 0.07F * width * 0.25f);
            leftFigureTranslationY.setDuration(56000L);
            leftFigureTranslationY.setRepeatMode(ValueAnimator.REVERSE);
            leftFigureTranslationY.setRepeatCount(ValueAnimator.INFINITE);

            centerFigureTranslationX = ObjectAnimator.ofFloat(centerFigure, View.TRANSLATION_X, 0f, 0.03f * width, 0f, 0.03f * width * -1);
            centerFigureTranslationX.setDuration(40000L);
            centerFigureTranslationX.setRepeatMode(ValueAnimator.REVERSE);
            centerFigureTranslationX.setRepeatCount(ValueAnimator.INFINITE);

            // The scale animators have no repeat settings, so they run once from 1 to 1.2 over 10
            // s and hold the last value while the translations keep repeating.
            centerFigureScaleX = ObjectAnimator.ofFloat(centerFigure, View.SCALE_X, 1f, 1.2f);
            centerFigureScaleX.setDuration(10000L);

            centerFigureScaleY = ObjectAnimator.ofFloat(centerFigure, View.SCALE_Y, 1f, 1.2f);
            centerFigureScaleY.setDuration(10000L);

            // The right figure starts with a negative offset while the left one starts with a
            // positive offset, so the two outer figures first move toward each other.
            rightFigureTranslationX = ObjectAnimator.ofFloat(rightFigure, View.TRANSLATION_X, 0F, 0.05F * width * -1, 0F, 0.05F * width);
            rightFigureTranslationX.setDuration(48000L);
            rightFigureTranslationX.setRepeatMode(ValueAnimator.REVERSE);
            rightFigureTranslationX.setRepeatCount(ValueAnimator.INFINITE);

            rightFigureTranslationY = ObjectAnimator.ofFloat(rightFigure, View.TRANSLATION_Y, 0F, 0.05F * width * 0.3f * -1, 0F, 0.05F * width * 0.3f);
            rightFigureTranslationY.setDuration(48000L);
            rightFigureTranslationY.setRepeatMode(ValueAnimator.REVERSE);
            rightFigureTranslationY.setRepeatCount(ValueAnimator.INFINITE);

            // With infinitely repeating children the set never reaches its end, so it runs until
            // stop cancels it.
            animatorSet.playTogether(leftFigureTranslationX, leftFigureTranslationY,
                    centerFigureScaleX, centerFigureScaleY, centerFigureTranslationX,
                    rightFigureTranslationX, rightFigureTranslationY);
        } else {
            // Phone swings are wider and faster: width 1080 gives a = 0.1 × 1080 = 108 px over 28
            // s per pass, against 56 s on tablets.
            leftFigureTranslationX = ObjectAnimator.ofFloat(leftFigure, View.TRANSLATION_X, 0F, 0.1F * width, 0F, 0.1F * width * -1);
            leftFigureTranslationX.setDuration(28000L);
            leftFigureTranslationX.setRepeatMode(ValueAnimator.REVERSE);
            leftFigureTranslationX.setRepeatCount(ValueAnimator.INFINITE);

            centerFigureTranslationX = ObjectAnimator.ofFloat(centerFigure, View.TRANSLATION_X, 0f, 0.03f * width, 0f, 0.03f * width * -1);
            centerFigureTranslationX.setDuration(20000L);
            centerFigureTranslationX.setRepeatMode(ValueAnimator.REVERSE);
            centerFigureTranslationX.setRepeatCount(ValueAnimator.INFINITE);

            rightFigureTranslationX = ObjectAnimator.ofFloat(rightFigure, View.TRANSLATION_X, 0F, 0.07F * width * -1, 0F, 0.07F * width);
            rightFigureTranslationX.setDuration(24000L);
            rightFigureTranslationX.setRepeatMode(ValueAnimator.REVERSE);
            rightFigureTranslationX.setRepeatCount(ValueAnimator.INFINITE);

            animatorSet.playTogether(leftFigureTranslationX, centerFigureTranslationX, rightFigureTranslationX);
        }
    }

    @Override
    public void start() {
        // Throws if setup has not yet created animatorSet.
        animatorSet.start();
    }

    @Override
    public void stop() {
        // cancel leaves each figure at its current offset and scale rather than resetting it.
        animatorSet.cancel();
    }
}
