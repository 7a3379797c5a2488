package app.alliance.premium;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member;

/**
 * Callback for a member being chosen, receiving the selected Member.
 */
public interface MemberSelectListener {
    void onMemberSelected(Member member);
}
