/*
 * Shows a two-generation family tree: one or two parents on top and up to four child slots below,
 * each slot a CoupleView filled from one list of persons. initUi binds the views and click
 * listeners once, and refreshContent then picks a layout from the number of child groups, using
 * the hide and show helpers to toggle rows, pipes and ornaments. isOwnerEmpty decides everywhere
 * whether this is the player's own tree or another player's, and that choice routes requests to
 * openOffsprings or openOtherOffsprings and enables flags, mission indicators and person actions.
 * onClick disables the root view and layout before acting, and branches that start no request or
 * dialog enable them again.
 */
package app.meldenor.relatives;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import l.a.a.a.r.a.callbacks.RankingHost;
import app.animation.flash.AppUtils;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import l.a.a.a.r.a.i0.familytree.MarriageBundleRelayCallback;
import l.a.a.a.r.a.i0.familytree.OffspringsController;
import l.a.a.a.r.a.i0.familytree.UserIdMarriageCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CoupleView;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.MarryAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * Registered as the controller's update listener in initUi and as click listener for the emperor,
 * child slots and the other-player link.
 */
public class DescendantsFragment extends AbstractView<OffspringsEntity, OffspringsController> implements HoldingsController.HoldingListener, View.OnClickListener {
    public MeldeNorView emperorView;
    public MeldeNorView spouseView;
    /**
     * Used for a lone child group, or for the third group when there are exactly three.
     */
    public CoupleView oddChildView;
    public CoupleView firstChildView;
    public CoupleView secondChildView;
    public CoupleView thirdChildView;
    public CoupleView fourthChildView;
    public View rootPipe;
    public View firstRow;
    public View oddChildPipe;
    public View rootOrnament;
    public View secondRowOrnament;
    public View oddOrnament;
    public View secondRow;
    public View firstOrnament;
    public View secondRowPipe;
    /**
     * Visible only when a spouse is shown.
     */
    public View emperorSpreadHelper;
    public TextView emperorNameView;
    public TextView spouseNameView;
    public View otherEmperorContainer;
    public TextView otherEmperorView;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle ownerState) {
        // The loader is detached for any result, even when the result is not a ranking-player
        // entity.
        detachLoader();
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity rankingPlayerDialogEntity = (RankingPlayersDialogEntity) result;
            RankingHost playerController = AppUtils.createController(RankingPlayerDialog.class);
            // The hosting activity must implement ViewController.Callback, or this cast throws
            // ClassCastException.
            playerController.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog rankingPlayerDialog = AppUtils.createModelFragment(RankingPlayerDialog.class, rankingPlayerDialogEntity, playerController, ownerState, null);
            // Dismissing the player dialog re-enables this fragment, and its button 2 sends an
            // invite through InviteDialogListener.
            rankingPlayerDialog.dismissListeners.add(new PersonDismissListener(this));
            rankingPlayerDialog.listener = new InviteDialogListener(this);
            rankingPlayerDialog.show(getFragmentManager(), "playerDialog");
        }
    }

	@Override
	public void dismissView() {
    	// onClick stores "parentId" when stepping into a child's own descendants, so going back
    	// reloads that parent's tree instead of closing the view; the key is removed afterwards.
    	if(params != null && params.containsKey("parentId")){
    		int parentId = params.getInt("parentId");
    		// A null or empty user name means this is the player's own tree. A set name means another
    		// player's tree, which also needs that player's "userId".
    		if(isOwnerEmpty()){
    			params.remove("parentId");
				controller.openOffsprings(parentId, params);
			} else {
				int userId = params.getInt("userId");
				controller.openOtherOffsprings(userId, parentId, params);
			}
			params.remove("parentId");
		} else {
			super.dismissView();
		}
	}

	@Override
    public void initUi(View view) {
        // Makes this fragment receive the controller's holding updates.
        controller.updateListener = this;
        emperorView = view.findViewById(R.id.emperor);
        emperorView.setInTreeView(true);
        emperorView.setOnClickListener(this);

        spouseView = view.findViewById(R.id.spouse);
        spouseView.setInTreeView(true);

        // A negative 5dp margin, for example -10px at a density of 2, applied to both parent
        // crowns.
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp5) * -1;
        emperorView.setCrownBottomMargin(bottomMargin);
        spouseView.setCrownBottomMargin(bottomMargin);

        oddChildView = view.findViewById(R.id.odd_child);
        // The odd child shows no ornaments; first and third children get one setting, second and
        // fourth the opposite one.
        oddChildView.setOrnamentVisibility(View.GONE, View.GONE);
        oddChildView.setOnClickListener(this);

        firstChildView = view.findViewById(R.id.first_child);
        firstChildView.setOrnamentVisibility(View.GONE, View.VISIBLE);
        firstChildView.setOnClickListener(this);

        secondChildView = view.findViewById(R.id.second_child);
        secondChildView.setOrnamentVisibility(View.VISIBLE, View.GONE);
        secondChildView.setOnClickListener(this);

        thirdChildView = view.findViewById(R.id.third_child);
        thirdChildView.setOrnamentVisibility(View.GONE, View.VISIBLE);
        thirdChildView.setOnClickListener(this);

        fourthChildView = view.findViewById(R.id.fourth_child);
        fourthChildView.setOrnamentVisibility(View.VISIBLE, View.GONE);
        fourthChildView.setOnClickListener(this);

        rootPipe = view.findViewById(R.id.root_pipe);
        firstRow = view.findViewById(R.id.first_row);
        oddChildPipe = view.findViewById(R.id.odd_child_pipe);
        rootOrnament = view.findViewById(R.id.root_ornament);
        secondRowOrnament = view.findViewById(R.id.second_row_ornament);
        oddOrnament = view.findViewById(R.id.odd_ornament);
        secondRow = view.findViewById(R.id.second_row);
        firstOrnament = view.findViewById(R.id.first_ornament);
        secondRowPipe = view.findViewById(R.id.second_row_pipe);

        emperorSpreadHelper = view.findViewById(R.id.emperor_spread_helper);
        emperorNameView = view.findViewById(R.id.emperor_name);
        spouseNameView = view.findViewById(R.id.spouse_name);
        // These two are looked up from viewRoot, not from the view passed in.
        otherEmperorContainer = viewRoot.findViewById(R.id.other_emperor_view);
        otherEmperorView = viewRoot.findViewById(R.id.other_emperor);
        // OR-ing in the underline flag keeps every paint flag that was already set.
        otherEmperorView.setPaintFlags(otherEmperorView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        otherEmperorView.setOnClickListener(this);
    }

	@Override
    public void refreshContent() {
        boolean ownerEmpty = isOwnerEmpty();
        // Expects at least one parent: index 0 is always the emperor.
        Person emperor = model.getParents()[0];
        emperorView.setMissionIndicatorAllowed(ownerEmpty);
        emperorView.setShowFlags(ownerEmpty);
        emperorView.setPerson(emperor, false);
        String emperorName = emperor.getName();
        // Only the first space becomes a line break, so "Anna Maria Lee" shows as "Anna" over
        // "Maria Lee".
        emperorNameView.setText(emperorName.replaceFirst(" ","\n"));
        
        // A second parent counts as the spouse; taps on the spouse are handed to the controller.
        if (model.getParents().length > 1) {
        	spouseView.setVisibility(View.VISIBLE);
        	spouseNameView.setVisibility(View.VISIBLE);
            emperorSpreadHelper.setVisibility(View.VISIBLE);
            spouseView.setMissionIndicatorAllowed(ownerEmpty);
            spouseView.setShowFlags(ownerEmpty);
            spouseView.setPerson(model.getParents()[1], false);
            spouseView.setOnGreatPersonClickController(controller);
            String spouseName = model.getParents()[1].getName();
            spouseNameView.setText(spouseName.replaceFirst(" ","\n"));
        } else {
        	boolean emperorIsBaby = emperor.getBaby();
        	if (emperorIsBaby) {
        		emperorSpreadHelper.setVisibility(View.GONE);
				spouseView.setVisibility(View.GONE);
				spouseNameView.setVisibility(View.GONE);
        	} else {
	        	emperorSpreadHelper.setVisibility(View.GONE);
	        	spouseView.setVisibility(View.GONE);
                spouseNameView.setVisibility(View.GONE);
        	}
        }
        // Each inner list is one child group, given as a whole to a CoupleView.
        ArrayList<ArrayList<Person>> children = model.getChildren();
        if (children == null || children.size() == 0) {
            hideOddChildViews();
            hideSingleChildViews();
            hideSecondRowViews();
        } else {
            int count = children.size();
            // One group gives a lone odd child with a short pipe; two fill the first row; three
            // fill the first row plus an odd child with a long pipe; four or more fill both rows,
            // and groups past index 3 are not shown, so with 5 groups, index 4 is left out.
            switch (count) {
                case 1: {
                    hideSingleChildViews();
                    hideSecondRowViews();
                    showOddChild(children.get(0), true);
                    break;
                }
                case 2: {
                    // hideOddChildViews also hides rootOrnament, so it must run before
                    // showFirstRowChildren turns that ornament back on.
                    hideOddChildViews();
                    hideSecondRowViews();
                    showFirstRowChildren();
                    break;
                }
                case 3: {
                    // No hideOddChildViews here, because showOddChild makes those views visible
                    // again.
                    hideSecondRowViews();
                    showFirstRowChildren();
                    showOddChild(children.get(2), false);
                    break;
                }
                default: {
                    // Same order rule as case 2: the later showFirstRowChildren restores
                    // rootOrnament.
                    hideOddChildViews();
                    thirdChildView.setVisibility(View.VISIBLE);
                    fourthChildView.setVisibility(View.VISIBLE);
                    secondRow.setVisibility(View.VISIBLE);
                    secondRowOrnament.setVisibility(View.VISIBLE);
                    secondRowPipe.setVisibility(View.VISIBLE);
                    boolean isMine = isOwnerEmpty();
                    thirdChildView.setPersons(model.getChildren().get(2), isMine);
                    fourthChildView.setPersons(model.getChildren().get(3), isMine);
                    showFirstRowChildren();
                }
            }
        }
		// On another player's tree that player's name is shown as an underlined link that opens
		// their ranking profile.
		if (!isOwnerEmpty()){
            String nick = model.getUserName();
			otherEmperorContainer.setVisibility(View.VISIBLE);
			otherEmperorView.setText(nick);
		} else {
			otherEmperorContainer.setVisibility(View.GONE);
		}
    }

    /**
     * Hides the first row, which holds the first two child slots, together with the root pipe and
     * ornaments.
     */
    public final void hideSingleChildViews() {
        rootPipe.setVisibility(View.GONE);
        rootOrnament.setVisibility(View.GONE);
        firstOrnament.setVisibility(View.GONE);
        firstRow.setVisibility(View.GONE);
        firstChildView.setVisibility(View.GONE);
        secondChildView.setVisibility(View.GONE);
    }

    /**
     * rootOrnament is shared with the first row, so callers that need that row must show it after
     * calling this.
     */
    public final void hideOddChildViews() {
        oddChildView.setVisibility(View.GONE);
        oddChildPipe.setVisibility(View.GONE);
        oddOrnament.setVisibility(View.GONE);
        rootOrnament.setVisibility(View.GONE);
    }

    public final void hideSecondRowViews() {
        thirdChildView.setVisibility(View.GONE);
        fourthChildView.setVisibility(View.GONE);
        secondRow.setVisibility(View.GONE);
        secondRowOrnament.setVisibility(View.GONE);
        secondRowPipe.setVisibility(View.GONE);
    }

    /**
     * True when the user name is null or "", which means the tree is the player's own.
     */
    public final boolean isOwnerEmpty() {
        return TextUtils.isEmpty(model.getUserName());
    }
    
    /**
     * On the player's own tree a usable person gets a profile-or-marry dialog; on another player's
     * tree the profile opens directly.
     */
    public final void showPersonActions(final Person person) {
    	if (isOwnerEmpty()) {
    		if (person.isUsable()) {    			
				PersonActionDialog dialog = PersonActionDialog.createPersonDialog(person, false, new ButtonDialog.ButtonListener() {
					@Override
					public void onButtonClick(ButtonDialog dialog, Bundle from, int index) {
						dialog.dismissAllowingStateLoss();
						// Index 0 opens the profile and index 1 starts a marriage, matching the
						// order of PersonActionDialog's extra buttons.
						switch (index) {
						case 0:
							controller.loadPersonProfile(person.getId(), false, person.getBaby(), person.isUsable());
							break;
						case 1:
							// A person on a mission cannot marry and gets an error dialog instead.
							if (person != null && !person.isOnMission()) {
								int personId = person.getId();
								Bundle marryParams = new Bundle();
								if (isOwnerEmpty()) {
									// "from_bloodlines" is the key MarryFragment checks to choose
									// the order of the two ids and names.
									marryParams.putString("from_bloodlines", "yes");
								}
								AsyncServiceFactory.createAsyncService(MarryAsyncService.class,
										new MarriageBundleRelayCallback(controller, controller.callback, marryParams))
										.openMarry(personId);
							} else {
								showErrorDialogWithCallback(getStringRes(R.string.marry_person_on_mission_error), null);
							}
							break;
						}
					}
				});
				dialog.show(getCallbackFragmentManager(), PersonActionDialog.class.getCanonicalName());
			}
    		// Runs whether or not a dialog was shown, undoing the disable done in onClick.
    		enableRootView();
    		enableLayout();
    	} else {
    		controller.loadPersonProfile(person.getId(), false, person.getBaby(), person.isUsable());
    	}
    }
    
    /**
     * Needs at least two child groups; the ownership flag lets each slot decide what it shows.
     */
    public final void showFirstRowChildren() {
        rootPipe.setVisibility(View.VISIBLE);
        rootOrnament.setVisibility(View.VISIBLE);
        firstOrnament.setVisibility(View.VISIBLE);
        firstRow.setVisibility(View.VISIBLE);
        firstChildView.setVisibility(View.VISIBLE);
        secondChildView.setVisibility(View.VISIBLE);
        boolean isMine = isOwnerEmpty();
        firstChildView.setPersons(model.getChildren().get(0), isMine);
        secondChildView.setPersons(model.getChildren().get(1), isMine);
    }

    public final void showOddChild(ArrayList<Person> persons, boolean isSingle) {
        oddChildView.setVisibility(View.VISIBLE);
        oddChildPipe.setVisibility(View.VISIBLE);
        oddOrnament.setVisibility(View.VISIBLE);
        rootOrnament.setVisibility(View.VISIBLE);
        oddChildView.setPersons(persons, isOwnerEmpty());
        // The first person of the group decides the ornament, overriding the VISIBLE set just
        // above.
        if (persons.get(0).isFree()) {
            oddOrnament.setVisibility(View.GONE);
        } else {
            oddOrnament.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = oddChildPipe.getLayoutParams();
        // 60dp when the odd child stands alone and 120dp when it sits below the first row; at a
        // density of 2 that is 120px or 240px.
        if (isSingle) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp60);
        } else {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp120);
        }
        oddChildPipe.setLayoutParams(layoutParams);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.great_people_offsprings);
    }

    @Override
    public void applyParams(Bundle params) {
    	super.applyParams(params);
    	int userId;
    	// The request uses the second parent's id, or the only parent's id when there is one.
    	int parentId = model.getParents()[model.getParents().length > 1 ? 1 : 0].getId();
		if (isOwnerEmpty()) {
			// Marks the request as coming from the player's own tree; another player's tree is
			// marked "fromProfile" and also needs that player's "userId".
			this.params.putString("fromPalace", "yes");
			controller.openOffsprings(parentId, this.params);
		} else {
			this.params.putString("fromProfile", "yes");
			userId = this.params.getInt("userId");
			controller.openOtherOffsprings(userId, parentId, this.params);
		}
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.descendants_layout;
    }

    @Override
    public void onClick(View view) {
        // Input stays off until a branch enables it again, or until a dialog is dismissed or a new
        // screen loads.
        disableRootView();disableLayout();
        switch (view.getId()) {
            case R.id.odd_child:
            case R.id.first_child:
            case R.id.second_child:
            case R.id.third_child:
            case R.id.fourth_child:
                // Reads the Person kept in the tapped slot's tag.
                Person person = (Person) view.getTag();
                CoupleView cv = (CoupleView) view;
                // A slot that allows marriage offers actions, a baby opens its profile, and any
                // other person opens that person's own descendants.
                if (cv.canMarry) {
                    showPersonActions(person);
                } else if (person.getBaby()) {
                    controller.loadPersonProfile(person.getId(), false, person.getBaby(), person.isUsable());
                } else {
					if (params == null) {
						params = new Bundle();
					}
                	int parentId = model.getParents()[1].getId();
                	// Saved so dismissView can return to this tree later.
                	params.putInt("parentId", parentId);
                	if (isOwnerEmpty()) {
        				controller.openOffsprings(person.getId(), params);
        			} else {
        				int userId = params.getInt("userId");
        				controller.openOtherOffsprings(userId, person.getId(), params);
        			}
                }
                break;
            case R.id.emperor:
                if (model != null && model.getParents() != null && model.getParents().length > 0) {
                    Person emperor = model.getParents()[0];
                    // With a spouse shown, the emperor's profile opens directly; alone, the
                    // emperor gets the action dialog.
                    if (model.getParents().length > 1) {
                        controller.loadPersonProfile(emperor.getId(), false, emperor.getBaby(), emperor.isUsable());
                    } else {
                        showPersonActions(emperor);
                    }
                } else {
                	enableRootView();
                	enableLayout();
                }
                break;
			case R.id.other_emperor:
				// Stays 0 when params are missing or lack "userId", since getInt then returns 0,
				// and then no player is requested.
				int ownerId = 0;
				if(params != null){
                    ownerId = params.getInt("userId");
                }
                if (ownerId > 0) {
					AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
							new UserIdMarriageCallback(controller,
									controller.callback, ownerId))
							.openPlayer(ownerId);
				} else {
					enableRootView();
					enableLayout();
				}
				break;
            default:
            	enableRootView();
            	enableLayout();

        }
    }
}
