/*
 * Lists the model's holdings in typed groups so the units passed in params can be moved to a
 * garrison or to the field. loadItems turns the model's holding arrays into HoldingsGroup rows.
 * bindItemView gives each row a title, a grid of holding buttons and an all/reset button, and the
 * buttons are recorded in holdingButtons and allButtons. HoldingsClickListener reads and changes
 * that shared selection state. sendTelviDex gathers the selected ids and starts the asynchronous
 * move, and the move buttons stay disabled until onResult gets a TelviDexCurrentMoveEntity. initUi
 * must run before loading, since it fills units, which loadItems reads, and creates both button
 * lists.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.telvidex;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import telvidex.TelviDexCurrentMoveCallback;
import telvidex.TelviDexMoveFragment;
import app.ui.list.AbstractView;
import app.ui.list.BaseListFragment;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentMoveEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexCurrentAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.Units;
import org.pelrirel.android.v6.util.Unit;

public class TelviDexCurrentHoldingsView extends BaseListFragment implements HoldingsController.HoldingListener {

    /**
     * Each bindItemView call replaces it, so it holds the adapter of the last bound group.
     */
    public FactoryListAdapter<Holding> holdingsAdapter;
    public TextView garrisonText;
    private static final String UNIT_KEY = "unitItems";
    /**
     * Units to move, copied from params in initUi; loadItems checks their types and sendTelviDex
     * sends them.
     */
    public Units[] units;
    /**
     * One all/reset button per bound group, each tagged with its HoldingsGroup.
     */
    public List<Button> allButtons;
    /**
     * One button per inflated holding view, each tagged with its Holding; the selection model is
     * read from these tags.
     */
    public List<ImageButton> holdingButtons;
    /**
     * The last group or holding button clicked, whose type the next holding tap compares against.
     */
    public View lastGroupButton;
    public Button garrisonButton;
    public Button fieldButton;

    /**
     * Shared by the move buttons, the group buttons and the holding buttons.
     */
    public AbstractView<TelviDexCurrentHoldingsEntity, TelviDexMoveFragment>.ViewClickListener clickListener = new HoldingsClickListener(this);

    @Override
    public int getItemLayoutId(int groupPosition) {
        return R.layout.move_army_holdings_item;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);

        // params must hold a parcelable array under UNIT_KEY; arraycopy checks each element's type
        // as it stores it into Units[], so an element that is not a Units throws
        // ArrayStoreException.
        Parcelable[] temp = params.getParcelableArray(UNIT_KEY);
        units = new Units[temp.length];
        System.arraycopy(temp, 0, units, 0, temp.length);
        // The controller must be a TelviDexMoveFragment, or this cast throws.
        TelviDexMoveFragment t = (TelviDexMoveFragment) controller;
        t.updateListener = this;
        listView.setDividerHeight(0);
        holdingButtons = new ArrayList<>();
        allButtons = new ArrayList<>();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // allButtons is emptied so the group buttons that bindItemView appends start from an empty
        // list.
        allButtons.clear();
    }

    @Override
    public Object[] loadItems() {
        // The int passed with each array is the group type that click handling compares with
        // Holding.getType(). Sections appear in call order: provinces 2, colonies 3, military
        // posts 5, trading posts 4, rally points 21, castles 22.
        List<HoldingsGroup> tempList = new ArrayList<>();
        Holding[] provinces = ((TelviDexCurrentHoldingsEntity) model).getProvinces();
        Holding[] colonies = ((TelviDexCurrentHoldingsEntity) model).getColonies();
        Holding[] militaryPost = ((TelviDexCurrentHoldingsEntity) model).getMilitaryPosts();
        Holding[] rallyPoints = ((TelviDexCurrentHoldingsEntity) model).getRallyPoints();
        Holding[] castles = ((TelviDexCurrentHoldingsEntity) model).getCastles();
        Holding[] tradePosts = ((TelviDexCurrentHoldingsEntity) model).getTradingPosts();

        addHoldingsSection(tempList, provinces, 2);
        addHoldingsSection(tempList, colonies, 3);
        addHoldingsSection(tempList, militaryPost, 5);

        // Trading posts are offered only when every moved unit is a light spy
        boolean isLightSpies = true;
        // An empty units array leaves isLightSpies true, so trading posts are shown.
        for (Units unit : units) {
            if (!unit.getType().equalsIgnoreCase(Unit.LIGHT_SPY.describe())) {
                isLightSpies = false;
                break;
            }
        }
        if (isLightSpies)
            addHoldingsSection(tempList, tradePosts, 4);

        addHoldingsSection(tempList, rallyPoints, 21);
        addHoldingsSection(tempList, castles, 22);
        return tempList.toArray(new HoldingsGroup[tempList.size()]);
    }

    public final void addHoldingsSection(List<HoldingsGroup> tempList, Holding[] holdings, int type) {
        // Null or empty arrays add no group, so every group has at least one holding, which
        // bindItemView relies on when it reads holdings[0].
        if (holdings == null || holdings.length <= 0) {
            return;
        }
        tempList.add(new HoldingsGroup(type, holdings));
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.move_army);
    }

    @Override
    public void bindItemView(View convertView, int groupPosition, Object item) {
        HoldingsGroup group = (HoldingsGroup) item;
        TextView title = (TextView) convertView.findViewById(net.drasato.pocketkingdom.R.id.title);
        if (LocaleHelper.isRtl) {
            title.setGravity(Gravity.RIGHT);
        } else {
            title.setGravity(Gravity.LEFT);
        }

        // The title follows the class of the first holding. Trading posts are matched by group
        // type 4, and any other group gets the empty string resource.
        Holding holding = group.holdings[0];
        int titleId;
        if (holding instanceof TelviDexCurrentHoldingsEntity.ProvincesItem) {
            titleId = R.string.move_army_provinces;
        } else if (holding instanceof TelviDexCurrentHoldingsEntity.ColoniesItem) {
            titleId = R.string.move_army_colonies;
        } else if (holding instanceof TelviDexCurrentHoldingsEntity.MilitaryPostsItem) {
            titleId = R.string.move_army_military_post;
        } else if (holding instanceof TelviDexCurrentHoldingsEntity.RallyPointsItem) {
            titleId = R.string.move_army_rally_points;
        } else if (holding instanceof TelviDexCurrentHoldingsEntity.CastlesItem) {
            titleId = R.string.move_army_casttles;
        } else if (group.type == 4) {
            titleId = R.string.trade_posts;
        } else {
            titleId = R.string.ui_empty_string;
        }
        title.setText(titleId);

        ExpandableHeightGridView gridView = (ExpandableHeightGridView) convertView.findViewById(R.id.grid_view);
        HoldingItemRenderer renderer = new HoldingItemRenderer();
        // Each group gets its own adapter over its holdings, and its renderer adds the holding
        // buttons to holdingButtons.
        holdingsAdapter = new FactoryListAdapter<Holding>(getActivity(), renderer, group.holdings);
        gridView.setAdapter(holdingsAdapter);
        Button button = (Button) convertView.findViewById(R.id.all);
        // Tagging the button with its group lets the click listener read the group's type and
        // selectionState.
        button.setTag(group);
        button.setOnClickListener(clickListener);
        if (LocaleHelper.isRtl) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            button.setLayoutParams(layoutParams);
        }
        allButtons.add(button);
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle inState) {
        // The loader is detached for every result, not only for move results.
        detachLoader();

        // Both move buttons were disabled on click and are enabled again only when the result is a
        // TelviDexCurrentMoveEntity.
        if (result instanceof TelviDexCurrentMoveEntity) {
            TelviDexCurrentMoveEntity entity = (TelviDexCurrentMoveEntity) result;
            handleEntityMessage(entity);

            garrisonButton.setEnabled(true);
            fieldButton.setEnabled(true);
        }
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.textview_twocolumn_footer;
    }

    @Override
    public void onListViewReady(View view) {
        garrisonText = (TextView) view.findViewById(R.id.text_view);
        // The free garrison text starts at 0, and each selection click rewrites it.
        garrisonText.setText(String.format(getStringRes(R.string.move_army_free_garrison), 0));
        List<View> buttons = new ArrayList<View>();
        // Button ids 1 and 2 are the move types sent to the service
        garrisonButton = new IOButton(getActivity());
        garrisonButton.setText(R.string.move_army_to_garrison);
        garrisonButton.setId(1);
        garrisonButton.setOnClickListener(clickListener);
        fieldButton = new IOButton(getActivity());
        fieldButton.setText(R.string.move_army_to_field);
        fieldButton.setId(2);
        fieldButton.setOnClickListener(clickListener);
        if (LocaleHelper.isRtl) {
            buttons.add(garrisonButton);
            buttons.add(fieldButton);
        } else {
            buttons.add(fieldButton);
            buttons.add(garrisonButton);
        }
        TwoColumnsLayout layout = (TwoColumnsLayout) view
                .findViewById(R.id.two_column);
        layout.setViews(buttons);
    }

    public static void sendTelviDex(TelviDexCurrentHoldingsView current, int type) {
        // Selected holdings are counted first. With none, a notice is shown and both move buttons
        // are enabled again, since no result will arrive to enable them.
        int selectionSize = 0;
        for (int i = 0; i < current.holdingButtons.size(); i++) {
            ImageButton imageButton = current.holdingButtons.get(i);
            Holding holding = (Holding) imageButton.getTag();
            if (holding.isSelected()) {
                selectionSize++;
            }
        }
        if (selectionSize > 0) {
            // Ids come from the deduplicated selection, e.g. selected holdings with ids 7, 7 and 9
            // send [7, 9].
            List<ImageButton> selectedButtons = current.getSelectedHoldings();
            List<Holdings> list = new ArrayList<Holdings>();
            for (int i = 0; i < selectedButtons.size(); i++) {
                ImageButton imageButton = selectedButtons.get(i);
                Holding holding = (Holding) imageButton.getTag();
                if (holding.isSelected()) {
                    int id = holding.getId();
                    Holdings h = current.new Holdings(id);
                    list.add(h);

                }
            }
            Holdings[] holdings = list.toArray(new Holdings[list.size()]);
            // The alliance flag and the move fragment's own callback go into the callback that
            // receives the service's result.
            boolean isInAlliance = ((TelviDexCurrentHoldingsEntity) current.model)
                    .isInAllianceHolding();
            TelviDexMoveFragment currentFragment = (TelviDexMoveFragment) current.controller;
            Units[] param = current.units;
            TelviDexCurrentMoveCallback callback = new TelviDexCurrentMoveCallback(
                    currentFragment, currentFragment.callback, isInAlliance);
            TelviDexCurrentAsyncService service = AsyncServiceFactory.createAsyncService(
                    TelviDexCurrentAsyncService.class, callback);

            // type is 1 for garrison or 2 for field, as set by the click listener; both move
            // buttons stay disabled until onResult.
            service.telviDex(type, param, holdings);
        } else {
            current.showNoticeDialog(current
                    .getStringRes(R.string.move_army_no_selected_holdings));
            current.garrisonButton.setEnabled(true);
            current.fieldButton.setEnabled(true);
        }
    }

    /**
     * Clears the flag on every holding and its button and puts every group in state 0. Button
     * labels are left for the click listener's recount to set.
     */
    public final void resetSelection() {
        int size = holdingButtons.size();
        for (int i = 0; i < size; i++) {
            ImageButton imageButton = holdingButtons.get(i);
            Selectable holding = (Holding) imageButton.getTag();
            imageButton.setSelected(false);
            holding.setSelected(false);
        }
        int allSize = allButtons.size();
        for (int i = 0; i < allSize; i++) {
            Button b = allButtons.get(i);
            HoldingsGroup group = (HoldingsGroup) b.getTag();
            group.selectionState = 0;
        }
    }

    /**
     * Walks holdingButtons in order and keeps the first selected button for each id, e.g. selected
     * buttons with ids 4, 8 and 4 give the buttons for 4 and 8. holdingButtons must hold at least
     * one button, as the do-while reads index 0 before any size check.
     */
    public final List<ImageButton> getSelectedHoldings() {
        List<ImageButton> list = new ArrayList<ImageButton>();

        int i = 0;
        do {
            ImageButton imageButton = holdingButtons.get(i);
            Holding holding = (Holding) imageButton.getTag();
            int id = holding.getId();
            if (holding.isSelected()) {
                // Skip holdings whose id is already in the list
                boolean toAdd = true;
                for (int j = 0; j < list.size(); j++) {
                    if (id == ((Holding) list.get(j).getTag()).getId()) {
                        toAdd = false;
                        break;
                    }
                }
                if (toAdd) {
                    list.add(imageButton);
                }
            }
            i++;
        } while (i < holdingButtons.size());

        return list;
    }

    /**
     * getSpace feeds the garrison total, getId supplies the ids sent to the service, and getAmount
     * is the number shown under each icon.
     */
    public interface Holding extends Selectable {
        public int getSpace();

        public int getId();

        public int getAmount();
    }

    /**
     * getType returns the group type code, the same numbers loadItems passes to
     * addHoldingsSection.
     */
    public interface Selectable {
        public void setSelected(boolean selected);

        public boolean isSelected();

        public int getType();
    }

    /**
     * As an inner class, each instance belongs to this view. Selection is kept in selectionState,
     * so setSelected does nothing and isSelected always returns false.
     */
    public class HoldingsGroup implements Selectable {

        public int type;
        public Holding[] holdings;
        // 0: the group button selects all, 1: it resets the selection
        public int selectionState = 0;

        public HoldingsGroup(int type, Holding[] holdings) {
            this.type = type;
            this.holdings = holdings;
        }

        @Override
        public void setSelected(boolean selected) {
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        @Override
        public int getType() {
            return type;
        }

    }

    public class HoldingItemRenderer implements ViewCreator {

        @Override
        public View createView(LayoutInflater inflater, int pos, Object item,
                               View convertView, ViewGroup parent) {
            // Only a newly inflated view is set up and added to holdingButtons; a convertView
            // passed in is returned as it is.
            Holding holding = (Holding) item;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.component_espionage_holding_item, null);
                ImageButton button = (ImageButton) convertView
                        .findViewById(R.id.espionage_holding_item);
                // The icon selector is chosen by holding type, and the tag links the button back
                // to its Holding for the click listener.
                int imageRes = IconMapper.getProvinceIconSelector(holding
                        .getType());
                button.setBackgroundResource(imageRes);
                button.setOnClickListener(clickListener);
                button.setTag(holding);
                TextView num = (TextView) convertView
                        .findViewById(R.id.espionage_holding_number_txt_v);
                num.setText(String.valueOf(holding.getAmount()));
                holdingButtons.add(button);
            }
            return convertView;
        }
    }

    /**
     * Wraps one holding id for the service call; as an inner class it is created through a view
     * instance, as in current.new Holdings(id).
     */
    public class Holdings implements Serializable {

        private static final long serialVersionUID = -4370097205824698532L;
        private int id;

        public Holdings(int id) {
            super();
            this.id = id;
        }

    }

}
