/*
 * Shared base for the tutorial dialogs. Subclasses build the content in createContentView, and
 * this class adds touch interception, the click sound, an optional close button, lifecycle
 * callbacks and a delayed scroll to the bottom. onCreate makes the handler that the first layout
 * pass uses to post the scroll, and subclasses set scrollView to give that scroll its target. The
 * dialog window is shown non-focusable and becomes focusable once it is showing.
 */
package tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.SoundFxComponent;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

/**
 * A simple {@link DialogFragment} subclass.
 */
public abstract class TutorialDialogBase extends DialogFragment implements TouchInterceptingRelativeLayout.TouchInterceptListener {
    public SoundFxComponent soundFx;
    /**
     * Set by subclasses in createContentView. If it stays null, the delayed scroll does nothing.
     */
    public CustomScrollView scrollView;
    public LifecycleListener lifecycleListener;
    /**
     * Created in onCreate, before onCreateView posts to it.
     */
    public Handler handler;
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scrollView != null) {
                scrollView.scrollToEdge(View.FOCUS_DOWN);
            }
        }
    };
    /**
     * Checked only when the first layout finishes. If it is true by then, no scroll is posted.
     */
    public boolean scrollStopped = false;

    public abstract TouchInterceptingRelativeLayout createContentView(LayoutInflater inflater);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TouchInterceptingRelativeLayout layout = createContentView(inflater);
        layout.setOnInterceptTouchEventListener(this);
        // Created after createContentView, so subclasses may use soundFx in click handlers but not
        // while building the content.
        soundFx = new SoundFxComponent(getActivity(), null);

        ViewUtils.addOneShotGlobalLayoutListener(layout, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!scrollStopped) {
                    // 3500 ms after the first layout, the content scrolls to its bottom edge.
                    handler.postDelayed(scrollRunnable, 3500);
                }
            }
        });

        final ImageButton closeButton = (ImageButton) layout.findViewById(R.id.close_ib);
        // Subclass layouts may leave out the close button. When it exists, onCloseClicked runs
        // before dismissal.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClicked();
                    dismiss();
                }
            });
        }

        return layout;
    }

    /**
     * Hook for subclasses, called before the close button dismisses. It does nothing by default.
     */
    public void onCloseClicked() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (lifecycleListener != null) {
            lifecycleListener.onDismissed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleListener != null) {
            lifecycleListener.onResumed();
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // The window starts non-focusable, so showing it does not take focus from the activity.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                Window window = dialog.getWindow();
                if (window != null) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // keep the activity's system UI visibility on the dialog window
                        window.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    }
                    // Cleared once shown and after the system UI flags are copied, so the dialog
                    // can take focus from then on.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
        });
    }

    public interface LifecycleListener {
        void onResumed();

        void onDismissed();
    }
}
