/*
 * Lists players found by a name search so one can be picked for an alliance invite, and also
 * handles the reply to the invite itself. The search box feeds a text watcher, and the list's item
 * clicks go to an invite click listener; both receive this fragment, as do the Handler and search
 * Runnable built in the constructor. Every server reply lands in model, and refreshContent reads
 * it in one of two ways, chosen by inviteMode: as an invite result, or as search results that
 * refill the shared searchResults list behind the adapter.
 */
package alliance.home.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.helpers.LocaleHelper;
import app.alliance.callbacks.AllianceInviteCallback;
import app.alliance.callbacks.AllianceSecondaryScreen;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceInviteAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceInviteFragment extends AbstractView<AllianceInviteEntity, AllianceSecondaryScreen> {

    /**
     * Chooses how refreshContent reads model: true means it holds the reply to an invite, false
     * means search results. A failed invite sets it back to false.
     */
    public boolean inviteMode;

    /**
     * The adapter keeps this same list instance, so refreshContent clears and refills it in place
     * instead of replacing it.
     */
    public List<SearchPlayerEntity.UsersItem> searchResults = new ArrayList<>();
    public InviteResultsAdapter resultsAdapter;

    public TextView noResultText;
    public EditText searchInput;
    public ListView resultsList;
    public ImageButton clearButton;

    public Handler searchHandler;
    public Runnable searchRunnable;

    /**
     * Builds the adapter, Handler and search Runnable once per fragment instance, so initUi
     * attaches this same adapter to the list view it finds.
     */
    public AllianceInviteFragment() {
        getActivity();
        resultsAdapter = new InviteResultsAdapter(searchResults);
        searchHandler = new Handler();
        searchRunnable = new SearchPlayerRunnable(this);
        baseHeaderLayout = R.layout.header_alliance_invite;
    }

    public class InviteResultsAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<SearchPlayerEntity.UsersItem> items;

        public InviteResultsAdapter(List<SearchPlayerEntity.UsersItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView, so no text from an earlier
            // player remains; this is what lets the alliance label below be set only when present.
            inflater = getActivity().getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_item_alliance_invite, null);
            SearchPlayerEntity.UsersItem currentPlayer = items.get(position);
            TextView playerName = (TextView) convertView.findViewById(R.id.alliance_invite_player_name);
            playerName.setText(currentPlayer.getName());
            TextView allianceTextView = (TextView) convertView.findViewById(R.id.alliance_invite_player_alliance);
            String allianceName = currentPlayer.getAllianceName();
            // Players whose alliance name is null or empty leave the alliance label untouched.
            if (allianceName != null && !allianceName.equals("")) {
                // An alliance named Lions shows as [Lions].
                allianceTextView.setText(LocaleHelper.format("[%s]", allianceName));
            }
            TextView playerPoints = (TextView) convertView.findViewById(R.id.alliance_invite_player_points_count);
            playerPoints.setText(NumberUtils.formatObject(Integer.valueOf(currentPlayer.getPoints())));
            return convertView;
        }
    }

    @Override
    public void initUi(View view) {
        noResultText = (TextView) view.findViewById(R.id.alliance_invite_no_result_txt);
        searchInput = (EditText) view.findViewById(R.id.alliance_invite_search_et);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton = (ImageButton) view.findViewById(R.id.alliance_invite_clear_btn);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        resultsList = (ListView) view.findViewById(R.id.alliance_invite_lv);
        resultsList.setAdapter(resultsAdapter);
        resultsList.setOnItemClickListener(new InviteItemClickListener(this));
    }

    @Override
    public void refreshContent() {
        // In invite mode, a success shows the reply's message and closes the screen; a failure
        // only drops back to search mode and keeps the current list.
        if (inviteMode) {
            if (model.getSuccess()) {
                handleEntityMessage(model);
                dismissView();
            } else {
                inviteMode = false;
            }
        } else {
            // The list is cleared before the null check, so a reply with no users empties the list
            // as well as hiding it behind the no-result text.
            searchResults.clear();
            if (model.getUsers() != null) {
                Collections.addAll(searchResults, model.getUsers());
                resultsAdapter.notifyDataSetChanged();
                resultsList.setVisibility(View.VISIBLE);
                noResultText.setVisibility(View.GONE);
            } else {
                resultsList.setVisibility(View.GONE);
                noResultText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getTitle() {
        // Without params the title is empty; otherwise it is the allianceName string, which is
        // null if that key is absent.
        if (params == null) {
            return "";
        }

        return params.getString("allianceName");
    }

    @Override
    public Bundle getParamsBundle() {
        Bundle bundle = super.getParamsBundle();
        // Adds an invite entry only while inviteMode is set, so the params show which mode the
        // screen is in.
        if (inviteMode) {
            bundle.putString("invite", "invite");
        }
        return bundle;
    }

    @Override
    public void showReconnectDialog() {
        super.showReconnectDialog();
        // After the base dialog, reissues the player search with the current search text; in
        // invite mode no request is sent from here.
        if (!inviteMode) {
            String searchText = searchInput.getText().toString();
            AsyncServiceFactory.createAsyncService(
                    AllianceInviteAsyncService.class,
                    new AllianceInviteCallback(controller, controller.callback)).searchPlayer(searchText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_invite;
    }

    @Override
    public void prepareAd() {
        // Nothing to do
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
