/*
 * On click, opens an informational dialog titled with the default dialog title. It shows the text
 * captured when the listener was built, under the tag "info", on the fragment's callback fragment
 * manager.
 */
package app.alliance.premium;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class InfoDialogListener implements View.OnClickListener {
    public final PremiumGeneralTabFragment fragment;
    public final String infoString;

    public InfoDialogListener(PremiumGeneralTabFragment premiumGeneralTabFragment, String infoText) {
        this.fragment = premiumGeneralTabFragment;
        this.infoString = infoText;
    }

    @Override
    public final void onClick(View view) {
        PremiumGeneralTabFragment premiumGeneralTabFragment = this.fragment;
        String shownText = this.infoString;
        Intrinsics.checkNotNullParameter(premiumGeneralTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(shownText, "$infoString");
        // The leading 8 and the trailing null are passed to AppUtils.newTitledDialog as given. A
        // new dialog is built on every click.
        AppUtils.newTitledDialog(8, premiumGeneralTabFragment.getString(R.string.dialog_title_default), shownText, null).show(premiumGeneralTabFragment.getCallbackFragmentManager(), "info");
    }
}
