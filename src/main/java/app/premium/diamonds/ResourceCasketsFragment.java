/*
 * Screen that lists the resource caskets the player owns, plus a game-of-luck prize row when the
 * model marks the player as a winner. Each refreshContent call shows any pending message as a
 * toast once, rebuilds the shared casketItems list from the model and updates the owned-diamond
 * count. The inner adapter draws each entry by its runtime type. A chest gets a row with an image,
 * its owned count, four resource amounts and a receive button; a game-of-luck entry gets its own
 * row. Receive taps go to CasketReceiveClickListener and GameOfLuckClickListener, each built with
 * the adapter.
 */
package app.premium.diamonds;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drasato.pocketkingdom.R;

import premium.callback.CasketCallbackGroup;
import app.ui.list.AbstractView;
import app.ui.helpers.LocaleHelper;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class ResourceCasketsFragment extends AbstractView<ResourceCasketsEntity, CasketCallbackGroup> {
    /**
     * Holds ChestsItem and GameOfLuck entries in display order. The adapter keeps this same list
     * instance, so refreshes clear and refill it rather than replace it.
     */
    public List<Serializable> casketItems;
    public CasketsAdapter casketsAdapter;
    public ListView casketsList;
    /**
     * Owned count at which a closed chest's receive button is disabled.
     */
    public static final int defaultCount = 0;
    /**
     * Latest game-of-luck data from the model; the adapter reads its count, description and prize
     * from this field.
     */
    public ResourceCasketsEntity.GameOfLuck gameOfLuck;
    public TextView diamondsView;
    /**
     * Shown as a toast on the next refresh and then set to null, so the message appears only once.
     */
    public String pendingMessage;

    public ResourceCasketsFragment(){
        baseHeaderLayout = R.layout.view_premium_header;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_premium_resource_caskets;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.premium_resource_caskets);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    /**
     * Creates the list, the adapter and the diamond view used by refreshContent, so it has to run
     * before any refresh.
     */
    @Override
    public void initUi(View v) {
        diamondsView = (TextView) v.findViewById(R.id.premium_diamonds_owned);
        casketItems = new ArrayList<>();
        casketsAdapter = new CasketsAdapter(casketItems);
        casketsList = (ListView) v.findViewById(R.id.resource_caskets_lv);
        casketsList.setAdapter(casketsAdapter);
    }

    @Override
    public void refreshContent() {

        if (pendingMessage != null) {
            showInfoToast(pendingMessage, 0, 0);
            pendingMessage = null;
        }

        // Chests come first, in model order, and a winning game-of-luck entry is appended after
        // them.
        casketItems.clear();
        ResourceCasketsEntity.ChestsItem[] mod = model.getChests();
        Collections.addAll(casketItems, mod);
        casketsAdapter.notifyDataSetChanged();

        gameOfLuck = model.getGameOfLuck();
        if (gameOfLuck != null) {
            // A non-winner, or a model with no game-of-luck data, leaves that row out entirely.
            if (gameOfLuck.isWinner()) {
                casketItems.add(gameOfLuck);
                casketsAdapter.notifyDataSetChanged();
            }
        }

        String diamondTxt = NumberUtils.formatObject(model.getAvailableDiamonds());
        diamondsView.setText(diamondTxt);
    }

    /**
     * Inflates a fresh row for every entry of the two known types and ignores convertView; an
     * entry of any other type gets convertView back unchanged.
     */
    public class CasketsAdapter extends BaseAdapter {
        public final ResourceCasketsFragment fragment = ResourceCasketsFragment.this;
        public List<Serializable> items;
        public LayoutInflater inflater;

        public CasketsAdapter(List<Serializable> items) {
            this.items = items;
            // The fragment must be attached when this runs, because getActivity supplies the
            // inflater.
            this.inflater = getActivity().getLayoutInflater();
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View listItem = convertView;

            // The row layout and its bindings are chosen by the entry's runtime type.
            if (items.get(position) instanceof ResourceCasketsEntity.ChestsItem) {
                listItem = inflater.inflate(R.layout.list_item_premium_resource_caskets, null);
                ResourceCasketsEntity.ChestsItem chest = (ResourceCasketsEntity.ChestsItem) items.get(position);

                TextView title =  listItem.findViewById(R.id.resource_casket_title);
                title.setText(LocaleHelper.format(getStringRes(R.string.premium_resource_casket_title), chest.getHours()));

                URLImageView casketImage = listItem.findViewById(R.id.resource_casket_iv);
                String resource = chest.getImageUrl();
                DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
                // Image size is chosen by screen density
                int[] dimens = new int[2];
                // Example: 240 dpi is above medium but not above high, so it gets 170 by 184;
                // anything above high gets 340 by 368.
                if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
                    dimens[0] = 128;
                    dimens[1] = 138;
                } else if (metrics.densityDpi > DisplayMetrics.DENSITY_MEDIUM && metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
                    dimens[0] = 170;
                    dimens[1] = 184;
                } else if (metrics.densityDpi > DisplayMetrics.DENSITY_HIGH) {
                    dimens[0] = 340;
                    dimens[1] = 368;
                }
                casketImage.setLayoutSize(dimens[0], dimens[1]);
                getActivity();
                casketImage.loadUrl(resource, -1, -1);

                TextView badges = listItem.findViewById(R.id.resource_casket_badges);
                String ownedCaskets = String.valueOf(chest.getCount());
                badges.setText(ownedCaskets);

                TextView wood = listItem.findViewById(R.id.resource_casket_wood);
                wood.setText(NumberUtils.formatAbbreviated(chest.getResources().getWood()));
                TextView iron = listItem.findViewById(R.id.resource_casket_iron);
                iron.setText(NumberUtils.formatAbbreviated(chest.getResources().getIron()));
                TextView stone = listItem.findViewById(R.id.resource_casket_stone);
                stone.setText(NumberUtils.formatAbbreviated(chest.getResources().getStone()));
                TextView gold = listItem.findViewById(R.id.resource_casket_gold);
                gold.setText(NumberUtils.formatAbbreviated(chest.getResources().getGold()));

                Button receive = listItem.findViewById(R.id.resource_casket_receive_bt);
                receive.setText(getStringRes(R.string.premium_receive));
                // The button's view id is replaced by the chest id, so each receive button carries
                // the id of its own chest.
                receive.setId(chest.getId());
                TextView receivedInfo = listItem.findViewById(R.id.resource_casket_receive_info);
                // An opened chest shows the received note in place of the button. A closed chest
                // shows the button, disabled when its count equals defaultCount.
                if (chest.isOpened()) {
                    receivedInfo.setVisibility(View.VISIBLE);
                    receive.setVisibility(View.GONE);
                } else {
                    receivedInfo.setVisibility(View.GONE);
                    receive.setVisibility(View.VISIBLE);

                    if (chest.getCount() == defaultCount) {
                        // Rows are inflated fresh each time, so the button starts enabled and the
                        // other case needs no re-enabling.
                        receive.setEnabled(false);
                    }
                }

                // The listener receives the adapter and the chest this row shows.
                CasketReceiveClickListener clickListener = new CasketReceiveClickListener(this, chest);
                receive.setOnClickListener(clickListener);
            } else if (items.get(position) instanceof ResourceCasketsEntity.GameOfLuck) {
                listItem = inflater.inflate(R.layout.list_item_game_of_luck, null);
                TextView winCount = listItem.findViewById(R.id.game_of_luck_caskets_count_tv);
                // Reads the fragment's gameOfLuck field, which refreshContent sets from the same
                // model value it appends to the list.
                int count = gameOfLuck.getCount();
                winCount.setText(LocaleHelper.format(getStringRes(R.string.game_of_luck_caskets), count));
                TextView description = listItem.findViewById(R.id.game_of_luck_caskets_description);
                String descriptionStr = gameOfLuck.getDescription();
                description.setText(descriptionStr);
                TextView goldPrize = listItem.findViewById(R.id.game_of_luck_gold_prize);
                String goldPrizeStr = NumberUtils.formatObject(gameOfLuck.getGold());
                goldPrize.setText(goldPrizeStr);
                TextView badges = listItem.findViewById(R.id.game_of_luck_badges);
                String badgesStr = NumberUtils.formatObject(gameOfLuck.getCount());
                badges.setText(badgesStr);
                Button receiveButton = listItem.findViewById(R.id.game_of_luck_receive_button);
                GameOfLuckClickListener clickListener = new GameOfLuckClickListener(this);
                receiveButton.setOnClickListener(clickListener);
            }
            return listItem;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows themselves cannot be selected; only the buttons inside them respond to taps.
            return false;
        }

    }

}
