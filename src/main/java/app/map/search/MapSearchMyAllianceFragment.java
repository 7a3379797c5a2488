/*
 * Shows the my-alliance search tab: five fixed buttons that share one click listener, plus one
 * generated button for each alliance in the model's first alliances-in-war entry. initUi must run
 * before refreshContent, because refreshContent appends to the buttonContainer that initUi looks
 * up. Tapping a generated button searches the players of the alliance whose name is that button's
 * text, and the results come back through the controller's callback.
 */
package app.map.search;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersFromAlliancesService;

import app.mvc.service.callback.MapSearchHolder;
import app.mvc.service.callback.PlayersSearchCallback;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;

public class MapSearchMyAllianceFragment extends BaseTabFragment<MapSearchTabMyAllianceEntity, MapSearchHolder> {
    /**
     * One listener instance serves all five fixed buttons and tells them apart by view id.
     */
    public AbstractView<MapSearchTabMyAllianceEntity, MapSearchHolder>.ViewClickListener buttonClickListener;
    public Button allyButton;
    public Button tradePostButton;
    public Button militaryPostsButton;
    public Button coloniesButton;
    public Button holdingsButton;
    public LinearLayout buttonContainer;

    @Override
    public int getLayoutId() {
        return R.layout.view_map_search_my_alliance;
    }

    @Override
    public void initUi(View view) {
        buttonClickListener = new MapSearchMyAllianceButtonListener(this);

        allyButton = (Button) view.findViewById(R.id.allies);
        tradePostButton = (Button) view.findViewById(R.id.trade_post);
        militaryPostsButton = (Button) view.findViewById(R.id.military_posts);
        coloniesButton = (Button) view.findViewById(R.id.search_colonies);
        holdingsButton = (Button) view.findViewById(R.id.search_holdings);

        allyButton.setOnClickListener(buttonClickListener);
        tradePostButton.setOnClickListener(buttonClickListener);
        militaryPostsButton.setOnClickListener(buttonClickListener);
        coloniesButton.setOnClickListener(buttonClickListener);
        holdingsButton.setOnClickListener(buttonClickListener);

        // Holds the alliance buttons that refreshContent generates.
        buttonContainer = (LinearLayout) view.findViewById(R.id.map_search_my_alliance_linear_layout);
    }


    @Override
    public void refreshContent() {
        enableRootView();
        MapSearchTabMyAllianceEntity.AlliancesInWarItem[] alliancesInWarArray = model.getAlliancesInWar();
        // Nothing is added when the war list is null or empty, so the container keeps its current
        // children.
        if (alliancesInWarArray != null && alliancesInWarArray.length > 0) {

            // Only the first war entry's alliances are used; any later entries are ignored.
            MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem[] alliancesArray = alliancesInWarArray[0].getAlliances();

            if (alliancesArray != null) {

                // The buttons are kept in an array so that each click handler can read its own
                // button's text.
                final Button[] buttons = new Button[alliancesArray.length];
                for (int i = 0; i < alliancesArray.length; i++) {
                    // A final copy of i lets the anonymous listener capture a fixed index; the
                    // loop variable itself keeps changing and cannot be captured.
                    final int position = i;
                    buttons[i] = new IOButton(getActivity());
                    String text = alliancesArray[i].getName();
                    buttons[i].setText(text);
                    // Each generated button takes the container's full width and wraps its height
                    // to its content.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    buttonContainer.addView(buttons[i], params);
                    buttons[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            playSoundFx();
                            // The alliance name is read back from the button's label, so the text
                            // set above is also the search key.
                            String allianceName = buttons[position].getText().toString();
                            AsyncServiceFactory.createAsyncService(MapSearchPlayersFromAlliancesService.class,
                                    new PlayersSearchCallback(controller, controller.callback))
                                    .mapSearchPlayersView(allianceName);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onViewVisible() {
        // enableRootView runs before the base class handles the view becoming visible.
        enableRootView();
        super.onViewVisible();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
