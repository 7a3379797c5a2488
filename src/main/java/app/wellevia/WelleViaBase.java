/*
 * Base for views that show server lock state. applyLockedFeatures builds the reward list once
 * through createRewards, looks up each reward's numeric code in the locked map, and reports every
 * reward's state to onFeatureLocked. showWelleViaDialog wires a feature-lock dialog to views, with
 * a 500 ms debounce kept in lastClickTime across every wired view. The other helpers toggle
 * grayscale, padlock visibility and text enabled state.
 */
package app.wellevia;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.util.LevelsReward;

public abstract class WelleViaBase implements LockStateListener {
    /**
     * This is filled on the first applyLockedFeatures call and reused afterwards, so createRewards
     * runs at most once while it is non-null.
     */
    public LevelsReward[] lockedRewards;
    /**
     * This is shared by every click listener this instance creates, so a click on one item also
     * blocks clicks on the others for the debounce window.
     */
    public long lastClickTime;

    @Override
    public void applyLockedFeatures(Map<String, GlobalData.LockedFeatureInfo> lockedFeatures) {
        if (lockedRewards == null) {
            lockedRewards = createRewards();
        }
        boolean isLocked;
        GlobalData.LockedFeatureInfo lockedInfo;

        for (LevelsReward lr : lockedRewards) {
            // A feature counts as locked only when the map has an entry under this code string,
            // which matches the member names of blockedFeatures.
            String code = LevelsReward.getNumericCode(lr);
            lockedInfo = lockedFeatures == null ? null : lockedFeatures.get(code);
            isLocked = lockedInfo != null;
            // This is called for every reward, locked or not, so implementations must also restore
            // the unlocked look.
            onFeatureLocked(lr, lockedInfo, isLocked);
        }
    }

    public abstract LevelsReward[] createRewards();
    public abstract void onFeatureLocked(LevelsReward lr, GlobalData.LockedFeatureInfo lockInfo, boolean isLocked);

    /**
     * With a null fragmentManager, no listener is attached. The dialog fragment is built once
     * here, before any click, and that same instance is shown each time.
     */
    public void showWelleViaDialog(LevelsReward lr, GlobalData.LockedFeatureInfo lockInfo, FragmentManager fragmentManager, View... viewsToAttach) {
        if (fragmentManager == null) return;
        Bundle dialogBundle = BundleFactory.withInt("layout_r_id", R.layout.dialog_feature_lock);
        final String heading = lockInfo.getTitle();
        final String message = lockInfo.getDescription();
        final int iconRes = IconMapper.getLevelsRewardIcon(lr);

        AppUtils.putDialogDefaults(5, dialogBundle);
        // Icon, heading and description are captured at wiring time, so the dialog keeps showing
        // them even if lockInfo changes later.
        final DialogFragment fragment = AppUtils.createDialog(dialogBundle, new ButtonDialog.ViewCreatedListener() {
            @Override
            public void onDialogViewCreated(ButtonDialog dialog, View view) {
                ((ImageView)view.findViewById(R.id.dialog_feature_lock_iv)).setImageResource(iconRes);
                ((TextView)view.findViewById(R.id.dialog_feature_lock_tv_heading)).setText(heading);
                ((TextView)view.findViewById(R.id.dialog_feature_lock_tv_description)).setText(message);
            }

            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle dialogBundle, int buttonClickedIndex) {

            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Do not allow showing of double dialogs
                if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    fragment.show(fragmentManager, "tag_lock");
                }
            }
        };

        // Null views are skipped, and any click listener already on a view is replaced.
        for(View v : viewsToAttach) {
            if (v != null) {
                v.setOnClickListener(clickListener);
            }
        }

    }

    /**
     * Applies Grayscale filter for anything with a drawable shown
     */
    public void applyGrayscale(Drawable drawable, boolean grayscale) {
        if (drawable == null) return;
        if (grayscale) {
            BitmapUtils.desaturate(drawable);
        }
        else {
            // A saturation of 1 gives the identity matrix, which restores the original colors.
            // mutate keeps the filter off other users of the same drawable state.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(1);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
            drawable.mutate().setColorFilter(cf);
        }
    }

    public void setButtonGrayscale(ImageButton button, boolean grayscale) {
        if (button == null) return;
        applyGrayscale(button.getDrawable(), grayscale);
    }

    public void setImageGrayscale(ImageView imageView, boolean grayscale) {
        if (imageView == null) return;
        applyGrayscale(imageView.getDrawable(), grayscale);
    }

    public void setViewVisible(View padlockCircle, boolean locked) {
        if (padlockCircle == null) return;
        // GONE also removes the padlock from layout, not just from sight.
        padlockCircle.setVisibility(!locked ? View.GONE : View.VISIBLE);
    }

    public void setTextLocked(TextView textView, boolean isLocked) {
        if (textView == null) return;
        // Locked text is disabled and its background drawable grayed, using the same grayscale
        // rule as the icons.
        textView.setEnabled(!isLocked);
        applyGrayscale(textView.getBackground(), isLocked);
    }
}
