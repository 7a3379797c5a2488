/*
 * Fills a screen with one row per special resource held by the model. initUi runs first to find
 * the container layout and get an inflater. refreshContent then reads the model's array and, for
 * each item, inflates a row, sets its icon, name, bonus, holding and distance, and appends it
 * followed by a delimiter line. The title comes from a string resource, and canGoBack reports
 * false.
 */
package app.throne.specialresources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import app.throne.hall.placeholder.PelveTorPlaceholderController;
import app.ui.helpers.IconMapper;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.pelvetor.specialresources.PelveTorSpecialResourcesEntity;

public class SpecialResourcesFragment extends AbstractView<PelveTorSpecialResourcesEntity, PelveTorPlaceholderController> {

    public LinearLayout mResourcesLayout;
    public LayoutInflater mInflater;
    public PelveTorSpecialResourcesEntity.SpecialResourcesItem[] mSpecialResources;

    @Override
    public int getLayoutId() {
        return R.layout.special_resources_layout;
    }

    @Override
    public void initUi(View rootView) {
        mResourcesLayout = (LinearLayout) rootView.findViewById(R.id.layout_holding_special_resources);
        // The inflater is kept so that refreshContent can build rows without looking it up again.
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void refreshContent() {
        // Rows are appended to whatever the layout already holds, so each call adds a full set; an
        // empty array adds nothing.
        mSpecialResources = model.getSpecialResources();
        View resourceView;
        for (int i = 0; i < mSpecialResources.length; i++) {
            resourceView = mInflater.inflate(R.layout.view_for_special_resource, null);
            ImageView resourceImage = (ImageView) resourceView.findViewById(R.id.resource_img);
            // The icon is picked by the item's id. In the bonus format "%%" prints a literal
            // percent sign, so percent 15 and name "Gold" give "15 %  Gold". Locale.ENGLISH keeps
            // the digits ASCII on any device locale.
            resourceImage.setImageResource(IconMapper.getSpecialResourceIcon(mSpecialResources[i].getId()));
            ((TextView) resourceView.findViewById(R.id.resource_name)).setText(mSpecialResources[i].getName());
            ((TextView) resourceView.findViewById(R.id.resource_bonus)).setText(String.format(Locale.ENGLISH,
                    "%d %%  %s", mSpecialResources[i].getBonusPercent(), mSpecialResources[i].getBonusName()));
            ((TextView) resourceView.findViewById(R.id.resource_location)).setText(mSpecialResources[i].getHolding());
            ((TextView) resourceView.findViewById(R.id.resource_distance)).setText(String.format(Locale.ENGLISH,
                    "%s: %d", getStringRes(R.string.distance), mSpecialResources[i].getDistance()));
            mResourcesLayout.addView(resourceView);
            // A delimiter follows every row, including the last one.
            mResourcesLayout.addView(mInflater.inflate(R.layout.basic_line_delimiter, null));

        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.special_resources);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
