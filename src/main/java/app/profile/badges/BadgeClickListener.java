/*
 * Opens the badge details dialog when a badge image is tapped, using the badge and the receivement
 * array captured when its grid cell was bound. The badge's count, progress and count-to-next are
 * passed on, and the final true asks the dialog to show progress.
 */
package app.profile.badges;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Badge;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Receivement;

public class BadgeClickListener implements View.OnClickListener {

    public final BadgesMedalsFragment.BadgeMedalAdapter adapter;
    public final ProfileBadgesMedalsEntity$Badge badge;
    public final ProfileBadgesMedalsEntity$Receivement[] receivements;

    public BadgeClickListener(BadgesMedalsFragment.BadgeMedalAdapter adapter,
                       ProfileBadgesMedalsEntity$Badge badge,
                       ProfileBadgesMedalsEntity$Receivement[] receivements) {
        this.adapter = adapter;
        this.badge = badge;
        this.receivements = receivements;
    }

    @Override
    public void onClick(View v) {
        BadgesMedalsFragment.BadgeMedalAdapter.showDetailsDialog(adapter, badge.getImageUrl(),
                badge.getCount(), badge.getProgress(), badge.getCountToNext(), receivements, true);
    }
}
