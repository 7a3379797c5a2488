/*
 * Halloween variant of the rewards tab that sets the Halloween top picture, uses the pumpkin icon
 * beside each rule line and shows how many players take part.
 */
package specialevent;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class HalloweenRewardsFragment extends SpecialEventRewardsFragment {

    public TextView rankedUsersView;

    @Override
    public void initUi(View view) {
        super.initUi(view);

        rankedUsersView = (TextView) headerLayout.findViewById(R.id.halloween_ranked_users);
        // The ranked-users field lives in the shared rewards header, and among the rewards tabs
        // only this subclass makes it visible.
        rankedUsersView.setVisibility(View.VISIBLE);

        topImageView.setImageResource(R.drawable.top_picture_halloween);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // The participant count from the model is boxed and passed to the shared number formatter
        // before display.
        rankedUsersView.setText(NumberUtils.formatObject(Integer.valueOf(((SpecialEventEntity) model).getParticipants())));
    }

    @Override
    public int getIconResId() {
        return R.drawable.pumpkin_icon;
    }
}
