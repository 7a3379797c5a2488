/*
 * Base for the app's dialog fragments. It declares two callback interfaces for callers and makes
 * each dialog window non-focusable and non-touchable as it is set up. Once the dialog is shown, it
 * copies the activity's system UI visibility onto it, and show tolerates an IllegalStateException.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base dialog fragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Base action callback.
     */
    public interface ActionCallback {
        void onPrimary();

        void onSecondary();
    }

    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * Setup dialog window properties with given dialog.
     *
     * @param dialog dialog to setup.
     */
    public void applyWindowFlags(Dialog dialog) {
        Window window = dialog.getWindow();
        // Each setFlags call passes the flag as both value and mask, so it turns on only that flag
        // and leaves the others as they were.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        applyWindowFlags(dialog);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Copying the activity's flags when the dialog is shown makes the dialog's decor
                // view match the activity's system UI state. Nothing is copied if the window or
                // the activity is missing.
                final Window window = dialog.getWindow();
                if (window != null && getActivity() != null) {
                    window.getDecorView().setSystemUiVisibility(getActivity().getWindow().
                            getDecorView().getSystemUiVisibility());
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignore IllegalStateException instead of crashing
        try {
            // The commit inside show throws IllegalStateException when the manager has already
            // saved its state. The dialog is then not shown and only the stack trace is printed.
            super.show(manager, tag);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }
}
