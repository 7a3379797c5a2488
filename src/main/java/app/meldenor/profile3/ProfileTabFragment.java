/*
 * Shows one person's profile as an Android tab, with portrait, name, assignment, marital status,
 * age, a list of talents and a footer of action buttons chosen from the model's flags.
 * refreshContent builds the whole screen from the ProfileTabEntity model and swaps argument
 * Bundles with the ProfileTabsFragment host: it reads personId and isPendingToCourt and writes
 * back the ownership flags and tab icons. Each action button goes to ActionClickListener, which
 * either opens a confirmation dialog that carries the button id or sends a request straight away.
 * The confirmed action runs in onDialogNegative, which reads that id back and calls
 * ProfileAsyncService. initUi must run before refreshContent, because it looks up the views and
 * creates actionButtons and twoColumnsLayout.
 */
package app.meldenor.profile3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.meldenor.governor.FamilyTreeScreen;
import app.meldenor.governor.FamilyTreeMessageCallback;
import app.meldenor.governor.MeldeNorCallback;
import app.meldenor.governor.PalaceMessageCallback;
import app.meldenor.governor.PendingCallback;
import app.meldenor.governor.PersonProfileTabCallback;
import app.meldenor.governor.WorldBossMessageCallback;
import app.meldenor.governor.WorldBossPalaceCallback;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import app.ui.tabs.SwipeTabController;
import l.a.a.a.r.c.search.PlayerSearchFragment;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.BaseTabFragment;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity.TalentsItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.ProfileAsyncService;

public class ProfileTabFragment extends BaseTabFragment<ProfileTabEntity, FamilyTreeScreen> implements HoldingsController.HoldingListener {

    /**
     * createTabAdapter in ProfileTabsFragment sets tabCallback, tabHost and tabHostListener to the
     * same host instance, and the code casts them back to ProfileTabsFragment.
     */
    public ProfileTabFragment.ProfileTabCallback tabCallback;
    public TwoColumnsLayout twoColumnsLayout;
    /**
     * Filled in by refreshContent and used as the target of every confirmed ProfileAsyncService
     * call in onDialogNegative.
     */
    public int personId = 0;
    public boolean pendingToCourt;
    public boolean isEmperor;
    public MeldeNorView personView;
    public TextView nameText;
    public TextView assignmentText;
    public TextView maritalStatusText;
    public TextView ageText;
    public LinearLayout talentsList;
    public ImageButton exileButton;


    /**
     * Rebuilt on each refreshContent and handed to twoColumnsLayout, so its order is the order the
     * buttons are laid out.
     */
    public List<View> actionButtons;
    public ProfileMarker tabHostListener;
    public ProfileTabMarker tabHost;
    public ActionClickListener clickHandler = new ActionClickListener();

    public ProfileTabFragment() {
        super();
        this.baseFooterLayout = R.layout.simple_footer;
    }

    /**
     * Stores the button id under "selectedButtonId" in the dialog parameters, because
     * onDialogNegative only knows which action was confirmed by reading that key back.
     */
    public static void showConfirmDialog(ProfileTabFragment instance, String message, int selectedButtonId) {
        Bundle parameters = new Bundle();
        parameters.putInt("selectedButtonId", selectedButtonId);
        instance.showConfirmationDialog(message, parameters);
    }

    /**
     * The host must be a ProfileTabsFragment, or the cast throws. Its loader is detached for every
     * result, and only BaseEntity results are passed on.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle payload) {
        final ProfileTabsFragment tabs = (ProfileTabsFragment) tabCallback;
        tabs.detachLoader();
        if (result instanceof BaseEntity) {
            handleEntityMessage((BaseEntity) result);
        }
    }

    /**
     * Only closes the dialog and starts no request; the actions are started from onDialogNegative.
     */
    @Override
    public void onDialogPositive(ButtonDialog ioDialog) {
        ioDialog.dismiss();
    }

