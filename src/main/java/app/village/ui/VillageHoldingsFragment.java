/*
 * List fragment that shows a village's holdings in two tabs: personal holdings as titled rows,
 * each with a grid of items, and alliance castles and rally points as rows with visit and donate
 * buttons. onCreateView inflates the root, adds a header holding the two tab buttons, and runs
 * initUi, which creates the two helper listeners and marks the data as loaded. refreshContent
 * picks the tab from the model, rebuilds the personal tab list and the alliance array, and then
 * calls the base refresh. loadItems, getItemLayoutId, getListItemViewType and bindItemView all
 * read selectedTab the same way: 2 means alliance, and any other value means personal.
 */
package app.village.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.callbacks.GameMenuController;
import app.callbacks.SimpleViewCallback;
import app.map.vassal.VassalTributeFragment;
import app.tutorial.QuestArrows;
import app.tutorial.QuestData;
import app.ui.adapter.HoldingAdapter;
import app.ui.dialog.VillageHoldingsDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.list.BaseListFragment;
import model.selectable.DetailedSelectable;
import model.selectable.Marker;

public class VillageHoldingsFragment extends BaseListFragment implements View.OnClickListener
{

	/**
	 * Current tab. 2 selects alliance holdings; 0 and 1 both select personal holdings in every
	 * method that reads this field.
	 */
	public int selectedTab = 0;

	public IOButton myLocationsButton;
	public IOButton allianceLocationsButton;

	public LayoutInflater layoutInflater;
	public View rootView;

	/**
	 * Minimum dialog height in pixels, set in onCreateView; refreshContent derives the empty-view
	 * padding from it.
	 */
	public int minHeight;

	/**
	 * Created on the first retry in refreshContent and reused for later retries.
	 */
	public Handler handler;

	public Drawable dividerDrawable;

	/**
	 * Both are replaced on every initUi call; refreshContent fills their data, and bindItemView
	 * uses them as click listeners.
	 */
	public HoldingsTabListener personalAdapter;
	public AllianceHoldingClickListener allianceAdapter;

	/**
	 * sendTribute casts this to VillageHoldingsDialog, so it must hold one before that call;
	 * nothing in this class assigns it.
	 */
	public TabSwitchListener tabListener;


	/**
	 * Becomes true at the end of initUi; until then refreshContent reschedules itself instead of
	 * touching views.
	 */
	public boolean dataLoaded;


	@Override
	public void initUi( View root )
	{
		super.initUi( root );

		myLocationsButton = root.findViewById( R.id.my_locations_button );
		myLocationsButton.setSkipAnimation( true );
		myLocationsButton.setOnClickListener( this );

		allianceLocationsButton = root.findViewById( R.id.alliance_locations_button );
		allianceLocationsButton.setSkipAnimation( true );
		allianceLocationsButton.setOnClickListener( this );


		dividerDrawable = getResources().getDrawable( R.drawable.divider_simple );

		personalAdapter = new HoldingsTabListener( this );
		allianceAdapter = new AllianceHoldingClickListener( this );

		// From here on refreshContent stops deferring and works with the views found above.
		dataLoaded = true;
		itemsEnabled = false;
		isInitUIInvoked = true;
	}


	/**
	 * Clears the header container and inflates the holdings header into it. With a non-null
	 * parent, inflate attaches the layout and returns the parent, so headerLayout is the container
	 * itself and must be a FrameLayout.
	 */
	public final void addHeader( LayoutInflater layoutInflater, View view )
	{
		ViewGroup container = view.findViewById( R.id.listview_header );
		container.removeAllViews();
		headerLayout = (FrameLayout) layoutInflater.inflate( R.layout.component_holdings_header, container );
	}

