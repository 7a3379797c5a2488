/*
 * Drives a form for creating a great man: the user picks an avatar, a first and last name, a
 * governor or general role and four talents through dialog fragments, whose listeners write the
 * picks into this fragment's fields. Pressing the use button disables the layout and calls
 * startCreateAnimation. That method either flashes each missing pick on the animation layer and
 * re-enables the layout, or sends every chosen id to CreateGreatManAsyncService. onResult
 * re-enables the layout and, on success, asks the controller to load the new person's profile. The
 * model supplies age, level, names, avatars and skills for each gender.
 */
package app.meldenor.avatar;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import app.animation.PendingLayer;
import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.i0.profile.PersonProfileForwarder;
import l.a.a.a.r.a.i0.profile.PersonProfileLoader;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.meldenor.talents.CreateGreatManFragment;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.CreatedManEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.meldenor.creategreatepeople.CreateGreatManAsyncService;

@ViewForked(CreateGreatManFragment.class)
public class GreatManCreateFragment extends AbstractView<GreatManEntity, PersonProfileLoader> implements
    View.OnClickListener, HoldingsController.HoldingListener {

    public EditText lastNameField;
    public EditText firstNameField;
    public ImageView greatManImage;
    public ImageButton changeButton;
    public TextView ageView;
    public RadioButton governorRadio;
    public TextView governorLevel;
    public View governorOption;
    public RadioButton generalRadio;
    public TextView generalLevel;
    public View generalOption;
    public ImageView talentFirst;
    public ImageView talentSecond;
    public ImageView talentThird;
    public ImageView talentFourth;
    /**
     * Chooses which gender info currentGenderInfo returns: 0 gives the male info, any other value
     * the female info. It is also passed to the avatar dialog and sent as the gender argument on
     * create.
     */
    public int genderIndex = 0;
    /**
     * Role sent on create: 1 when the governor option is picked, 2 for the general option. The
     * default of 1 matches the governor radio that initUi checks.
     */
    public int selectedRole = 1;
    /**
     * The name and avatar components stay null until their dialogs return a choice; each null one
     * is flashed by startCreateAnimation and blocks creation.
     */
    public GreatManEntity.PersonalityComponent lastNameComponent;
    public GreatManEntity.PersonalityComponent firstNameComponent;
    public GreatManEntity.PersonalityComponent avatarComponent;
    /**
     * One slot per talent view, in the order first to fourth. initUi prefills it with null so that
     * set(index) and get(0..3) work before any pick.
     */
    public ArrayList<GreatManEntity.Skill> talents;
    /**
     * Plays the flash requests; its global visible rect is the origin for their start coordinates.
     */
    public AnimationLayerFrameLayout animationLayer;
    public LinearLayout thirdGroup;
    public TextView titleView;

    public static final int DEFAULT_INDEX  = 0;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle filters) {
        // Re-enabled first because the use button disabled the layout before the request was sent.
        // Results of any other type change nothing else.
        enableLayout();
        if (result instanceof CreatedManEntity) {
            final CreatedManEntity createdManEntity = (CreatedManEntity) result;
            handleEntityMessage(createdManEntity);
            if(createdManEntity.getSuccess()) {
                // Only a successful reply leads on: the new person's id goes to the controller to
                // load their profile.
                controller.loadPersonProfile(createdManEntity.getPersonId(), false, false, true);
            }
        }
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;
        this.firstNameField = view.findViewById(R.id.first_name);
        this.firstNameField.setOnClickListener(this);
        this.lastNameField = view.findViewById(R.id.last_name);
        this.lastNameField.setOnClickListener(this);
        this.greatManImage = view.findViewById(R.id.great_man);
        this.greatManImage.setOnClickListener(this);
        this.changeButton = view.findViewById(R.id.change);
        this.changeButton.setOnClickListener(this);
        this.ageView = view.findViewById(R.id.age);

        governorRadio = view.findViewById(R.id.governor_radio_btn);
        // Checked here to agree with the default selectedRole of 1; the general radio starts
        // unchecked.
        governorRadio.setChecked(true);
        governorOption = view.findViewById(R.id.governor);
        governorOption.setOnClickListener(this);
        governorLevel = view.findViewById(R.id.governor_level);

        generalRadio = view.findViewById(R.id.general_radio_btn);
        generalOption = view.findViewById(R.id.general);
        generalOption.setOnClickListener(this);
        generalLevel = view.findViewById(R.id.general_level);

        talentFirst = view.findViewById(R.id.talent_first);
        talentFirst.setOnClickListener(this);
        talentSecond = view.findViewById(R.id.talent_second);
        talentSecond.setOnClickListener(this);
        talentThird = view.findViewById(R.id.talent_third);
        talentThird.setOnClickListener(this);
        talentFourth = view.findViewById(R.id.talent_fourth);
        talentFourth.setOnClickListener(this);

        // Filled with nulls so the list has exactly getTalentCount slots. showTalentSelector
        // replaces a slot with set, which needs that slot to exist.
        talents = new ArrayList<>(getTalentCount());
        for (int i = 0; i < getTalentCount(); i++) {
            talents.add(null);
        }

        final IOButton button = view.findViewById(R.id.use_button);
        button.setOnClickListener(this);
        animationLayer = view.findViewById(R.id.animation_layer);
        thirdGroup = view.findViewById(R.id.third_group);
        titleView = view.findViewById(R.id.title_three);
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_great_man_layout;
    }

    /**
     * initUi wires four talent views and startCreateAnimation reads indices 0 to 3, so both rely
     * on this value being 4.
     */
    public int getTalentCount() {
        return 4;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void refreshContent() {
        // The age and level come from the model; both role views show the same level.
        ageView.setText(String.valueOf(model.getAge()));
        governorLevel.setText(String.valueOf(model.getLevel()));
        generalLevel.setText(String.valueOf(model.getLevel()));
        String title = getString(R.string.create_great_man_third_step_param);
        // The step title string is formatted with the talent count, here 4.
        titleView.setText(LocaleHelper.format(title, getTalentCount()));
    }

    // Highlights every missing choice; the great man is created only when nothing is missing.
    public void startCreateAnimation() {
        // Global rect of the animation layer. Subtracting its left and top from a target's global
        // rect gives the target's position inside the layer. Example: a name field at global left
        // 140, top 600, with the layer at 20, 100, gives startX 120 and startY 500.
        Rect sample = new Rect();
        this.animationLayer.getGlobalVisibleRect(sample);
        // Set by any check below that queues a flash. It decides between playing the flashes and
        // sending the create request.
        boolean animStarted = false;
        if(avatarComponent == null) {
            animStarted = true;
            Rect container = new Rect();
            this.greatManImage.getGlobalVisibleRect(container);
            AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
            // endX and endY receive the view's width and height, while startX and startY receive
            // its offset inside the layer.
            request.endX = greatManImage.getWidth();
            request.endY = greatManImage.getHeight();
            float x_rise = container.left - sample.left;
            float y_rise = container.top - sample.top;
            request.startX = x_rise;
            request.startY = y_rise;


            // Flashes are only queued here; nothing plays until playNext is called after all
            // checks.
            PendingLayer animation = new PendingLayer(request, null, -1);
            this.animationLayer.pendingLayers.add(animation);
        }

        if(firstNameComponent == null) {
            animStarted = true;
            Rect container = new Rect();
            this.firstNameField.getGlobalVisibleRect(container);
            AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
            request.endX = firstNameField.getWidth();
            request.endY = firstNameField.getHeight();
            float x_rise = container.left - sample.left;
            float y_rise = container.top - sample.top;
            request.startX = x_rise;
            request.startY = y_rise;


            PendingLayer animation = new PendingLayer(request, null, -1);
            this.animationLayer.pendingLayers.add(animation);
        }

        if(lastNameComponent == null) {
            animStarted = true;
            Rect container = new Rect();
            this.lastNameField.getGlobalVisibleRect(container);
            AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
            request.endX = lastNameField.getWidth();
            request.endY = lastNameField.getHeight();
            float x_rise = container.left - sample.left;
            float y_rise = container.top - sample.top;
            request.startX = x_rise;
            request.startY = y_rise;


            PendingLayer animation = new PendingLayer(request, null, -1);
            this.animationLayer.pendingLayers.add(animation);
        }

        // Stays true only when every talent slot is still null.
        boolean noSkills = true;
        for (GreatManEntity.Skill talent : talents) {
            if(talent != null) {
                noSkills = false;
                break;
            }
        }

        // With no talent picked at all, the whole talent group flashes once instead of four
        // separate slots.
        if(noSkills) {
            animStarted = true;
            Rect container = new Rect();
            this.thirdGroup.getGlobalVisibleRect(container);
            AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
            request.endX = thirdGroup.getWidth();
            request.endY = thirdGroup.getHeight();
            float x_rise = container.left - sample.left;
            float y_rise = container.top - sample.top;
            request.startX = x_rise;
            request.startY = y_rise;


            PendingLayer animation = new PendingLayer(request, null, -1);
            this.animationLayer.pendingLayers.add(animation);
        } else {
            if(talents.get(0) == null) {
                animStarted = true;
                Rect container = new Rect();
                this.talentFirst.getGlobalVisibleRect(container);
                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
                request.endX = talentFirst.getWidth();
                request.endY = talentFirst.getHeight();
                float x_rise = container.left - sample.left;
                float y_rise = container.top - sample.top;
                request.startX = x_rise;
                request.startY = y_rise;


                PendingLayer animation = new PendingLayer(request, null, -1);
                this.animationLayer.pendingLayers.add(animation);
            }

            if(talents.get(1) == null) {
                animStarted = true;
                Rect container = new Rect();
                this.talentSecond.getGlobalVisibleRect(container);
                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
                request.endX = talentSecond.getWidth();
                request.endY = talentSecond.getHeight();
                float x_rise = container.left - sample.left;
                float y_rise = container.top - sample.top;
                request.startX = x_rise;
                request.startY = y_rise;


                PendingLayer animation = new PendingLayer(request, null, -1);
                this.animationLayer.pendingLayers.add(animation);
            }

            if(talents.get(2) == null) {
                animStarted = true;
                Rect container = new Rect();
                this.talentThird.getGlobalVisibleRect(container);
                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
                request.endX = talentThird.getWidth();
                request.endY = talentThird.getHeight();
                float x_rise = container.left - sample.left;
                float y_rise = container.top - sample.top;
                request.startX = x_rise;
                request.startY = y_rise;


                PendingLayer animation = new PendingLayer(request, null, -1);
                this.animationLayer.pendingLayers.add(animation);
            }

            if(talents.get(3) == null) {
                animStarted = true;
                Rect container = new Rect();
                this.talentFourth.getGlobalVisibleRect(container);
                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.build_glow_row);
                request.endX = talentFourth.getWidth();
                request.endY = talentFourth.getHeight();
                float x_rise = container.left - sample.left;
                float y_rise = container.top - sample.top;
                request.startX = x_rise;
                request.startY = y_rise;


                PendingLayer animation = new PendingLayer(request, null, -1);
                this.animationLayer.pendingLayers.add(animation);
            }
        }

        // The task's run passes the same task back to playNext on this layer.
        if(animStarted) {
            final AnimationStartTask task = new AnimationStartTask(this);
            this.animationLayer.playNext(task, 0L);
        }

        // Reached only when the avatar, both names and all four talents are set, so none of the
        // getId calls below sees a null.
        if(!animStarted) {
            PersonProfileLoader controller = this.controller;
            // The forwarder wraps the controller and its callback to take the service's reply.
            AsyncServiceFactory.createAsyncService(CreateGreatManAsyncService.class,
                new PersonProfileForwarder(controller, controller.callback))
                .createGreatMan(avatarComponent.getId(), genderIndex, selectedRole,
                talents.get(0).getId(),
                 talents.get(1).getId(),
                 talents.get(2).getId(),
                 talents.get(3).getId(),
                 firstNameComponent.getId(),
                 lastNameComponent.getId());
        } else {
            // Gives control back so the user can fill in the flashed choices; when creating, the
            // layout stays disabled until onResult.
            enableLayout();
        }
    }

    public final GreatManEntity.GenderInfo currentGenderInfo() {
        if(genderIndex == 0 ) {
            return model.getMaleInfo();
        } else {
            return model.getFemaleInfo();
        }
    }

    /**
     * Shown when the reply lacks the avatar sets, so the picker cannot open.
     */
    public void showDataError() {
        showErrorDialogNoAction(getStringRes(R.string.error));
    }

    /**
     * Lists the first or last names of the current gender in a NamePickerFragment. The picked
     * component and its name go into the matching field.
     */
    public final void showNameSelector(final boolean isfirstName) {
        GreatManEntity.GenderInfo info = currentGenderInfo();
        final GreatManEntity.PersonalityComponent[] options;
        if(isfirstName) {
            options = info.getFirstName();
        } else {
            options = info.getLastName();
        }
        String title;
        if(isfirstName) {
            title = getString(R.string.first_name);
        } else {
            title = getString(R.string.last_name);
        }
        Bundle bundle = BundleFactory.newArgs("positive_bnt_txt_id", R.string.temple_selected, "positive_bnt", true);
        bundle.putString("title_txt", title);
        bundle.putInt("layout_r_id_scrollable", R.layout.select_name_great_man);
        NamePickerFragment dialog = AppUtils.createDialogFragment(NamePickerFragment.class, bundle);
        Objects.requireNonNull(dialog);

        // Names are copied in array order, so a returned position indexes straight into options. A
        // null array gives an empty list.
        if(options != null) {
            dialog.displayedNames = new String[options.length];
            int i = 0;
            for (GreatManEntity.PersonalityComponent option : options) {
                dialog.displayedNames[i] = option.getName();
                ++i;
            }
        } else {
            dialog.displayedNames = new String[0];
        }


        dialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle result, int buttonId) {
                // A pick is applied only for button id 111 with a non-empty option list.
                // selected_item defaults to 0 when absent, which takes the first name.
                if (buttonId == 111 && options != null && options.length > 0) {
                    int index = result.getInt("selected_item", 0);
                    GreatManEntity.PersonalityComponent option = options[index];
                    if(isfirstName) {
                        firstNameComponent = option;
                        firstNameField.setText(option.getName());
                    } else {
                        lastNameComponent = option;
                        lastNameField.setText(option.getName());
                    }
                }
            }
        };
        dialog.show(getChildFragmentManager(), "NameSelectDialog");
    }

    /**
     * Keeps skills not held by any slot, plus the one held by the slot being edited so it stays
     * selectable. Example: slots [A, B, null, null], editing slot 0 (A) over [A, B, C], returns
     * [A, C]. Membership uses equals, so null slots exclude nothing.
     */
    public static ArrayList<GreatManEntity.Skill> filterSkills(GreatManEntity.Skill[] skills, ArrayList<GreatManEntity.Skill> currentTalents,
                                              GreatManEntity.Skill selectedSkill) {
        ArrayList<GreatManEntity.Skill> toReturn = new ArrayList<>();
        for (GreatManEntity.Skill skill : skills) {
            if(!currentTalents.contains(skill) || (selectedSkill != null && selectedSkill.equals(skill))) {
                toReturn.add(skill);
            }
        }
        return toReturn;
    }

    /**
     * Builds governor and general lists filtered against the current talents and shows them in a
     * SkillSelectFragment. On confirmation it stores the chosen skill in the slot and its icon in
     * the view.
     */
    public void showTalentSelector(final ImageView talentView, final int index) {
        // The slot's current skill may be null; it is kept through filtering and handed to the
        // dialog as the preselection.
        GreatManEntity.Skill selectedSkill = talents.get(index);
        ArrayList<GreatManEntity.Skill> governorSkills = filterSkills(model.getGovernorSkills(), talents, selectedSkill);
        ArrayList<GreatManEntity.Skill> generalSkills = filterSkills(model.getGeneralSkills(), talents, selectedSkill);

        Bundle bundle = BundleFactory.newArgs("positive_bnt_txt_id", R.string.attack_general_choose, "positive_bnt", true);
        bundle.putInt("title_txt_id", R.string.choose_talent);
        bundle.putInt("layout_r_id_scrollable", R.layout.select_gp_talent);

        SkillSelectFragment dialog = AppUtils.createDialogFragment(SkillSelectFragment.class, bundle);
        dialog.selectedSkill = selectedSkill;
        dialog.generalSkills = generalSkills;
        // The dialog's skills field carries the governor list, the one its first tab shows.
        dialog.skills = governorSkills;
        dialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle result, int buttonId) {
                // The result has no result_avatar when nothing was selected; the slot is then left
                // unchanged.
                if(buttonId == 111 && result.containsKey("result_avatar")) {

                    GreatManEntity.Skill selected = (GreatManEntity.Skill) result.getSerializable("result_avatar");
                    talents.set(index, selected);
                    // The icon is looked up by the skill's id as text, the same way the skill list
                    // rows do it.
                    Drawable iconDrawable= BitmapUtils.getSkillDrawable(String.valueOf(selected.getId()), true,
                        getContext());
                    talentView.setImageDrawable(iconDrawable);
                }
            }
        };

        dialog.show(getChildFragmentManager(), "ChooseGPTalent");
    }

    @Override
    public String getTitle() {
        return getString(R.string.create_great_man_title);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_name:
                showNameSelector(true);
                break;
            case R.id.last_name:
                showNameSelector(false);
                break;
            case R.id.great_man:
            case R.id.change:
                // Without the model or either gender's info the avatar picker can't be filled. An
                // error dialog shows and the layout is re-enabled instead.
                if(model == null || model.getMaleInfo() == null || model.getFemaleInfo() == null) {
                    showDataError();
                    enableLayout();
                    break;
                }
                GreatManEntity.PersonalityComponent[] maleAvatars = model.getMaleInfo().getImages();
                GreatManEntity.PersonalityComponent[] femaleAvatars = model.getFemaleInfo().getImages();
                GreatManEntity.PersonalityComponent selected = avatarComponent;
                int gender = genderIndex;

                Bundle bundle = BundleFactory.newArgs("positive_bnt_txt_id", R.string.temple_selected, "positive_bnt", true);
                bundle.putInt("title_txt_id", R.string.choose_avatar);
                bundle.putInt("layout_r_id_scrollable", R.layout.select_greateman_avatar);

                AvatarSelectFragment dialog = AppUtils.createDialogFragment(AvatarSelectFragment.class, bundle);
                // Both avatar sets, the current pick and the gender are handed over so the dialog
                // can show either gender. AvatarResultListener takes the result.
                dialog.femaleAvatars = femaleAvatars;
                dialog.maleAvatars = maleAvatars;
                dialog.selectedAvatar = selected;
                dialog.gender = gender;
                dialog.listener = new AvatarResultListener(this);
                dialog.show(getChildFragmentManager(), "SelectGreatPersonAvatar");
                break;
            case R.id.governor:
                generalRadio.setChecked(false);
                governorRadio.setChecked(true);
                // Only the radio buttons and selectedRole change; the level views show the same
                // value for both roles.
                selectedRole = 1;
                break;
            case R.id.talent_first:
                showTalentSelector(talentFirst, 0);
                break;
            case R.id.talent_second:
                showTalentSelector(talentSecond, 1);
                break;
            case R.id.talent_third:
                showTalentSelector(talentThird, 2);
                break;
            case R.id.talent_fourth:
                showTalentSelector(talentFourth, 3);
                break;
            case R.id.general:
                generalRadio.setChecked(true);
                governorRadio.setChecked(false);
                selectedRole = 2;
                break;
            // Disables the layout before checking. startCreateAnimation re-enables it when
            // something is missing; otherwise it stays disabled until onResult.
            case R.id.use_button:
                disableLayout();
                startCreateAnimation();


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assigned before super.onCreateView so the footer layout is already set during that call.
        baseFooterLayout = R.layout.create_great_man_layout_footer;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
