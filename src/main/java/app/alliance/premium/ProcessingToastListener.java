/*
 * Shows the purchase-processing toast from a member row of the donate tab. The context comes from
 * the row's item view, not from a fragment.
 */
package app.alliance.premium;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;

import app.ui.toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessingToastListener implements View.OnClickListener {
    public final AlliancePremiumDonateTabView.MemberViewHolder holder;

    public ProcessingToastListener(AlliancePremiumDonateTabView.MemberViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        String processingText;
        Context context;
        Resources resources;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // The text is looked up only when both the context and its resources exist. Otherwise
        // processingText stays null, and the toast is still requested with that null text and
        // whatever context was found.
        Context itemContext = viewHolder.itemView.getContext();
        if (itemContext == null) {
            context = itemContext;
            processingText = null;
        } else if ((resources = itemContext.getResources()) == null) {
            processingText = null;
            context = itemContext;
        } else {
            processingText = resources.getString(R.string.alliance_premium_purchase_processing);
            context = itemContext;
        }
        // Both the context and the text may be null here, and the call is made either way.
        ToastUtils.showIconToast(context, processingText, R.drawable.img_system_messages_neutral, 1);
    }
}
