/*
 * Opens the shared details dialog when a medal image is tapped, passing the medal's image URL, its
 * count and the receivements captured at bind time. Both progress values are fixed at 0, and the
 * final false sets showProgress off.
 */
package app.profile.badges;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Medal;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Receivement;

public class MedalClickListener implements View.OnClickListener {

    public final BadgesMedalsFragment.BadgeMedalAdapter adapter;
    public final ProfileBadgesMedalsEntity$Medal medal;
    public final ProfileBadgesMedalsEntity$Receivement[] receivements;

    public MedalClickListener(BadgesMedalsFragment.BadgeMedalAdapter adapter,
                       ProfileBadgesMedalsEntity$Medal medal,
                       ProfileBadgesMedalsEntity$Receivement[] receivements) {
        this.adapter = adapter;
        this.medal = medal;
        this.receivements = receivements;
    }

    @Override
    public void onClick(View v) {
        BadgesMedalsFragment.BadgeMedalAdapter.showDetailsDialog(adapter, medal.getImageUrl(),
                medal.getCount(), 0, 0, receivements, false);
    }
}
