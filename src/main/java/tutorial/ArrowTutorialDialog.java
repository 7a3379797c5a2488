/*
 * Shows an animated arrow, optionally next to a tappable circle, in a small undimmed window pinned
 * at given screen coordinates. newInstance puts the position, arrow drawable, balloon key and
 * circle flag into the arguments and keeps the two callbacks in fields. onCreateView reads these
 * back to choose the animation, place and size the window, and lay out the arrow and circle. Taps
 * on the circle either reach the click callback or, when there is none, go to the activity through
 * ArrowTouchListener. Taps elsewhere on the content show a balloon or fall back to the click
 * callback.
 */
package tutorial;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import app.ui.helpers.ArrowPlacement;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

/**
 * Use this dialog to show arrows and buttons for highlight parts of the UI.
 */
public class ArrowTutorialDialog extends DialogFragment {

    /**
     * Only the plain values go into the arguments. The two callbacks are kept in fields, and
     * either one may be null.
     */
    public static ArrowTutorialDialog newInstance(float x, float y, int arrowResId, String balloonKey, boolean isCircleVisible, ArrowTutorialOwner stepListener, ArrowClickCallback clickCallback) {
        ArrowTutorialDialog fragment = new ArrowTutorialDialog();
        Bundle args = new Bundle();
        args.putFloat("arg_x", x);
        args.putFloat("arg_y", y);
        args.putInt("arg_arrow_res_id", arrowResId);
        args.putString("arg_baloon_key", balloonKey);
        args.putBoolean("arg_circle_visible", isCircleVisible);
        fragment.setArguments(args);
        fragment.stepListener = stepListener;
        fragment.clickCallback = clickCallback;
        return fragment;
    }

    @Override
    public void dismiss() {
        // Dismisses only while attached to a fragment manager. It uses the state-loss variant, so
        // a call made after the host has saved its state does not throw.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the dialog exists, so the frameless style is applied when the dialog
        // is created.
        setStyle(STYLE_NO_FRAME, R.style.ImperiaTutorialArrowDialog);
    }

    /**
     * Both fields are read at click time. The one exception is clickCallback, which onCreateView
     * also checks to decide how the circle handles touches.
     */
    public ArrowClickCallback clickCallback;
    public ArrowTutorialOwner stepListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int arrowResId = args.getInt("arg_arrow_res_id");
        boolean isCircleVisible = args.getBoolean("arg_circle_visible");

        int layoutResId = R.layout.dialog_tutorial_arrow;
        View rootView = inflater.inflate(layoutResId, container, false);
        ImageView arrowView = (ImageView) rootView.findViewById(R.id.tutorial_arrow);
        arrowView.setImageResource(arrowResId);

        // True only for the four tutorial_arrow_* drawables. The img_tutorial_arrow_* variants get
        // the plain animations.
        boolean isQuestionMark = arrowResId == R.drawable.tutorial_arrow_left || arrowResId == R.drawable.tutorial_arrow_right
                || arrowResId == R.drawable.tutorial_arrow_up || arrowResId == R.drawable.tutorial_arrow_down;

        // The vertical animation is the default. When ArrowPlacement treats the arrow as
        // horizontal, the matching horizontal animation is used instead.
        int animId = isQuestionMark ? R.anim.tutorial_arrow_qmark_vertical : R.anim.tutorial_arrow_vertical;
        if (ArrowPlacement.isHorizontal(arrowResId)) {
            animId = isQuestionMark ? R.anim.tutorial_arrow_qmark_horizontal : R.anim.tutorial_arrow_horizontal;
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), animId);
        arrowView.setAnimation(animation);

        Dialog dialog = getDialog();

        args = getArguments();
        float screenX = args.getFloat("arg_x");
        float screenY = args.getFloat("arg_y");

        Window window = dialog.getWindow();
        // A non-focusable window takes no input focus and also lets touches outside its small area
        // fall through to the activity behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        WindowManager.LayoutParams lp = window.getAttributes();
        // With LEFT|TOP gravity, lp.x and lp.y are offsets from the top-left corner. The casts
        // truncate fractions, so 120.7 becomes 120.
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        // Dimming is removed so the rest of the screen stays unchanged behind the arrow.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.x = (int) screenX;
        lp.y = (int) screenY;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        // Adds a 5 dp gap on both sides along the arrow's axis: left and right margins for
        // horizontal arrows, top and bottom margins for all others.
        int margin = getArrowOffsetPx();
        if (ArrowPlacement.isHorizontal(arrowResId)) {
            arrowLayoutParams.leftMargin = margin;
            arrowLayoutParams.rightMargin = margin;
        } else {
            arrowLayoutParams.topMargin = margin;
            arrowLayoutParams.bottomMargin = margin;
        }

        if (isCircleVisible) {
            View circle = rootView.findViewById(R.id.tutorial_circle);
            circle.setVisibility(View.VISIBLE);

            // Without a click callback, the circle passes its touches to the activity at their
            // screen position. With a callback, a tap on the circle calls it.
            if (clickCallback == null) {
                circle.setOnTouchListener(new ArrowTouchListener(this, circle, screenX, screenY));
            } else {
                circle.setOnClickListener(new ArrowTapListener(this));
            }

            RelativeLayout.LayoutParams circleParams = (RelativeLayout.LayoutParams) circle.getLayoutParams();

            // Places the arrow on the side it points from. A left arrow sits right of the circle,
            // a right arrow has the circle to its right, an up arrow sits below the circle, and a
            // down arrow has the circle below it. Any other drawable gets no rule.
            switch (arrowResId) {
                case R.drawable.img_tutorial_arrow_left:
                case R.drawable.tutorial_arrow_left:
                    arrowLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tutorial_circle);
                    break;
                case R.drawable.img_tutorial_arrow_right:
                case R.drawable.tutorial_arrow_right:
                    circleParams.addRule(RelativeLayout.RIGHT_OF, R.id.tutorial_arrow);
                    break;
                case R.drawable.img_tutorial_arrow_up:
                case R.drawable.tutorial_arrow_up:
                    arrowLayoutParams.addRule(RelativeLayout.BELOW, R.id.tutorial_circle);
                    break;
                case R.drawable.img_tutorial_arrow_down:
                case R.drawable.tutorial_arrow_down:
                    circleParams.addRule(RelativeLayout.BELOW, R.id.tutorial_arrow);
                    break;
            }

            circle.setLayoutParams(circleParams);
        }

        arrowView.setLayoutParams(arrowLayoutParams);

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        args = getArguments();
        final String balloonKey = args.getString("arg_baloon_key");
        // The circle's own listener handles taps on the circle. A tap on the rest of the content
        // shows the balloon only when both the owner and a key exist; otherwise it falls back to
        // the click callback, and with neither set nothing happens.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stepListener != null && balloonKey != null) {
                    stepListener.showBalloon(balloonKey);
                } else if (clickCallback != null) {
                    clickCallback.onArrowClicked();
                }
            }
        });
        return rootView;
    }

    /**
     * Converts 5 dp to pixels using the application's display metrics, so no attached fragment is
     * needed. At density 2.0 this gives 10, and the cast truncates any fraction.
     */
    public static int getArrowOffsetPx() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, PelriRelV6App.instance.getResources().getDisplayMetrics());
    }

    /**
     * Receives the balloon key when the dialog content is tapped.
     */
    public interface ArrowTutorialOwner {
        void showBalloon(String balloonKey);
    }

    /**
     * Notified of taps on the circle, or on the content when no balloon is shown.
     */
    public interface ArrowClickCallback {
        void onArrowClicked();
    }
}