	@Override
	public void refreshContent()
	{
		// This local shadows the field; the field changes only through selectTab below.
		int selectedTab;
		boolean hasHeader = false;
		// views not initialised yet, retry shortly
		if( !dataLoaded )
		{
			Runnable refreshRunnable = new ActionRunnable( this );

			// Retries every 200 ms through one handler until initUi has run.
			if( handler == null )
				handler = new Handler();
			handler.postDelayed( refreshRunnable, 200 );
			return;
		}

		// If alliance holdings are hidden and personal items exist, the header shows and the
		// personal tab (1) is chosen. If they are hidden and there are no personal items, the
		// alliance tab (2) opens with no header. Otherwise the header appears only when the
		// alliance has at least one castle or rally point.
		if( ((VillageEntity) model).getHoldings().hasHiddenAllianceHoldings() && ((VillageEntity) model).getHoldings().getPersonal().hasItems() )
		{
			selectedTab = 1;
			hasHeader = true;
		}
		else if( ((VillageEntity) model).getHoldings().hasHiddenAllianceHoldings() && !((VillageEntity) model).getHoldings().getPersonal().hasItems() )
		{
			selectedTab = 2;
			hasHeader = false;
		}
		else
		{
			// True when the alliance exists and either array is non-null and non-empty; e.g. zero
			// castles and three rally points give true. Because && binds tighter than ||, each
			// null check guards only its own length.
			boolean hasOnlyAlliance = ((VillageEntity) model).getHoldings().getAlliance() != null && ( ((VillageEntity) model).getHoldings().getAlliance().getCastles() != null && ((VillageEntity) model).getHoldings().getAlliance().getCastles().length > 0 || ((VillageEntity) model).getHoldings().getAlliance().getRallyPoints() != null && ((VillageEntity) model).getHoldings().getAlliance().getRallyPoints().length > 0 );

			if( hasOnlyAlliance )
			{
				hasHeader = true;
				// With alliance holdings, special entity types open on the alliance tab (2), and
				// all others open on personal (1).
				selectedTab = PelriRelV6App.isSpecialEntityType( PelriRelV6App.currentEntityType ) ? 2 : 1;
			}
			else
			{
				// No header and no alliance data gives tab 0, which every reader of selectedTab
				// treats like tab 1.
				selectedTab = 0;
			}

		}

		if( hasHeader )
		{
			// Rebuilds a missing header from the inflater and root saved by onCreateView. initUi
			// then looks up the tab buttons again and replaces both helper listeners, which the
			// code below refills, so this must run before the data is rebuilt.
			if( headerLayout == null )
			{
				addHeader( layoutInflater, rootView );
				initUi( rootView );
			}
			if( headerLayout != null )
				headerLayout.setVisibility( View.VISIBLE );
			selectTab( selectedTab );
		}
		else
		{
			selectTab( selectedTab );
			hideHeader();
		}

		// Cleared here; the alliance branch below adds the castles and rally points again through
		// addEntities.
		PelriRelV6App.entityMaps.clear();

		HoldingsTabListener personalHoldings = personalAdapter;
		// The tab list is rebuilt from scratch on each refresh. Provinces are always passed; the
		// other kinds are passed only when their arrays are non-null.
		personalHoldings.holdingTabs.clear();
		VillageEntity.Holdings.Personal personal = ( (VillageEntity) personalHoldings.controller.model ).getHoldings().getPersonal();
		personalHoldings.addTab( 2, personal.getProvinces() );
		VillageEntity.Holdings.Personal.ColoniesItem[] colonies = personal.getColonies();
		if( colonies != null )
			personalHoldings.addTab( 3, colonies );
		VillageEntity.Holdings.Personal.VassalsItem[] vassals = personal.getVassals();
		if( vassals != null )
			personalHoldings.addTab( 6, vassals );
		VillageEntity.Holdings.Personal.TradePostsItem[] tradePosts = personal.getTradePosts();
		if( tradePosts != null )
			personalHoldings.addTab( 4, tradePosts );
		VillageEntity.Holdings.Personal.MilitaryPostsItem[] militaryPosts = personal.getMilitaryPosts();
		if( militaryPosts != null )
			personalHoldings.addTab( 5, militaryPosts );

		AllianceHoldingClickListener allianceHoldings = allianceAdapter;
		VillageEntity.Holdings.Alliance alliance = ( (VillageEntity) allianceHoldings.fragment.model ).getHoldings().getAlliance();
		// With no alliance, holdings and holdingType keep whatever they held before this refresh.
		if( alliance != null )
		{
			allianceHoldings.holdingType = ( (VillageEntity) allianceHoldings.fragment.model ).getVillageType();
			VillageEntity.Holdings.Alliance.CastlesItem[] castles = alliance.getCastles();
			PelriRelV6App.addEntities( 2, castles );
			VillageEntity.Holdings.Alliance.RallyPointsItem[] rallyPoints = alliance.getRallyPoints();
			PelriRelV6App.addEntities( 2, rallyPoints );
			int castlesCount = castles != null
			                   ? castles.length
			                   : 0;
			int rallyPointsCount = rallyPoints != null
			                       ? rallyPoints.length
			                       : 0;
			// Castles come first, then rally points, in one array; a null array counts as length
			// 0. E.g. 2 castles and 3 rally points give 5 entries, with the rally points at
			// indexes 2 to 4.
			DetailedSelectable[] entries = allianceHoldings.holdings = new DetailedSelectable[castlesCount + rallyPointsCount];
			if( castles != null )
				System.arraycopy( castles, 0, entries, 0, castlesCount );
			if( rallyPoints != null )
				System.arraycopy( rallyPoints, 0, allianceHoldings.holdings, castlesCount, rallyPointsCount );
		}

		// Runs only after the tab and both data sets are set, which loadItems returns.
		super.refreshContent();

		if( ( (VillageEntity) model ).getHoldings().hasHiddenAllianceHoldings() )
		{
			// Hidden alliance holdings push the empty text down by 20% of minHeight when the
			// header is visible, or 35% when it is not, with 3% side padding. E.g. a minHeight of
			// 1000 gives a top padding of 200 or 350 and sides of 30.
			float f = headerLayout.getVisibility() == View.VISIBLE
			          ? .2f
			          : .35f;
			View empty = listView.getEmptyView();
			int dimen = (int) ( .03f * minHeight );
			empty.setPadding( dimen, (int) ( f * minHeight ), dimen, 0 );
		}
	}

