/*
 * Shows the realm's influence standings: an optional header naming the current lords of the realm
 * with a live countdown, then a table of alliances with their controlled percentage and castle
 * count. Each refresh rebuilds the rows from the model, and the row of an alliance with a positive
 * id becomes a link handled by AllianceClickListener. When a result arrives, it opens an alliance
 * ranking dialog whose dismissal is reported back through InfluenceDismissListener. The inflater,
 * layout and countdown manager are all set in initUi, so initUi must run before refreshContent.
 */
package app.politics.influence;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import alliance2.AllianceScreen;
import l.a.a.a.r.a.callbacks.RankingHostView;
import app.ui.list.AbstractView;
import app.ranking.AllianceRankingDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;

public class InfluenceRangeFragment
        extends
        AbstractView<PoliticsInfluenceRangeEntity, AllianceScreen>
        implements
        CountdownManager.CountdownListener,
        HoldingsController.HoldingListener {
    public LayoutInflater inflater;
    public LinearLayout contentLayout;
    public CountdownManager countdownHelper;
    /**
     * Alliances from the last refresh; null or empty switches the view to the empty message.
     */
    public PoliticsInfluenceRangeEntity.AlliancesItem[] alliances;
    /**
     * Kept across refreshes because the clearing loop skips it, so it stays in the layout as the
     * placeholder.
     */
    public TextView emptyText;
	@Override
	public int getLayoutId() {
		return R.layout.basic_linear_layout;
	}

    @Override
    public String getTitle() {
        return getStringRes(R.string.politics_influence_range);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

	@Override
	public void initUi(View parentView) {
		contentLayout = (LinearLayout) parentView.findViewById(R.id.basic_linear_layout);
		emptyText = (TextView) contentLayout.findViewById(R.id.no_views_text);
		inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The fragment is the countdown listener, and ticking starts here before any entry exists;
		// refreshContent adds the entry later.
		countdownHelper = new CountdownManager(this);
		countdownHelper.scheduleTick();
	}

    @Override
    public void refreshContent() {
        controller.updateListener = this;
        // Walks backwards so that removing a child does not shift the indexes still to be visited;
        // every child except the empty text is removed.
        for (int i = contentLayout.getChildCount() - 1; i >= 0; i--) {
            if (contentLayout.getChildAt(i) != emptyText) {
                contentLayout.removeViewAt(i);
            }
        }
	    alliances = model.getAlliances();

        String currentLordsOfRealmName = model.getCurrentLordsOfRealm();
	    if (currentLordsOfRealmName != null) {
		    View headerLayout = inflater.inflate(R.layout.lords_of_the_realm, null);

		    TextView lordName = (TextView) headerLayout.findViewById(R.id.lord_name);

		    // The lord's name is colored by the relation to the viewer's alliance
		    switch (model.getAllianceRelationId()) {
			    // Ids 0 to 4 run from federation to war; any other id leaves the layout's default
			    // text color.
			    case 0:
				    lordName.setTextColor(getResources().getColor(R.color.TextColorInfluenceFederation));
				    break;
			    case 1:
				    lordName.setTextColor(getResources().getColor(R.color.TextColorInfluenceNonAggresive));
				    break;
			    case 2:
				    lordName.setTextColor(getResources().getColor(R.color.TextColorInfluenceNeutral));
				    break;
			    case 3:
				    lordName.setTextColor(getResources().getColor(R.color.TextColorInfluenceHostile));
				    break;
			    case 4:
				    lordName.setTextColor(getResources().getColor(R.color.TextColorInfluenceWar));
				    break;
		    }

		    lordName.setText(currentLordsOfRealmName);
		    ((TextView) headerLayout.findViewById(R.id.lord_for))
                    .setText(getStringRes(R.string.politics_realm_for));
		    TextView remainingTime = (TextView) headerLayout.findViewById(R.id.for_time);
		    int entryId = 1;
		    // Scaled by 1000 before it goes to the countdown entry, so 90 becomes 90000.
		    int time = model.getLordsFor() * 1000;
		    // The entry id is fixed at 1, so removing it first drops the entry an earlier refresh
		    // added, and only one countdown drives the header.
		    countdownHelper.removeEntry(entryId);
		    CountdownManager.Entry2 countdown = new CountdownManager.Entry2(time, entryId, remainingTime);
		    countdownHelper.addEntry(countdown);

		    contentLayout.addView(headerLayout);
	    }

        if(alliances != null && alliances.length > 0){
	        // The header row reuses the data row layout, with bold labels instead of values.
	        View viewFirst = inflater.inflate(R.layout.influence_range_table,null);

	        TextView tv = (TextView)viewFirst.findViewById(R.id.alliance_view);
	        tv.setTextAppearance(getActivity(),R.style.BoldText);
	        tv.setText(getStringRes(R.string.politics_alliance));

	        tv = (TextView)viewFirst.findViewById(R.id.controll_view);
	        tv.setTextAppearance(getActivity(),R.style.BoldText);
	        tv.setText(getStringRes(R.string.politics_controlled)+" ");

	        tv = (TextView)viewFirst.findViewById(R.id.castle_view);
	        tv.setTextAppearance(getActivity(),R.style.BoldText);
	        tv.setText(getStringRes(R.string.politics_castles));

	        contentLayout.addView(viewFirst);

	        contentLayout.addView(inflater.inflate(R.layout.basic_line_delimiter, null));

	        for(int i=0;i<alliances.length;i++){
		        View view = inflater.inflate(R.layout.influence_range_table,null);
		        view.setPadding(20, 0, 20, 10);
		        tv = (TextView)view.findViewById(R.id.alliance_view);
		        tv.setText(alliances[i].getName());

                int allianceId = alliances[i].getAllianceId();
		        // Only ids above zero become underlined links that open the alliance; ids of zero
		        // or below stay plain text.
		        if(allianceId > 0) {
			        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			        tv.setTextColor(getResources().getColor(R.color.ClickableAllianceColor));
			        tv.setOnClickListener(new AllianceClickListener(this, allianceId));
		        }

		        tv = (TextView)view.findViewById(R.id.controll_view);
		        // Two decimals in the default locale, so 12.346 prints as 12.35 and 7 as 7.00.
		        tv.setText(String.format("%.2f", alliances[i].getPercent()));

		        tv = (TextView)view.findViewById(R.id.castle_view);
		        tv.setText(String.format("%d", alliances[i].getCastles()));

		        contentLayout.addView(view);
	        }
        }
        else{
	        // With no alliances the table is skipped entirely; the lords header, if present, is
	        // still shown.
	        emptyText.setVisibility(TextView.VISIBLE);
	        emptyText.setText(getStringRes(R.string.politics_no_influence));
        }
    }

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle savedInstanceState) {
        // Any messages the entity carries are handled before the result is treated as ranking
        // data.
        handleEntityMessage((BaseEntity) result);

		// Any other result type fails here with a ClassCastException.
		RankingAlliancesDialogEntity rankingAlliancesDialogEntity = (RankingAlliancesDialogEntity) result;

		RankingHostView rankingController = AppUtils.createDialogController(AllianceRankingDialog.class);
		// The hosting activity must implement ViewController.Callback, or this cast throws.
		rankingController.callback = (ViewController.Callback) getActivity();
		BaseLoadingDialog baseLoadingDialog = AppUtils.createModelFragment(
                AllianceRankingDialog.class,
                rankingAlliancesDialogEntity, rankingController,
                savedInstanceState, null);
	    // Lets the fragment hear when the ranking dialog is dismissed or cancelled.
	    InfluenceDismissListener listener = new InfluenceDismissListener(this);
		baseLoadingDialog.dismissListeners.add(listener);
		baseLoadingDialog.show(getFragmentManager(), "playerDialog");
	}

	/**
	 * Nothing happens when the lords countdown reaches zero.
	 */
	@Override
	public void onCountdownFinished(final int entryId) {
	}
}
