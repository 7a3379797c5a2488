/*
 * Progress dialog whose views are looked up in onCreateView and kept in fields. showFinishedState
 * and showIndeterminateState switch which of those views are visible, so they need onCreateView to
 * have run first. The OK button dismisses the dialog through FinishOnClickListener, which also
 * finishes an activity when finishCallback is set. messageText and finishCallback are never
 * assigned here beyond the lookup, so callers fill them in if they are used.
 */
package app.obb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.dialog.TransparentDialogFragment;

import net.drasato.pocketkingdom.R;

public class DownloadProgressDialog extends TransparentDialogFragment {
    public Button okButton;
    public TextView percentText;
    public TextView messageText;
    public ProgressBar intermediateProgressBar;
    public ProgressBar progressBar;
    public FinishCallback finishCallback;
    public TextView timeLeftText;

    /**
     * Has no methods; FinishOnClickListener casts it to SplashListener to reach an activity.
     */
    public interface FinishCallback {
    }

    /**
     * Hides percent, time left and both bars, leaving the OK button as the only visible control.
     * INVISIBLE keeps each view's space in the layout.
     */
    public final void showFinishedState() {
        this.percentText.setVisibility(View.INVISIBLE);
        this.timeLeftText.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.intermediateProgressBar.setVisibility(View.INVISIBLE);
        this.okButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the indeterminate bar, for when no percentage is available; the OK button is
     * hidden too.
     */
    public final void showIndeterminateState() {
        this.okButton.setVisibility(View.INVISIBLE);
        this.percentText.setVisibility(View.INVISIBLE);
        this.timeLeftText.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.intermediateProgressBar.setVisibility(View.VISIBLE);
    }

    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The base class's view is discarded; only the inflated layout is returned.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.dialog_download_progress, viewGroup, false);
        this.messageText = (TextView) inflate.findViewById(R.id.dialog_download_progress_message);
        this.timeLeftText = (TextView) inflate.findViewById(R.id.dialog_download_progress_timeLeft);
        this.percentText = (TextView) inflate.findViewById(R.id.dialog_download_progress_percent);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.dialog_download_progress_bar);
        this.intermediateProgressBar = (ProgressBar) inflate.findViewById(R.id.dialog_download_intermediate_progress_bar);
        this.okButton = (Button) inflate.findViewById(R.id.dialog_download_progress_ok_button);
        this.okButton.setOnClickListener(new FinishOnClickListener(this));
        return inflate;
    }

    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. Otherwise a touch
        // outside no longer cancels it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
