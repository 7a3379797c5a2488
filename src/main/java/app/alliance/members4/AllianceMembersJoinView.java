/*
 * Alliance member list that adds a join or apply button to the footer when viewing another
 * alliance, and plugs into a tab host through TabContent. Join sends a request through
 * FAllianceMembersAsyncService. Apply loads an application form and opens
 * AllianceApplicationFragment. onResult intercepts results with method tag "2445": on success it
 * closes this view and loads the alliance home screen, and on failure it shows the entity's
 * message. All other results go to the superclass. The controller is cast to MembersProfileScreen
 * throughout, so it must be one.
 */
package app.alliance.members4;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.Arrays;

import alliance.application.AllianceApplicationFragment;
import app.alliance.members2.MembersForwardCallback;
import app.alliance.members2.MembersProfileScreen;
import app.ui.controller.ViewController;
import alliance.home.ui.AllianceHomeScreen;
import tabs.BaseTabFragment;
import tabs.TabContent;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;
import org.pelrirel.android.v6.mvcfork.service.FAllianceMembersAsyncService;

public class AllianceMembersJoinView extends AllianceMembersView implements TabContent<Serializable, ViewController> {

    /**
     * The tab host this list sits in, when shown as a tab.
     */
    public BaseTabFragment.TabCallback tabCallback;

    @Override
    public void initUi(View view) {
        // Registered after super.initUi, so the base setup runs first.
        super.initUi(view);
        ((MembersProfileScreen) controller).updateListener = this;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // No button is added for the viewer's own alliance.
        if (!((AllianceMembersEntity) model).isMyAlliance()) {
            IOButton button = null;
            // Button ids: 100 = join, 101 = apply
            if (((AllianceMembersEntity) model).canJoinAlliance()) {
                button = new IOButton(getActivity());
                button.setText(R.string.join_title);
                button.setId(100);
                button.setOnClickListener(this);
            } else if (((AllianceMembersEntity) model).canApplyToAlliance()) {
                button = new IOButton(getActivity());
                button.setText(R.string.apply_in_alliance);
                button.setId(101);
                button.setOnClickListener(this);
            }
            if (button != null) {
                // The footer then holds exactly this one button.
                footer.setViews(Arrays.asList((View) button));
                showFooter();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 100: {
                playSoundFx();
                MembersProfileScreen screen = (MembersProfileScreen) controller;
                int allianceId = ((AllianceMembersEntity) model).getAllianceId();
                // The join request carries only the alliance id from the model;
                // MembersForwardCallback receives the screen and its callback.
                AsyncServiceFactory.createAsyncService(FAllianceMembersAsyncService.class,
                        new MembersForwardCallback(screen, screen.callback)).joinAlliance(allianceId);
                break;
            }
            case 101: {
                playSoundFx();
                MembersProfileScreen screen = (MembersProfileScreen) controller;
                int allianceId = ((AllianceMembersEntity) model).getAllianceId();
                // The loaded form goes to a callback that targets AllianceApplicationFragment,
                // rather than back to this view.
                AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class,
                        new AsyncServiceCallbackForView(screen.callback, AllianceApplicationFragment.class))
                        .loadApplyForm(allianceId);
                break;
            }
            default:
                // Every other id, including member rows, falls through to the base list's
                // handling.
                super.onClick(view);
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(
            Object targetTag, Bundle requestData) {
        // The dialog is dismissed and loading stopped for every result, including results later
        // passed to super.
        dismissPrevDialog();
        stopLoading();
        boolean handle = false;
        boolean success = false;
        if (targetTag != null) {
            if (targetTag instanceof RequestResultEntity) {
                RequestResultEntity entity = (RequestResultEntity) targetTag;
                String tag = entity.getMethod();
                // Only one method tag is handled here; any other tag leaves handle false.
                switch (tag) {
                    case "2445":
                        handle = true;
                        success = entity.getSuccess();
                        break;
                }
                if (handle) {
                    if (success) {
                        // This view is closed before the alliance home is requested, and that
                        // result targets AllianceHomeScreen.
                        closeCurrentView();
                        AsyncServiceFactory.createAsyncService(
                                AllianceHomeAsyncService.class,
                                new AsyncServiceCallbackForView(
                                        ((MembersProfileScreen) controller).callback,
                                        AllianceHomeScreen.class))
                                .loadAlliance();
                    } else {
                        handleEntityMessage(entity);
                    }
                }
            }
        }
        // Null results, other types and unhandled tags all reach the superclass.
        if (!handle) {
            super.onResult(targetTag, requestData);
        }
    }

    @Override
    public void attachView(View view) {
        // When shown as a tab, the view is initialised here through initUiOnce instead of through
        // normal creation.
        initUiOnce(view);
    }

    @Override
    public void setModel(Serializable model, Bundle params) {
        // Params are set before updateModel so the update sees them.
        this.params = params;
        updateModel(model);
    }

    @Override
    public void setTabCallback(BaseTabFragment.TabCallback listener) {
        this.tabCallback = listener;
    }

    /**
     * Nothing is prepared when switching tabs.
     */
    @Override
    public void onPrepareTab(Bundle params, TabContent<? extends Serializable, ? extends ViewController> targetTab) {
    }
}
