/*
 * Runs the details tab of the map search: six buttons and an X/Y coordinate pair. initUi binds the
 * views, routes every button to one shared click listener and attaches the coordinate watchers.
 * onDataLoaded stores the option arrays of the first two filters. The click listener later reads
 * these arrays at fixed indexes to build the picker dialogs, so those buttons depend on a prior
 * load with non-null filters. "Show on map" reads both fields and asks the controller to open
 * those coordinates.
 */
package app.map.search;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import java.io.Serializable;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

import app.animation.flash.AppUtils;
import app.mvc.service.callback.MapSearchHolder;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;

/**
 * Dialog results go to separate listener objects that receive this fragment as owner, and
 * navigation requests go through the controller.
 */
public class MapSearchDetailsFragment extends BaseTabFragment {
    public Button playersAlliancesButton;
    public Button rangeDistanceButton;
    public Button abandonedEmpiresButton;
    public Button independentCityButton;
    public Button nomadCampButton;
    public Button showOnMapButton;
    public EditText xField;
    public EditText yField;

    /**
     * Holds the options of filters[0]. The click handler reads indexes 0..3 for range search, 4
     * for abandoned empires, 5 for independent cities and 6 for nomad camps, so it needs at least
     * seven entries.
     */
    public MapSearchTabDetailsEntity.FiltersItem.OptionsItem[] firstFilterOptions;
    /**
     * Holds the options of filters[1], passed unchanged as the second option list to every picker
     * dialog.
     */
    public MapSearchTabDetailsEntity.FiltersItem.OptionsItem[] secondFilterOptions;


    public MapSearchTabDetailsEntity.FiltersItem[] filters;
    /**
     * Created at field initialisation, so the one instance already exists when initUi gives it to
     * all six buttons.
     */
    public AbstractView<MapSearchTabDetailsEntity, MapSearchHolder>.ViewClickListener clickListener = new DetailsClickListener(this);

    @Override
    public void initUi(View view) {
        // ADJUST_PAN pans the window rather than resizing it when the keyboard opens, and
        // STATE_HIDDEN keeps the keyboard closed when the screen first gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        playersAlliancesButton = (Button) view.findViewById(R.id.search_players_and_alliances);
        rangeDistanceButton = (Button) view.findViewById(R.id.search_by_range_and_distance);
        abandonedEmpiresButton = (Button) view.findViewById(R.id.search_abandent_empires);
        independentCityButton = (Button) view.findViewById(R.id.independent_city);
        nomadCampButton = (Button) view.findViewById(R.id.search_nomad_camp);
        showOnMapButton = (Button) view.findViewById(R.id.show_on_map);
        playersAlliancesButton.setOnClickListener(this.clickListener);
        rangeDistanceButton.setOnClickListener(this.clickListener);
        abandonedEmpiresButton.setOnClickListener(this.clickListener);
        independentCityButton.setOnClickListener(this.clickListener);
        nomadCampButton.setOnClickListener(this.clickListener);
        showOnMapButton.setOnClickListener(this.clickListener);
        xField = (EditText) view.findViewById(R.id.etX);
        // Turns off the long-press text selection and paste menu on the X field.
        xField.setLongClickable(false);
        // The watcher rewrites the X field as the user types, clamping it to 0..2000.
        xField.addTextChangedListener(new XCoordinateWatcher(this));
        yField = (EditText) view.findViewById(R.id.etY);
        yField.setLongClickable(false);
        // The same treatment for Y, clamped to -1000..1000.
        yField.addTextChangedListener(new YCoordinateWatcher(this));
    }

    /**
     * Dispatches on the clicked view's id. Each dialog case wraps a slice of the owner's filter
     * options in picker arguments and shows the dialog under its own fragment tag.
     */
    public class DetailsClickListener extends AbstractView<MapSearchTabDetailsEntity, MapSearchHolder>.ViewClickListener {
        public final MapSearchDetailsFragment owner;

        public DetailsClickListener(MapSearchDetailsFragment mapSearchDetailsFragment) {
            super();
            owner = mapSearchDetailsFragment;
        }

