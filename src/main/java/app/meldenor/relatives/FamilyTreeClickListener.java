/*
 * Routes taps on the family tree screen by view id. handleClick first locks the fragment's root
 * view and layout. Each branch then either starts an async service call, handing the callback the
 * fragment's controller, its callback and its params, or unlocks the screen itself because no
 * request follows. Footer buttons and childless-decision taps call different service methods for
 * the player's own tree than for another player's tree. The other-tree calls pass the userId read
 * from the fragment's params.
 */
package app.meldenor.relatives;

import android.view.View;

import app.animation.flash.AppUtils;
import l.a.a.a.r.a.i0.familytree.CourtEntityCallback;
import l.a.a.a.r.a.i0.familytree.CourtEntityRelayCallback;
import l.a.a.a.r.a.i0.familytree.FamilyTreeBaseController;
import l.a.a.a.r.a.i0.familytree.OffspringsArgumentsCallback;
import l.a.a.a.r.a.i0.familytree.OffspringsBundleCallback;
import l.a.a.a.r.a.i0.familytree.PendingBundleCallback;
import l.a.a.a.r.a.i0.familytree.PendingEntityCallback;
import l.a.a.a.r.a.i0.familytree.PendingEntityRelayCallback;
import l.a.a.a.r.a.i0.familytree.PendingEntityRetryCallback;
import l.a.a.a.r.a.i0.familytree.RelativesEntityCallback;
import l.a.a.a.r.a.i0.familytree.RelativesEntityRelayCallback;
import l.a.a.a.r.a.i0.familytree.UserIdRelativesForwarder;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CoupleView;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.OtherSetsAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class FamilyTreeClickListener extends AbstractView<FamilyTreeEntity, FamilyTreeBaseController>.ViewClickListener {
    public final FamilyTreeFragment fragment;

    public FamilyTreeClickListener(FamilyTreeFragment fragment) {
        // ViewClickListener is an inner class of AbstractView, so the fragment must be named as
        // its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View view) {
        // This lock is taken before any branch runs. Branches that start a request leave it in
        // place. Every branch that does not start one calls enableRootView and enableLayout
        // itself.
        fragment.disableRootView();
        fragment.disableLayout();
        int buttonId = view.getId();
        switch (buttonId) {
            // ids 0-3 are the footer buttons created in refreshContent
            case 0:
                if (fragment.isOwnFamilyTree()) {
                    AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                            new PendingBundleCallback(fragment.controller, fragment.controller.callback, fragment.params)).pendingToCourt();
                } else {
                    // Bundle.getInt returns 0 when "userId" is absent, so that value is sent as
                    // is.
                    int userId = fragment.params.getInt("userId");
                    AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                            new PendingEntityCallback(fragment.controller, fragment.controller.callback, fragment.params)).pendingToCourt(userId);
                }
                break;
            case 1:
                if (fragment.isOwnFamilyTree()) {
                    AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                            new PendingEntityRelayCallback(fragment.controller, fragment.controller.callback, fragment.params)).pendingMarriages();
                } else {
                    int userId = fragment.params.getInt("userId");
                    AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                            new PendingEntityRetryCallback(fragment.controller, fragment.controller.callback, fragment.params)).pendingMarriages(userId);
                }
                break;
            case 2:
                if (fragment.isOwnFamilyTree()) {
                    AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                            new CourtEntityCallback(fragment.controller, fragment.controller.callback, fragment.params)).courtMembers();
                } else {
                    int userId = fragment.params.getInt("userId");
                    AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                            new CourtEntityRelayCallback(fragment.controller, fragment.controller.callback, fragment.params)).otherCourtMembers(userId);
                }
                break;
            case 3:
                if (fragment.isOwnFamilyTree()) {
                    AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                            new RelativesEntityCallback(fragment.controller, fragment.controller.callback)).relatives();
                } else {
                    int userId = fragment.params.getInt("userId");
                    AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                            new RelativesEntityRelayCallback(fragment.controller, fragment.controller.
                                    callback, fragment.params)).otherRelatives(userId);
                }
                break;
            case R.id.emperor:
                // With two or more emperors, the first one's profile opens directly. With exactly
                // one, onPersonClicked decides between the marry dialog and the profile. A null
                // model or an empty emperor list only unlocks the screen.
                if (fragment.model != null && fragment.model.getEmperors() != null && fragment.model.getEmperors().length > 0) {
                    Person person = fragment.model.getEmperors()[0];
                    if (fragment.model.getEmperors().length > 1) {
                        fragment.controller.loadPersonProfile(person.getId(), false, person.isDead(), person.canMarry());
                    } else {
                        FamilyTreeFragment.onPersonClicked(fragment, person, true);
                    }
                } else {
                    fragment.enableRootView();
                    fragment.enableLayout();
                }
                break;
            case R.id.first_child:
            case R.id.second_child:
            case R.id.third_child:
            case R.id.fourth_child:
            case R.id.odd_child:
                // Only CoupleViews registered in initUi carry these ids, and their tag is expected
                // to hold a Person, so both casts depend on that setup.
                Object tag = view.getTag();
                Person person = (Person) tag;
                CoupleView coupleView = (CoupleView) view;
                // The view's own canMarry flag picks the marry path. Otherwise a dead person opens
                // the profile and a living one opens their offspring list.
                boolean canMarry = coupleView.canMarry;
                if (canMarry) {
                    FamilyTreeFragment.onPersonClicked(fragment, person, false);
                } else {
                    if (person.isDead()) {
                        fragment.controller.loadPersonProfile(person.getId(), false, person.isDead(), person.canMarry());
                    } else {
                        if (fragment.isOwnFamilyTree()) {
                            AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class, new OffspringsArgumentsCallback(fragment.controller, fragment.controller.callback, fragment.params)).openOffsprings(person.getId());
                        } else {
                            int userId = fragment.params.getInt("userId");
                            AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class, new OffspringsBundleCallback(fragment.controller, fragment.controller.callback, fragment.params)).openOtherOffsprings(userId, person.getId());
                        }
                    }
                }
                break;
            case R.id.other_emperor:
                // Only a loaded model with a positive userId opens the ranking profile. Otherwise
                // the screen is unlocked and nothing opens.
                if (fragment.model != null && fragment.model.getUserId() > 0) {
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new UserIdRelativesForwarder(fragment.controller, fragment.controller.callback, fragment.model.getUserId())).openPlayer(fragment.model.getUserId());
                } else {
                    fragment.enableRootView();
                    fragment.enableLayout();
                }
                break;
            case R.id.circle_group:
                // A null model counts as 0 and shows the positive message. For example, a count of
                // 1 uses the singular string and a count of 3 formats the plural string with 3.
                int maritalPeaceBrokenCount = fragment.model != null ? fragment.model.getMaritalPeaceBrokenCount() : 0;
                String message;
                if (maritalPeaceBrokenCount == 0) {
                    message = fragment.getString(R.string.family_diplomacy_possitive);
                } else if (maritalPeaceBrokenCount == 1) {
                    message = String.format(fragment.getStringRes(R.string.family_diplomacy_negative_one), maritalPeaceBrokenCount);
                } else {
                    message = String.format(fragment.
                            getStringRes(R.string.family_diplomacy_negative), maritalPeaceBrokenCount);
                }
                // The notice dialog is not a request, so the screen is unlocked right after
                // showing it.
                AppUtils.newNoticeDialog(message, null).show(fragment.getCallbackFragmentManager(), "dialog_notice");
                fragment.enableRootView();
                fragment.enableLayout();
                break;
            // Unknown ids only release the lock taken at the top.
            default:
                fragment.enableRootView();
                fragment.enableLayout();
                return;
        }
    }
}
