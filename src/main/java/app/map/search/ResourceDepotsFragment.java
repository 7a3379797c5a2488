/*
 * Lists resource depots in a two-column grid with type and sort filters and per-depot action
 * buttons. initUi binds the pickers and DepotsAdapter; applyParams and every picker choice call
 * controller.showResourceDepots with the current type and sort, and onResult or refreshContent
 * pass the returned entity to showDepots, which refills the adapter. A click on a depot's buttons
 * starts an attack service request, a recall confirmation or a depot details request. While a
 * request or dialog is pending the root view and layout are disabled, and onResult or the dialogs'
 * dismiss paths enable them again.
 */
package app.map.search;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.mvc.service.callback.AttackReportBundleCallback;
import app.mvc.service.callback.RalsaLioCallback;
import app.mvc.service.callback.ResourceDepotsLoader;
import app.ui.list.AbstractView;
import app.ralsalio.dialog.RecallTimeDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewUtils;
import ui.animation.RecycleAwareDrawable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;
import org.pelrirel.android.v6.util.NumberUtils;

public class ResourceDepotsFragment extends AbstractView<ResourceDepotsSearchEntity, ResourceDepotsLoader>
        implements View.OnClickListener, HoldingsController.HoldingListener {

    /**
     * Each picker keeps its selected filter value as an Integer tag; before the first pick the tag
     * is null, and every reader treats null as 0.
     */
    public EditText typePicker;
    public EditText sortPicker;
    public RecyclerView depotsRecycler;
    /**
     * Receives a new depot list from showDepots on every result; it is also the click target for
     * both buttons of every row.
     */
    public DepotsAdapter adapter;
    public TextView emptyView;

    /**
     * A depot list is displayed; a recall result has its message handled and, on success, opens a
     * RecallTimeDialog with the seconds until recall. Every call, even with a null or unknown
     * result, ends by enabling the views that applyParams or onClick disabled.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle args) {
        if (result != null) {
            if (result instanceof ResourceDepotsSearchEntity) {
                showDepots((ResourceDepotsSearchEntity) result);
            } else if (result instanceof RecallResultEntity) {
                RecallResultEntity entity = (RecallResultEntity) result;
                handleEntityMessage(entity);
                if (entity.getSuccess()) {
                    RecallTimeDialog recallTimeDialog = RecallTimeDialog.newInstance(entity.getSecondsToRecall());
                    // Dismissing the timer makes RecallDialogListener call closeCurrentView, so
                    // this screen closes once a successful recall's dialog goes away.
                    recallTimeDialog.dismissListeners.add(new RecallDialogListener(this));
                    recallTimeDialog.show(getCallbackFragmentManager(), "RecallDialog");
                }
            }
        }
        enableRootView();
        enableLayout();
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;
        typePicker = (EditText) view.findViewById(R.id.type_picker);
        typePicker.setOnClickListener(this);
        // Both pickers start labelled All with no tag, which matches the value 0 that untagged
        // pickers are read as.
        typePicker.setText(R.string.all);

        sortPicker = (EditText) view.findViewById(R.id.sort_picker);
        sortPicker.setOnClickListener(this);
        sortPicker.setText(R.string.all);

        depotsRecycler = (RecyclerView) view.findViewById(R.id.depots_recycler);

        // The adapter starts with no list, so getItemCount returns 0 until showDepots runs; the
        // fragment is passed as the click listener for the row buttons.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        adapter = new DepotsAdapter(this, null);
        depotsRecycler.setLayoutManager(gridLayoutManager);
        depotsRecycler.setAdapter(adapter);
        emptyView = (TextView) view.findViewById(R.id.depots_empty_view);
    }

    @Override
    public void refreshContent() {
        // showDepots reads model.getCamps() directly, so model must already be set when this runs.
        showDepots(model);
    }

    /**
     * Copies the camps array into a fresh ArrayList and redraws the whole grid with
     * notifyDataSetChanged. A null array switches to the empty view and leaves the adapter's old
     * list in place but hidden; an empty, non-null array still shows the grid, with zero items,
     * rather than the empty view.
     */
    public final void showDepots(ResourceDepotsSearchEntity entity) {
        ResourceDepotsSearchEntity.RalsaLio[] depots = entity.getCamps();
        if (depots != null) {
            ArrayList<ResourceDepotsSearchEntity.RalsaLio> depotsList = new ArrayList<>(Arrays.asList(depots));
            adapter.depots = depotsList;
            adapter.notifyDataSetChanged();
            depotsRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            depotsRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.resource_depots_title);
    }

    @Override
    public void applyParams(Bundle arguments) {
        // After the base call, the views are disabled and stay so until onResult enables them
        // after the query answers.
        super.applyParams(arguments);
        disableRootView();
        disableLayout();

        // The pickers must already be bound by initUi here. Untagged pickers give 0, the All entry
        // in both picker lists, so a fresh screen requests type 0 with sort 0.
        int sort = sortPicker.getTag() == null ? 0 : (int) sortPicker.getTag();
        int type = typePicker.getTag() != null ? (int) typePicker.getTag() : 0;
        controller.showResourceDepots(type, sort);
    }

    /**
     * Every click first disables the views; the paths differ in how they enable them again: the
     * recall confirmation and the default case do it at once, the pickers through their dismiss
     * listener, and the attack and view requests leave them disabled here.
     */
    @Override
    public void onClick(View v) {
        disableLayout();
        disableRootView();

        switch (v.getId()) {
	    case R.id.action_primary:
		// The primary button's tag is the whole depot entity, set in onBindViewHolder.
		ResourceDepotsSearchEntity.RalsaLio tag = (ResourceDepotsSearchEntity.RalsaLio) v.getTag();
		byte busynessType = tag.getBusynessType();
		switch (busynessType) {
		    // Busyness 1 falls through to 2, so the gather-icon and attack-icon states both send
		    // the same attack request; the adapter shows this button only for busyness 1, 2 and,
		    // when recall is possible, 4.
		    case 1: {}
		    case 2:
			Bundle bundle = new Bundle();
			// The attack service gets everything through this bundle: the depot id as a string
			// plus fixed holding and attack types, the depot's max army amount and its busyness
			// state.
			bundle.putString("attack_target_id", String.valueOf(tag.getId()));
			bundle.putInt("attack_holding_type", 10);
			bundle.putBoolean("attack_from_global_map", true);
			bundle.putBoolean("turn_into_vassal_attack_annex", true);
			bundle.putInt("attack_type", 12);
			bundle.putLong("max_army_count", tag.getMaxArmyAmount());
			bundle.putInt("resource_depot_status", busynessType);
			// Nothing here enables the views again, so they remain disabled after this click.
			AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
			        new AttackReportBundleCallback(controller, controller.callback, bundle)).load();
			break;
		    // Busyness 4 is the state the adapter shows the recall icon for, and only when
		    // isCanRecall is true.
		    case 4:
			int id = tag.getId();
			// The confirmation uses the child fragment manager and ResourceDepotsRecallListener
			// gets the depot id; the views are enabled right away rather than when the dialog
			// closes.
			ButtonDialog confirmDialog = AppUtils.newInfoDialog(R.string.recall_confirmation, new ResourceDepotsRecallListener(this, id));
			confirmDialog.show(getChildFragmentManager(), "confirmDialog");
			enableRootView();
			enableLayout();
			break;
		}
		break;
	    case R.id.action_view:
                // The view button's tag is the depot's int id, set in onBindViewHolder, not the
                // entity.
                int depotId = (int) v.getTag();
                AsyncServiceFactory.
                        createAsyncService(ResourceDepotsService.class, new RalsaLioCallback(controller, controller.callback)).openRalsaLio(depotId);
                break;
            case R.id.type_picker:
                // 0 selects the type picker and 1 the sort picker inside showPicker.
                showPicker(0);
                break;
            case R.id.sort_picker:
                showPicker(1);
                break;
            // Any other view enables the screen again at once, so a stray click cannot leave it
            // disabled.
            default: {enableRootView();enableLayout();}
        }
    }

    /**
     * Builds and shows a picker dialog for type (0) or sort (1), titled R.string.type or
     * R.string.army and preselecting the value stored in that picker's tag.
     */
    public final void showPicker(final int pickerType) {
        int title = pickerType == 0 ? R.string.type :
                R.string.army;

        // Example: pickerType 1 with sortPicker tagged 3 preselects 3; with no tag, or for a
        // picker type other than 0 or 1, it preselects 0.
        int selectedValue = pickerType == 0 && typePicker.getTag() != null ? (int) typePicker.getTag() :
                pickerType == 1 && sortPicker.getTag() != null ? (int) sortPicker.getTag() :
                        0;

        PickerDialogValue[] values;
        // Sort entries are listed All, vacant, enemy, personal, alliance with values 0, 1, 2, 4,
        // 3, so position and value differ for the last two entries.
        if (pickerType == 1) {
            values = new PickerDialogValue[]{
                    new PickerDialogValue(getString(R.string.all), 0),
                    new PickerDialogValue(getString(R.string.vacant), 1),
                    new PickerDialogValue(getString(R.string.wars_enemy), 2),
                    new PickerDialogValue(getString(R.string.missions_tab_personal), 4),
                    new PickerDialogValue(getString(R.string.missions_tab_alliance), 3)};
        } else {
            // Entries are written to indexes 0, 1, 3, 2, so the array ends up ordered All (0),
            // wood (1), iron (3), stone (2); a value's position is not its value.
            values = new PickerDialogValue[4];
            values[0] = new PickerDialogValue(getString(R.string.all), 0);
            values[1] = new PickerDialogValue(getString(R.string.black_market_subtab_wood), 1);
            values[3] = new PickerDialogValue(getString(R.string.black_market_subtab_stone), 2);
            values[2] = new PickerDialogValue(getString(R.string.black_market_subtab_iron), 3);
        }

        ButtonDialog.ButtonListener buttonListener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle result, int positiveBntTxtId) {
                PickerDialogValue object = result.getParcelable("result");
                int value = object.value;
                if (pickerType == 0) {
                    typePicker.setTag(value);
                    typePicker.setText(object.name);
                    int sortType = sortPicker.getTag() != null ? (int) sortPicker.getTag() : 0;
                    controller.showResourceDepots(value, sortType);
                } else if (pickerType == 1) {
                    sortPicker.setTag(value);
                    sortPicker.setText(object.name);
                    int type = typePicker.getTag() != null ? (int) typePicker.getTag() : 0;
                    controller.showResourceDepots(type, value);
                }
            }
        };
        // Enables the views again whenever the picker closes, chosen value or not, since onClick
        // disabled them before calling showPicker.
        ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableRootView();
                enableLayout();
            }
        };
        NumberPickerDialog dialog = AppUtils.showPickerDialogById(title, R.string.command_center_deployment_set, values, selectedValue, buttonListener);
        dialog.dismissListeners.add(dismissListener);
        // Shown through getFragmentManager, unlike the recall confirmation, which uses the child
        // fragment manager.
        dialog.show(getFragmentManager(), "dialog");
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
    public int getLayoutId() {
        return R.layout.view_resource_depots;
    }

    /**
     * Looks up each row's views once when the holder is created, so onBindViewHolder only sets
     * content on them.
     */
    public static class DepotViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView typeIcon;
        public ImageView image;
        public TextView level;
        public TextView distance;
        public TextView amount;
        public ImageView primaryAction;
        public ImageView viewAction;
        public View actionsDivider;
        public View underAttack;
        public View endSpace;

        public DepotViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.depot_name);
            typeIcon = (ImageView) view.findViewById(R.id.depot_type);
            image = (ImageView) view.findViewById(R.id.depot_image);
            level = (TextView) view.findViewById(R.id.depot_level);
            distance = (TextView) view.findViewById(R.id.depot_distance);
            amount = (TextView) view.findViewById(R.id.depot_amount);
            primaryAction = (ImageView) view.findViewById(R.id.action_primary);
            viewAction = (ImageView) view.findViewById(R.id.action_view);
            actionsDivider = view.findViewById(R.id.actions_divider);
            underAttack = view.findViewById(R.id.under_attack);
            endSpace = view.findViewById(R.id.end_space);
        }

    }

    /**
     * Binds the depots list to resource_depot_item rows; showDepots replaces the list wholesale,
     * and one click listener serves both row buttons, which tell depots apart only by their tags.
     */
    public static class DepotsAdapter extends RecyclerView.Adapter {

        public List<ResourceDepotsSearchEntity.RalsaLio> depots;
        public View.OnClickListener clickListener;
        public int imageSize; // dpi based

        public DepotsAdapter(View.OnClickListener clickListener, ResourceDepotsRecallListener resourceDepotsRecallListener) {
            this.clickListener = clickListener;
            // The screen density dpi is used as the requested size for every depot bitmap.
            imageSize = ScreenUtils.getDensityDpi();
        }

        /**
         * Shows or hides the container that holds the primary action, together with its divider,
         * and sets the end spacer's weight to 2.05 when hidden and 0.7 otherwise.
         */
        public final void setActionsVisibility(DepotViewHolder holder, int visibility) {
            ((View)holder.primaryAction.getParent()).setVisibility(visibility);
            holder.actionsDivider.setVisibility(visibility);
            float weight = visibility == View.GONE ? 2.05f : 0.7f;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.endSpace.getLayoutParams();
            params.weight = weight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Inflated with attachToRoot false, as RecyclerView attaches item views itself.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.resource_depot_item, parent, false);
            return new DepotViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            DepotViewHolder holder = (DepotViewHolder) viewHolder;

            // depots is non-null whenever this runs, because getItemCount reports 0 while it is
            // null.
            ResourceDepotsSearchEntity.RalsaLio depot = depots.get(position);
            int resourceType = depot.getType();

            holder.name.setText(depot.getName());
            Context context = holder.name.getContext();
            int color;
            // Types 1, 2 and 3 each get their own name background colour; any other type uses the
            // default text colour.
            switch (resourceType) {
                case 1:
                    color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_CONQUERORS);
                    break;
                case 2:
                    color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_EXCLUSIVE);
                    break;
                case 3:
                    color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_DESTROYERS);
                    break;
                default:
                    color = ContextCompat.getColor(context, R.color.TextColorInDefaultBackground);
            }
            // Whichever colour was picked has its alpha scaled by 0.8 before it becomes the name
            // background.
            color = ViewUtils.scaleColorAlpha(color, 0.8f);
            holder.name.setBackgroundColor(color);
            int stageLevel = 1;
            int resId;
            // Types 1, 2 and 3 get the wood, stone and iron flags; other types get resource id 0.
            switch (resourceType) {
                case 1:
                    resId = R.drawable.resource_flag_wood;
                    break;
                case 2:
                    resId = R.drawable.resource_flag_stone;
                    break;
                case 3:
                    resId = R.drawable.resource_flag_iron;
                    break;
                default:
                    resId = 0;
            }
            holder.typeIcon.setImageResource(resId);
            String iconName;
            switch (resourceType) {
                case 2:
                    iconName = "d_3";
                    break;
                case 3:
                    iconName = "d_2";
                    break;
                default:
                    iconName = "d_1";
            }

            // stageLevel is fixed at 1, so type 2 loads "village/stage_1/d_3.png", type 3 uses d_2
            // and every other type d_1.
            String imageName = String.format("village/stage_%s/%s.png", stageLevel, iconName);
            Bitmap bitmap = BitmapUtils.getCachedBitmap(imageName, imageSize, false);
            // A null or recycled bitmap leaves the image view as it was.
            if (bitmap != null && !bitmap.isRecycled()) {
                holder.image.setImageDrawable(new RecycleAwareDrawable(bitmap));
            }
            int level = depot.getLevel();
            holder.level.setText(String.valueOf(level));
            int distance = depot.getDistance();
            holder.distance.setText(NumberUtils.formatObject(distance));

            long realAmount = depot.getRealAmount();
            holder.amount.setText(NumberUtils.formatCompact(realAmount));

            // Busyness picks the primary action: 1 gather, 2 attack, 4 recall only when
            // isCanRecall, 3 no actions; onClick's branches expect these cases.
            byte busynessType = depot.getBusynessType();
            switch (busynessType) {
                case 1: {
                    setActionsVisibility(holder, View.VISIBLE);
                    holder.primaryAction.setImageResource(R.drawable.action_gather);
                }break;
                case 4: {
                    if (depot.isCanRecall()) {
                        setActionsVisibility(holder, View.VISIBLE);
                        holder.primaryAction.setImageResource(R.drawable.action_recall);
                    } else {
                        setActionsVisibility(holder, View.GONE);
                    }
                } break;
                case 3: {
                    setActionsVisibility(holder, View.GONE);
                } break;
                case 2: {
                    setActionsVisibility(holder, View.VISIBLE);
                    holder.primaryAction.setImageResource(R.drawable.attack);
                } break;
            }
            // Half-transparent image and the marker for depots under attack; both branches set
            // alpha and visibility, since holders are reused between depots.
            boolean underAttack = depot.isUnderAttack();
            if (underAttack) {
                holder.image.setAlpha(0.5f);
                holder.underAttack.setVisibility(View.VISIBLE);
            } else {
                holder.image.setAlpha(1);
                holder.underAttack.setVisibility(View.GONE);
            }
            // These tags are exactly what onClick reads back: the whole depot for the primary
            // button, the int id for the view button.
            holder.primaryAction.setTag(depot);
            holder.primaryAction.setOnClickListener(clickListener);

            holder.viewAction.setTag(depot.getId());
            holder.viewAction.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            if (depots == null || depots.size() == 0) {
                return 0;
            }
            return depots.size();
        }
    }

}
