package app.alliance.premium;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the info text captured at construction in a titled dialog. The dialog uses the default
 * title, type 8 and the fragment tag "info".
 */
public final class InfoDialogListener implements View.OnClickListener {
    public final PremiumGeneralTabFragment fragment;
    public final String infoString;

    public InfoDialogListener(PremiumGeneralTabFragment premiumGeneralTabFragment, String str) {
        this.fragment = premiumGeneralTabFragment;
        this.infoString = str;
    }

    @Override
    public final void onClick(View view) {
        PremiumGeneralTabFragment premiumGeneralTabFragment = this.fragment;
        String str = this.infoString;
        Intrinsics.checkNotNullParameter(premiumGeneralTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$infoString");
        AppUtils.newTitledDialog(8, premiumGeneralTabFragment.getString(R.string.dialog_title_default), str, null).show(premiumGeneralTabFragment.getCallbackFragmentManager(), "info");
    }
}
