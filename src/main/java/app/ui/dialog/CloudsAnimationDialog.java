/*
 * Shows a clouds Flash animation in a frameless, non-cancelable dialog. newInstance stores the
 * request, the entity and an optional listener. After the first layout, a layer-replacement task
 * starts the animation with an AnimationDialogCallback, which dismisses this dialog when the
 * animation loops and forwards events to the stored listener. When the dialog window appears, it
 * copies the activity's system UI visibility flags.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;

import app.animation.ReplaceLayerTask;
import app.animation.flash.AppUtils.FlashAnimationRequest;
import app.animation.flash.FlaPlayer.FlaPlayerListener;
import app.ui.helpers.ViewUtils;

public class CloudsAnimationDialog extends BaseDialogFragment {
	public FlaPlayerListener callback;
	public FlashAnimationRequest animationConfig;
	public FLAAnimationEntity entity;

	/**
	 * callback may be null, and AnimationDialogCallback checks it before each forward; config and
	 * entity are required.
	 */
	public static CloudsAnimationDialog newInstance(@NonNull FlashAnimationRequest config,
			FlaPlayerListener callback, @NonNull FLAAnimationEntity entity) {
		CloudsAnimationDialog dialog = new CloudsAnimationDialog();
		dialog.setCancelable(false);
		dialog.callback = callback;
		dialog.animationConfig = config;
		dialog.entity = entity;
		dialog.setStyle(STYLE_NO_FRAME, R.style.CloudsDialog);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final AnimationLayerFrameLayout frame = (AnimationLayerFrameLayout) inflater.inflate(R.layout.animation_layer_frame, null);
		ViewUtils.addOneShotGlobalLayoutListener(frame, new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The request is posted only after the first layout, when the frame has its size.
				frame.post(new ReplaceLayerTask(frame,
                                                        animationConfig,
                                                        entity,
                                                        -1,
                                                        new AnimationDialogCallback(CloudsAnimationDialog.this)));
			}
		});
		return frame;
	}

	@Override
	public void setupDialog(final Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		final Window dialogWindow = dialog.getWindow();
		// Copying the activity decor's system UI visibility onto the dialog decor keeps the dialog
		// window in the same bar and fullscreen state as the activity; this is skipped if the
		// window or the activity is null.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				Activity activity = getActivity();
				if (dialogWindow != null && activity != null) {
					dialogWindow.getDecorView().setSystemUiVisibility(activity.getWindow()
							.getDecorView().getSystemUiVisibility());
				}
			}
		});
	}
}
