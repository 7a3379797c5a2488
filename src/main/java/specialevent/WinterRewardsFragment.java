/*
 * Winter variant of the rewards tab that sets the winter top picture and uses the snow icon beside
 * each rule line.
 */
package specialevent;

import android.view.View;

import net.drasato.pocketkingdom.R;

public class WinterRewardsFragment extends SpecialEventRewardsFragment {
    @Override
    public void initUi(View view) {
        super.initUi(view);
        topImageView.setImageResource(R.drawable.top_picture_winter);
    }

    @Override
    public int getIconResId() {
        return R.drawable.snow_icon;
    }
}
