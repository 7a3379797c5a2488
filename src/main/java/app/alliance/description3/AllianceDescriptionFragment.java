/*
 * Shows an alliance's profile (name, points, military points, avatar, HTML description and
 * open/closed acceptance state) and builds the footer actions and edit controls from two inputs:
 * the model's rights and report flags, and whether the view is read-only. refreshContent redraws
 * everything from the model, onClick starts async service calls whose callbacks are bound to the
 * controller, and onResult applies the outcome of an acceptance change. Two indices carry the
 * acceptance state across these calls. The picker dialog writes pendingAcceptanceIndex, a request
 * is sent only when it differs from currentAcceptanceIndex, and onResult either commits the
 * pending value or resets it to -1.
 */
package app.alliance.description3;

import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.alliance.description2.AllianceDescriptionController;
import app.alliance.description2.DescriptionDetailCallback;
import app.alliance.description2.DescriptionEditCallback;
import app.alliance.description2.DescriptionEntityCallback;
import app.alliance.description2.TypedResultCallback;
import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.ViewUtils;
import tabs.BaseTabFragment;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.AllianceDescriptionAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceDescriptionFragment extends
        BaseTabFragment<AllianceDescriptionEntity, AllianceDescriptionController>
        implements HoldingsController.HoldingListener, OnClickListener {

    public TextView nameView;
    public TextView pointsView;
    public TextView militaryPointsView;
    public URLImageView avatarView;
    public TextView descriptionView;
    public TextView typeView;
    public TwoColumnsLayout actionsLayout;
    public ImageButton editButton;
    public ImageButton removeAvatarButton;
    public ImageButton changeAvatarButton;
    public EditText typeEditText;
    /**
     * When true, the screen acts as a viewer's page, offering report and diplomacy actions instead
     * of edit controls; this class leaves it false and the guest subclass sets it in initUi.
     */
    public boolean isReadOnly;

    /**
     * Committed acceptance state, with 0 for open and 1 for closed; set from the model in
     * refreshContent and after a successful change in onResult.
     */
    public int currentAcceptanceIndex;
    /**
     * Index picked in the dialog that is waiting for server confirmation; -1 means no pick is
     * waiting.
     */
    public int pendingAcceptanceIndex;

    /**
     * With autoLoad false, shouldShowBackground returns true, and applyParams requests the
     * description itself instead.
     */
    public AllianceDescriptionFragment() {
        autoLoad = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_description_fork;
    }

    @Override
    public void initUi(View view) {
        avatarView = (URLImageView) view
                .findViewById(R.id.alliance_description_avatar);
        descriptionView = (TextView) view
                .findViewById(R.id.alliance_description_text);
        // The footer container is built in code rather than taken from the layout; refreshContent
        // fills it and hands it to setFooterView.
        actionsLayout = new TwoColumnsLayout(getActivity(), null);
        nameView = (TextView) view.findViewById(R.id.alliance_name);
        pointsView = (TextView) view.findViewById(R.id.alliance_points);
        militaryPointsView = (TextView) view
                .findViewById(R.id.alliance_military_points);
        typeEditText = (EditText) view.findViewById(R.id.alliance_type_et);
        typeView = (TextView) view.findViewById(R.id.alliance_type);
        editButton = (ImageButton) view.findViewById(R.id.edit_btn);
        controller.updateListener = this;
        // Starts with no pending acceptance change, so the first picker selection is the only
        // thing that can set one.
        pendingAcceptanceIndex = -1;
        removeAvatarButton = (ImageButton) view.findViewById(R.id.remove_avatar_btn);
        removeAvatarButton.setOnClickListener(this);
        changeAvatarButton = (ImageButton) view.findViewById(R.id.change_avatar_btn);
        changeAvatarButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        String url = model.getAvatarUrl();
        // The avatar is loaded only for a non-null, non-empty URL; otherwise avatarView keeps
        // whatever it already showed.
        if (url != null && !url.equals("")) {
            getActivity();
            avatarView.loadUrl(url, -1, -1);
        }

        Spanned htmlText = ViewUtils.parseCustomHtml(model.getDescription());
        descriptionView.setText(htmlText);

        boolean hasRights = model.hasRights();
        // Footer cases: an owner in an editable view whose description is not banned gets one
        // update button. A read-only viewer gets a report button while the avatar or the
        // description is still unreported, plus a diplomacy button if it has rights. A read-only
        // viewer without rights gets an "already reported" note once both are reported. Every
        // other case hides the footer.
        if (hasRights || isReadOnly) {
            List<View> views = new ArrayList<>();
            if ((!isReadOnly && hasRights && !model.isDescriptionBanned())
                    || (isReadOnly && (!model.isAvatarReported() || !model.isDescriptionReported()))) {
                IOButton allianceReportBtn = new IOButton(getActivity());
                // Read-only viewers always see the report-abuse label, even with rights; the
                // update label needs rights in an editable view.
                String text = hasRights && !isReadOnly ?
                        getStringRes(R.string.alliance_description_update) :
                        getStringRes(R.string.alliance_description_report_abuse);
                allianceReportBtn.setText(text);
                OnClickListener clickListener = new ReportDescriptionClickListener(this, hasRights);
                allianceReportBtn.setOnClickListener(clickListener);
                views.add(allianceReportBtn);
            }
            if (isReadOnly && hasRights) {
                IOButton setDiplomaticBtn = new IOButton(getActivity());
                setDiplomaticBtn.setText(R.string.alliance_description_diplomacy);
                final OnClickListener clickListener = new SetStandingClickListener(this);
                setDiplomaticBtn.setOnClickListener(clickListener);
                views.add(setDiplomaticBtn);
            }
            if (views.size() > 0) {
                actionsLayout.setViews(views);
                setFooterView(actionsLayout);
                showFooter();
            } else if (!hasRights && isReadOnly && model.isAvatarReported() && model.isDescriptionReported()) {
                TextView infoTextView = new TextView(getActivity());
                infoTextView.setText(getStringRes(R.string.alliance_description_already_reported));
                infoTextView.setGravity(Gravity.CENTER);
                views.add(infoTextView);
                actionsLayout.setViews(views);
                setFooterView(actionsLayout);
                showFooter();
            } else {
                hideFooter();
            }
        } else {
            hideFooter();
        }

        // Edit controls need the same three conditions as the update button. Otherwise all of them
        // are hidden and the avatar's click listener is cleared, so tapping the avatar starts
        // nothing.
        if (model.hasRights() && !isReadOnly && !model.isDescriptionBanned()) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(this);
            // The remove button appears only when the model reports an avatar; the change button
            // appears whenever editing is allowed.
            if (model.hasAvatar()) {
                removeAvatarButton.setVisibility(View.VISIBLE);
            } else {
                removeAvatarButton.setVisibility(View.GONE);
            }
            changeAvatarButton.setVisibility(View.VISIBLE);
            avatarView.setOnClickListener(this);
        } else {
            editButton.setVisibility(View.GONE);
            removeAvatarButton.setVisibility(View.GONE);
            changeAvatarButton.setVisibility(View.GONE);
            avatarView.setOnClickListener(null);
        }

        nameView.setText(model.getName());
        // Points are boxed as Long to go through NumberUtils.formatObject.
        pointsView.setText(NumberUtils.formatObject(Long.valueOf(model.getPoints())));
        militaryPointsView.setText(NumberUtils.formatObject(Long.valueOf(model.getMilitaryPoints())));
        // updateAcceptanceViews and the index assignment below both read isAllianceOpenForMembers,
        // so the label and the index agree after every refresh.
        updateAcceptanceViews();
        // 0 = open, 1 = closed (same order as the selection dialog items)
        currentAcceptanceIndex = model.isAllianceOpenForMembers() ? 0 : 1;
    }

    /**
     * Shows a tappable EditText that opens the picker when the acceptance state may be changed,
     * and a plain label otherwise; both show the getType text. It is called from refreshContent
     * and again after a successful change.
     */
    public final void updateAcceptanceViews() {
        if (model.canChangeAcceptanceState()) {
            typeEditText.setVisibility(View.VISIBLE);
            typeView.setVisibility(View.GONE);
            typeEditText.setOnClickListener(this);
            typeEditText.setText(getType());

        } else {
            typeEditText.setVisibility(View.GONE);
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(getType());
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.my_alliance_administration);
    }

    public final String getType() {
        return model.isAllianceOpenForMembers() ? getStringRes(R.string.alliance_status_open) : getStringRes(R.string.alliance_status_close);
    }

    /**
     * The description is fetched here only for non-read-only views, through a
     * DescriptionEntityCallback built from the controller and its callback.
     */
    @Override
    public void applyParams(Bundle parameters) {
        super.applyParams(parameters);
        if (!isReadOnly) {
            AsyncServiceFactory.createAsyncService(
                    AllianceDescriptionAsyncService.class,
                    new DescriptionEntityCallback(controller, controller.callback))
                    .loadAllianceDescrption();
        }
    }

    /**
     * True for this class and false for the guest subclass, whose constructor sets autoLoad.
     */
    @Override
    public boolean shouldShowBackground() {
        return !this.autoLoad;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_btn:
                playSoundFx();
                // Rights and read-only state are checked again at click time before the editor
                // opens.
                if (model.hasRights() && !isReadOnly) {
                    controller.openDescriptionEdit();
                }
                break;
            // Tapping the avatar image does the same as the change button. The layout is disabled
            // before the avatar list is requested.
            case R.id.change_avatar_btn:
            case R.id.alliance_description_avatar:
                disableLayout();
                AsyncServiceFactory.createAsyncService(
                        ProfileAsyncService.class,
                        new TypedResultCallback(controller, controller.callback))
                        .loadAvatars(101);
                break;
            case R.id.remove_avatar_btn:
                // DescriptionDetailCallback also receives this fragment's params, unlike the other
                // callbacks here.
                disableLayout();
                AsyncServiceFactory.createAsyncService(
                        ProfileAsyncService.class,
                        new DescriptionDetailCallback(controller, controller.callback, params)
                ).removeAvatarAlliance(true);
                break;
            case R.id.alliance_type_et:
                // The EditText serves only as a tap target, so the keyboard is hidden and the
                // layout re-enabled before the picker opens.
                hideKeyboard(view);
                enableLayout();

                // Item order must stay open, then closed, so that dialog indices match
                // currentAcceptanceIndex.
                String[] acceptanceTypes = {getStringRes(R.string.alliance_status_open), getStringRes(R.string.alliance_status_close)};
                int selectedIndex = currentAcceptanceIndex;
                final String tag = "AllianceSelectTypeDialog";

                Bundle bundle = BundleFactory.createBundle("positive_bnt_txt_id", R.string.done, "positive_bnt", true);
                bundle.putInt("title_txt_id", R.string.spy_report_type);
                bundle.putInt("layout_r_id", R.layout.alliance_select_type_dialog);
                SelectionPickerDialog selectionPickerDialog =
                        AppUtils.createDialogFragment(SelectionPickerDialog.class, bundle);
                selectionPickerDialog.selectedIndex = selectedIndex;
                selectionPickerDialog.items = acceptanceTypes;
                selectionPickerDialog.listener = new ButtonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonId) {
                        // 111 is the positive ("done") button
                        if (buttonId == 111 && params != null) {
                            pendingAcceptanceIndex = params.getInt("selected_index");
                            // Example: with current 0 (open), picking 1 stores pending 1 and sends
                            // the request; picking 0 stores pending 0 and sends nothing.
                            // changeAcceptanceMethod takes no argument, so only the differing pick
                            // triggers it.
                            if (currentAcceptanceIndex != pendingAcceptanceIndex) {
                                AsyncServiceFactory.createAsyncService(
                                        AllianceDescriptionAsyncService.class,
                                        new DescriptionEditCallback(controller, controller.callback))
                                        .changeAcceptanceMethod();
                            }
                        }
                    }
                };
                selectionPickerDialog.show(getChildFragmentManager(), tag);
                break;
            default:
                break;
        }
    }

    /**
     * Every RequestResultEntity has its message shown. On success the pending index becomes
     * current, index 0 sets the model to open, and the acceptance views are redrawn. On failure
     * only the pending index is cleared and the current state stays. Null and other result types
     * are ignored.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(
            Object result, Bundle params) {
        if (result != null && result instanceof RequestResultEntity) {
            RequestResultEntity entity = (RequestResultEntity) result;
            handleEntityMessage(entity);
            if (entity.getSuccess()) {
                currentAcceptanceIndex = pendingAcceptanceIndex;
                model.setAllianceOpenForMembers(currentAcceptanceIndex == 0);
                updateAcceptanceViews();
            } else {
                pendingAcceptanceIndex = -1;
            }
        }
    }

    /**
     * Always false.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }
}
