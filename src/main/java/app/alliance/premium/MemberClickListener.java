/*
 * Click handler for one member row in the donate tab's member list. It forwards the captured
 * member to the adapter's listener, which decides what selecting a member does.
 */
package app.alliance.premium;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;

import kotlin.jvm.internal.Intrinsics;

public final class MemberClickListener implements View.OnClickListener {
    public final AlliancePremiumDonateTabView.MemberAdapter tab;
    public final Member member;

    public MemberClickListener(AlliancePremiumDonateTabView.MemberAdapter memberAdapter, Member member) {
        this.tab = memberAdapter;
        this.member = member;
    }

    @Override
    public final void onClick(View view) {
        AlliancePremiumDonateTabView.MemberAdapter memberAdapter = this.tab;
        Member member = this.member;
        // The member is fixed when the listener is created, so a row bound to a different member
        // needs a new listener.
        Intrinsics.checkNotNullParameter(memberAdapter, "this$0");
        Intrinsics.checkNotNullParameter(member, "$member");
        memberAdapter.listener.onMemberSelected(member);
    }
}
