/*
 * Plays a one-off buy-diamonds Flash animation in a dialog and dismisses the dialog when the
 * animation starts its next loop. After the first layout, a 70 ms delay builds a request sized to
 * the measured layout and posts a layer-replacement task. The player's loop-start event notifies
 * the dismiss listener, clears it and dismisses while allowing state loss. Every dismissal
 * unpauses village animation and notifies the listener if it is still set.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.village.IOVillage;

import app.animation.ReplaceLayerTask;
import app.animation.flash.AppUtils.FlashAnimationRequest;
import app.animation.flash.FlaPlayer.FlaPlayerListener;
import app.ui.helpers.ViewUtils;

public class BuyDiamondsDialog extends BaseDialogFragment {
    public AnimationLayerFrameLayout layout;
    public FLAAnimationEntity entity;
    public BaseDialogFragment.DismissCallback listener;
    public FlashAnimationRequest animationConfig;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = (AnimationLayerFrameLayout) inflater.inflate(R.layout.animation_layer_frame, null);

        // The layout's size is only known after layout, so the animation request is built in a
        // one-shot layout listener.
        ViewUtils.addOneShotGlobalLayoutListener(layout, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationConfig = new FlashAnimationRequest(R.raw.buy_diamonds);
                        animationConfig.endX = layout.getWidth();
                        animationConfig.endY = layout.getHeight();
                        animationConfig.frameRate = 35;

                        layout.post(new ReplaceLayerTask(layout, animationConfig, entity, -1,
                                new FlaPlayerListener() {
                                    @Override
                                    public void onLoopStart() {
                                        // Clearing listener right after the call keeps onDismiss
                                        // from notifying it a second time.
                                        if (listener != null) {
                                            listener.onDismissed();
                                            listener = null;
                                        }
                                        dismissAllowingStateLoss();
                                    }

                                    @Override
                                    public void onEnd() {
                                    }
                                }
                        ));
                    }
                }, 70);
            }
        });

        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        IOVillage.setIsAnimationPaused(false);

        // This covers dismissals that do not come from the animation's loop start; listener is not
        // cleared here.
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
