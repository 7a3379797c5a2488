/*
 * View-bound service callback for the wonders ranking. It resets the selected wonder to the first
 * one, then lets the base class handle the result.
 */
package l.a.a.a.r.a.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class WondersRankingViewCallback extends AsyncServiceCallbackForView {
	
	public WondersRankingViewCallback(RankingRoot controller, ViewController.Callback callback, Class viewClass) {
		super(callback, viewClass);
	}
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		RankingWondersEntity entity = (RankingWondersEntity) result;
		// This must run before super, so the base class receives the entity already set to
		// position 0.
		entity.setSelectedWonderPosition(0);
		super.onServiceResult(result);
	}

}
