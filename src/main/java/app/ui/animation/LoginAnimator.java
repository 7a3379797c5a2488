/*
 * Loads six view animations and seven bitmap-backed image views from a root view, then keeps each
 * animation looping by restarting it from its end callback while the looping flag is set. setup
 * only binds views, decodes images and attaches listeners; nothing plays until start. setup must
 * run before start, since start uses the views and animations that setup assigns. stop clears the
 * flag and the running animations, and start can run again afterwards to resume the loop.
 */
package app.ui.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.ui.helpers.BitmapUtils;

import net.drasato.pocketkingdom.R;

public class LoginAnimator implements AnimationHandler {

    public Animation horsemanMainAnim;
    public Animation horsemanBackAnim;
    public Animation warriorsAnim;
    public Animation horsemanFrontAnim;
    public Animation dustOneAnim;
    public Animation dustTwoAnim;
    public ImageView horsemanMainView;
    public ImageView horsemanBackView;
    public ImageView warriorOneView;
    public ImageView warriorMainView;
    public ImageView horsemanFrontView;
    public ImageView dustOneView;
    public ImageView dustTwoView;
    /**
     * Read by every end callback; when false, a finished animation is not restarted, so this flag
     * gates the whole loop.
     */
    private boolean looping;

    @Override
    public void setup(View rootView) {
        Context context = rootView.getContext();

        // There are six animations for seven views: warriorsAnim is shared by the two warrior
        // views.
        horsemanFrontAnim = AnimationUtils.loadAnimation(context, R.anim.login_fron_horseman_animation);
        warriorsAnim = AnimationUtils.loadAnimation(context, R.anim.login_warriors_animation);
        horsemanBackAnim = AnimationUtils.loadAnimation(context, R.anim.login_back_horseman_animation);
        horsemanMainAnim = AnimationUtils.loadAnimation(context, R.anim.login_main_horseman_animation);
        dustOneAnim = AnimationUtils.loadAnimation(context, R.anim.login_dust_one_animation);
        dustTwoAnim = AnimationUtils.loadAnimation(context, R.anim.login_dust_two_animation);

        Resources resources = context.getResources();

        horsemanFrontView = (ImageView) rootView.findViewById(R.id.horseman_front_login_view);
        // Each figure's image is decoded from a drawable through BitmapUtils and set as a bitmap;
        // the dust layers pass 2 as the last argument where the figures pass 1.
        Bitmap horsemanFrontBackground = BitmapUtils.decodeResourceBitmap(resources, R.drawable.horseman3, false, 0, 1);
        horsemanFrontView.setImageBitmap(horsemanFrontBackground);

        warriorOneView = (ImageView) rootView.findViewById(R.id.warrior_one_login);
        Bitmap warriorOneBackground = BitmapUtils.decodeResourceBitmap(resources, R.drawable.warrior1, false, 0, 1);
        warriorOneView.setImageBitmap(warriorOneBackground);

        warriorMainView = (ImageView) rootView.findViewById(R.id.warrior_main_login_view);
        Bitmap warriorMainBackground = BitmapUtils.decodeResourceBitmap(resources, R.drawable.warrior2, false, 0, 1);
        warriorMainView.setImageBitmap(warriorMainBackground);

        horsemanMainView = (ImageView) rootView.findViewById(R.id.horseman_main_login_view);
        Bitmap horsemanMainBackground = BitmapUtils.decodeResourceBitmap(resources, R.drawable.horseman2, false, 0, 1);
        horsemanMainView.setImageBitmap(horsemanMainBackground);

        horsemanBackView = (ImageView) rootView.findViewById(R.id.horseman_back_login_view);
        Bitmap horsemanBackBackground = BitmapUtils.decodeResourceBitmap(resources, R.drawable.horseman1, false, 0, 1);
        horsemanBackView.setImageBitmap(horsemanBackBackground);

        dustOneView = (ImageView) rootView.findViewById(R.id.dust_one_login);
        Bitmap dustOneBackground = BitmapUtils.decodeResourceBitmap(resources, R.drawable.dust_1, false, 0, 2);
        dustOneView.setImageBitmap(dustOneBackground);

        dustTwoView = (ImageView) rootView.findViewById(R.id.dust_two_login_view);
        Bitmap dustTwoBackground = BitmapUtils.decodeResourceBitmap(resources, R.drawable.dust_2, false, 0, 2);
        dustTwoView.setImageBitmap(dustTwoBackground);

        // Only listeners are attached here. Since an Animation keeps a single listener, the second
        // call with warriorsAnim replaces the one set for warriorMainView.
        loopAnimation(dustTwoView, dustTwoAnim);
        loopAnimation(dustOneView, dustOneAnim);
        loopAnimation(horsemanFrontView, horsemanFrontAnim);
        loopAnimation(warriorMainView, warriorsAnim);
        loopAnimation(warriorOneView, warriorsAnim);
        loopAnimation(horsemanBackView, horsemanBackAnim);
        loopAnimation(horsemanMainView, horsemanMainAnim);
    }

    @Override
    public void start() {
        // Set before starting so that the first end callback of each animation restarts it;
        // calling start before setup throws on the null views.
        looping = true;
        dustTwoView.startAnimation(dustTwoAnim);
        dustOneView.startAnimation(dustOneAnim);
        horsemanFrontView.startAnimation(horsemanFrontAnim);
        warriorOneView.startAnimation(warriorsAnim);
        warriorMainView.startAnimation(warriorsAnim);
        horsemanBackView.startAnimation(horsemanBackAnim);
        horsemanMainView.startAnimation(horsemanMainAnim);
    }

    @Override
    public void stop() {
        // Cleared before clearAnimation so that an end callback that follows does not restart the
        // view. The null check makes stop before setup only reset the flag.
        looping = false;
        if (horsemanMainView != null) {
            horsemanMainView.clearAnimation();
            horsemanBackView.clearAnimation();
            warriorOneView.clearAnimation();
            warriorMainView.clearAnimation();
            horsemanFrontView.clearAnimation();
            dustOneView.clearAnimation();
            dustTwoView.clearAnimation();
        }
    }

    // Restarts the animation on the view each time it ends.
    public final void loopAnimation(final View view, final Animation animation) {
        // The listener is set on the animation, not the view, and it captures the view passed
        // here, so the restart targets that view.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting again from onAnimationEnd begins each cycle from the first frame. The
                // loop keeps running until stop.
                if (looping) {
                    view.startAnimation(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }
}