    /**
     * A dialog without "selectedButtonId" throws rather than guessing an action. Ids 32 and 35
     * never get here because they open no confirmation, and any unmatched id just closes the
     * dialog.
     */
    @Override
    public void onDialogNegative(ButtonDialog ioDialog) {
        Bundle result = ioDialog.getResult();
        if (result == null || !result.containsKey("selectedButtonId")) {
            throw new IllegalArgumentException("Parameter not set");
        }
        int selectedButtonId = result.getInt("selectedButtonId");

        // Each case pairs its service call with its own callback class, so the reply is handled
        // differently per action. Cases 33 and the exile button also pass this fragment's params.
        switch (selectedButtonId) {
            case 30:
                // Assassinate
                FamilyTreeScreen controller = this.controller;
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new FamilyTreeMessageCallback(controller, controller.callback)).assassinateEmperor(personId);
                break;
            case 31:
                // promote to heir
                controller = this.controller;
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new MeldeNorCallback(controller, controller.callback)).makeHeir(personId);
                break;
            case 33:
                // leave court
                controller = this.controller;
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new WorldBossMessageCallback(controller, controller.callback, params)).leaveCourt(personId);
                break;
            case 34:
                // cancel marriage
                controller = this.controller;
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new PalaceMessageCallback(controller, controller.callback)).cancelMarriage(personId);
                break;

            case R.id.exile_button:
                // exile from court
                controller = this.controller;
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new WorldBossPalaceCallback(controller, controller.callback, params)).exileFromCourt(personId);
                break;

        }

        ioDialog.dismiss();
    }

    /**
     * The root view and layout are disabled while the neighbour loads. The target id goes both to
     * the callback and to loadProfile, so the reply can be tied to the person that was asked for.
     */
    @Override
    public void onNextPageSwiped() {
        disableRootView();
        disableLayout();
        int nextId = model.getNextPersonId();

        FamilyTreeScreen controller = this.controller;
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new PersonProfileTabCallback(controller, controller.callback, nextId)).loadProfile(nextId);
    }

    @Override
    public void onPreviousPageSwiped() {
        disableRootView();
        disableLayout();
        int prevId = model.getPrevPersonId();

        FamilyTreeScreen controller = this.controller;
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new PersonProfileTabCallback(controller, controller.callback, prevId)).loadProfile(prevId);
    }

    @Override
    public void initUi(View view) {
        personView = (MeldeNorView) view.findViewById(R.id.profile_person_view);
        nameText = (TextView) view.findViewById(R.id.profile_name_txt_v);
        assignmentText = (TextView) view.findViewById(R.id.profile_assignment_txt_v);
        maritalStatusText = (TextView) view.findViewById(R.id.profile_maritial_status_txt_v);
        ageText = (TextView) view.findViewById(R.id.profile_age_txt_v);
        talentsList = (LinearLayout) view.findViewById(R.id.profile_talents_list_view);
        // Registers this fragment as the controller's update listener.
        controller.updateListener = this;

        actionButtons = new LinkedList<View>();
        twoColumnsLayout = new TwoColumnsLayout(view.getContext(), null);

        baseViewFooter.addView(twoColumnsLayout);

        // The four hints combine the "more" and "enough" texts with each swipe direction. They are
        // set only when the tab state supports swiping.
        if (state instanceof SwipeTabController) {
            String moreNextHint = String.format("%s %s", getStringRes(R.string.swipe_more_great_people), getStringRes(R.string.swipe_to_next));
            String enoughNextHint = String.format("%s %s", getStringRes(R.string.swipe_enough_great_people), getStringRes(R.string.swipe_to_next));
            String morePrevHint = String.format("%s %s", getStringRes(R.string.swipe_more_great_people), getStringRes(R.string.swipe_to_previous));
            String enoughPrevHint = String.format("%s %s", getStringRes(R.string.swipe_enough_great_people), getStringRes(R.string.swipe_to_previous));
            ((SwipeTabController) state).setHints(moreNextHint, enoughNextHint, morePrevHint, enoughPrevHint);
        }

        // The exile button is optional in the layout, so it only gets a listener when it is found.
        exileButton = (ImageButton) view.findViewById(R.id.exile_button);
        if (exileButton != null) {
            exileButton.setOnClickListener(clickHandler);
        }
    }

    /**
     * Rebuilds every view from the current model. Both arguments are required, and a missing one
     * throws.
     */
    @Override
    public void refreshContent() {

        isEmperor = model.isEmperor();
        Bundle params = ((ProfileTabsFragment) tabHost).copyArguments();

        if (params.containsKey("personId")) {

            // A current person id above zero set on the model wins over the host argument. For
            // example, a current id of 42 gives personId 42, which is then written back to the
            // host below.
            if (model.getCurrentPersonId() > 0) {
                personId = model.getCurrentPersonId();
            } else {
                personId = params.getInt("personId");
            }

        } else {
            throw new IllegalArgumentException("Parameter 'person id' is missing");
        }

        if (params.containsKey("isPendingToCourt")) {
            pendingToCourt = params.getBoolean("isPendingToCourt");
        } else {
            throw new IllegalArgumentException("Parameter 'is pending to court' is missing");
        }

        Bundle arguments = new Bundle();
        arguments.putBoolean("isOwn", model.isOwnPerson());
        arguments.putBoolean("isAlive", model.isAlive());
        arguments.putBoolean("isEmperor", model.isEmperor());

        ProfileTabsFragment tabs = (ProfileTabsFragment) tabHost;
        // After 42 is merged into the host as personId, the model id is reset to 0, so the next
        // refresh reads the id from the host arguments instead.
        if (model.getCurrentPersonId() > 0) {
            arguments.putInt("personId", model.getCurrentPersonId());
            model.setCurrentPersonId(0);
        }
        tabs.mergeArguments(arguments);
        updateTabImages();


        // Joins the fixed folder with the model's image name. For example, an image name abc gives
        // great_people/xhdpi/abc.
        String imageLoc = LocaleHelper.format("%s%s", "great_people/xhdpi/", model.getImg());
        boolean isEmperor = model.isEmperor();
        personView.setShowFlags(false);
        personView.setIsPersonActive(false);
        personView.bind(model, isEmperor, imageLoc);

        updateTabImages();

        String name = model.getName();
        nameText.setText(name);

        String assignment = model.getAssignment();
        assignmentText.setText(assignment);
        // setTextOrHide changes only visibility, so the text is set first and an empty assignment
        // collapses its row.
        setTextOrHide(assignmentText, assignment);

        String status = model.getMaritialStatus();
        maritalStatusText.setText(status);
        setTextOrHide(maritalStatusText, status);

        String age = model.getAgeString();
        ageText.setText(age);

        // Built-in entries come first: emperor, then heir, then disgraceful, followed by the
        // model's own talents. The negative ids -123, -124 and -125 are what TalentItemRenderer
        // matches to choose their icons.
        List<TalentsItem> talents = new LinkedList<TalentsItem>();

        if (model.isEmperor()) {
            TalentsItem emperor = new TalentsItem();

            String emperorTitle = getStringRes(R.string.great_pl_emperor_talent_name);
            String emperorDescription = getStringRes(R.string.great_pl_emperor_talent);
            emperor.setId(-123);
            emperor.setDescription(emperorDescription);
            emperor.setName(emperorTitle);

            talents.add(emperor);
        }

        if (model.isHeir()) {
            TalentsItem heir = new TalentsItem();
            String heirTitle = getStringRes(R.string.great_pl_heir_talent_name);
            String heirDescription = getStringRes(R.string.great_pl_heir_talent);
            heir.setId(-124);
            heir.setDescription(heirDescription);
            heir.setName(heirTitle);

            talents.add(heir);

        }

        if (model.getMaritalPeaceBrokenCount() > 0) {
            TalentsItem disgracefulTalent = new TalentsItem();
            String disgracefulTitle = getStringRes(R.string.great_pl_disgraceful_talent_name);
            String disgracefulDescription = getStringRes(R.string.great_pl_disgraceful_talent);
            disgracefulTalent.setId(-125);
            disgracefulTalent.setDescription(disgracefulDescription);
            disgracefulTalent.setName(disgracefulTitle);
            talents.add(disgracefulTalent);
        }
        TalentsItem[] data = model.getTalents();
        // Arrays.asList fails on a null array, so getTalents must return at least an empty array.
        talents.addAll(Arrays.asList(data));

        TalentsItem[] array = new TalentsItem[talents.size()];
        array = talents.toArray(array);

        ViewCreator talentCreator = new TalentItemRenderer<TalentsItem>();
        // The adapter is used only as a view factory. Each row is created fresh with no view to
        // reuse and added straight to the LinearLayout, which does not scroll or recycle rows.
        FactoryListAdapter adapter = new FactoryListAdapter<>(getActivity(), talentCreator, array);

        // Clearing first keeps repeated refreshes from stacking duplicate talent rows.
        talentsList.removeAllViews();

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, null);
            talentsList.addView(child);
        }
        // Cleared for the same reason, so buttons from the previous person do not remain.
        actionButtons.clear();
        if (model.getHasPendingMarriage()) {
            IOButton cancelMarriageButton = new IOButton(getActivity());
            cancelMarriageButton.setId(34);
            cancelMarriageButton.setText(getStringRes(R.string.great_pl_profile_cancel_marry_option));
            cancelMarriageButton.setOnClickListener(clickHandler);
            actionButtons.add(cancelMarriageButton);
        }

        // Shown only when the host was opened for a person pending to court and the model also
        // allows acceptance.
        boolean canAddToCourt = this.pendingToCourt && model.canBeAcceptedAtCourt();
        if (canAddToCourt) {
            IOButton button = new IOButton(getActivity());
            button.setText(getStringRes(R.string.great_pl_profile_accept_at_court_option));
            button.setId(35);
            button.setOnClickListener(clickHandler);
            actionButtons.add(button);
        }

        // Only the person's own, living members aged 16 or over get this section. For example, at
        // age 15 only the cancel-marriage and accept-at-court buttons above can appear.
        boolean showActionsSection = this.model.isOwnPerson() && model.isAlive() && model.getAge() >= 16;
        if (showActionsSection) {
            int unforgivableSins = model.getMaritalPeaceBrokenCount();
            // Needs the emperor, at least one broken marital peace, and the model's permission.
            // For example, a count of 0 hides the button.
            boolean canAssasinate = model.isEmperor() && unforgivableSins > 0 && model.canBeAssassinated();
            if (canAssasinate) {
                // Кнопка за убиване на импаратора
                IOButton button = new IOButton(getActivity());
                button.setText(getStringRes(R.string.great_pl_profile_assasinate_option));
                button.setId(30);
                button.setOnClickListener(clickHandler);
                actionButtons.add(button);
            }

            // Only a family member who is neither heir nor emperor can be promoted.
            boolean canBeMadeHeir = model.isFamilyMember() && !model.isHeir() && !model.isEmperor();
            if (canBeMadeHeir) {
                // Кнопка за правене на наследник
                IOButton button = new IOButton(getActivity());
                button.setText(getStringRes(R.string.great_pl_profile_mk_heir_option));
                button.setId(31);
                button.setOnClickListener(clickHandler);
                actionButtons.add(button);
            }

            // Marriage also requires that no general or governor training is pending.
            boolean canBeMarried = model.isFamilyMember() && !model.isMarried() && !model.isEmperor() && !model.isHeir() && !model.hasPendingGeneralTraining() && !model.hasPendingGovernorTraining();
            if (canBeMarried) {
                // Кнопка за женитба
                IOButton button = new IOButton(getActivity());
                button.setText(getStringRes(R.string.great_pl_profile_marry_option));
                button.setId(32);
                button.setOnClickListener(clickHandler);
                actionButtons.add(button);
            }

            // Only people at court who are not family members get this option.
            boolean canBanish = model.isInCourt() && !model.isFamilyMember();
            if (canBanish) {
                // add to exihle
                IOButton button = new IOButton(getActivity());
                button.setText(getStringRes(R.string.great_pl_profile_exile_option));
                button.setId(33);
                button.setOnClickListener(clickHandler);
                actionButtons.add(button);
            }
        }
        twoColumnsLayout.setViews(actionButtons);
        // A non-empty footer stays hidden when params holds "from_attack_step_2". The footer is
        // also hidden when there are no buttons.
        if (actionButtons.isEmpty() == false) {
            if (this.params == null || this.params.containsKey("from_attack_step_2") == false) {
                showFooter();
            } else {
                hideFooter();
            }
        } else {
            hideFooter();
        }

        // Paging needs both neighbour ids above zero plus the same conditions that
        // ProfileTabsFragment.updateTitleDrawables uses for its arrows. The two checks must be
        // kept in step.
        boolean canSwipe = model.getNextPersonId() > 0 && model.getPrevPersonId() > 0 && model.isOwnPerson() && !model.isOnMission() && (model.isInCourt() || model.isFamilyMember());

        if (canSwipe) {
            if (state instanceof SwipeTabController) {
                ((SwipeTabController) state).viewPager.setPagingEnabled(true);
            }
        } else {
            if (state instanceof SwipeTabController) {
                ((SwipeTabController) state).viewPager.setPagingEnabled(false);
            }
        }

        if (model.getCanExile()) {
            exileButton.setVisibility(View.VISIBLE);
        } else {
            exileButton.setVisibility(View.GONE);
        }
    }

    /**
     * Null or "" hides the view and anything else shows it. The text itself is left to the caller.
     */
    public final void setTextOrHide(TextView textView, String value) {
        if (value == null || value.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works out the icons for the governor and general tabs; the last flag tells IconMapper which
     * of the two it is for. Merging them into the host makes mergeArguments redraw the tab
     * buttons.
     */
    public final void updateTabImages() {
        final boolean isOwn = model.isOwnPerson();
        final boolean onMission = model.isOnMission();
        final boolean isAlive = model.isAlive();

        int imageRes = IconMapper.getFlagArrowOrClockIcon(isOwn, onMission, isAlive, model.isGovernor(), model.hasPendingGovernorTraining(), true);
        Bundle args = BundleFactory.createWithInt("governorTabImg", imageRes);

        imageRes = IconMapper.getFlagArrowOrClockIcon(isOwn, onMission, isAlive, model.isGeneral(), model.hasPendingGeneralTraining(), false);
        args.putInt("generalTabImg", imageRes);

        ProfileTabsFragment tabs = (ProfileTabsFragment) tabHost;
        tabs.mergeArguments(args);
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public int getLayoutId() {

        return R.layout.great_people_profile_tab_view;
    }

    public interface ProfileTabCallback {

    }

    /**
     * Renders one talent row, reusing a passed-in view when there is one.
     */
    public class TalentItemRenderer<T extends TalentsItem> implements ViewCreator {

        @Override
        public View createView(LayoutInflater inflater, int pos, Object item, View view, ViewGroup parent) {
            TalentsItem model = (TalentsItem) item;
            if (view == null) {
                view = inflater.inflate(R.layout.component_great_people_profile_talants_list_item, null);
            }

            ImageView levelIconImage = (ImageView) view.findViewById(R.id.profile_talent_img_v);

            int id = model.getId();

            // Only the built-in ids get a name; any other talent passes null to
            // setSkillBackground.
            String talentName = null;
            if (id == -123) {
                talentName = "emperor";
            }
            if (id == -124) {
                talentName = "heir";
            }

            TextView levelTextView = (TextView) view.findViewById(R.id.talent_level_txt_v);

            // The disgraceful row shows the broken-peace count from the outer fragment's model,
            // not from the item, since the built-in item carries no count.
            if (id == -125) {
                int peaceBroken = ProfileTabFragment.this.model.getMaritalPeaceBrokenCount();
                String text = LocaleHelper.format("%d", peaceBroken);
                levelTextView.setText(text);
                levelTextView.setVisibility(View.VISIBLE);
                talentName = "disgraceful";
            } else {
                levelTextView.setVisibility(View.GONE);
            }

            BitmapUtils.setSkillBackground(id, talentName, levelIconImage, getActivity());

            String talentTitle = model.getName();
            TextView text = (TextView) view.findViewById(R.id.profile_talent_name_txt_v);
            text.setText(talentTitle);

            String talentDescription = model.getDescription();
            text = (TextView) view.findViewById(R.id.profile_talent_description_txt_v);
            text.setText(talentDescription);

            return view;
        }

    }

    /**
     * Routes every action button and the exile image button by view id.
     */
    public class ActionClickListener extends AbstractView<ProfileTabEntity, FamilyTreeScreen>.ViewClickListener {

        @Override
        public void handleClick(View srcView) {
            // The target comes from the host's arguments, which refreshContent has just updated,
            // rather than from the personId field.
            Bundle params = ((ProfileTabsFragment) tabHost).copyArguments();
            String message = null;
            if (params.containsKey("personId") == false) {
                throw new RuntimeException("Parameter 'person id' is missing");
            }
            int targetId = params.getInt("personId");
            switch (srcView.getId()) {
                case 30:
                    // Assassinate
                    message = getStringRes(R.string.great_pl_profile_tab_assasinate_msg);
                    showConfirmDialog(ProfileTabFragment.this, message, 30);
                    break;
                case 31:
                    // promote to heir
                    message = String.format(getStringRes(R.string.great_pl_profile_tab_heir_msg), model.getName());
                    showConfirmDialog(ProfileTabFragment.this, message, 31);
                    break;
                case 32:
                    // marry
                    if (model.isOnMission()) {
                        message = getStringRes(R.string.marry_person_on_mission_error);
                        showErrorDialogWithCallback(message, null);
                        return;
                    }

                    String userName = model.getName();

                    // Marrying opens a player search screen through the controller callback,
                    // passing the person's id and name for the next step.
                    FamilyTreeScreen screen = controller;
                    Bundle arguments = new Bundle();
                    arguments.putInt("arg_from", 3);
                    arguments.putInt("personId", targetId);
                    arguments.putString("userName", userName);
                    ScreenRequest request = new ScreenRequest<>(PlayerSearchFragment.class, null, arguments);
                    screen.callback.onResult(request);

                    break;
                case 33:
                    // leave court
                    message = model.isOnMission() && model.getMissionDirection() == 0
                            ? getStringRes(R.string.great_pl_profile_tab_leave_court_while_on_mission)
                            : getStringRes(R.string.great_pl_profile_tab_leave_court_confirm_msg);
                    message = String.format(message, model.getName());
                    showConfirmDialog(ProfileTabFragment.this, message, 33);
                    break;
                case 34:
                    // cancel marriage propose
                    message = getStringRes(R.string.great_pl_profile_marriage_decline_confirm);
                    showConfirmDialog(ProfileTabFragment.this, message, 34);
                    break;
                case 35:
                    // accept to court
                    AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new PendingCallback(controller, controller.callback)).addToCourt(targetId);
                    break;
                case R.id.exile_button:
                    // exile from court
                    message = model.isOnMission() && model.getMissionDirection() == 0
                            ? getStringRes(R.string.great_pl_profile_tab_leave_court_while_on_mission)
                            : getStringRes(R.string.great_pl_profile_tab_leave_court_confirm_msg);
                    message = String.format(message, model.getName());
                    showConfirmDialog(ProfileTabFragment.this, message, R.id.exile_button);
                    break;
            }

        }


    }

}
