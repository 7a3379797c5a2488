/*
 * Shared base for the wars lists. It turns each war in the model into one row showing both sides
 * with diplomacy-colored names, their point counts, and the start and end times. Subclasses supply
 * only the column labels, title and empty text. A legend button in the list footer opens a legend
 * dialog.
 */
package app.politics.wars2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import app.model.reward.NamedCount;
import app.model.reward.ResourcePair;
import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.politics.wars.IWarsEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class WarsFragment<E extends IWarsEntity, T extends ViewController>
        extends BaseListFragment implements View.OnClickListener {

    public Button legendButton;

    public WarsFragment() {
        // Selects the legend footer layout; initUi expects to find the legend button in the
        // inflated view.
        baseFooterLayout = R.layout.legend_footer;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        itemsEnabled = false;
        legendButton = (Button) view.findViewById(R.id.legend_button);
        legendButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // With no wars array, the footer is hidden, and the legend button with it.
        if (((IWarsEntity) model).getWars() == null) {
            hideFooter();
        }
    }

    @Override
    public Object[] loadItems() {
        // Each element must be a ResourcePair, because bindItemView casts it to one.
        return ((IWarsEntity) model).getWars();
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.politics_war_view;
    }

    @Override
    public void bindItemView(View view, int position, Object item) {
        ResourcePair warsPair = (ResourcePair) item;
        // The pair's second element is the aggressor side and its value is the defender side;
        // first holds the start time and label holds the end time.
        NamedCount aggressor = warsPair.getSecond();
        NamedCount defender = warsPair.getValue();

        TextView aggressor_view = (TextView) view.findViewById(R.id.aggressor_view);
        TextView defender_view = (TextView) view.findViewById(R.id.defender_view);
        TextView aggressor_mp_view = (TextView) view.findViewById(R.id.aggressor_mp_view);
        TextView defender_mp_view = (TextView) view.findViewById(R.id.defender_mp_view);
        // Column labels are rebound on every row because each row layout carries its own headings.
        bindColumnLabels(aggressor_view, defender_view, aggressor_mp_view,
                defender_mp_view);

        TextView aggressorNameView = (TextView) view.findViewById(R.id.aggressor_name);
        bindParticipant(aggressor, aggressorNameView);

        TextView defenderNameView = (TextView) view.findViewById(R.id.defender_name);
        bindParticipant(defender, defenderNameView);


        LinearLayout startTimeView = (LinearLayout) view.findViewById(R.id.start_time_view);
        TextView startTime = (TextView) view.findViewById(R.id.start_time);
        // A war without a start time hides the whole start row rather than showing an empty value.
        if (warsPair.getFirst() == null) {
            startTimeView.setVisibility(View.GONE);
        } else {
            startTimeView.setVisibility(View.VISIBLE);
            startTime.setText(warsPair.getFirst());
        }

        TextView endTime = (TextView) view.findViewById(R.id.end_time);

        endTime.setText(warsPair.getLabel());

        TextView aggressorMpView = (TextView) view.findViewById(R.id.aggressor_mp);
        // Point counts come from each side's quantity, while its amount only picks the name color
        // in bindParticipant.
        aggressorMpView.setText(NumberUtils.formatObject(aggressor.getQuantity()));

        TextView defenderMpView = (TextView) view.findViewById(R.id.defender_mp);
        defenderMpView.setText(NumberUtils.formatObject(defender.getQuantity()));
    }

    public abstract void bindColumnLabels(TextView aggressor_view, TextView defender_view,
                                          TextView aggressor_mp_view,
                                          TextView defender_mp_view);

    @Override
    public void onClick(View v) {
        playSoundFx();
        Bundle bundle = new Bundle();
        bundle.putInt("layout_r_id", R.layout.legend_layout);
        bundle.putString("title_txt", getStringRes(R.string.politics_legend));
        AppUtils.createDialog(bundle, null).show(getFragmentManager(), "legend_info_dialog");
    }

    public final void bindParticipant(NamedCount participant, TextView label) {
        // A side's amount is its diplomacy value, which the AppUtils in app.ui.helpers, not the
        // imported one, turns into a colored name.
        int diplomacy = participant.getAmount();
        String text = participant.getName();
        label.setText(app.ui.helpers.AppUtils.getInfluenceColoredText(text, diplomacy,
                getActivity().getResources()));
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
