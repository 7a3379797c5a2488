/*
 * Dialog showing terms text with an underlined link and a close button. Tapping the link opens a
 * web page through an ACTION_VIEW intent, and the close button dismisses the dialog. Each
 * inflation halves the content padding and records that the dialog was shown, both in a static
 * flag and in a session boolean preference.
 */
package l.a.a.a.r.c.warchild;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.custom.view.IOButton;
import app.auth.util.SessionUtils;

public class WarChildTermsDialog extends ButtonDialog {
    /**
     * Static, so one instance's inflation sets it for all. Nothing in this class resets it.
     */
    public static boolean warChildShown = false;

    @Override
    public void onViewInflated(View view) {
        if (contentView != null) {
            // contentView can be null. When present, each side's padding is halved, so 32 becomes
            // 16.
            contentView.setPadding(contentView.getPaddingLeft() / 2,
                    contentView.getPaddingTop() / 2,
                    contentView.getPaddingRight() / 2,
                    contentView.getPaddingBottom() / 2);
        }
        TextView linkTv = (TextView) view.findViewById(R.id.link);
        linkTv.setPaintFlags(linkTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // underline
        linkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.warchild.org.uk/sites/default/files/link-files/armistice_terms_and_conditions_mobile_app_stores_2018.pdf"));
                startActivity(intent);
            }
        });

        IOButton close = (IOButton) view.findViewById(R.id.close_iobtn);
        // The close button reuses this dialog's onClick, which dismisses it.
        close.setOnClickListener(this);
        warChildShown = true;
        SessionUtils.putBooleanPref("war_child_showed", true);
    }

    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() throws once the
        // fragment state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public float getHeightRatio() {
        return 0.85f;
    }
}
