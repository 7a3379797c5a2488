/*
 * Shows the player's village holdings in a frameless dialog that hosts a VillageHoldingsFragment
 * as a child fragment. applyVillage stores the village entity and forwards it to the child if the
 * child exists. It also registers provinces, colonies, vassals, trade posts and military posts in
 * app-wide state. onCreateView reuses a child restored by tag or adds a new one, caps the height
 * and places the window on tablets. onResume pushes the model to the child only when some holdings
 * exist.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import app.callbacks.GameMenuController;
import app.ui.helpers.ScreenUtils;
import app.village.ui.VillageHoldingsFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class VillageHoldingsDialog extends BaseLoadingDialog<VillageEntity, GameMenuController> implements VillageHoldingsFragment.TabSwitchListener {
	
	/**
	 * After recreation this points to the instance restored from the child fragment manager, not
	 * to the one built in onCreateView.
	 */
	public VillageHoldingsFragment holdingsView;
	/**
	 * Holdings from the last entity passed to applyVillage. It stays null until then, which makes
	 * onResume skip the update.
	 */
	public VillageEntity.Holdings holdings;
	/**
	 * Tab strip and content area from the inflated layout; the tab strip handles touches through
	 * its own listener.
	 */
	public View tabsLayout, contentView;
	
    @Override
    public Bundle createArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("no_frame", true);
        return bundle;
    }

	/**
	 * Precondition: controller, its holdings and its personal holdings are dereferenced without
	 * checks, so none of them may be null.
	 */
	public void applyVillage(VillageEntity controller) {
		this.controller = controller;
		this.holdings = controller.getHoldings();
		// Before onCreateView the child does not exist yet; the model reaches it there through
		// holdingsView.model instead.
		if (holdingsView != null) {
			holdingsView.updateModel(controller);
		}

        VillageEntity.Holdings.Personal personalHoldings = controller.getHoldings().getPersonal();
        VillageEntity.Holdings.Personal.ProvincesItem[] provinces = personalHoldings.getProvinces();
        // Provinces and colonies are registered with first argument 0, and trade and military
        // posts with 1.
        PelriRelV6App.addEntities(0,provinces);
        VillageEntity.Holdings.Personal.ColoniesItem[] colonies = personalHoldings.getColonies();
        if (colonies!=null){
            PelriRelV6App.addEntities(0,colonies);
        }
        VillageEntity.Holdings.Personal.VassalsItem[] vassals = personalHoldings.getVassals();
        if (vassals!=null){
            // Each vassal id is added as selected, and villageCount becomes the vassal count, so 3
            // vassals set it to 3. With no vassal array the count keeps its old value.
            for (VillageEntity.Holdings.Personal.VassalsItem item : vassals){
                PelriRelV6App.addSelectedId(item.getId());
            }
            PelriRelV6App.villageCount = vassals.length;
        }
        VillageEntity.Holdings.Personal.TradePostsItem[] tradePosts = personalHoldings.getTradePosts();
        if (tradePosts!=null){
            PelriRelV6App.addEntities(1,tradePosts);
        }
        VillageEntity.Holdings.Personal.MilitaryPostsItem[] militaryPosts = personalHoldings.getMilitaryPosts();
        if (militaryPosts!=null){
            PelriRelV6App.addEntities(1,militaryPosts);
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// A new child is built on each call, wired to the current model and to this dialog as its
		// tab listener.
		holdingsView = new VillageHoldingsFragment();
		if (controller != null) {
			holdingsView.model = controller;
		}
		holdingsView.tabListener = this;
		// listener is inherited state, set here to a LocationCloseListener bound to this dialog.
		listener = new LocationCloseListener(this);
		
		View view = inflater.inflate(R.layout.dialog_holdings, container);

        tabsLayout = view.findViewById(R.id.tabs_holdings_layout);
        contentView = view.findViewById(R.id.holdingsContent);
        // Close button
        ImageView closeButton = view.findViewById(R.id.location_close);
        // Close-button clicks go to the dialog itself.
        closeButton.setOnClickListener(this);
        
		// The layout root must be a SizeLimitedRelativeLayout, or this cast throws.
		SizeLimitedRelativeLayout rootLayout = (SizeLimitedRelativeLayout) view;
		// Caps the height at 60% of the screen; for example, a 2000 px tall screen gives a 1200 px
		// maximum.
		rootLayout.setMaxHeightPx((int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6f));
		rootLayout.requestLayout();
		rootLayout.setOnTouchListener(new HoldingsTouchListener(this));
        
		tabsLayout.setOnTouchListener(new VillageHoldingsConsumeTouchListener(this));


        FragmentManager fragmentManager = getChildFragmentManager();
        // After recreation the manager already holds a child under this tag. Reusing and rewiring
        // it keeps a second copy from being added, and the child built above is dropped.
        VillageHoldingsFragment restoredView = (VillageHoldingsFragment) fragmentManager.findFragmentByTag("holdings_view_tag");
        if (restoredView != null) {
            if (controller != null) {
                restoredView.model = controller;
            }
            restoredView.tabListener = this;
            holdingsView = restoredView;
        } else if (!holdingsView.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.holdingsContent, holdingsView, "holdings_view_tag").commit();
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getAttributes().windowAnimations = R.style.DialogAnimationsMain;

            boolean isTablet = ScreenUtils.isTablet(getActivity());
            // On tablets the dialog is anchored to the left edge and shifted right by the offset
            // dimension, and the close button is made visible.
            if (isTablet) {
                window.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                WindowManager.LayoutParams windowAttributes = window.getAttributes();
                windowAttributes.x = getResources().getDimensionPixelOffset(R.dimen.main_screen_dialog_offset_left);
                window.setAttributes(windowAttributes);
                view.findViewById(R.id.location_close).setVisibility(View.VISIBLE);
            }
        }

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Personal holdings count as data when there is more than one province, or any vassal,
		// colony, trade post or military post; the checks stop at the first match.
		boolean hasData = false;
		if (holdings != null) {
			VillageEntity.Holdings.Personal personal = holdings.getPersonal();
			if (personal != null) {
				VillageEntity.Holdings.Personal.ProvincesItem[] provincesItems = personal.getProvinces();
				if (provincesItems != null && provincesItems.length > 1) {
					hasData = true;
				}
				else {
					VillageEntity.Holdings.Personal.VassalsItem[] vassalsItems = personal.getVassals();
					if (vassalsItems != null && vassalsItems.length > 0) {
						hasData = true;
					} else {
						VillageEntity.Holdings.Personal.ColoniesItem[] coloniesItems = personal.getColonies();
						if (coloniesItems != null && coloniesItems.length > 0) {
							hasData = true;
						} else {
							VillageEntity.Holdings.Personal.TradePostsItem[] tradePostsItems = personal.getTradePosts();
							if (tradePostsItems != null && tradePostsItems.length > 0) {
								hasData = true;
							}
							else {
								VillageEntity.Holdings.Personal.MilitaryPostsItem[] militaryPostsItems = personal.getMilitaryPosts();
								if (militaryPostsItems != null && militaryPostsItems.length > 0) {
									hasData = true;
								}
							}
						}
					}
				}
			}
		}
		// Alliance holdings are checked only when no personal holdings qualify: hidden alliance
		// holdings, any castle or any rally point. Example: one province, nothing else personal
		// and two castles gives hasData true.
		if (!hasData && holdings != null)	{
			VillageEntity.Holdings.Alliance alianceHoldings = holdings.getAlliance();
			if (alianceHoldings != null) {
				if (holdings.hasHiddenAllianceHoldings()) {
					hasData = true;
				} else {

					VillageEntity.Holdings.Alliance.CastlesItem[] castles = alianceHoldings.getCastles();
					if (castles != null && castles.length > 0) {
						hasData = true;
					} else {
						VillageEntity.Holdings.Alliance.RallyPointsItem[] rallyPoints = alianceHoldings.getRallyPoints();
						if (rallyPoints != null && rallyPoints.length > 0) {
							hasData = true;
						}
					}
				}
			}
		}

		// With nothing to show, the child keeps its previous model.
		if (!hasData) {
			return;
		}

		holdingsView.updateModel(controller);
	}

	/**
	 * Cancel is overridden with an empty body, so cancelling triggers no extra action here.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
