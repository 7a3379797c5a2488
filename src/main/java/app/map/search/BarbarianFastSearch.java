/*
 * Shows barbarian camps as a two-column paged grid, lets the user flip between ascending and
 * descending order, and sends find-on-map, spy and attack requests for a chosen camp.
 * refreshContent replaces the list with the model's results and resets paging to page 1. Scrolling
 * near the end requests page + 1, and onResult appends that page. The fields page, loadingMore and
 * ascending are shared by the scroll listener, the sort toggle, onResult and applyParams. Each
 * cell's buttons carry their SearchResult as a tag and report to onClick through the adapter's
 * listener.
 */
package app.map.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvc.service.callback.AttackReportCallback;
import app.mvc.service.callback.BarbarianSearchCallback;
import app.mvc.service.callback.MapSearchBase;
import app.mvc.service.callback.ResultForwardCallback;
import app.mvc.service.callback.SendSpiesCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import app.ui.controller.ViewController;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity.SearchResult;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.util.NumberUtils;

public class BarbarianFastSearch extends AbstractView<BarbarianFastSearchEntity, MapSearchBase> implements HoldingListener, View.OnClickListener {

    /**
     * Holds the loaded SearchResult rows; replaced by refreshContent and appended to by onResult.
     */
    public ResultsAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Set before a next-page request and cleared in onResult, so scroll events that arrive while a
     * page is in flight do not send duplicate requests.
     */
    public boolean loadingMore;
    /**
     * Number of pages loaded so far; the next-page request asks for page + 1, and refreshContent
     * resets it to 1.
     */
    public int page;
    public boolean ascending;
    public EditText sortEditText;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // Non-entity or null results are ignored and leave loadingMore unchanged.
        if (result != null && result instanceof BarbarianFastSearchEntity) {
            BarbarianFastSearchEntity entity = (BarbarianFastSearchEntity) result;
            if (entity.getSearchResults() != null) {
                model.setLastPage(entity.isLastPage());
                // Counts the appended page, so the next scroll-triggered request asks for the page
                // after it.
                page++;
                List<BarbarianFastSearchEntity.SearchResult> loadedResults = new ArrayList<>();
                loadedResults.addAll(Arrays.asList(entity.getSearchResults()));
                if (adapter.results == null) {
                    adapter.results = new ArrayList<>();
                }
                adapter.results.addAll(loadedResults);
                // The inserted range starts at the old size: with 20 rows held and 10 loaded, the
                // size becomes 30 and rows 20 to 29 are announced as inserted.
                adapter.notifyItemRangeInserted(adapter.results.size() - loadedResults.size(), loadedResults.size());
            } else {
                // A response with no result array is treated as the end of the list, which stops
                // further scroll-triggered requests.
                model.setLastPage(true);
            }
            loadingMore = false;
        }
    }

    @Override
    public void initUi(View v) {
        MapSearchBase controller = this.controller;
        // Registers this view as the controller's update listener.
        controller.updateListener = this;
        // Any order value other than "DESC", including a missing one (which defaults to "ASC"),
        // selects ascending; with no params at all, ascending keeps its current value.
        if(params != null){
            String order = params.getString("order","ASC");
            if(order.equals("DESC")){
                ascending = false;
            } else{
                ascending = true;
            }
        }

        sortEditText = (EditText) v.findViewById(R.id.order);
        // The field acts as a tappable label: it cannot take focus, show a cursor or be
        // long-pressed, so a tap only toggles the order.
        sortEditText.setFocusable(false);
        sortEditText.setClickable(true);
        sortEditText.setLongClickable(false);
        sortEditText.setCursorVisible(false);

        String ascText = getString(R.string.barbarian_sort_ascending);
        String descText = getString(R.string.barbarian_sort_descending);
        // The longer label, counted in characters, fixes the field's width so toggling the text
        // does not resize it.
        if(ascText.length() > descText.length()){
            fitSortFieldWidth(ascText);
        } else {
            fitSortFieldWidth(descText);
        }
        sortEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is disabled before the reload and stays disabled until something
                // re-enables it after the request.
                disableRootView();
                disableLayout();
                ascending = !ascending;
                if(ascending){
                    sortEditText.setText(R.string.barbarian_sort_ascending);
                } else{
                    sortEditText.setText(R.string.barbarian_sort_descending);
                }
                String order = getSortOrder();
                // Reloads from page 1 in the new order rather than re-sorting the rows already
                // held.
                AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
                        new BarbarianSearchCallback(controller, controller.callback)).loadFastSearch(1, order);
            }
        });
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
        // GridLayoutManager extends LinearLayoutManager, which is why the scroll listener's cast
        // succeeds.
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(lLayout);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // Despite its name this is the adapter's total row count, not the visible count.
                int visibleItemCount = recyclerView.getAdapter().getItemCount();
                final int offset = 3;
                // The load triggers within 3 rows of the end: with 20 rows, a last fully visible
                // position of 17 or more qualifies.
                final boolean onLastItem = layoutManager.findLastCompletelyVisibleItemPosition() >= visibleItemCount - offset;
                // The trigger needs a downward scroll, a page still to come, no load already
                // running and a scroll state that is not idle.
                if (onLastItem && dy > 0 && !model.isLastPage() && !loadingMore && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    // Set before the request so that later scroll callbacks fail the !loadingMore
                    // check.
                    loadingMore = true;
                    String order = getSortOrder();
                    AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
                            new ResultForwardCallback(controller, controller.callback)).loadFastSearch(page + 1, order);
                }
            }
        });
        // The adapter gets this view as its click listener, so every cell's spy, attack and
        // find-on-map button ends up in onClick.
        adapter = new ResultsAdapter(this);
        recyclerView.setAdapter(adapter);
        emptyView = (TextView) v.findViewById(R.id.empty);
    }

    @Override
    public int getLayoutId() {
        return R.layout.barbarians_fast_search;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public void refreshContent() {
        // A refresh starts paging again, so the next scroll-triggered load asks for page 2.
        page = 1;
        if (model.getSearchResults() != null && model.getSearchResults().length > 0) {
            ArrayList<BarbarianFastSearchEntity.SearchResult> results = new ArrayList<>();
            results.addAll(Arrays.asList(model.getSearchResults()));
            adapter.results = results;
            // The list is replaced wholesale, so the whole data set is announced changed rather
            // than a range.
            adapter.notifyDataSetChanged();
            if(ascending){
                sortEditText.setText(R.string.barbarian_sort_ascending);
            } else{
                sortEditText.setText(R.string.barbarian_sort_descending);
            }
            // Returns to the top so the new first page is what the user sees.
            recyclerView.scrollToPosition(0);
            emptyView.setVisibility(View.GONE);
        } else {
            // When the model has no results, only the empty view is shown; adapter.results is left
            // as it was.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    public String getSortOrder() {
        String order;
        if (ascending) {
            order = "ASC";
        } else {
            order = "DESC";
        }
        return order;
    }

    public final void fitSortFieldWidth(String text){
        // Measures with UNSPECIFIED specs so the field reports the natural width of the given
        // text, then fixes min and max width to it and clears the text again.
        sortEditText.setText(text);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        sortEditText.measure(widthMeasureSpec, heightMeasureSpec);
        sortEditText.setMinWidth(sortEditText.getMeasuredWidth());
        sortEditText.setMaxWidth(sortEditText.getMeasuredWidth());
        sortEditText.setText("");
    }

    @Override
    public String getTitle() {
        return getString(R.string.barbarian_attack);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        if (params != null) {
            // The flag is removed before the reload, so applying the same bundle again does not
            // start a second reload.
            if (params.getBoolean("refresh_all_barbarians", false)) {
                params.remove("refresh_all_barbarians");
                MapSearchBase controller = this.controller;
                String order = getSortOrder();
                AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class, new BarbarianSearchCallback(controller,
                        controller.callback)).loadFastSearch(1, order);
            }
        }
    }

    @Override
    public void onClick(View v) {
        MapSearchBase controller = this.controller;
        // Input is disabled before the switch, and the default branch re-enables it because no
        // request was sent.
        disableLayout();
        disableRootView();
        switch (v.getId()) {
            case R.id.find_on_map:
                // The tag is the SearchResult set on the button in onBindViewHolder.
                SearchResult result = (SearchResult) v.getTag();
                controller.openCoordinates(result.getX(), result.getY());
                break;
            case R.id.spy:
                SearchResult spiedCamp = (SearchResult) v.getTag();
                // The spy request and its holdingId use getSubId().
                int campId = spiedCamp.getSubId();
                Bundle spyParams = new Bundle();
                // holding type 8: nomad camp
                spyParams.putInt("holdingType", 8);
                spyParams.putInt("holdingId", campId);
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
                        new SendSpiesCallback(controller, controller.callback, spyParams)).loadSendSpiesBarbarianCamp(campId);
                break;
            case R.id.attack_button:
                // ic is the same controller as the local controller above.
                MapSearchBase ic = this.controller;
                SearchResult searchResult = (SearchResult) v.getTag();
                Bundle attackParams = new Bundle();
                // The attack uses getId(), while the spy action uses getSubId().
                attackParams.putString("attack_target_id", searchResult.getId());
                // Holding type 8 is the same camp type used for the spy request.
                attackParams.putInt("attack_holding_type", 8);
                attackParams.putBoolean("attack_from_global_map", true);
                attackParams.putBoolean("turn_into_vassal_attack_annex", true);
                attackParams.putBoolean("attack_from_global_map_on_barbaric_camp", true);
                attackParams.putInt("attack_type" , 2);
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackReportCallback(ic, ic.callback, attackParams)).load();
                break;
            default:
                enableRootView();
                enableLayout();
                break;
        }
    }

    /**
     * Looks up a camp cell's child views once when the cell is inflated, so binding does not
     * search the layout again.
     */
    public static class CampViewHolder extends RecyclerView.ViewHolder {

        public ImageView typeImage;
        public ImageView campImage;
        public TextView nameText;
        public TextView levelText;
        public TextView distanceText;
        public View spyButton;
        public View findOnMapButton;
        public TextView countText;
        public IOButton attackButton;

        public CampViewHolder(View view) {
            super(view);
            campImage = (ImageView) view.findViewById(R.id.camp_image);
            typeImage = (ImageView) view.findViewById(R.id.type_image);
            levelText = (TextView) view.findViewById(R.id.level);
            nameText = (TextView) view.findViewById(R.id.camp_id);
            distanceText = (TextView) view.findViewById(R.id.distance);
            countText = (TextView) view.findViewById(R.id.count);
            findOnMapButton = view.findViewById(R.id.find_on_map);
            spyButton = view.findViewById(R.id.spy);
            attackButton = (IOButton) view.findViewById(R.id.attack_button);
        }
    }

    public static class ResultsAdapter extends RecyclerView.Adapter {

        public ArrayList<SearchResult> results;
        public View.OnClickListener clickListener;

        public ResultsAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // A list that is still null reports zero rows instead of failing.
            return results == null ? 0 : results.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CampViewHolder holder = (CampViewHolder) viewHolder;
            SearchResult result = results.get(position);

            // The image path is built from type id and level: type 3 at level 5 gives
            // "nomad_camp/nomad_camp_3_5.png".
            final String size = String.format("nomad_camp/nomad_camp_%1$s_%2$s.png",
                    result.getTypeId(), result.getLevel());
            final String bitmapPath = BitmapUtils.getGlobalMapPath(size);
            try {
                holder.campImage.setImageBitmap(BitmapUtils
                        .loadBitmap(bitmapPath, ScreenUtils.getDensityDpi(), null, false));
            } catch (IOException e) {
                e.printStackTrace();
            }

            int campType = result.getTypeId();
            int typeDrawable;
            // Types 1, 3 and 4 have their own badges; every other type id falls back to the
            // attackers badge.
            switch (campType) {
                case 1:
                    typeDrawable = R.drawable.img_barbarians_raiders;
                    break;
                case 3:
                    typeDrawable = R.drawable.img_barbarians_indigenous;
                    break;
                case 4:
                    typeDrawable = R.drawable.img_barbarians_locals;
                    break;
                default:
                    typeDrawable = R.drawable.img_barbarians_attackers;
            }
            holder.typeImage.setImageResource(typeDrawable);

            holder.levelText.setText(String.valueOf(result.getLevel()));
            holder.distanceText.setText(NumberUtils.formatObject(result.getDistance()));
            holder.countText.setText(NumberUtils.formatObject(result.getArmy()));

            holder.nameText.setText(result.getName());

            int campColor = ViewUtils.getNomadCampColor(campType, holder.itemView.getContext());
            // The name's background uses the camp type's color with its alpha scaled by 0.8.
            int backgroundColor = ViewUtils.scaleColorAlpha(campColor, 0.8f);
            holder.nameText.setBackgroundColor(backgroundColor);

            // Tags and listeners are set on every bind because holders are recycled, and each
            // button's tag must point at the row now shown.
            holder.spyButton.setTag(result);
            holder.spyButton.setOnClickListener(clickListener);
            holder.attackButton.setTag(result);
            holder.attackButton.setOnClickListener(clickListener);
            holder.findOnMapButton.setTag(result);
            holder.findOnMapButton.setOnClickListener(clickListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because RecyclerView attaches the cell view itself.
            View v = inflater.inflate(R.layout.barbarians_fast_search_item,parent,false);
            return new CampViewHolder(v);
        }
    }
}
