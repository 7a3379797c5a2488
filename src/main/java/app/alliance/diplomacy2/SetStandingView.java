/*
 * Shows one alliance's name, avatar, member count, points, military points and current diplomatic
 * relation, and lets the player pick a new relation. refreshContent fills the widgets from the
 * model and wires up the name link and the action button; the button opens a picker whose choice
 * SetStandingChoiceListener sends to a service. Results arriving in onResult open either a
 * confirmation dialog handled by RelationsDialogListener or an alliance ranking dialog, and each
 * dialog gets a dismiss listener that calls onDialogDismissed. initUi must run before
 * refreshContent, which writes to the widgets initUi looks up.
 */
package app.alliance.diplomacy2;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.NumberPickerDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import alliance.diplomacy.AllianceDiplomacySubPage;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.ranking.AllianceRankingDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;

public class SetStandingView extends AbstractView<SetStandingEntity, AllianceDiplomacySubPage> implements HoldingsController.HoldingListener {

    public TextView allianceNameView;
    public URLImageView avatarView;
    public TextView membersView;
    public TextView pointsView;
    public TextView militaryPointsView;
    public TextView relationsView;
    /**
     * Opens the relation picker; its click handler is set anew on each refreshContent.
     */
    public Button actionButton;

    @Override
    public String getTitle() {
        return getStringRes(R.string.set_standing);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_set_standing;
    }

    @Override
    public <T extends Serializable, V extends ViewController> void onResult(Object data, Bundle arguments) {
        detachLoader();
        BaseEntity baseEntity = (BaseEntity) data;
        handleEntityMessage(baseEntity);

        // A blocking message, already shown by handleEntityMessage, stops either dialog from
        // opening.
        if (!hasBlockingMessage(baseEntity)) {
            if (data instanceof SetStandingEntity) {
                // The entity's confirmation text is shown in an info dialog whose buttons
                // RelationsDialogListener handles.
                ButtonDialog buttonDialog = AppUtils.newInfoMessageDialog(((SetStandingEntity) data).getConfirmMessage(), (new RelationsDialogListener(this)));
                buttonDialog.dismissListeners.add(new SetStandingDialogDismissListener(this));
                buttonDialog.show(getFragmentManager(), "SetStandingView");
            } else if (data instanceof RankingAlliancesDialogEntity) {
                RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) data;
                RankingHostView controller = AppUtils.createDialogController(AllianceRankingDialog.class);
                // The hosting activity must implement ViewController.Callback, or this cast throws
                // ClassCastException.
                controller.callback = (ViewController.Callback) getActivity();
                BaseLoadingDialog dialog = AppUtils.createModelFragment(AllianceRankingDialog.class, entity, controller, arguments, null);
                dialog.dismissListeners.add(new PlayerDialogDismissListener(this));
                dialog.show(getFragmentManager(), "playerDialog");
            }
        }
    }

    @Override
    public void initUi(View rootView) {
        // Registers this view as the controller's updateListener; the listeners built later reach
        // the controller through this view.
        controller.updateListener = this;

        allianceNameView = rootView.findViewById(R.id.set_standing_alliance_name);
        avatarView = rootView.findViewById(R.id.set_standing_avatar);
        membersView = rootView.findViewById(R.id.set_standing_members);
        pointsView = rootView.findViewById(R.id.set_standing_points);
        militaryPointsView = rootView.findViewById(R.id.set_standing_military_points);
        relationsView = rootView.findViewById(R.id.set_standing_relations);
        actionButton = rootView.findViewById(R.id.set_standing_button);

    }

    @Override
    public void refreshContent() {
        // A type-one message closes the view and leaves the widgets untouched.
        if (hasTypeOneMessage(model)) {
            dismissView();
            return;
        }
        String name = model.getName();
        allianceNameView.setText(name);
        final int allianceId = model.getId();

        // Only a positive id makes the name an underlined link to the alliance; with 0 or less it
        // stays plain text with no click handler.
        if (allianceId > 0) {
            allianceNameView.setPaintFlags(allianceNameView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            allianceNameView.setOnClickListener(new SetStandingAllianceClickListener(this, allianceId));
        }

        String avatar = model.getAvatar();
        getActivity();
        avatarView.loadUrl(avatar, -1, -1);
        // Each stat line is a localized format string filled with one int through setStatText.
        setStatText(R.string.set_standing_members, model.getMembers(), membersView);
        setStatText(R.string.set_standing_points, model.getPoints(), pointsView);
        setStatText(R.string.set_standing_military_points, model.getMilitaryPoints(), militaryPointsView);
        int currentRelationType = model.getCurrentDiplomaticRelationType();
        // The same relation type picks both the label and its colour, so the two always match.
        String relationsTypeName = ViewUtils.getAllianceRelationName(currentRelationType, getActivity());
        int relationsTypeTextColor = ViewUtils.getAllianceRelationColor(currentRelationType, getActivity());
        relationsView.setText(relationsTypeName);
        relationsView.setTextColor(relationsTypeTextColor);

        // The handler reads the id and relation from the model when tapped, so it uses the model
        // current at that moment rather than values captured here.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSoundFx();
                int allianceId = model.getId();
                int currentRelation = model.getCurrentDiplomaticRelationType();
                String relationName = ViewUtils.getAllianceRelationName(currentRelation, getActivity());

                // Picker entries cover relation types 0 to 4, with value i stored at index i, so
                // the array index equals the relation; maxRelation 5 gives five entries.
                final int maxRelation = 5;
                PickerDialogValue[] values = new PickerDialogValue[maxRelation];
                for (int i = 0; i < maxRelation; i++) {
                    String title = ViewUtils.getAllianceRelationName(i, getActivity());
                    values[i] = new PickerDialogValue(title, i);
                }

                // The picker opens on the current relation and uses its name as the title; for
                // example, relation 2 preselects the entry with value 2.
                NumberPickerDialog numberPickerDialog = AppUtils.showPickerDialog(relationName, R.string.alliance_diplomacy_set, values, currentRelation, new SetStandingChoiceListener(SetStandingView.this, allianceId));
                numberPickerDialog.dismissListeners.add(new SetStandingDismissListener(SetStandingView.this));
                numberPickerDialog.show(getFragmentManager(), "AllianceDiplomacy");
            }
        });

    }

    /**
     * Looks up the string resource, formats it with the value through LocaleHelper, and writes the
     * result to the given view.
     */
    public final void setStatText(int textResId, int value, TextView statTextView) {
        String formattedText = LocaleHelper.format(getStringRes(textResId), value);
        statTextView.setText(formattedText);
    }
}
