/*
 * Click handler that tells the user a premium purchase is still being processed. It shows a toast
 * with the neutral system-message icon, using the general tab fragment's context.
 */
package app.alliance.premium;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.ui.toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentProcessingToastListener implements View.OnClickListener {
    public final PremiumGeneralTabFragment fragment;

    public FragmentProcessingToastListener(PremiumGeneralTabFragment premiumGeneralTabFragment) {
        this.fragment = premiumGeneralTabFragment;
    }

    @Override
    public final void onClick(View view) {
        PremiumGeneralTabFragment premiumGeneralTabFragment = this.fragment;
        Intrinsics.checkNotNullParameter(premiumGeneralTabFragment, "this$0");
        // The message text comes from the fragment's own getString, and the context is passed to
        // ToastUtils as the fragment returns it.
        ToastUtils.showIconToast(premiumGeneralTabFragment.getContext(), premiumGeneralTabFragment.getString(R.string.alliance_premium_purchase_processing), R.drawable.img_system_messages_neutral, 1);
    }
}
