/*
 * Tutorial step dialog whose content createContentView builds from Bundle arguments: a title, an
 * optional header image, the main text, an optional summary and an OK button that plays a sound
 * and dismisses. On dismissal it reports the step to the handler behind listener. The handler's
 * stepsSuppressed flag lets this happen at most once per handler. For step index 0 it may also log
 * a registration event. scrollView and soundFx belong to TutorialDialogBase.
 */
package tutorial;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.AppsFlyerTracker;
import app.tutorial.ui.StepCallback;
import app.tutorial.ui.BaseTutorialStepHandler;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

public class TutorialStepDialog extends TutorialDialogBase {
    /**
     * When set, this must be a StepCallback, because onDismiss casts it.
     */
    public TutorialStepListener listener;

    /**
     * Has no methods; onDismiss casts it to StepCallback.
     */
    public interface TutorialStepListener {
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // getInt returns 0 when the key is missing, so a missing index counts as the first step.
        int i = getArguments().getInt("arg_step_index");
        if (this.listener != null) {
            StepCallback callback = (StepCallback) this.listener;
            BaseTutorialStepHandler handler = callback.owner;
            // The step is completed only once.
            if (!handler.stepsSuppressed) {
                // The flag lives on the handler, so another dialog sharing that handler also skips
                // onStepShown afterwards.
                handler.stepsSuppressed = true;
                handler.onStepShown(callback.data, callback.fragment);
            }
        }
        // Only the first step can log, and only when the store check holds.
        if (i == 0) {
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                AppsFlyerTracker.logEvent("registration", null);
            }
        }
    }

    public TouchInterceptingRelativeLayout createContentView(LayoutInflater layoutInflater) {
        LayoutInflater inflater = layoutInflater;
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        TouchInterceptingRelativeLayout touchInterceptingRelativeLayout = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.dialog_tutorial_step, null);
        Bundle arguments = getArguments();
        TextView titleView = (TextView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_step_title);
        CharSequence title = arguments.getString("arg_title");
        // A missing title hides the view but keeps its space; an empty string just shows empty
        // text.
        if (title == null) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setText(title);
        }
        ImageView headerView = (ImageView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_step_content_header);
        int headerImageId = arguments.getInt("arg_content_header_id", 0);
        // The default 0 means no header. Any positive resource id shows the image; otherwise GONE
        // removes its space.
        if (headerImageId > 0) {
            headerView.setImageResource(headerImageId);
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
        TextView contentView = (TextView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_step_content_main);
        CharSequence mainText = arguments.getString("arg_content_main");
        // Always set; a missing string leaves the view empty.
        contentView.setText(mainText);
        TextView summaryView = (TextView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_step_summary);
        CharSequence summary = arguments.getString("arg_summary");
        // A null or empty summary removes the view and its space entirely.
        if (summary == null || summary.equals("")) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(summary);
        }
        this.scrollView = (CustomScrollView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_step_text_scrollview);
        // Shows the overscroll effect even when the text fits without scrolling.
        this.scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        Button button = (Button) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_step_ok_button);
        button.setBackgroundResource(R.drawable.button_green_selector);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The sound plays before dismiss, which then triggers onDismiss and reports the
                // step.
                TutorialStepDialog.this.soundFx.playSound();
                TutorialStepDialog.this.dismiss();
            }
        });
        // Uses the MBC advisor image when this store check holds.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            ((ImageView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_step_image)).setImageResource(R.drawable.img_advisor_normal_mbc);
        }
        return touchInterceptingRelativeLayout;
    }
}