	@Override
	public String getEmptyText()
	{
		// The not-full-member message appears only when the holdings exist and are flagged hidden;
		// a null model or null holdings gives an empty string.
		if( model != null && ((VillageEntity) model).getHoldings() != null && ((VillageEntity) model).getHoldings().hasHiddenAllianceHoldings() )
		{
			return getString( R.string.alliance_not_full_member );
		}
		else
		{
			return "";
		}
	}

	/**
	 * Declares no methods; sendTribute casts the tabListener of this type to
	 * VillageHoldingsDialog.
	 */
	public interface TabSwitchListener
	{
	}

	@Override
	public Object[] loadItems()
	{
		Object[] items;
		// Tab 2 returns the alliance array as it is. Any other tab returns a new array of the
		// personal tabs, sized by toArray from the zero-length typed array.
		if( selectedTab != 2 )
		{
			items = personalAdapter.holdingTabs.toArray( new HoldingsTabListener.HoldingsTab[0] );
		}
		else
		{
			items = allianceAdapter.holdings;
		}

		return items;
	}

	@Override
	public boolean canGoBack()
	{
		return false;
	}

	@Override
	public String getTitle()
	{
		return null;
	}

	@Override
	public int getItemLayoutId( int viewType )
	{
		// Uses the same tab test as getListItemViewType, so each layout pairs with exactly one
		// view type.
		return selectedTab != 2
		       ? R.layout.component_personal_holding_list_item
		       : R.layout.component_alliance_holding_list_item;
	}

	@Override
	public void cancelRequests()
	{

	}

	@Override
	public int getListViewTypeCount()
	{
		// Two row types: personal (0) and alliance (1).
		return 2;
	}

	/**
	 * Must stay within getListViewTypeCount and agree with getItemLayoutId, or recycled rows get the
	 * wrong layout.
	 */
	@Override
	public int getListItemViewType( int position )
	{
		return selectedTab != 2
		       ? 0
		       : 1;
	}

	@Override
	public void setupTouchHandling( int position )
	{

	}

	@Override
	public void playSoundFx()
	{
		super.playSoundFx();
	}

	@Override
	public void bindItemView( View childView, int position, Object item )
	{
		// Every item is cast to Marker first, so both HoldingsTab and DetailedSelectable items
		// must be Markers, or this throws ClassCastException.
		model.selectable.Marker entity = (model.selectable.Marker) item;
		if( selectedTab != 2 )
		{
			HoldingsTabListener personalHoldings = personalAdapter;
			HoldingsTabListener.HoldingsTab tab = (HoldingsTabListener.HoldingsTab) entity;
			( (TextView) childView.findViewById( R.id.holding_title ) ).setText( personalHoldings.controller.getStringRes( tab.titleRes ) );
			// A new HoldingAdapter is built on every bind, so a recycled row always shows the
			// current tab's items. Taps on grid cells go to the shared personal listener.
			GridView holdingsGrid = childView.findViewById( R.id.holdings_view );
			holdingsGrid.setSelector( R.drawable.listitem_non_selectable );
			holdingsGrid.setAdapter( new HoldingAdapter( personalHoldings.controller.getActivity(), tab.items, ( (VillageEntity) personalHoldings.controller.model ).getVillageId() ) );
			holdingsGrid.setOnItemClickListener( personalHoldings );
		}
		else
		{
			AllianceHoldingClickListener allianceHoldings = allianceAdapter;
			DetailedSelectable holding = (DetailedSelectable) entity;
			String name = holding.getName();
			( (TextView) childView.findViewById( R.id.alliance_holding_name_txt_view ) ).setText( name );
			int army = holding.getArmy();
			( (TextView) childView.findViewById( R.id.alliance_holding_army_lbl ) ).setText( allianceHoldings.fragment.getStringRes( R.string.army ) );
			( (TextView) childView.findViewById( R.id.alliance_holding_army_txt_view ) ).setText( NumberUtils.formatObject( Integer.valueOf( army ) ) );
			int distance = holding.getDistance();
			( (TextView) childView.findViewById( R.id.alliance_holding_distance_lbl ) ).setText( allianceHoldings.fragment.getStringRes( R.string.distance ) );
			( (TextView) childView.findViewById( R.id.alliance_holding_distance_txt_view ) ).setText( NumberUtils.formatObject( Integer.valueOf( distance ) ) );
			// The id goes on both buttons as an Integer tag. Every visit button shares one
			// listener, while each donate button gets its own listener built with its holding.
			int id = holding.getId();
			Button visitButton = childView.findViewById( R.id.alliance_holding_visit_button );
			visitButton.setText( allianceHoldings.fragment.getStringRes( R.string.visit ) );
			visitButton.setTag( Integer.valueOf( id ) );
			visitButton.setOnClickListener( allianceHoldings );
			Button donateButton = childView.findViewById( R.id.alliance_holding_donate_button );
			donateButton.setText( allianceHoldings.fragment.getStringRes( R.string.donate_army_tab_title ) );
			donateButton.setTag( Integer.valueOf( id ) );
			donateButton.setOnClickListener( new ArmyDonateClickListener( allianceHoldings, holding ) );
		}


	}

