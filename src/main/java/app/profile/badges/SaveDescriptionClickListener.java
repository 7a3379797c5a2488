package app.profile.badges;

import android.os.Bundle;
import android.view.View;

import app.ui.controller.BaseController;
import app.ui.helpers.ViewUtils;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class SaveDescriptionClickListener implements View.OnClickListener {

    public final MilitaryProfileTab owner;

    public SaveDescriptionClickListener(MilitaryProfileTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time.
        String description = owner.mDescription.getText().toString();
        BaseController controller = owner.controller;
        Bundle params = owner.params;
        ((ProfileAsyncService) AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                new AsyncServiceCallbackForView(controller.callback, ProfileTabsFragment.class, params).setMode(2)))
                .updateDescription(description);
        // Editing ends right after the request is sent, without waiting for the reply, which
        // goes to ProfileTabsFragment through the controller callback.
        ViewUtils.setEditTextEnabled(owner.mDescription, false);
        v.setOnClickListener(owner.new EditDescriptionClickListener());

    }
}
