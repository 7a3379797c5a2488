/*
 * Drives a search over players and alliances by name and shows the results as one list split into
 * sections. searchRunnable, run through handler, reads the input and either calls searchByName or
 * resets the result views when the input is empty. Results arrive in model, and refreshContent
 * flattens them into resultItems, which MapSearchResultsAdapter renders. Tapping a player starts a
 * player search by that name, and tapping an alliance lists its players. A separate alliance tag
 * view is shown only while the list's last visible row has not passed the alliance section header.
 */
package app.map.search;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersAndAlliancesService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersFromAlliancesService;
import org.pelrirel.android.v6.mvc.service.map.search.SearchPlayerAsyncService;

import app.mvc.service.callback.AttackStep2Action;
import app.mvc.service.callback.MapSearchPlayersAndAlliancesCallback;
import app.mvc.service.callback.MapSearchPlayersCallback;
import app.mvc.service.callback.SearchPlayersCallback;
import app.ui.list.AbstractView;
import app.ui.helpers.ScreenUtils;

public class MapSearchPlayersAlliancesFragment extends AbstractView<MapSearchPlayersAndAlliancesEntity, AttackStep2Action>
        implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    public Button cancelButton;
    public ImageButton clearButton;
    public EditText searchInput;
    public Handler handler;
    public Runnable searchRunnable;
    public TextView emptyView;
    public ListView resultsList;
    /**
     * A flat list that mixes String section headers with UsersItem and AlliancesItem entries. The
     * adapter reads this same list, so changes to it appear after notifyDataSetChanged.
     */
    public List<Serializable> resultItems;
    public MapSearchResultsAdapter resultsAdapter;
    /**
     * The index of the alliance section header in resultItems, or -1 after a refresh that found no
     * alliances. It stays at 0 until the first refresh.
     */
    public int allianceStartIndex = 0;
    public TextView allianceTagView;


    public MapSearchPlayersAlliancesFragment() {
        // Set in the constructor so the search header layout is in place before any view is built.
        baseHeaderLayout=R.layout.header_map_search_players_or_alliances;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public void dismissView() {
        // Cancels a search still pending on handler so that it cannot run after the view is gone.
        handler.removeCallbacks(searchRunnable);
        super.dismissView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_map_search_players_or_alliances;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        cancelButton = (Button) view.findViewById(R.id.bCancel);
        cancelButton.setOnClickListener(this);
        clearButton = (ImageButton) view.findViewById(R.id.ibClear);
        hideClearButton();
        clearButton.setOnClickListener(this);

        // Phones hide the title bar; tablets keep it.
        if (!ScreenUtils.isTablet(getActivity())) {
            hideTitleBar();
        }
        // Search Input
        searchInput = (EditText) view.findViewById(R.id.search);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        handler = new Handler();

        // The adapter is given this list itself, so refreshContent edits it in place rather than
        // replacing it.
        resultItems = new ArrayList<Serializable>();
        resultsList = (ListView) view.findViewById(R.id.players_alliances_list_view_results);
        resultsAdapter = new MapSearchResultsAdapter(getActivity(), resultItems);


        searchInput.addTextChangedListener(new TextWatcher(this));


        emptyView = (TextView) view.findViewById(R.id.empty_list_view);
        // emptyView and the list's empty view are the same widget. Both it and the list start
        // hidden and appear only once the input has text.
        resultsList.setEmptyView(view.findViewById(R.id.empty_list_view));
        resultsList.setAdapter(resultsAdapter);
        resultsList.setOnScrollListener(this);
        resultsList.setOnItemClickListener(this);
        emptyView.setVisibility(View.GONE);
        resultsList.setVisibility(View.GONE);

        // The input is read when the runnable runs, not when it is posted, so only the latest text
        // is searched. An empty box clears the items and hides the list, the tag and the clear
        // button without sending a request.
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                String searchText = searchInput.getText().toString();
                if (!searchText.equals("")) {
                    searchByName(searchText);
                } else {
                    resultItems.clear();
                    resultsList.setVisibility(View.GONE);
                    allianceTagView.setVisibility(View.GONE);
                    hideClearButton();
                }
            }
        };
        // Assigned after searchRunnable is built; the runnable reads this field when it runs, so
        // it sees the value set here.
        allianceTagView= (TextView) view.findViewById(R.id.alllianceTag);

        // Asks for the soft keyboard to be shown whenever this window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @Override
    public void refreshContent() {
        // Rebuilds resultItems from model every time: a players header and then the users, then an
        // alliance header and then the alliances. A group with no entries gets no header. Example:
        // 3 users and 2 alliances give a header at index 0, users at 1 to 3, the alliance header
        // at 4 and alliances at 5 and 6, so allianceStartIndex is 4.
        resultItems.clear();
        allianceStartIndex = -1;
        if (model.getUsers() != null) {
            MapSearchPlayersAndAlliancesEntity.UsersItem[] users = model.getUsers();
            if (users != null && users.length != 0) {
                String section = getStringRes(R.string.players);
                resultItems.add(section);
                Collections.addAll(resultItems, users);
            }
        }
        if (model.getAlliances() != null) {
            MapSearchPlayersAndAlliancesEntity.AlliancesItem[] alliances = model.getAlliances();
            if (alliances.length > 0) {
                String section = getStringRes(R.string.alliance);
                allianceStartIndex = resultItems.size();
                resultItems.add(section);
                Collections.addAll(resultItems, alliances);
                allianceTagView.setVisibility(View.VISIBLE);
            } else {
                allianceTagView.setVisibility(View.INVISIBLE);
            }
        } else {
            allianceTagView.setVisibility(View.INVISIBLE);
        }

        // Visibility follows whether the input has text, not how many results came back.
        if (searchInput.getText().toString().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            resultsList.setVisibility(View.VISIBLE);
        } else {
            hideClearButton();
            emptyView.setVisibility(View.GONE);
            resultsList.setVisibility(View.GONE);
        }
        resultsAdapter.notifyDataSetChanged();
        // This has the final say on the tag, overriding the settings made above. The tag is hidden
        // when there is no alliance section or when the last visible row is past the alliance
        // header; otherwise it is shown.
        if(allianceStartIndex < 0 || resultsList.getLastVisiblePosition()>allianceStartIndex) allianceTagView.setVisibility(View.INVISIBLE);
        else allianceTagView.setVisibility(View.VISIBLE);
        
    }

    public final void hideClearButton() {
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Sends the combined player-and-alliance name search; the results come back through the
     * controller's callback.
     */
    public void searchByName(String playerName) {
        AsyncServiceFactory.createAsyncService(MapSearchPlayersAndAlliancesService.class,
                new MapSearchPlayersAndAlliancesCallback(controller, controller.callback))
                .mapSearchPlayersAndAlliances(playerName);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.map_search);
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        switch (v.getId()) {
            case R.id.bCancel:
                // Hides the keyboard before dismissing; dismissView also cancels any pending
                // search.
                hideKeyboard(v);
                dismissView();
                break;
            case R.id.ibClear:
                // Clearing resets the result views here directly rather than relying on
                // searchRunnable.
                searchInput.setText("");
                hideClearButton();
                resultsList.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                allianceTagView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        playSoundFx();
        Serializable item = (Serializable) parent.getItemAtPosition(position);
        // Section header rows are Strings and do nothing when tapped.
        if (item instanceof String) return;
        if (item instanceof MapSearchPlayersAndAlliancesEntity.UsersItem) {
            MapSearchPlayersAndAlliancesEntity.UsersItem users = (MapSearchPlayersAndAlliancesEntity.UsersItem) item;
            String playerName = users.getName();
            AsyncServiceFactory.createAsyncService(SearchPlayerAsyncService.class,
                    new SearchPlayersCallback(controller, controller.callback))
                    .load(playerName);
        } else if (item instanceof MapSearchPlayersAndAlliancesEntity.AlliancesItem) {
            MapSearchPlayersAndAlliancesEntity.AlliancesItem alliances = (MapSearchPlayersAndAlliancesEntity.AlliancesItem) item;
            String allianceName = alliances.getName();
            // An alliance row lists the players of that alliance by its name.
            AsyncServiceFactory.createAsyncService(MapSearchPlayersFromAlliancesService.class,
                    new MapSearchPlayersCallback(controller, controller.callback))
                    .mapSearchPlayersView(allianceName);

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {

            // The tag is checked only when scrolling stops. This test uses >= where refreshContent
            // uses >, so when the header is exactly the last visible row, the tag is hidden here.
            // With no alliance section the index is -1, so the tag always ends up hidden.
            if(view.getLastVisiblePosition()>=allianceStartIndex) allianceTagView.setVisibility(View.INVISIBLE);
            else allianceTagView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Left empty; the tag is updated only when scrolling settles.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void showReconnectDialog() {
        super.showReconnectDialog();
        // After the base reconnect handling, the search is sent again with whatever the input
        // holds at that moment.
        searchByName(searchInput.getText().toString());
    }
}
