/*
 * Shows a family tree: the emperor, an optional spouse, up to four offspring couples and footer
 * buttons for the pending, court and relatives lists. applyParams loads either the player's own
 * tree or another player's tree through an async service. refreshContent lays out the loaded
 * model, and FamilyTreeClickListener handles taps using the same params Bundle. A tree counts as
 * the player's own when the model's userName is empty, which toggles flags, mission indicators,
 * the request variants and the other-owner header. dismissView uses flags stored in params to
 * decide where the screen returns.
 */
package app.meldenor.relatives;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.Serializable;
import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.i0.familytree.FamilyTreeArgumentsCallback;
import l.a.a.a.r.a.i0.familytree.FamilyTreeBaseController;
import l.a.a.a.r.a.i0.familytree.FamilyTreeBundleCallback;
import l.a.a.a.r.a.i0.familytree.PalaceHomeCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import app.ui.list.AbstractView;
import app.ranking.RankingPlayerDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.CoupleView;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.PalaceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class FamilyTreeFragment extends AbstractView<FamilyTreeEntity, FamilyTreeBaseController> implements HoldingListener {
    public MeldeNorView emperor;
    public MeldeNorView spouse;
    public CoupleView oddChild;
    public CoupleView firstChild;
    public CoupleView secondChild;
    public CoupleView thirdChild;
    public CoupleView fourthChild;
    public View rootPipe, oddChildPipe, firstRow, rootOrnament, secondRowOrnament, oddOrnament, secondRow,
            secondRowPipe, firstOrnament;
    public AutoResizeTextView circleGroup;
    public View emperorSpreadHelper;
    public TextView emperorName;
    public TextView spouseName;
    public View emperorMarry;
    /**
     * This single listener is shared by every clickable view and footer button, and the views are
     * told apart by id.
     */
    public ViewClickListener clickListener = new FamilyTreeClickListener(this);

    public View otherEmperorView;
    public TextView otherEmperorName;

    /**
     * On the player's own tree, the marry dialog opens only when the person can marry, and the
     * screen is unlocked at once because a dialog is not a request. On another player's tree the
     * profile request starts and the lock stays.
     */
    public static void onPersonClicked(FamilyTreeFragment fragment, final Person person, final boolean isEmperor) {
        if (fragment.isOwnFamilyTree()) {
            if (person.canMarry()) {
                PersonActionDialog.createPersonDialog(person, isEmperor,
                        new BloodlinesMarryDialogListener(fragment, person, isEmperor))
                        .show(fragment.getCallbackFragmentManager(), PersonActionDialog.class.getCanonicalName());
            }
            fragment.enableRootView();
            fragment.enableLayout();
        } else {
            fragment.controller.loadPersonProfile(person.getId(), false, person.isDead(), person.canMarry());
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle params) {
        // The loader is detached for every result, but only a RankingPlayersDialogEntity is acted
        // on.
        detachLoader();
        if (data instanceof RankingPlayersDialogEntity) {
            final RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) data;
            RankingHost controller = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog dialog = AppUtils.createModelFragment(RankingPlayerDialog.class, entity, controller, params, null);
            // The dismiss listener releases the lock taken when the other owner's name was tapped.
            // PlayerInviteDialogListener then handles the dialog's buttons.
            dialog.dismissListeners.add(new DialogDismissListener(this));
            dialog.listener = new PlayerInviteDialogListener(this);
            dialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void dismissView() {
        // "fromPalace" and "fromMarry" both reload the palace home instead of the default dismiss.
        // Because applyParams sets "fromPalace" for a loaded own tree, leaving that screen goes
        // back to the palace.
        if (params != null) {
            if (params.containsKey("fromPalace")) {
                AsyncServiceFactory.createAsyncService(PalaceHomeAsyncService.class,
                        new PalaceHomeCallback(controller, controller.callback)).load();
                return;
            } else if (params.containsKey("fromMarry")) {
                AsyncServiceFactory.createAsyncService(PalaceHomeAsyncService.class,
                        new PalaceHomeCallback(controller, controller.callback)).load();
                return;
            } else if (params.containsKey("closeEmperorView")) {
                closeCurrentView();
                return;
            }
        }

        super.dismissView();
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;
        emperor = view.findViewById(R.id.emperor);
        emperor.setOnClickListener(clickListener);
        spouse = view.findViewById(R.id.spouse);

        oddChild = view.findViewById(R.id.odd_child);
        // The ornament pairs alternate by position: the first and third children get GONE then
        // VISIBLE, the second and fourth get VISIBLE then GONE, and the odd child hides both.
        oddChild.setOrnamentVisibility(View.GONE, View.GONE);
        oddChild.setOnClickListener(clickListener);
        firstChild = view.findViewById(R.id.first_child);
        firstChild.setOrnamentVisibility(View.GONE, View.VISIBLE);
        firstChild.setOnClickListener(clickListener);
        secondChild = view.findViewById(R.id.second_child);
        secondChild.setOrnamentVisibility(View.VISIBLE, View.GONE);
        secondChild.setOnClickListener(clickListener);
        thirdChild = view.findViewById(R.id.third_child);
        thirdChild.setOrnamentVisibility(View.GONE, View.VISIBLE);
        thirdChild.setOnClickListener(clickListener);
        fourthChild = view.findViewById(R.id.fourth_child);
        fourthChild.setOrnamentVisibility(View.VISIBLE, View.GONE);
        fourthChild.setOnClickListener(clickListener);

        rootPipe = view.findViewById(R.id.root_pipe);
        firstRow = view.findViewById(R.id.first_row);

        oddChildPipe = view.findViewById(R.id.odd_child_pipe);

        rootOrnament = view.findViewById(R.id.root_ornament);
        secondRowOrnament = view.findViewById(R.id.second_row_ornament);
        oddOrnament = view.findViewById(R.id.odd_ornament);

        secondRow = view.findViewById(R.id.second_row);
        firstOrnament = view.findViewById(R.id.first_ornament);
        secondRowPipe = view.findViewById(R.id.second_row_pipe);

        circleGroup = view.findViewById(R.id.circle_group);
        circleGroup.setMinTextSize(7);
        circleGroup.setOnClickListener(clickListener);

        emperorSpreadHelper = view.findViewById(R.id.emperor_spread_helper);
        emperorName = view.findViewById(R.id.emperor_name);
        spouseName = view.findViewById(R.id.spouse_name);
        emperorMarry = view.findViewById(R.id.emperor_marry);

        otherEmperorView = viewRoot.findViewById(R.id.other_emperor_view);
        otherEmperorName = viewRoot.findViewById(R.id.other_emperor);
        otherEmperorName.setPaintFlags(otherEmperorName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        otherEmperorName.setOnClickListener(clickListener);
    }

    @Override
    public void refreshContent() {
        // Buttons are added in a fixed order: pending court, pending marriages, court, relatives.
        // Their ids 0 to 3 match the cases in FamilyTreeClickListener. The footer is set only when
        // at least one flag is true.
        ArrayList<View> buttons = new ArrayList<>();

        if (model.hasPendingInCourtPerson()) {
            IOButton pendingToCourt = new IOButton(getActivity());
            pendingToCourt.setText(R.string.great_people_pending_court);
            pendingToCourt.setId(0);
            pendingToCourt.setOnClickListener(clickListener);
            buttons.add(pendingToCourt);
        }

        if (model.havePendingMarriages()) {
            IOButton pendingMarriages = new IOButton(getActivity());
            pendingMarriages.setText(R.string.great_people_pending_marriages);
            pendingMarriages.setId(1);
            pendingMarriages.setOnClickListener(clickListener);
            buttons.add(pendingMarriages);
        }

        if (model.hasPersonInCourt()) {
            IOButton inCourt = new IOButton(getActivity());
            inCourt.setText(R.string.great_people_court);
            inCourt.setId(2);
            inCourt.setOnClickListener(clickListener);
            buttons.add(inCourt);
        }

        if (model.haveRelatives()) {
            IOButton relatives = new IOButton(getActivity());
            relatives.setText(R.string.great_people_relatives);
            relatives.setId(3);
            relatives.setOnClickListener(clickListener);
            buttons.add(relatives);
        }

        if (!buttons.isEmpty()) {
            TwoColumnsLayout layout = new TwoColumnsLayout(getActivity(), null);
            layout.setViews(buttons);
            setFooterView(layout);
            showFooter();
        }

        int maritalPeaceBrokenCount = model.getMaritalPeaceBrokenCount();

        circleGroup.setText(NumberUtils.formatObject(maritalPeaceBrokenCount));
        boolean isOwnFamilyTree = isOwnFamilyTree();
        // refreshContent requires at least one entry in getEmperors. Index 0 is read without a
        // check.
        Person emperorObj = model.getEmperors()[0];
        emperor.setMissionIndicatorAllowed(isOwnFamilyTree);
        emperor.setShowFlags(isOwnFamilyTree);
        emperor.setPerson(emperorObj, true);
        // Only the first space becomes a line break, so a name "A B C" is shown as "A" over "B C".
        emperorName.setText(emperorObj.getName().replaceFirst(" ", "\n"));

        // The circle is centred at bias 0.5 between the emperor and the spouse. With one emperor
        // it moves to 0.75, or to 0.25 under right-to-left layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) circleGroup.getLayoutParams();
        if (model.getEmperors().length > 1) {
            spouse.setVisibility(View.VISIBLE);
            spouseName.setVisibility(View.VISIBLE);
            emperorSpreadHelper.setVisibility(View.VISIBLE);
            emperorMarry.setVisibility(View.GONE);
            spouse.setShowFlags(isOwnFamilyTree);
            spouse.setMissionIndicatorAllowed(isOwnFamilyTree);
            Person spouseObj = model.getEmperors()[1];
            // The spouse is flagged as married to the emperor before setPerson receives it.
            spouseObj.setMarryToEmperor(true);
            spouse.setPerson(spouseObj, false);
            spouse.setOnGreatPersonClickController(controller);
            spouseName.setText(spouseObj.getName().replaceFirst(" ", "\n"));
            layoutParams.horizontalBias = 0.5f;
        } else if (emperorObj.isDead()) {
            emperorSpreadHelper.setVisibility(View.GONE);
            spouse.setVisibility(View.GONE);
            spouseName.setVisibility(View.GONE);
            emperorMarry.setVisibility(View.GONE);
            if (LocaleHelper.isRtl) {
                layoutParams.horizontalBias = 0.25f;
            } else {
                layoutParams.horizontalBias = 0.75f;
            }
        } else {
            emperorSpreadHelper.setVisibility(View.GONE);
            spouse.setVisibility(View.GONE);
            spouseName.setVisibility(View.GONE);
            emperorMarry.setVisibility(View.VISIBLE);
            if (LocaleHelper.isRtl) {
                layoutParams.horizontalBias = 0.25f;
            } else {
                layoutParams.horizontalBias = 0.75f;
            }
        }
        circleGroup.setLayoutParams(layoutParams);

        // Those are the offsprings
        ArrayList<ArrayList<Person>> couples = model.getCouples();
        if (couples == null || couples.size() == 0) {
            hideOddChildViews();
            hideRootLevelViews();
            hideSecondRowViews();
        } else {
            int coupplesSize = couples.size();
            if (coupplesSize == 1) {
                // Hides are called before shows on purpose. rootOrnament is hidden by both hide
                // methods and turned back on by showOddChild or showFirstRowViews, so reversing
                // the order would leave it hidden.
                hideRootLevelViews();
                hideSecondRowViews();
                showOddChild(couples.get(0), true);
            } else if (coupplesSize == 2) {
                hideOddChildViews();
                hideSecondRowViews();
                // Shows the 1st and 2nd offspring CV
                showFirstRowViews();
            } else if (coupplesSize == 3) {
                hideSecondRowViews();
                showFirstRowViews();
                showOddChild(couples.get(2), false);
            } else if (couples.size() >= 4) {
                hideOddChildViews();
                // Children 3 and 4 are in the second row
                thirdChild.setVisibility(View.VISIBLE);
                fourthChild.setVisibility(View.VISIBLE);
                secondRow.setVisibility(View.VISIBLE);
                secondRowOrnament.setVisibility(View.VISIBLE);
                secondRowPipe.setVisibility(View.VISIBLE);
                boolean showFlags = isOwnFamilyTree();

                // Shows the 3rd and 4th offspring CV
                thirdChild.setPersons(model.getCouples().get(2), showFlags);
                fourthChild.setPersons(model.getCouples().get(3), showFlags);
                showFirstRowViews();
            }
        }

        // Only another player's tree shows the owner's name, which is underlined and tappable to
        // open their ranking profile.
        if (!isOwnFamilyTree()) {
            String userName = model.getUserName();
            otherEmperorView.setVisibility(View.VISIBLE);
            otherEmperorName.setText(userName);
        } else {
            otherEmperorView.setVisibility(View.GONE);
        }
    }

    public final void hideRootLevelViews() {
        rootPipe.setVisibility(View.GONE);
        rootOrnament.setVisibility(View.GONE);

        firstOrnament.setVisibility(View.GONE);

        firstRow.setVisibility(View.GONE);
        firstChild.setVisibility(View.GONE);
        secondChild.setVisibility(View.GONE);
    }

    public final void hideOddChildViews() {
        oddChild.setVisibility(View.GONE);
        oddChildPipe.setVisibility(View.GONE);
        oddOrnament.setVisibility(View.GONE);
        rootOrnament.setVisibility(View.GONE);
    }

    public final void hideSecondRowViews() {
        thirdChild.setVisibility(View.GONE);
        fourthChild.setVisibility(View.GONE);
        secondRow.setVisibility(View.GONE);
        secondRowOrnament.setVisibility(View.GONE);
        secondRowPipe.setVisibility(View.GONE);
    }

    /**
     * TextUtils.isEmpty treats a null userName as empty too. The model must already be loaded,
     * since it is dereferenced here.
     */
    public final boolean isOwnFamilyTree() {
        return TextUtils.isEmpty(model.getUserName());
    }

    /**
     * This method needs at least two couples, because indices 0 and 1 are read directly.
     */
    public final void showFirstRowViews() {
        rootPipe.setVisibility(View.VISIBLE);
        rootOrnament.setVisibility(View.VISIBLE);

        firstOrnament.setVisibility(View.VISIBLE);

        firstRow.setVisibility(View.VISIBLE);
        firstChild.setVisibility(View.VISIBLE);
        secondChild.setVisibility(View.VISIBLE);

        boolean showfFlags = isOwnFamilyTree();
        firstChild.setPersons(model.getCouples().get(0), showfFlags);
        secondChild.setPersons(model.getCouples().get(1), showfFlags);
    }

    public final void showOddChild(ArrayList<Person> couple, boolean shortPipe) {
        oddChild.setVisibility(View.VISIBLE);
        oddChildPipe.setVisibility(View.VISIBLE);
        oddOrnament.setVisibility(View.VISIBLE);
        rootOrnament.setVisibility(View.VISIBLE);
        oddChild.setPersons(couple, isOwnFamilyTree());
        // A single first person hides the odd ornament. This overrides the VISIBLE value set a few
        // lines above.
        if (couple.get(0).isSingle()) {
            oddOrnament.setVisibility(View.GONE);
        } else {
            oddOrnament.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = oddChildPipe.getLayoutParams();
        // The short pipe (dp60) is used when the odd child stands alone. The long one (dp120) is
        // used when the first row sits between it and the root.
        if (shortPipe) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp60);
        } else {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp120);
        }
        oddChildPipe.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.great_people_emperor;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.palace_title);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // The Bundle is created if missing so the load flags below can be stored. Each load
        // disables the screen first.
        if (this.params == null) {
            this.params = new Bundle();
        }
        // A loaded own tree is reloaded and marked "fromPalace". When no model is loaded yet, or
        // the tree belongs to someone else, the other-tree branch runs with "userId" from params,
        // which is 0 if absent.
        if (model != null && isOwnFamilyTree()) {
            disableRootView();
            disableLayout();
            this.params.putString("fromPalace", "yes");
            AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                    new FamilyTreeBundleCallback(controller, controller.callback, this.params))
                    .loadFamilyTree();
        } else {
            disableRootView();
            disableLayout();
            this.params.putString("fromProfile", "yes");
            int userId = this.params.getInt("userId");
            AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                    new FamilyTreeArgumentsCallback(controller, controller.callback, this.params))
                    .loadOtherFamilyTree(userId);
        }
    }
}
