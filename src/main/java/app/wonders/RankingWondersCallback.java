/*
 * Marks which wonder position a ranking result should show, derived from the ranking type, then
 * lets the base view callback handle the entity as usual.
 */
package app.wonders;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class RankingWondersCallback extends AsyncServiceCallbackForView  {

    public final int rankingType;

    public RankingWondersCallback(WondersPresenter sender, ViewController.Callback viewControllerCallback, Class clazz, int rankingType) {
        super(viewControllerCallback, clazz);
        this.rankingType = rankingType;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        int selectedWonderPosition;
        // Types 17 and 18 map to positions 0 and 1; any other type maps to type plus one, so type
        // 3 gives position 4.
        switch (this.rankingType) {
            case 17:
                selectedWonderPosition = 0;
                break;
            case 18:
                selectedWonderPosition = 1;
                break;
            default:
                selectedWonderPosition = this.rankingType + 1;
                break;
        }
        // The cast throws if the result is not a RankingWondersEntity.
        RankingWondersEntity wondersRanking = (RankingWondersEntity) result;

        wondersRanking.setSelectedWonderPosition(selectedWonderPosition);


        // The base class receives the updated entity, so the selected position travels with it.
        super.onServiceResult(wondersRanking);

    }
}