	@Override
	public void onClick( View v )
	{
		// selectTab updates selectedTab before reloadItems, so the reload sees the new tab; the
		// buttons only ever pick tab 1 or 2.
		super.playSoundFx();
		switch( v.getId() )
		{
			case R.id.my_locations_button:
			{
				selectTab( 1 );
				reloadItems();
			}
			break;


			case R.id.alliance_locations_button:
			{
				selectTab( 2 );
				reloadItems();
			}
			break;

		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View root = state.inflate( inflater, viewContainer, R.layout.view_base_list_view_header_footer );
		setupRootView( (ViewGroup) root );
		// Kept in minHeight for the empty-view padding in refreshContent.
		int height = getResources().getDimensionPixelOffset( R.dimen.main_screen_dialog_minimum_height );
		root.setMinimumHeight( height );
		minHeight = height;
		// The header is added before initUi. The inflater and root are saved so that
		// refreshContent can rebuild the header later.
		addHeader( inflater, root );
		initUi( root );

		layoutInflater = inflater;
		rootView = root;
		return root;
	}

	/**
	 * Clears quest arrows when a quest location is set. With getMax it reloads the village through
	 * the dialog's presenter. Otherwise it starts the vassal tribute service, passing a callback
	 * that names VassalTributeFragment and carries an opened_from_village flag. The dialog is
	 * dismissed in both cases, right after the request starts.
	 */
	public void sendTribute( int totalSent, int targetLocation, boolean getMax )
	{
		VillageHoldingsDialog dialog = (VillageHoldingsDialog) tabListener;
		if( QuestData.getInstance().location > 0 )
			QuestArrows.clearQuestData();
		if( getMax )
		{
			dialog.presenter.loadVillageUpdate( totalSent, targetLocation, getMax, null );
		}
		else
		{
			GameMenuController controller = dialog.presenter;
			Bundle bundle = new Bundle();
			bundle.putBoolean( "opened_from_village", true );
			AsyncServiceFactory.createAsyncService( VassalTributeAsyncService.class,
			                                        new SimpleViewCallback( controller, controller.callback, VassalTributeFragment.class, bundle ) ).load( totalSent );
		}
		dialog.dismiss();
	}

	public final void selectTab( int tabSelectedIndex )
	{
		// Only 0, 1 and 2 restyle the buttons; any other value is stored but leaves the styling
		// unchanged. The active tab loses its background and takes the default text colour. The
		// inactive tab takes the inactive colour and a divider background picked by layout
		// direction, mirrored between the two tabs.
		selectedTab = tabSelectedIndex;

		int selectedColor = getResources().getColor( R.color.TextColorInDefaultBackground );
		int disabledColor = getResources().getColor( R.color.TextColorInactiveTab );

		switch( tabSelectedIndex )
		{
			case 0:
			case 1:
			{
				myLocationsButton.setBackgroundResource( 0 );
				myLocationsButton.setTextColor( selectedColor );

				if( !LocaleHelper.isRtl )
					allianceLocationsButton.setBackgroundResource( R.drawable.tab_dark_dividers );
				else
					allianceLocationsButton.setBackgroundResource( R.drawable.tab_dark_dividers_ornament );

				allianceLocationsButton.setTextColor( disabledColor );

				// The personal tab sets no list divider drawable; the alliance tab uses the simple
				// divider.
				setDividerDrawable( null, 0 );
			}
			break;

			case 2:
			{
				allianceLocationsButton.setBackgroundResource( 0 );
				allianceLocationsButton.setTextColor( selectedColor );

				if( !LocaleHelper.isRtl )
					myLocationsButton.setBackgroundResource( R.drawable.tab_dark_dividers_ornament );
				else
					myLocationsButton.setBackgroundResource( R.drawable.tab_dark_dividers );

				myLocationsButton.setTextColor( disabledColor );

				setDividerDrawable( dividerDrawable, null );
			}
			break;
		}
	}
}