        @Override
        public void handleClick(View view) {
            switch (view.getId()) {
                case R.id.independent_city:
                    // The independent-city picker gets the sub-option values of option 5. Its
                    // result and its dismissal are handled by separate listeners bound to the
                    // owner.
                    ButtonDialog independentDialog = AppUtils.createDialogFragmentWithListener(PickerFilterDialog.class, SearchPickerDialog.createArguments(owner.getStringRes(R.string.search_indipendent_cities), owner.firstFilterOptions[5].getSubOption().getValues(), owner.secondFilterOptions), new SearchIndependentResultListener(owner));
                    independentDialog.dismissListeners.add(new DialogDismissListener(owner));
                    independentDialog.show(owner.getFragmentManager(), "search_indipendent");
                    return;
                case R.id.search_players_and_alliances:
                    // A null controller casts without error, so requireNonNull is what fails fast
                    // with a NullPointerException before the callback is used.
                    BaseController controller = (MapSearchHolder) owner.controller;
                    Objects.requireNonNull(controller);
                    // Asks the controller's callback to open the players-and-alliances screen; the
                    // two null arguments are passed as given.
                    ScreenRequest request = new ScreenRequest<>(MapSearchPlayersAlliancesFragment.class, null, null);
                    controller.callback.onResult(request);
                    return;
                case R.id.search_by_range_and_distance:
                    MapSearchTabDetailsEntity.FiltersItem.OptionsItem[] rangeOptions = new MapSearchTabDetailsEntity.FiltersItem.OptionsItem[4];
                    // Copies options 0..3 into the four-slot array; arraycopy throws if
                    // firstFilterOptions has fewer than four entries.
                    System.arraycopy(owner.firstFilterOptions, 0, rangeOptions, 0, 4);
                    ButtonDialog rangeDialog = AppUtils.createDialogFragmentWithListener(RangeDistancePickerDialog.class, SearchPickerDialog.createArguments(owner.getStringRes(R.string.search_all_players), rangeOptions, owner.secondFilterOptions), new SearchRangeResultListener(owner));
                    rangeDialog.dismissListeners.add(new CancelDialogListener(owner));
                    rangeDialog.show(owner.getFragmentManager(), "search_all_players");
                    return;
                case R.id.search_abandent_empires:
                    // The abandoned-empire picker uses the sub-option values of option 4.
                    ButtonDialog abandonedDialog = AppUtils.createDialogFragmentWithListener(PointsDistanceFilterDialog.class, SearchPickerDialog.createArguments(owner.getStringRes(R.string.search_abondoned_empires), owner.firstFilterOptions[4].getSubOption().getValues(), owner.secondFilterOptions), new SearchAbandonedResultListener(owner));
                    abandonedDialog.dismissListeners.add(new DismissDialogListener(owner));
                    abandonedDialog.show(owner.getFragmentManager(), "search_abandoned");
                    return;
                case R.id.search_nomad_camp:
                    // The nomad-camp picker uses option 6 and is shown straight away, with no
                    // dismiss listener attached.
                    AppUtils.createDialogFragmentWithListener(PickerFilterSecondaryDialog.class, SearchPickerDialog.createArguments(owner.getStringRes(R.string.search_nomad_camps), owner.firstFilterOptions[6].getSubOption().getValues(), owner.secondFilterOptions), new FilterPickListener(owner)).show(owner.getFragmentManager(), "search_nomad_camps");
                    return;
                case R.id.show_on_map:
                    String xText = owner.xField.getText().toString();
                    String yText = owner.yField.getText().toString();
                    // A lone "-" is not a number yet, so it counts as missing input
                    if (xText == null || xText.equals("") || xText.equals("-") || yText == null || yText.equals("") || yText.equals("-")) {
                        ButtonDialog errorDialog = AppUtils.newErrorResDialog(R.string.notification_for_x_y);
                        errorDialog.dismissListeners.add(new CloseDialogListener(owner));
                        errorDialog.show(owner.getFragmentManager(), "provide_x_y");
                        return;
                    }
                    ((MapSearchHolder) owner.controller).openCoordinates(Integer.parseInt(xText), Integer.parseInt(yText));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Does nothing; the tab's fields change only through onDataLoaded.
     */
    @Override
    public void refreshContent() {
    }

    @Override
    public void onViewVisible() {
        // enableRootView runs before the base class makes the view visible.
        enableRootView();
        super.onViewVisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_map_search_details;
    }

    @Override
    public void onDataLoaded(Serializable serializable) {
        // The payload must be a MapSearchTabDetailsEntity, otherwise the cast throws
        // ClassCastException.
        MapSearchTabDetailsEntity entity = (MapSearchTabDetailsEntity) serializable;
        super.onDataLoaded(entity);
        filters = entity.getFilters();
        if (filters != null) {
            // Reads indexes 0 and 1, so a non-null filters array must hold at least two entries. A
            // null array leaves both option fields as they were.
            firstFilterOptions = filters[0].getOptions();
            secondFilterOptions = filters[1].getOptions();
        }
        // Takes the flag from the inherited model field, not from the local entity. GONE also
        // removes the nomad button from the layout.
        if (((MapSearchTabDetailsEntity) model).isHideBarbarianCamps()) {
            nomadCampButton.setVisibility(View.GONE);
        } else {
            nomadCampButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean canGoBack() {
        // Always answers false.
        return false;
    }
}
