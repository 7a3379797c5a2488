/*
 * Builds a tutorial-style confirmation dialog for attacks. newInstance puts the title and message
 * in the arguments bundle and keeps the two click callbacks in fields, and createContentView
 * builds the layout from them. A button appears only when its callback is set, and its label comes
 * from positiveTextRes or negativeTextRes when nonzero, else from a default string. When
 * highlightEnabled is true, the formatted highlightAmount inside the message is drawn in white on
 * a dark background. The public fields are read when the content view is built, so they take
 * effect only if set before then.
 */
package app.attack.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;
import org.pelrirel.android.v6.util.NumberUtils;

import tutorial.TutorialDialogBase;

public class AttackConfirmationDialog extends TutorialDialogBase {

    public int positiveTextRes;
    public int negativeTextRes;
    /**
     * Formatted with NumberUtils.formatObject and searched for in the message, and only while
     * highlightEnabled is true.
     */
    public int highlightAmount;
    public boolean highlightEnabled = false;

    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;

    public static final AttackConfirmationDialog newInstance(String title, String message,
                                                       View.OnClickListener positiveListener,
                                                       View.OnClickListener negativeListener) {
        AttackConfirmationDialog dialog = new AttackConfirmationDialog();

        Bundle bundle = new Bundle();
        bundle.putString("arg_title", title);
        bundle.putString("attack_confirmation_message", message);
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NO_FRAME, R.style.TutorialDialog);

        dialog.positiveListener = positiveListener;
        dialog.negativeListener = negativeListener;

        return dialog;
    }

    @Override
    public TouchInterceptingRelativeLayout createContentView(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout mainLayout = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.component_attack_notification, null);

        // Set title
        Bundle args = getArguments();
        TextView title = (TextView) mainLayout.findViewById(R.id.dialog_title);
        title.setText(args.getString("arg_title"));

        // Set info
        String confirmationMessage = args.getString("attack_confirmation_message");
        TextView info = (TextView) mainLayout.findViewById(R.id.attack_notification_info);
        // The base color is set for the whole message, and the spans then recolor only the amount.
        if (highlightEnabled) {
            info.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
            // Formatting the amount the same way the message shows it lets the search match the
            // digits as they appear in the text.
            String[] wordsToHighlight = new String[] { NumberUtils.formatObject(highlightAmount) };
            SpannableString spannable = new SpannableString(confirmationMessage);
            for (String aWordsToHighlight : wordsToHighlight) {
                // Only the first occurrence is spanned, and the message must contain the formatted
                // amount, since indexOf gives -1 when it is absent.
                int startIndexOfHighlighted = confirmationMessage.indexOf(aWordsToHighlight);
                int color = ContextCompat.getColor(requireContext(), R.color.TextColorWhite);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at either of
                // its edges.
                spannable.setSpan(span, startIndexOfHighlighted, startIndexOfHighlighted + aWordsToHighlight.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.DialogDarkGround)),
                        startIndexOfHighlighted, startIndexOfHighlighted + aWordsToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Stored as a Spannable buffer so the color spans are kept on the view.
            info.setText(spannable, TextView.BufferType.SPANNABLE);
        } else {
            info.setText(confirmationMessage);
        }

        Button positiveButton = (Button) mainLayout.findViewById(R.id.dialog_positive_button);
        // A null callback hides its button, so a dialog built with one null listener shows a
        // single button.
        if (positiveListener == null) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            String defaultText = getString(R.string.attack_npc_general_cofirmation_positive);
            positiveButton.setText(positiveTextRes != 0 ? getString(positiveTextRes) : defaultText);
            // ConfirmClickListener plays the sound, runs positiveListener and then dismisses the
            // dialog.
            positiveButton.setOnClickListener(new ConfirmClickListener(this));
        }

        Button negativeButton = (Button) mainLayout.findViewById(R.id.dialog_negative_button);
        if (negativeListener == null) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            String defaultText = getString(R.string.cancel);
            negativeButton.setText(negativeTextRes != 0 ? getString(negativeTextRes) : defaultText);
            negativeButton.setOnClickListener(new CancelClickListener(this));
        }

        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.equals(store)) {
            ImageView image = (ImageView) mainLayout.findViewById(R.id.dialog_tutorial_image);
            image.setImageResource(R.drawable.img_advisor_punish_mbc);
        }
        
        return mainLayout;
    }
}
